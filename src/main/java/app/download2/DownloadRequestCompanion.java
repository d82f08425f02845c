/*
 * Gives access to the shared DownloadRequestSerializer instance through serializer().
 */
package app.download2;

import gi.KSerializer;

public final class DownloadRequestCompanion
{
   
   public final KSerializer serializer() {
      return DownloadRequestSerializer.instance;
   }
}

/*
 * Holds the resumable state of FileDownloader.download. It has seven Object slots plus typed slots
 * for a Closeable, a FileOutputStream, a byte array, an int and a long. invokeSuspend records the
 * result, sets the sign bit of label and calls download again with three nulls and this object.
 */
package app.download2;

import eh.ContinuationImpl;

import java.io.Closeable;
import java.io.FileOutputStream;

public final class FileDownloadContinuation extends ContinuationImpl {
   public Object L$0;
   public Object L$1;
   public Object L$2;
   public Object L$3;
   public Object L$4;
   public Object L$5;
   public Object L$6;
   public Closeable L$7;
   public FileOutputStream L$8;
   public byte[] L$9;
   public int I$0;
   public long J$0;
   public Object result;
   public int label;
   public final FileDownloader this$0;

   public FileDownloadContinuation(FileDownloader downloader, ContinuationImpl completion) {
      super(completion);
      this.this$0 = downloader;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.download(null, null, null, this);
   }
}

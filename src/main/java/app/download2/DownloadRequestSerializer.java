/*
 * Converts DownloadRequest to and from eight named elements whose order is fixed by a static
 * descriptor: url, path, fileName, tag, id, headers, metaData, supportPauseResume. Decoding reads
 * elements in any order until index -1. It sets bit 1 << index for each element read and passes
 * that mask to the DownloadRequest constructor, which enforces the four required strings and fills
 * the defaults. Encoding always writes the four strings. It writes an optional element only when
 * composite.p(descriptor) returns true or the value differs from the default the constructor would
 * restore.
 */
package app.download2;

import android.support.v4.media.session.g_2;

import b2.b_2;

import gi.KSerializer;
import gi.UnknownFieldException;

import hi.SerialDescriptor;

import java.util.HashMap;

import ji.BooleanSerializer;
import ji.GeneratedSerializer;
import ji.IntSerializer;
import ji.PluginGeneratedSerialDescriptor;
import ji.StringSerializer;

import nh.Intrinsics;

public final class DownloadRequestSerializer implements GeneratedSerializer
{
   
   /**
    * Declared before the static block, so the descriptor built there receives this instance rather
    * than null; static initializers run in textual order.
    */
   public static final DownloadRequestSerializer instance = new DownloadRequestSerializer();
   
   /**
    * Built once in the static block. Element indices 0 to 7 there must match the cases in a() and
    * the writes in c().
    */
   private static final SerialDescriptor descriptor;
   
   @Override
   public final Object a(androidx.appcompat.widget.s_2 decoder) {
      Intrinsics.f(decoder, "decoder");
      SerialDescriptor descriptor = DownloadRequestSerializer.descriptor;
      androidx.appcompat.widget.s_2 composite = decoder.b(descriptor);
      KSerializer[] serializers = DownloadRequest.serializers;
      String url = null;
      String path = null;
      String fileName = null;
      String tag = null;
      HashMap headers = null;
      String metaData = null;
      // Bit mask of the elements that were present in the input.
      int seen = 0;
      // These placeholders are ignored by the constructor whenever the matching bit in seen is
      // clear.
      int requestId = 0;
      boolean supportPauseResume = false;
      boolean reading = true;
      while(reading) {
         // Index -1 ends the loop, indices 0 to 7 follow the descriptor, and any other index
         // throws UnknownFieldException. For example, input with only url and tag gives seen = 1 |
         // 8 = 9, which the constructor rejects.
         int index = composite.i(descriptor);
         switch(index) {
         case -1:
            reading = false;
            break;
         case 0:
            url = composite.q(descriptor, 0);
            seen |= 1;
            break;
         case 1:
            path = composite.q(descriptor, 1);
            seen |= 2;
            break;
         case 2:
            fileName = composite.q(descriptor, 2);
            seen |= 4;
            break;
         case 3:
            tag = composite.q(descriptor, 3);
            seen |= 8;
            break;
         case 4:
            requestId = composite.k(descriptor, 4);
            seen |= 16;
            break;
         case 5:
            // The headers read so far are passed as the previous value along with the serializer
            // from DownloadRequest.serializers[5].
            headers = (HashMap)composite.n(descriptor, 5, serializers[5], headers);
            seen |= 32;
            break;
         case 6:
            metaData = composite.q(descriptor, 6);
            seen |= 64;
            break;
         case 7:
            supportPauseResume = composite.h(descriptor, 7);
            seen |= 128;
            break;
         default:
            throw new UnknownFieldException(index);
         }
      }
      composite.t(descriptor);
      return new DownloadRequest(seen, url, path, fileName, tag, requestId, headers, metaData, supportPauseResume);
   }
   
   @Override
   public final KSerializer[] b() {
      // Element serializers in descriptor order: four strings, an int for id, the headers
      // serializer, a string for metaData and a boolean.
      return new KSerializer[]{StringSerializer.a, StringSerializer.a, StringSerializer.a, StringSerializer.a, IntSerializer.a, DownloadRequest.serializers[5], StringSerializer.a, BooleanSerializer.a};
   }
   
   @Override
   public final SerialDescriptor d() {
      return descriptor;
   }
   
   @Override
   public final void c(b_2 encoder, Object value) {
      DownloadRequest request = (DownloadRequest)value;
      Intrinsics.f(request, "value");
      SerialDescriptor descriptor = DownloadRequestSerializer.descriptor;
      b_2 composite = encoder.b(descriptor);
      String url = request.url;
      composite.l(descriptor, 0, url);
      String path = request.path;
      composite.l(descriptor, 1, path);
      String fileName = request.fileName;
      composite.l(descriptor, 2, fileName);
      composite.l(descriptor, 3, request.tag);
      // Optional elements are only written when they differ from their defaults.
      boolean encodeId = composite.p(descriptor);
      int requestId = request.requestId;
      // An id equal to g_2.s(url, path, fileName) is left out unless p forces it, and decoding
      // recomputes the same id from those three strings.
      if(encodeId || requestId != g_2.s(url, path, fileName)) {
         composite.g(4, requestId, descriptor);
      }

      boolean encodeHeaders = composite.p(descriptor);
      HashMap headers = request.headers;
      // An empty headers map equals a new HashMap, so it is omitted and decoding creates a fresh
      // empty map.
      if(encodeHeaders || !Intrinsics.a(headers, new HashMap<>())) {
         composite.i(descriptor, 5, DownloadRequest.serializers[5], headers);
      }

      boolean encodeMetaData = composite.p(descriptor);
      String metaData = request.metaData;
      if(encodeMetaData || !Intrinsics.a(metaData, "")) {
         composite.l(descriptor, 6, metaData);
      }

      boolean encodePauseResume = composite.p(descriptor);
      boolean supportPauseResume = request.supportPauseResume;
      // true is the default, so only false is written unless p forces the element.
      if(encodePauseResume || !supportPauseResume) {
         composite.d(descriptor, 7, supportPauseResume);
      }

      // Ends the structure after all eight elements have been considered.
      composite.m(descriptor);
   }
   
   static {
      PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.ketch.internal.download.DownloadRequest", instance, 8);
      // The second argument is false for the four elements the DownloadRequest constructor
      // requires and true for the four it gives defaults to.
      generatedDescriptor.l("url", false);
      generatedDescriptor.l("path", false);
      generatedDescriptor.l("fileName", false);
      generatedDescriptor.l("tag", false);
      generatedDescriptor.l("id", true);
      generatedDescriptor.l("headers", true);
      generatedDescriptor.l("metaData", true);
      generatedDescriptor.l("supportPauseResume", true);
      descriptor = generatedDescriptor;
   }
}

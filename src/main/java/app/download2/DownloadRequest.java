/*
 * An immutable download request made of url, path, fileName, tag, id, headers, metaData and
 * supportPauseResume, with value equality over all eight fields. There are two ways to build one.
 * The serializer's constructor takes a bit mask of the elements that were read, requires the four
 * strings, and fills any missing optional element with its default. The other constructor can
 * derive the id from url, path and fileName through g_2.s, just as deserialization does when the
 * id is absent.
 */
package app.download2;

import android.support.v4.media.session.g_2;

import com.google.android.gms.internal.ads.ph0;

import gi.KSerializer;

import java.util.HashMap;

import ji.StringSerializer;

import nh.Intrinsics;

public final class DownloadRequest {
   public final String url;
   public final String path;
   public final String fileName;
   public final String tag;
   public final int requestId;
   public final HashMap headers;
   public final String metaData;
   public final boolean supportPauseResume;
   public static final DownloadRequestCompanion Companion = new DownloadRequestCompanion();
   public static final KSerializer[] serializers;

   static {
      StringSerializer stringSerializer = StringSerializer.a;
      // Only slot 5 (headers) has an entry. DownloadRequestSerializer reads and writes headers
      // through serializers[5], and the other slots use the fixed serializers listed in its b().
      serializers = new KSerializer[]{null, null, null, null, null, new ji.e_2(), null, null};
   }

   // Used by the serializer; seen is the bit mask of the elements present in the input.
   public DownloadRequest(int seen, String url, String path, String fileName, String tag, int requestId, HashMap headers, String metaData, boolean supportPauseResume) {
      // Mask 15 covers bits 1, 2, 4 and 8, which are url, path, fileName and tag. For example,
      // input without path gives seen = 13, and 13 & 15 = 13 != 15, so ji.h_2.a is called with the
      // mask, 15 and the descriptor.
      if (15 != (seen & 15)) {
         ji.h_2.a(seen, 15, DownloadRequestSerializer.instance.d());
         throw null;
      }

      this.url = url;
      this.path = path;
      this.fileName = fileName;
      this.tag = tag;
      // With seen = 31, all four strings plus id are present, so the id is taken from the input.
      // With seen = 15 it is recomputed from url, path and fileName, the same value the serializer
      // compares against before omitting it.
      if ((seen & 16) == 0) {
         this.requestId = g_2.s(url, path, fileName);
      } else {
         this.requestId = requestId;
      }

      // A fresh map is created per instance, so requests decoded without headers do not share one
      // map.
      if ((seen & 32) == 0) {
         this.headers = new HashMap<>();
      } else {
         this.headers = headers;
      }

      if ((seen & 64) == 0) {
         this.metaData = "";
      } else {
         this.metaData = metaData;
      }

      // The default is true. The serializer writes this element only when it is false, so an
      // absent bit restores the same value.
      if ((seen & 128) == 0) {
         this.supportPauseResume = true;
         return;
      }
      this.supportPauseResume = supportPauseResume;
   }

   // Bit 16 of defaultsMask makes the id derive from url, path and fileName.
   public DownloadRequest(String url, String path, String fileName, String tag, int requestId, HashMap headers, String metaData, int defaultsMask) {
      // Only bit 16 of defaultsMask is read. headers and metaData are stored as passed, and
      // supportPauseResume is always set to true below.
      int id = (defaultsMask & 16) != 0 ? g_2.s(url, path, fileName) : requestId;
      Intrinsics.f(url, "url");
      Intrinsics.f(path, "path");
      Intrinsics.f(fileName, "fileName");
      Intrinsics.f(tag, "tag");
      Intrinsics.f(headers, "headers");
      Intrinsics.f(metaData, "metaData");
      this.url = url;
      this.path = path;
      this.fileName = fileName;
      this.tag = tag;
      this.requestId = id;
      this.headers = headers;
      this.metaData = metaData;
      this.supportPauseResume = true;
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder("DownloadRequest(url=");
      sb.append(this.url);
      sb.append(", path=");
      sb.append(this.path);
      sb.append(", fileName=");
      sb.append(this.fileName);
      sb.append(", tag=");
      sb.append(this.tag);
      sb.append(", id=");
      sb.append(this.requestId);
      sb.append(", headers=");
      sb.append(this.headers);
      sb.append(", metaData=");
      sb.append(this.metaData);
      sb.append(", supportPauseResume=");
      sb.append(this.supportPauseResume);
      sb.append(")");
      return sb.toString();
   }

   @Override
   public final int hashCode() {
      // Folds url, path, fileName and tag, then id, headers, metaData and supportPauseResume, in
      // that order with multiplier 31. These are the same eight fields that equals compares.
      int result = ph0.j(ph0.j(ph0.j(this.url.hashCode() * 31, 31, this.path), 31, this.fileName), 31, this.tag);
      result = ph0.y(this.requestId, result, 31);
      result = ph0.j((this.headers.hashCode() + result) * 31, 31, this.metaData);
      return Boolean.hashCode(this.supportPauseResume) + result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DownloadRequest)) {
         return false;
      } else {
         DownloadRequest otherRequest = (DownloadRequest)other;
         if (!Intrinsics.a(this.url, otherRequest.url)) {
            return false;
         } else if (!Intrinsics.a(this.path, otherRequest.path)) {
            return false;
         } else if (!Intrinsics.a(this.fileName, otherRequest.fileName)) {
            return false;
         } else if (!Intrinsics.a(this.tag, otherRequest.tag)) {
            return false;
         } else if (this.requestId != otherRequest.requestId) {
            return false;
         } else if (!Intrinsics.a(this.headers, otherRequest.headers)) {
            return false;
         } else if (!Intrinsics.a(this.metaData, otherRequest.metaData)) {
            return false;
         } else if (this.supportPauseResume != otherRequest.supportPauseResume) {
            return false;
         } else {
            return true;
         }
      }
   }
}

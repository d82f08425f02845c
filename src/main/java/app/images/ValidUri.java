/*
 * A value pair of scheme and host with equality and hashing over both fields.
 */
package app.images;

import kotlin.jvm.internal.Intrinsics;

import app.text.TextFormatter;

public final class ValidUri
{
   public final String scheme;
   public final String host;
   
   public ValidUri(final String scheme, final String host) {
      super();
      this.scheme = scheme;
      this.host = host;
   }
   
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ValidUri)) {
         return false;
      } else {
         ValidUri otherUri = (ValidUri)other;
         if (!Intrinsics.areEqual(this.scheme, otherUri.scheme)) {
            return false;
         } else if (!Intrinsics.areEqual(this.host, otherUri.host)) {
            return false;
         } else {
            return true;
         }
      }
   }
   
   @Override
   public final int hashCode() {
      // For example, the value is host.hashCode() + 31 * scheme.hashCode(). Both fields must be
      // non-null here, although equals tolerates nulls through Intrinsics.areEqual.
      return this.host.hashCode() + this.scheme.hashCode() * 31;
   }
   
   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder("ValidUri(scheme=");
      sb.append(this.scheme);
      sb.append(", host=");
      // Appends the host and the closing parenthesis through TextFormatter.appendAndBuild, giving
      // "ValidUri(scheme=…, host=…)".
      return TextFormatter.appendAndBuild(sb, this.host, ")");
   }
}

// Stand-in for an internal class of Google Mobile Ads (not served): the value app.download3.TypedHolder kind 17 holds.
package com.google.android.gms.internal.ads;

public final class oz {
}

// Stand-in for an internal class of Google Play services measurement (a stored value), not shipped in this build.
package com.google.android.gms.internal.measurement;

public class n_2 {
}

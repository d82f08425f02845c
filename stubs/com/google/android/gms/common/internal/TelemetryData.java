// Stand-in for com.google.android.gms.common.internal.TelemetryData (Google Play services base), not shipped in this build.
package com.google.android.gms.common.internal;

import android.os.Parcel;

public class TelemetryData {
    /** Writes nothing: this build has no telemetry to send. */
    public void writeToParcel(Parcel dest, int flags) {
    }
}

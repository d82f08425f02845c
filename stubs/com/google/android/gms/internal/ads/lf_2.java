// Stand-in for an internal runnable of Google Mobile Ads' measurement part (not served) that hands a
// logged event to the measurement service. No measurement service runs here, so it does nothing.
package com.google.android.gms.internal.ads;

public final class lf_2 implements Runnable {
    public final Object host;
    public final Object appId;
    public final Object eventName;
    public final Object params;
    public final int kind;
    public final boolean flag;

    public lf_2(Object host, Object appId, Object eventName, Object params, int kind, boolean flag) {
        this.host = host;
        this.appId = appId;
        this.eventName = eventName;
        this.params = params;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
    }
}

/*
 * Immutable value for the certificate dialog. The constructor checks every argument except the
 * organization, which may be null. The dates are stored by reference, so changing a Date after
 * construction also changes what the dialog shows.
 */
package app.ssl;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * What the SSL dialog shows of a page's certificate: who issued it and to whom (the organization
 * may be missing), when it is valid, and the tab's SSL state.
 */
public final class SslInfo {
    public final String issuedByName;
    public final String issuedToName;
    public final String issuedToOrganization;
    public final Date validFrom;
    public final Date validUntil;
    public final SslState sslState;

    public SslInfo(String issuedByName, String issuedToName, String issuedToOrganization, Date validFrom, Date validUntil, SslState sslState) {
        // A null in any checked argument throws at construction, naming that parameter.
        Intrinsics.checkNotNullParameter(issuedByName, "issuedByName");
        Intrinsics.checkNotNullParameter(issuedToName, "issuedToName");
        Intrinsics.checkNotNullParameter(validFrom, "validFrom");
        Intrinsics.checkNotNullParameter(validUntil, "validUntil");
        Intrinsics.checkNotNullParameter(sslState, "sslState");
        this.issuedByName = issuedByName;
        this.issuedToName = issuedToName;
        this.issuedToOrganization = issuedToOrganization;
        this.validFrom = validFrom;
        this.validUntil = validUntil;
        this.sslState = sslState;
    }
}

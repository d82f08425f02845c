/*
 * OkHttp trust-root index over a fixed set of CA certificates. The constructor groups them by
 * subject name, and findByIssuerAndSignature uses a certificate's issuer name to pick candidates,
 * then returns the first whose public key verifies the certificate's signature. Equality and
 * hashing follow the grouped map.
 */
package app.tls;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;

public final class CaCertificateIndex implements okhttp3.internal.tls.TrustRootIndex {
    /**
     * Maps each subject X500Principal to an insertion-ordered set of the CA certificates with that
     * subject; equal certificates collapse into one entry.
     */
    public final LinkedHashMap certsByIssuer;

    public CaCertificateIndex(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (X509Certificate x509Certificate : caCerts) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "getSubjectX500Principal(...)");
            Object obj = linkedHashMap.get(subjectX500Principal);
            if (obj == null) {
                obj = new LinkedHashSet();
                linkedHashMap.put(subjectX500Principal, obj);
            }
            ((Set) obj).add(x509Certificate);
        }
        this.certsByIssuer = linkedHashMap;
    }

    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate x509Certificate) {
        // Several CAs can share a subject name, so each candidate is tried in turn; of two with
        // the same name but different keys, only the one whose key verifies is returned.
        Set candidates = (Set) this.certsByIssuer.get(x509Certificate.getIssuerX500Principal());
        Object obj = null;
        if (candidates == null) {
            // No CA has that subject name, so the lookup reports not found.
            return null;
        }
        for (Object next : candidates) {
            Certificate candidate = (X509Certificate) next;
            try {
                x509Certificate.verify(candidate.getPublicKey());
                obj = next;
                break;
            } catch (Exception e) {
                // Not signed by this candidate; try the next one.
            }
        }
        return (X509Certificate) obj;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof CaCertificateIndex) && Intrinsics.areEqual(((CaCertificateIndex) obj).certsByIssuer, this.certsByIssuer));
    }

    @Override
    public final int hashCode() {
        return this.certsByIssuer.hashCode();
    }
}

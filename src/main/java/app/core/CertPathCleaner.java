/*
 * Rebuilds a server certificate chain into an ordered path that ends at a certificate known to
 * trustRootIndex. It starts from the first certificate given and repeatedly appends either a
 * trusted issuer from the index or a matching signer from the remaining certificates. It stops
 * when it reaches a self-signed trusted certificate, runs out of signers after a trusted one, or
 * exceeds the length limit. Failures surface as SSLPeerUnverifiedException, rethrown unchecked.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class CertPathCleaner extends RectUtils {

    public final TrustRootIndex trustRootIndex;

    public CertPathCleaner(TrustRootIndex trustRootIndex) {
        trustRootIndex.getClass();
        this.trustRootIndex = trustRootIndex;
    }

    /**
     * Returns true only if the first certificate's issuer name equals the second's subject, the
     * second's basic constraints are at least i, and the signature verifies with the second's
     * public key. getBasicConstraints is -1 for a non-CA, so any i of 0 or more rejects a non-CA
     * issuer.
     */
    public static boolean verifySignature(X509Certificate x509Certificate, X509Certificate x509Certificate2, int i) {
        if (!Checks.areEqual(x509Certificate.getIssuerDN(), x509Certificate2.getSubjectDN()) || x509Certificate2.getBasicConstraints() < i) {
            return false;
        }
        try {
            x509Certificate.verify(x509Certificate2.getPublicKey());
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return (obj instanceof CertPathCleaner) && Checks.areEqual(((CertPathCleaner) obj).trustRootIndex, this.trustRootIndex);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.trustRootIndex.hashCode();
    }

    @Override // app.core.RectUtils
    public final List clean(String str, List list) {
        try {
            list.getClass();
            str.getClass();
            // The input list is copied into a deque so candidates can be removed as they are used
            // without touching the caller's list.
            ArrayDeque arrayDeque = new ArrayDeque(list);
            ArrayList arrayList = new ArrayList();
            // An empty list makes removeFirst throw NoSuchElementException, which the catch
            // rethrows unchanged.
            Object removeFirst = arrayDeque.removeFirst();
            removeFirst.getClass();
            arrayList.add(removeFirst);
            boolean foundTrustedCertificate = false;
            // At most nine steps are taken; a chain that has not finished by then falls through to
            // the too-long error.
            for (int i = 0; i < 9; i++) {
                X509Certificate x509Certificate = (X509Certificate) arrayList.get(arrayList.size() - 1);
                X509Certificate trustedCertificate = this.trustRootIndex.findTrustedIssuer(x509Certificate);
                if (trustedCertificate != null) {
                    // A lone leaf that is itself the trusted certificate is not added twice.
                    if (arrayList.size() > 1 || !x509Certificate.equals(trustedCertificate)) {
                        arrayList.add(trustedCertificate);
                    }
                    // This checks whether the trusted certificate signed itself, i.e. is a root.
                    // With [leaf, root], size 2 gives i 0, so the root must be a CA, and the chain
                    // is returned.
                    if (verifySignature(trustedCertificate, trustedCertificate, arrayList.size() - 2)) {
                        return arrayList;
                    }
                    // A trusted certificate that is not self-signed does not end the search; the
                    // flag lets the chain end here if no further signer turns up.
                    foundTrustedCertificate = true;
                } else {
                    Iterator it = arrayDeque.iterator();
                    it.getClass();
                    boolean foundSigner = false;
                    while (it.hasNext()) {
                        Object next = it.next();
                        next.getClass();
                        X509Certificate signingCertificate = (X509Certificate) next;
                        // The signer must allow size-1 certificates below it. With only the leaf
                        // present, i is 0, so any CA qualifies.
                        if (verifySignature(x509Certificate, signingCertificate, arrayList.size() - 1)) {
                            // Removing the used signer stops it from being chosen again further up
                            // the path.
                            it.remove();
                            arrayList.add(signingCertificate);
                            foundSigner = true;
                            break;
                        }
                    }
                    if (!foundSigner) {
                        // Without a signer, the chain is accepted only if a trusted certificate
                        // was reached earlier; otherwise verification fails.
                        if (!foundTrustedCertificate) {
                            throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + x509Certificate);
                        }
                        return arrayList;
                    }
                }
            }
            throw new SSLPeerUnverifiedException("Certificate chain too long: " + arrayList);
        } catch (Throwable th) {
            // sneakyThrow lets the checked SSLPeerUnverifiedException escape clean, whose
            // signature declares no checked exceptions.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

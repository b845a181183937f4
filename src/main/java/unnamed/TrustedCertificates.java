package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * Contains a set of trusted server certificates.
 */
public class TrustedCertificates {
    /**
     * Holds certificates keyed by subject principal.
     */
    public final HashMap<Principal, X509Certificate> certificatesByPrincipal;
    public final KeyStore keyStore;

    /**
     * Create a new instance by parsing certificates from a stream.
     *
     * @param stream the input stream containing certificates in a BKS store.
     * @param password the password for the truststore
     */
    public TrustedCertificates(InputStream stream, String password) {
        KeyStore keyStore;
        try {
            // BKS needs a provider that supplies that store type.
            keyStore = KeyStore.getInstance("BKS");
            BufferedInputStream bufferedInputStream = new BufferedInputStream(stream);
            try {
                // The password must be non-null, because toCharArray is called on it.
                keyStore.load(bufferedInputStream, password.toCharArray());
            } finally {
                // Closing the buffered wrapper also closes the caller's stream.
                bufferedInputStream.close();
            }
        } catch (KeyStoreException e) {
            // Every load failure, including a wrong password or corrupt data, becomes an
            // AssertionError. That is an Error, so catch (Exception) won't catch it.
            throw new AssertionError(e);
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (CertificateException e) {
            throw new AssertionError(e);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        HashMap<Principal, X509Certificate> certificatesMap;
        try {
            certificatesMap = new HashMap<>();
            Enumeration<String> en = keyStore.aliases();
            while (en.hasMoreElements()) {
                // Aliases without a certificate are skipped. A certificate that is not X.509 fails
                // on the cast.
                X509Certificate cert = (X509Certificate) keyStore.getCertificate(en.nextElement());
                if (cert != null) {
                    // Entries with the same subject overwrite each other, so the last alias read
                    // wins.
                    certificatesMap.put(cert.getSubjectX500Principal(), cert);
                }
            }
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
        this.certificatesByPrincipal = certificatesMap;
        this.keyStore = keyStore;
    }

    /**
     * Check to make sure the certificate given is trusted.
     * @param certificate the certificate to be checked
     */
    public boolean isTrusted(X509Certificate certificate) {
        // A certificate counts as trusted when a stored one has the same subject and an equal
        // public key. Nothing else is compared.
        X509Certificate trusted = certificatesByPrincipal.get(certificate.getSubjectX500Principal());
        return trusted != null && trusted.getPublicKey().equals(certificate.getPublicKey());
    }
}

/*
 * Java half of the stand-in for libpkcs12cert, the SSL VPN SDK's native PKCS#12 helper, which
 * can't be had: the C library (stubs/native/pkcs12cert) hands PKCS12Cert's native calls here. It
 * reads the subject of a certificate file and writes a copy of the file under a new password.
 */
package vpnnative;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Collections;

public final class Pkcs12 {

    private Pkcs12() {
    }

    /** The subject (RFC 1779) of the file's first certificate; null when it can't be read. */
    static String getCertSubject(String path, String password) {
        try {
            KeyStore store = load(path, password);
            for (String alias : Collections.list(store.aliases())) {
                X509Certificate cert = (X509Certificate) store.getCertificate(alias);
                if (cert != null) {
                    return cert.getSubjectX500Principal().getName("RFC1779");
                }
            }
        } catch (IOException | GeneralSecurityException e) {
            return null;
        }
        return null;
    }

    /** Copies the file to target under the new password: 0 done, 1 failed. */
    static int dumpCert(String path, String target, String oldPassword, String newPassword) {
        try {
            KeyStore source = load(path, oldPassword);
            KeyStore copy = KeyStore.getInstance("PKCS12");
            copy.load(null, null);
            for (String alias : Collections.list(source.aliases())) {
                if (source.isKeyEntry(alias)) {
                    Key key = source.getKey(alias, chars(oldPassword));
                    copy.setKeyEntry(alias, key, chars(newPassword), source.getCertificateChain(alias));
                } else {
                    copy.setCertificateEntry(alias, source.getCertificate(alias));
                }
            }
            try (OutputStream out = new FileOutputStream(target)) {
                copy.store(out, chars(newPassword));
            }
            return 0;
        } catch (IOException | GeneralSecurityException e) {
            return 1;
        }
    }

    private static KeyStore load(String path, String password) throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            store.load(in, chars(password));
        }
        return store;
    }

    private static char[] chars(String password) {
        return password == null ? new char[0] : password.toCharArray();
    }
}

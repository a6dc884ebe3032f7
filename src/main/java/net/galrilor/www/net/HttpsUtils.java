/*
 * Builds the TLS socket factory and trust manager used by the HTTP client. getSslSocketFactory can
 * load a client key from a BKS key store and can trust extra certificates. Each preparation step
 * returns null when its input is missing or fails to load, and a null result makes the caller fall
 * back to platform defaults. Extra certificates go into MyTrustManager, which checks a server
 * chain against the system trust store first and only then against the supplied certificates. The
 * socket factory and trust manager are returned together in SSLParams because OkHttp's
 * sslSocketFactory takes both.
 */
package net.galrilor.www.net;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsUtils {

    private static final String TAG = "SSLParams";


    /**
     * Returns a filled SSLParams or throws, so a caller never gets one with only one field set. A
     * client key is used only when cert and certPassword are both non-null. certificates may be
     * null or empty, which keeps just the system trust store. Checked security exceptions,
     * including those from the MyTrustManager constructor, are rethrown as AssertionError.
     */
    public static SSLParams getSslSocketFactory(InputStream cert, String certPassword, InputStream[] certificates) {
        SSLParams sslParams = new SSLParams();
        try {
            KeyManager[] keyManagers = prepareKeyManager(cert, certPassword);
            TrustManager[] trustManagers = prepareTrustManager(certificates);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            X509TrustManager trustManager;
            if (trustManagers != null) {
                // Extra certificates loaded, so the first X.509 manager built from them is
                // wrapped; the wrapper builds its own system-default manager in its constructor.
                trustManager = new MyTrustManager(chooseTrustManager(trustManagers));
            } else {
                // 未传入证书时使用系统默认的信任管理器
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                trustManager = chooseTrustManager(trustManagerFactory.getTrustManagers());
            }
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // lets the provider use its default. The same trustManager goes into the context and
            // into SSLParams, so both agree.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            sslParams.sSLSocketFactory = sslContext.getSocketFactory();
            sslParams.trustManager = trustManager;
            return sslParams;
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
    }


    /**
     * Returns the first X509TrustManager in the array, or null when there is none.
     */
    private static X509TrustManager chooseTrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }


    private static KeyManager[] prepareKeyManager(InputStream cert, String certPassword) {
        try {
            // The same password unlocks both the store and the private key inside it.
            if (cert == null || certPassword == null) return null;
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            clientKeyStore.load(cert, certPassword.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(clientKeyStore, certPassword.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } catch (KeyStoreException e) {
            Log.e(TAG, e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, e.toString());
        } catch (UnrecoverableKeyException e) {
            Log.e(TAG, e.toString());
        } catch (CertificateException e) {
            Log.e(TAG, e.toString());
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        // Reached only after a logged failure; null makes getSslSocketFactory continue without a
        // client key.
        return null;
    }

    private static TrustManager[] prepareTrustManager(InputStream... certificates) {
        try {
            if (certificates == null || certificates.length <= 0) return null;
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty in-memory store to hold the
            // certificates.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificateStream : certificates) {
                // Each alias is the certificate's position in the array, so three certificates
                // become "0", "1" and "2" and no entry overwrites another.
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificateStream));
                try {
                    // Each stream is closed right after parsing, so callers must not reuse the
                    // streams they pass in. A failure to close is only logged.
                    if (certificateStream != null) certificateStream.close();
                } catch (IOException e) {
                    Log.e(TAG, e.toString());
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, e.toString());
        } catch (CertificateException e) {
            Log.e(TAG, e.toString());
        } catch (KeyStoreException e) {
            Log.e(TAG, e.toString());
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        // A failure on any one certificate discards all of them. The null return sends
        // getSslSocketFactory to its system-default branch.
        return null;
    }


    private static class MyTrustManager implements X509TrustManager {
        private X509TrustManager defaultTrustManager;
        private X509TrustManager localTrustManager;

        public MyTrustManager(X509TrustManager localTrustManager) throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            defaultTrustManager = chooseTrustManager(trustManagerFactory.getTrustManagers());
            this.localTrustManager = localTrustManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String arg) throws CertificateException {

        }

        /**
         * A chain the system trusts passes at once. Only when that check throws is the local store
         * consulted, and its exception, if any, is what the handshake sees.
         */
        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String arg) throws CertificateException {
            try {
                defaultTrustManager.checkServerTrusted(x509Certificates, arg);
            } catch (CertificateException ce) {
                localTrustManager.checkServerTrusted(x509Certificates, arg);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }
}

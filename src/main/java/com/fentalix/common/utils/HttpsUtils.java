/*
 * Builds TLS objects that rely on the platform's default trust store. initTrustManager initialises
 * the default-algorithm TrustManagerFactory with a null KeyStore, which makes it load the system
 * store, and returns the first X509TrustManager it offers. initSSLSocketFactory puts that manager
 * into a new TLS SSLContext and returns the context's socket factory. A GeneralSecurityException,
 * or a factory that offers no X509 manager, surfaces as IllegalStateException.
 */
package com.fentalix.common.utils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** The TLS set-up of the debug http client: the platform's trusted certificates. */
public final class HttpsUtils {

    private HttpsUtils() {
    }

    public static X509TrustManager initTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
            throw new IllegalStateException("no X509TrustManager");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static SSLSocketFactory initSSLSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // lets the context choose its default.
            context.init(null, new TrustManager[]{initTrustManager()}, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

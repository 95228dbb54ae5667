/*
 * Builds an OkHttp client whose TLS trusts the platform's default certificate authorities and
 * checks hostnames through the platform default verifier.
 */
package app.network;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Objects;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class HttpClientFactory {
    public static OkHttpClient createClient() {
        try {
            // 使用系统默认信任的证书
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trust store.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            SSLContext sslContext = SSLContext.getInstance("SSL");
            // Null key managers mean no client certificate is offered.
            sslContext.init(null, trustManagers, new SecureRandom());

            HostnameVerifier hostnameVerifier = DefaultHostnameVerifier.INSTANCE;

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            // Assumes the first trust manager is an X509 one; otherwise the ClassCastException
            // ends up wrapped below.
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            Objects.requireNonNull(socketFactory, "sslSocketFactory == null");
            Objects.requireNonNull(trustManager, "trustManager == null");
            builder.sslSocketFactory(socketFactory, trustManager);
            builder.hostnameVerifier(hostnameVerifier);
            return builder.build();
        } catch (Exception e) {
            // Every setup failure, checked or not, becomes an unchecked exception, so callers get
            // no client at all rather than a partly configured one.
            throw new RuntimeException(e);
        }
    }
}

/*
 * Builds the Retrofit clients for the app's REST calls. iddGuestClient and pdrClient both target
 * AppEntry.getPdrBaseUrl() and build a fresh client on every call with one setup: an API 24+
 * socket factory backed by trustAllCerts, key pins for the base URL's host, a header-stamping
 * network interceptor and 60-second timeouts. pdrClient also adds TokenAuthenticator.
 * recurlyClient is built once and cached. Each pdr build overwrites the static TLS fields, baseUrl
 * and its Retrofit field.
 */
package com.gallevex.identitydefense.managers.networking.restmanager;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.util.AppInfo;
import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.util.DateUtil;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CacheControl;
import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static final String TAG = "ApiClient";
    /**
     * Re-read at the start of each iddGuestClient and pdrClient call and used to derive the pinned
     * host, so it holds whatever the latest build read.
     */
    public static String baseUrl;
    /**
     * Latest client from pdrClient; pdrClient never reads it back.
     */
    public static Retrofit pdrRetrofit;
    public static Retrofit guestRetrofit;
    /**
     * Cache for recurlyClient: null until its first call, then the instance every later call
     * returns.
     */
    public static Retrofit recurlyRetrofit;
    /**
     * Read once, when recurlyRetrofit is first built, so later changes in AppEntry do not reach
     * the cached client's base URL.
     */
    public static String recurlyBaseUrl;

    /**
     * System default X509 trust manager, fetched again on each API 24+ pdr build and passed to
     * OkHttp beside sslSocketFactory; null until that step first succeeds.
     */
    public static X509TrustManager trustManager;

    /**
     * Factory from sslContext, so its handshakes consult trustAllCerts; replaced on each
     * successful pdr build.
     */
    public static SSLSocketFactory sslSocketFactory;

    public static SSLContext sslContext;

    @TargetApi(24)
    public static final TrustManager[] trustAllCerts = new TrustManager[]{
                                                        new X509TrustManager() {
                                                            @Override
                                                            public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {

                                                            }

                                                            // Three structural checks, then the platform's
                                                            // default trust manager; the check failures and a
                                                            // trust-store failure are all thrown as
                                                            // IllegalArgumentException, not the declared
                                                            // CertificateException.
                                                            @Override
                                                            public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                                                                if (chain == null) {
                                                                    throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
                                                                }

                                                                // Example: a zero-length chain from the server fails
                                                                // here, before any element is indexed.
                                                                if (!(chain.length > 0)) {
                                                                    throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
                                                                }

                                                                // Rejects a chain whose entry 0 (the server's own
                                                                // certificate) or entry 1 is null; a non-null
                                                                // leaf-plus-intermediate chain goes on to the
                                                                // trust-store check.
                                                                if (!(null != chain[0]) || (chain[1] == null)) {
                                                                    throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty or invalid");
                                                                }


                                                                // Any failure here, an untrusted chain or a factory
                                                                // that cannot be created, becomes the same
                                                                // IllegalArgumentException without the original
                                                                // cause attached.
                                                                try {
                                                                    // validate the chain against the system trust store
                                                                    TrustManagerFactory defaultFactory = TrustManagerFactory.getInstance("X509");
                                                                    // A null KeyStore makes the factory use the
                                                                    // platform's default trusted CAs; a new factory is
                                                                    // built on every handshake.
                                                                    defaultFactory.init((KeyStore) null);
                                                                    ((X509TrustManager) defaultFactory.getTrustManagers()[0]).checkServerTrusted(chain, authType);
                                                                } catch (Exception e) {
                                                                    throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty or invalid");
                                                                }
                                                            }

                                                            @Override
                                                            public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                                                                return new java.security.cert.X509Certificate[]{};
                                                            }
                                                        }
                                                        };

    /**
     * Method to get the device language
     *
     * @return the device's current language ("en-us")
     */
    public static String getLocaleLanguage() {
        // Locale.toString joins language, country and variant with underscores; swapping them
        // gives en_US -> en-US or fr_CA -> fr-CA, while a language-only locale such as de stays
        // de.
        Locale currentLocale = Locale.getDefault();

        return currentLocale.toString().replace("_", "-");
    }

    /**
     * Builds and returns a new client on every call, stored in guestRetrofit; same base URL and
     * TLS setup as pdrClient but without TokenAuthenticator.
     */
    public static Retrofit iddGuestClient() {
        // API 24+ only. Exceptions are swallowed: if creation fails, sslSocketFactory keeps its
        // previous value, null on a first failure.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustAllCerts, new java.security.SecureRandom());

                sslSocketFactory = sslContext.getSocketFactory();
            } catch (Exception ex) {

            }
        }
        // Read on every call, so a base URL changed in AppEntry takes effect in the next client
        // built.
        baseUrl = AppEntry.getPdrBaseUrl();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder okClient = new OkHttpClient.Builder();

        // OkHttp's two-argument sslSocketFactory also takes a trust manager, which it uses to
        // clean the chain for pinning; handshakes still go through trustAllCerts inside the
        // factory. If anything throws, OkHttp's default TLS setup stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance("X509");
                trustManagerFactory.init((KeyStore) null);

                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                trustManager = (X509TrustManager) trustManagers[0];
                okClient.sslSocketFactory(sslSocketFactory, trustManager);
            } catch (Exception ex) {

            }
        }

        // No response cache, so every request reaches the network and passes the network
        // interceptor below.
        okClient.cache(null);

        // Pins apply to this host only; a request to any other host through this client is not
        // pinned.
        String domainName = Common.getDomainName(baseUrl);

        // A connection is accepted when any certificate in its cleaned chain matches one of these
        // ten pins; each string must be an OkHttp pin (sha256/ or sha1/ plus Base64), or add
        // throws IllegalArgumentException.
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(domainName, AppEntry.getContext().getString(R.string.test_new_cert_public_key))
                .add(domainName, AppEntry.getContext().getString(R.string.test_cert_public_key))
                .add(domainName, AppEntry.getContext().getString(R.string.staging_cert_public_key))
                .add(domainName, AppEntry.getContext().getString(R.string.prod_cert_public_key))

                .add(domainName, AppEntry.getContext().getString(R.string.staging_cert_public_key_7322018))
                .add(domainName, AppEntry.getContext().getString(R.string.test_cert_public_key_7322018))

                .add(domainName, AppEntry.getContext().getString(R.string.amazon_cert_public_key_ca1_1302019))
                .add(domainName, AppEntry.getContext().getString(R.string.amazon_cert_public_key_ca2_1302019))
                .add(domainName, AppEntry.getContext().getString(R.string.amazon_cert_public_key_ca3_1302019))
                .add(domainName, AppEntry.getContext().getString(R.string.amazon_cert_public_key_ca4_1302019))

                .build();
        okClient.certificatePinner(pinner);

        // A network interceptor runs after OkHttp's bridge layer and once per network attempt,
        // redirects included, so these headers replace bridge defaults such as its User-Agent;
        // OkHttp requires exactly one proceed call.
        okClient.networkInterceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                // header() replaces existing values, so a caller's Authorization or Content-Type
                // is overwritten; the token and offset are read per request, so a new token
                // applies without rebuilding the client.
                Request.Builder requestBuilder = request.newBuilder()
                        .header("Content-Type", "application/json")
                        .header("User-Agent", AppInfo.getUserAgent(AppEntry.getContext()))
                        .header("Authorization", AppEntry.getAuthToken())
                        .header("x-pdr-user-offset",
                                DateUtil.getFormattedOffsetFromGMT())
                        .header("x-idg-brand", "iddefense")
                        .cacheControl(new CacheControl.Builder()
                                .noCache()
                                .noStore()
                                .build()
                        );

                // Added only when the caller sent none. Example: on an en_US device a request
                // without it goes out with Accept-Language: en-US, while one carrying fr keeps fr,
                // since requestBuilder copied the original headers.
                List<String> acceptLanguageHeaderValues = request.headers().values("Accept-Language");

                Response response;

                if (acceptLanguageHeaderValues.size() == 0) {
                    String currentLocale = getLocaleLanguage();

                    request = requestBuilder
                            .header("Accept-Language", currentLocale)
                            .build();

                    response = chain.proceed(request);
                } else {
                    response = chain.proceed(requestBuilder.build());
                }
                return response;
            }
        });
        // 60 * 1000 ms is 60 seconds each for connecting, reading and writing.
        okClient.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);

        okClient.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);

        okClient.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);


        // Retrofit.baseUrl throws IllegalArgumentException unless the URL path ends in '/'; bodies
        // are converted by a default Gson instance.
        guestRetrofit = new Retrofit.Builder()
                // Callbacks touch views: main thread, as Retrofit's default on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .baseUrl(baseUrl)
                .client(okClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return guestRetrofit;
    }


    /**
     * Same steps as iddGuestClient plus TokenAuthenticator; each call builds a new OkHttpClient
     * and Retrofit, stores the latter in pdrRetrofit and overwrites the shared TLS fields and
     * baseUrl.
     */
    public static Retrofit pdrClient() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {

                sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustAllCerts, new java.security.SecureRandom());

                sslSocketFactory = sslContext.getSocketFactory();
            } catch (Exception ex) {

            }
        }

        baseUrl = AppEntry.getPdrBaseUrl();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder writeCallback = new OkHttpClient.Builder();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance("X509");
                trustManagerFactory.init((KeyStore) null);

                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                trustManager = (X509TrustManager) trustManagers[0];
                writeCallback.sslSocketFactory(sslSocketFactory, trustManager);
            } catch (Exception ex) {

            }
        }

        writeCallback.cache(null);

        String domainName = Common.getDomainName(baseUrl);

        // Same ten pins as iddGuestClient; a pin change must go into both lists to keep the two
        // clients accepting the same server keys.
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(domainName, AppEntry.getContext().getString(R.string.test_new_cert_public_key))
                .add(domainName, AppEntry.getContext().getString(R.string.test_cert_public_key))
                .add(domainName, AppEntry.getContext().getString(R.string.staging_cert_public_key))
                .add(domainName, AppEntry.getContext().getString(R.string.prod_cert_public_key))

                .add(domainName, AppEntry.getContext().getString(R.string.staging_cert_public_key_7322018))
                .add(domainName, AppEntry.getContext().getString(R.string.test_cert_public_key_7322018))

                .add(domainName, AppEntry.getContext().getString(R.string.amazon_cert_public_key_ca1_1302019))
                .add(domainName, AppEntry.getContext().getString(R.string.amazon_cert_public_key_ca2_1302019))
                .add(domainName, AppEntry.getContext().getString(R.string.amazon_cert_public_key_ca3_1302019))
                .add(domainName, AppEntry.getContext().getString(R.string.amazon_cert_public_key_ca4_1302019))

                .build();
        writeCallback.certificatePinner(pinner);

        // Same header rules as the guest client's interceptor, including the Accept-Language
        // fallback.
        writeCallback.networkInterceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                Request.Builder requestBuilder = request.newBuilder()
                        .header("Content-Type", "application/json")
                        .header("User-Agent", AppInfo.getUserAgent(AppEntry.getContext()))
                        .header("Authorization", AppEntry.getAuthToken())
                        .header("x-pdr-user-offset",
                                DateUtil.getFormattedOffsetFromGMT())
                        .header("x-idg-brand", "iddefense")
                        .cacheControl(new CacheControl.Builder()
                                .noCache()
                                .noStore()
                                .build()
                        );

                List<String> acceptLanguageHeaderValues = request.headers().values("Accept-Language");

                Response response;

                if (acceptLanguageHeaderValues.size() == 0) {
                    String currentLocale = getLocaleLanguage();

                    request = requestBuilder
                            .header("Accept-Language", currentLocale)
                            .build();

                    response = chain.proceed(request);
                } else {
                    response = chain.proceed(requestBuilder.build());
                }
                return response;
            }
        });
        writeCallback.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);

        writeCallback.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);

        writeCallback.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);

        // addInterceptor makes it an application interceptor: it sees each call before retries,
        // redirects, the bridge layer and the network interceptor, whatever the registration
        // order. Any Authorization it sets is then replaced by AppEntry.getAuthToken().
        writeCallback.addInterceptor(new TokenAuthenticator());

        // Stored in pdrRetrofit, though the next pdrClient call builds a replacement instead of
        // reusing it.
        pdrRetrofit = new Retrofit.Builder()
                // Callbacks touch views: main thread, as Retrofit's default on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .baseUrl(baseUrl)
                .client(writeCallback.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return pdrRetrofit;
    }

    /**
     * Goes through pdrClient, so each returned ApiClientInterface proxy has its own OkHttpClient,
     * connection pool and dispatcher.
     */
    public static ApiClientInterface pdrInterface() throws Exception{
        return pdrClient().create(ApiClientInterface.class);
    }


    /**
     * Built on the first call and cached afterwards; unlike the pdr clients it sets no socket
     * factory, no pins and no user-agent, token or locale headers.
     */
    public static Retrofit recurlyClient() {
        if (recurlyRetrofit == null) {
            recurlyBaseUrl = AppEntry.getRecurlyBaseUrl();

            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient.Builder okClient = new OkHttpClient.Builder();

            okClient.cache(null);

            // Authorization is 'Basic ' plus Base64 of the bytes AppEntry.getRecurlyBaseUrl()
            // returns, read per request; NO_WRAP keeps line breaks out, which OkHttp requires of
            // header values. All three headers replace caller values.
            okClient.networkInterceptors().add(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();

                    Request newRequest = request.newBuilder()
                            .header("Authorization", "Basic " + Base64.encodeToString(AppEntry.getRecurlyBaseUrl().getBytes(), Base64.NO_WRAP))
                            .header("X-Api-Version", "2.7")
                            .header("Content-Type", "application/json")
                            .cacheControl(new CacheControl.Builder()
                                    .noCache()
                                    .noStore()
                                    .build()
                            )
                            .build();

                    return chain.proceed(newRequest);
                }
            });

            // 60 seconds each for connecting, reading and writing.
            okClient.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);

            okClient.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);

            okClient.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);

            // Built only inside the null check, so base URL, timeouts and interceptor stay fixed
            // until recurlyRetrofit is set back to null.
            recurlyRetrofit = new Retrofit.Builder()
                    // Callbacks touch views: main thread, as Retrofit's default on a device.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .baseUrl(recurlyBaseUrl)
                    .client(okClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return recurlyRetrofit;
    }
}

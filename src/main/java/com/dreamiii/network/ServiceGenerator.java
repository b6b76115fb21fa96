package com.dreamiii.network;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services (RxJava 1 call adapter, Gson converter) over one shared OkHttp client.
 * Configure once at start: init, debug, changeApiBaseUrl, then getInstance() for timeouts,
 * headers, cookies and certificates, and addLogging.
 *
 * When the system property "mkshop.hosts" is "true", every request whose host differs from the
 * base URL's host is sent to the base URL's scheme, host and port instead (path and query kept),
 * so that absolute URLs in the services can be pointed at a local server.
 */
public class ServiceGenerator {
    private static final String TAG = "ServiceGenerator";
    public static final String HOSTS_PROPERTY = "mkshop.hosts";

    /**
     * All state is static and shared by every service in the process.
     */
    private static ServiceGenerator instance;
    private static Context context;
    private static boolean debug;
    private static HttpUrl apiBaseUrl;
    private static Retrofit retrofit;

    /**
     * The builder is built again each time the Retrofit instance is rebuilt, so a setting applies
     * only to services created afterwards; existing services keep their client.
     */
    private final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
    /**
     * Read on every request from OkHttp threads while setHeader may write, so a concurrent map is
     * used; header changes reach existing services too.
     */
    private final Map<String, String> headers = new ConcurrentHashMap<>();

    private ServiceGenerator() {
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // The host is rewritten before the headers are added; header() replaces any header
                // of the same name set by the service.
                Request.Builder builder = request.newBuilder().url(hostsUrl(request.url().toString()));
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    builder.header(header.getKey(), header.getValue());
                }
                return chain.proceed(builder.build());
            }
        });
    }

    public static synchronized ServiceGenerator getInstance() {
        if (instance == null) {
            // Created once; later calls return the same builder and header map.
            instance = new ServiceGenerator();
        }
        return instance;
    }

    public static void init(Context context) {
        // The application context is kept, so no activity is held.
        ServiceGenerator.context = context.getApplicationContext();
        getInstance();
    }

    public static void debug(boolean debug) {
        ServiceGenerator.debug = debug;
    }

    public static synchronized void changeApiBaseUrl(String baseUrl) {
        // HttpUrl.get throws on a malformed URL; Retrofit also requires the base URL to end with
        // "/".
        apiBaseUrl = HttpUrl.get(baseUrl);
        // Forces the next createService to build a Retrofit on the new base URL.
        retrofit = null;
    }

    /** The base URL set by changeApiBaseUrl. */
    public static synchronized HttpUrl getApiBaseUrl() {
        return apiBaseUrl;
    }

    /** The url, sent to the base URL's scheme, host and port when "mkshop.hosts" is "true" and it names another host. */
    public static String hostsUrl(String url) {
        HttpUrl base = apiBaseUrl;
        HttpUrl parsed = HttpUrl.parse(url);
        if (!"true".equals(System.getProperty(HOSTS_PROPERTY)) || base == null || parsed.host().equals(base.host())) {
            return url;
        }
        return parsed.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    public static synchronized void addLogging() {
        // Added after the rewriting interceptor, so the log shows the final URL and headers.
        getInstance().httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // debug is checked per request, so turning it off takes effect without rebuilding.
                if (!debug) {
                    return chain.proceed(request);
                }
                long start = System.nanoTime();
                Log.d(TAG, "--> " + request.method() + " " + request.url());
                Response response = chain.proceed(request);
                long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
                Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + ms + "ms)");
                // Reads up to 64 KB of a copy, leaving the body for the converter.
                Log.d(TAG, response.peekBody(64 * 1024).string());
                return response;
            }
        });
        retrofit = null;
    }

    public static synchronized <T> T createService(Class<T> serviceClass) {
        if (retrofit == null) {
            // changeApiBaseUrl must have been called first, since the Retrofit builder needs a
            // base URL.
            retrofit = new Retrofit.Builder()
                    .baseUrl(apiBaseUrl)
                    .client(getInstance().httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(serviceClass);
    }

    public ServiceGenerator setReadTimeout(int seconds) {
        // Locked on the class, like the static methods, because the shared Retrofit is reset here.
        synchronized (ServiceGenerator.class) {
            httpClient.readTimeout(seconds, TimeUnit.SECONDS);
            retrofit = null;
        }
        return this;
    }

    public ServiceGenerator setWriteTimeout(int seconds) {
        synchronized (ServiceGenerator.class) {
            httpClient.writeTimeout(seconds, TimeUnit.SECONDS);
            retrofit = null;
        }
        return this;
    }

    public ServiceGenerator setConnectTimeout(int seconds) {
        synchronized (ServiceGenerator.class) {
            httpClient.connectTimeout(seconds, TimeUnit.SECONDS);
            retrofit = null;
        }
        return this;
    }

    /** Sets a header sent with every request; a later call with the same name replaces it. */
    public ServiceGenerator setHeader(String name, String value) {
        // Needs no lock; the next request already sends the new value.
        headers.put(name, value);
        return this;
    }

    /** Keeps cookies in memory, by host, and sends them back to that host. */
    public ServiceGenerator openCookieStore() {
        synchronized (ServiceGenerator.class) {
            // Cookies are lost when the process ends.
            httpClient.cookieJar(new MemoryCookieJar());
            retrofit = null;
        }
        return this;
    }

    /** Trusts the platform's default certificates, which is what the client already does. */
    public ServiceGenerator setCertificates() {
        return this;
    }

    /**
     * Cookies are keyed by exact host, so a cookie from one host is never sent to another host,
     * even a subdomain.
     */
    private static class MemoryCookieJar implements CookieJar {
        private final Map<String, List<Cookie>> store = new HashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            List<Cookie> saved = store.get(url.host());
            if (saved == null) {
                saved = new ArrayList<>();
                store.put(url.host(), saved);
            }
            for (Cookie cookie : cookies) {
                Iterator<Cookie> it = saved.iterator();
                while (it.hasNext()) {
                    Cookie old = it.next();
                    // A cookie with the same name and path replaces the stored one.
                    if (old.name().equals(cookie.name()) && old.path().equals(cookie.path())) {
                        it.remove();
                    }
                }
                saved.add(cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            List<Cookie> saved = store.get(url.host());
            if (saved != null) {
                long now = System.currentTimeMillis();
                Iterator<Cookie> it = saved.iterator();
                while (it.hasNext()) {
                    Cookie cookie = it.next();
                    // Expired cookies are dropped only here, when a request for that host loads
                    // them.
                    if (cookie.expiresAt() < now) {
                        it.remove();
                    } else if (cookie.matches(url)) {
                        result.add(cookie);
                    }
                }
            }
            return result;
        }
    }
}

/*
 * Builds a Retrofit ServerApi for one base URL and caches it in static fields, rebuilding it
 * whenever getInstance is given a different URL. Every request passes through a network
 * interceptor that adds the stored login token as the Authorization header, so callers only call
 * getInstance(url).getServerApi().
 */
package com.talmevio.location.http;

import android.text.TextUtils;

import com.talmevio.location.utils.SPUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpRequestClient {
    public static final String TAG = HttpRequestClient.class.getSimpleName();
    /**
     * Written only by the constructor; getInstance compares against it to decide whether the
     * cached client still fits.
     */
    public static String baseUrl;
    private ServerApi serverApi;
    private static HttpRequestClient mHttpRequestClient;


    private HttpRequestClient(String url) {
        // Must be set before init runs, because init builds Retrofit from this static field, not
        // from the argument.
        HttpRequestClient.baseUrl = url;
        init();
    }

    private void init() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addNetworkInterceptor(new TokenHeaderInterceptor())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        serverApi = retrofit.create(ServerApi.class);

    }

    // A different base URL replaces the cached client. The setting -Dtalmevio.server=HOST points every
    // base URL at HOST, keeping each URL's port (8080 for one without).
    public static synchronized HttpRequestClient getInstance(String baseUrl) {
        String host = System.getProperty("talmevio.server");
        if (host != null) baseUrl = baseUrl.replaceFirst("^https?://[^/:]+(?=/|$)", "$0:8080").replaceFirst("^https?://[^/:]+", "http://" + host);
        if (!baseUrl.equals(HttpRequestClient.baseUrl)) {
            mHttpRequestClient = new HttpRequestClient(baseUrl);
            return mHttpRequestClient;
        }
        if (mHttpRequestClient == null) {
            mHttpRequestClient = new HttpRequestClient(baseUrl);
        }
        return mHttpRequestClient;

    }

    public ServerApi getServerApi() {
        return serverApi;
    }


    public static class TokenHeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Read on every request, so a token saved after login applies without rebuilding the
            // client; a null or empty token leaves the request unchanged.
            String token = SPUtils.getToken();

            if (TextUtils.isEmpty(token)) {
                return chain.proceed(chain.request());
            } else {
                // header replaces any Authorization value already present, and the raw token goes
                // out with no scheme prefix.
                Request.Builder request = chain.request().newBuilder().header("Authorization", token);
                return chain.proceed(request.build());
            }
        }
    }


}

/*
 * Lazily builds one OkHttpClient with a 15-second connect timeout and 60-second read and write
 * timeouts, and derives clients from it that stamp fixed headers on each request.
 */
package cn.teltevex.aflibraries.network.http;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's shared OkHttp client.
 */
public class AFHttpClient {

    private static OkHttpClient httpClient;

    public static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            synchronized (AFHttpClient.class) {
                // The second test inside the lock stops two threads that both saw null from each
                // building a client.
                if (httpClient == null) {
                    httpClient = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return httpClient;
    }

    /**
     * A client sharing the shared one's pool and settings that adds the given headers to every request.
     */
    public static OkHttpClient getHttpClient(final Map<String, String> header) {
        // With no headers there is nothing for an interceptor to add, so the shared client itself
        // is returned.
        if (header == null || header.isEmpty()) {
            return getHttpClient();
        }
        // Every call with headers builds a new client from the shared one's settings; the map is
        // read on each request, so later changes to it show up in later requests.
        return getHttpClient().newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        for (Map.Entry<String, String> entry : header.entrySet()) {
                            // header replaces any value the request already has under that name,
                            // so the map's value wins.
                            builder.header(entry.getKey(), entry.getValue());
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
    }
}

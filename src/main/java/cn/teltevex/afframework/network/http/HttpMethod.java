package cn.teltevex.afframework.network.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.teltevex.afframework.config.server.ServerConfig;
import cn.teltevex.aflibraries.network.http.AFHttpClient;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Calls of the app's back-end ("MobileServer" in config_server.xml): the InParam is posted as the
 * JSON of its @SerializedName fields, the reply is read into the OutParam class and handed to the
 * listener on the main thread.
 */
public class HttpMethod {

    private static final String TAG = "HttpMethod";
    public static final String SERVER_NAME = "MobileServer";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson gson = new Gson();

    /**
     * Base of every request's InParam. Its headers go out as HTTP headers, not in the JSON body.
     */
    public static class ParamBase implements Serializable {
        private transient Map<String, String> headers;

        public void addHeader(String name, String value) {
            if (headers == null) {
                headers = new LinkedHashMap<>();
            }
            headers.put(name, value);
        }

        public Map<String, String> getHeaders() {
            return headers;
        }
    }

    /**
     * Reply of a call, on the main thread: onSuccess with the parsed reply of an HTTP 200 answer
     * (whatever its isSuccess), onError with a message for a failed transport, a non-200 answer or
     * an unreadable body.
     */
    public interface HttpResultListener<T> {
        void onSuccess(T t);

        void onError(String message);
    }

    /**
     * @param path     path under the MobileServer url, e.g. "/melmetix/user/login"
     * @param inParam  request, posted as JSON
     * @param outClass class the reply is read into
     * @param listener receives the result on the main thread; may be null
     */
    public static <T> void post(String path, ParamBase inParam, final Class<T> outClass, final HttpResultListener<T> listener) {
        String serverUrl = ServerConfig.getInstance().getServerUrl(SERVER_NAME);
        if (serverUrl == null) {
            error(listener, "未配置服务地址：" + SERVER_NAME);
            return;
        }
        final String url = serverUrl + path;
        Request request;
        try {
            String json = inParam == null ? "{}" : gson.toJson(inParam);
            Request.Builder builder = new Request.Builder()
                    .url(url)
                    .post(RequestBody.create(JSON, json));
            if (inParam != null && inParam.getHeaders() != null) {
                for (Map.Entry<String, String> header : inParam.getHeaders().entrySet()) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
            request = builder.build();
        } catch (RuntimeException e) {
            error(listener, "请求参数错误：" + e.getMessage());
            return;
        }
        Log.d(TAG, "post " + url);
        AFHttpClient.getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "post " + url + " failed: " + e);
                error(listener, "网络连接失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                final T result;
                try (ResponseBody body = response.body()) {
                    if (response.code() != 200) {
                        error(listener, "服务器错误：" + response.code());
                        return;
                    }
                    String text = body == null ? "" : body.string();
                    result = gson.fromJson(text, outClass);
                    if (result == null) {
                        error(listener, "服务器返回数据为空");
                        return;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "post " + url + " reply unreadable: " + e);
                    error(listener, "数据解析失败：" + e.getMessage());
                    return;
                }
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                    }
                });
            }
        });
    }

    private static void error(final HttpResultListener<?> listener, final String message) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(message);
                }
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

/*
 * Each public call chooses a path and a Parser and passes them to get. get resolves the base URL
 * on the caller's thread, runs the request on a new thread, and posts the outcome back through a
 * main-looper Handler. The Parser only turns a body that has been fully read into the callback's
 * data. Any exception from connecting, reading or parsing takes the same failure path.
 */
package com.baidu.platform.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.platform.model.FloatConfig;
import com.baidu.platform.util.ResourceUtil;
import com.baidu.platformsdk.ICallback;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Calls the channel's backend, at the string resource bd_api_url. Each call is an HTTP GET on a
 * background thread; the answer is posted to the main looper, code 0 with the data or -1 with the
 * error's message.
 */
public class ApiClient {
    /**
     * Turns the response body into the callback's data; any exception it throws becomes code -1
     * with null data.
     */
    private interface Parser<T> {
        T parse(String body) throws Exception;
    }

    public static void loadFloatConfig(Context context, int domain, ICallback<FloatConfig> callback) {
        get(context, "/floatconfig?domain=" + domain, callback, new Parser<FloatConfig>() {
            @Override
            public FloatConfig parse(String body) throws Exception {
                JSONObject json = new JSONObject(body);
                // optString gives "" for a missing message. isNull is true for both a JSON null
                // and a missing key, so extra becomes a Java null in either case instead of
                // getString throwing.
                return new FloatConfig(json.optString("message"), json.isNull("extra") ? null : json.getString("extra"));
            }
        });
    }

    /**
     * The name is URL-encoded as UTF-8, so a space is sent as "+", for example "level up" becomes
     * "level+up".
     */
    public static void sendEvent(Context context, String name, ICallback<Void> callback) {
        get(context, "/event?name=" + URLEncoder.encode(name, StandardCharsets.UTF_8), callback, new Parser<Void>() {
            @Override
            public Void parse(String body) {
                // The body is ignored, so success means only that the request and the read
                // finished without an exception.
                return null;
            }
        });
    }

    private static <T> void get(Context context, final String path, final ICallback<T> callback, final Parser<T> parser) {
        // This runs on the caller's thread. If bd_api_url is missing, getStringId returns 0 and
        // getString throws here, to the caller, before any thread starts.
        final String baseUrl = context.getString(ResourceUtil.getStringId(context, "bd_api_url"));
        // Built before the worker starts, so the callback runs on the main thread and may touch
        // views.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code = 0;
                String msg = "";
                T data = null;
                try {
                    // path starts with "/", so the URL is the resource text followed directly by,
                    // for example, "/floatconfig?domain=0".
                    HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + path).openConnection();
                    try {
                        // HttpURLConnection throws from getInputStream for HTTP status 400 and
                        // above, which lands in the catch as code -1.
                        InputStream in = conn.getInputStream();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        // Reads up to 4096 bytes per pass until read returns -1 at the end of the
                        // stream, keeping n bytes each time.
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                        data = parser.parse(out.toString("UTF-8"));
                    } finally {
                        // Disconnects even when reading or parsing throws; the exception still
                        // reaches the outer catch.
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    // data stays null on failure, and msg is whatever getMessage returns, which
                    // can itself be null.
                    code = -1;
                    msg = e.getMessage();
                }
                // Copied into final locals so the posted Runnable can capture them.
                final int resultCode = code;
                final String resultMsg = msg;
                final T result = data;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback is allowed; StatReporter passes null.
                        if (callback != null) {
                            callback.onCallback(resultCode, resultMsg, result);
                        }
                    }
                });
            }
        }).start();
    }
}

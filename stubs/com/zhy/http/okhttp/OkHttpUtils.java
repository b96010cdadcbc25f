// Stand-in for okhttputils (com.zhy.http.okhttp.OkHttpUtils, not served by any registry): a small
// front to okhttp3. Requests run asynchronously and their callbacks come on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpClient client;
    private static Handler mainHandler;

    /** The client that every request uses (MyApplication gives it). */
    public static synchronized void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** The given client, or a default one when none was given. */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** Posts to the main looper. */
    public static synchronized Handler getDelivery() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** GET; addParams goes to the query. */
    public static OkHttpRequestBuilder get() {
        return new OkHttpRequestBuilder("GET");
    }

    /** POST of a form; addParams gives the form fields. */
    public static OkHttpRequestBuilder post() {
        return new OkHttpRequestBuilder("POST");
    }

    /** PUT with requestBody. */
    public static OkHttpRequestBuilder put() {
        return new OkHttpRequestBuilder("PUT");
    }

    /** DELETE, with an optional requestBody. */
    public static OkHttpRequestBuilder delete() {
        return new OkHttpRequestBuilder("DELETE");
    }

    /** POST of a string: mediaType and content. */
    public static OkHttpRequestBuilder postString() {
        return new OkHttpRequestBuilder("POST_STRING");
    }
}

/*
 * On start, stores the app's version name in the static version and builds the OkHttp client that
 * it passes to OkHttpUtils. If the mentor.server system property is set, every request is
 * rewritten to that server's scheme, host and port.
 */
package com.thesis.mentor.application;

import android.app.Application;
import android.content.pm.PackageManager;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyApplication extends Application {
    /**
     * Version name read from the package manager; it stays null if the lookup fails.
     */
    public static String version;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //mentor.server (e.g. http://127.0.0.1:8080) sends every request to that server, keeping path and query
        String server = System.getProperty("mentor.server");
        if (server != null && !server.isEmpty()) {
            final HttpUrl target = HttpUrl.get(server);
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // Only scheme, host and port change, so a request for /api/x?id=1 keeps that
                    // path and query on the new server.
                    HttpUrl url = request.url().newBuilder()
                            .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                    return chain.proceed(request.newBuilder().url(url).build());
                }
            });
        }
        OkHttpUtils.initClient(builder.build());
    }
}

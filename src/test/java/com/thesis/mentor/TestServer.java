package com.thesis.mentor;

import android.content.Context;
import android.os.Looper;

import com.thesis.mentor.me.bean.UserInfoBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.concurrent.Callable;

import com.thesis.mentor.testing.MentorTestRunner;

import mentor.server.MentorServer;
import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/** The test JVM's stand-in server, the stored login, and the waits that let its replies reach the main looper. */
public final class TestServer {
    public static final String PHONE = "13800000000";

    private TestServer() {
    }

    /** The server that MentorTestRunner started for this JVM. */
    public static MentorServer get() {
        return MentorTestRunner.server();
    }

    /** Stores the seeded user as LoginPresenter does after a login. */
    public static void logIn(Context context) {
        UserInfoBean.savaUserInfo(context, get().login(PHONE).toJSONString());
    }

    /** Makes every request of this test fail as a lost connection does (the next test's application gives a new client). */
    public static void goOffline() {
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("offline");
        }).build());
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads), or fails. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }
}

/*
 * Runs as a JUnit test under MentorTestRunner. It resolves the launcher activity's class from the
 * package manager's launch intent, builds it through Robolectric's full setup, then polls through
 * TestServer.idleUntil until the home list has rows. It then walks the window's view tree
 * depth-first and prints the text of each visible, non-empty TextView.
 */
package com.thesis.mentor;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.thesis.mentor.testing.MentorTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * The start: launches the manifest's launcher activity in Robolectric against the stand-in server
 * (-Dmentor.server=..., or one started here), lets the home screen load and prints what it shows.
 * Run with: mvn test -Dtest=StartApp [-Dmentor.server=http://127.0.0.1:8080]
 */
@RunWith(MentorTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Class.forName loads the activity the manifest names; asSubclass throws if that class is
        // not an Activity.
        final android.app.Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch)
                .setup().get();
        TestServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = home.findViewById(R.id.RCV_home);
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        System.out.println("== " + home.getClass().getSimpleName() + " ==");
        print(home.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with everything under it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Only children of a RecyclerView get two more spaces, so list rows print indented
                // under their list.
                print(((ViewGroup) view).getChildAt(i), indent + (view instanceof RecyclerView ? "  " : ""));
            }
        }
    }
}

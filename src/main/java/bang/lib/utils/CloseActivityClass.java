package bang.lib.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, so that they can be closed together (logout, exit). It does not end the
 * process.
 */
public class CloseActivityClass {

    public static List<Activity> activityList = new ArrayList<Activity>();

    //关闭所有列出的界面
    public static void exitClient(Context context) {
        List<Activity> activities = new ArrayList<Activity>(activityList);
        activityList.clear();
        for (Activity activity : activities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}

package bang.lib.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import bang.lib.utils.CloseActivityClass;

/**
 * Base of the app's screens. Each one is listed in CloseActivityClass.activityList while it
 * exists, so that CloseActivityClass.exitClient closes it.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CloseActivityClass.activityList.add(this);
    }

    @Override
    protected void onDestroy() {
        CloseActivityClass.activityList.remove(this);
        super.onDestroy();
    }
}

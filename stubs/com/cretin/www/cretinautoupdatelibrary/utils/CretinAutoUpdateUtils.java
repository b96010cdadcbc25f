// Stand-in for CretinAutoUpdateLibrary's CretinAutoUpdateUtils (not served by any registry), a
// plain one: HomeActivity's own version check does the work, so check() finds no update and never
// calls the exit callback.
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.content.Context;

import com.cretin.www.cretinautoupdatelibrary.interfaces.ForceExitCallBack;

public class CretinAutoUpdateUtils {
    private static CretinAutoUpdateUtils instance;

    public static synchronized CretinAutoUpdateUtils getInstance(Context context) {
        if (instance == null) {
            instance = new CretinAutoUpdateUtils();
        }
        return instance;
    }

    public void check(ForceExitCallBack callBack) {
    }

    public void destroy() {
        instance = null;
    }
}

/*
 * Wraps Android SharedPreferences reads and writes, and each write is committed at once with
 * commit(), whose boolean result is dropped. A missing key gives a different default in each
 * reader: null from getString, "" from Read and 0 from ReadInt. WritBoolean always writes to the
 * file named by CONFIG, not to one the caller chooses.
 */
package bang.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences helpers. The static methods take the preferences file and the key; the
 * instance works on one file.
 */
public class SPUtils {

    /**
     * File used by WritBoolean; the other static methods take the file name from the caller.
     */
    private static final String CONFIG = "config";

    /**
     * Bound once in the constructor; every instance method works on this one file.
     */
    private SharedPreferences sp;

    public SPUtils(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void clear() {
        sp.edit().clear().commit();
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    //没有保存时返回null
    public String getString(String key) {
        return sp.getString(key, null);
    }

    public static void Writ(Context context, String fileName, String key, String value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    //没有保存时返回""
    public static String Read(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void WritInt(Context context, String fileName, String key, int value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    //没有保存时返回0
    public static int ReadInt(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void WritBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }
}

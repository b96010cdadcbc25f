package bang.lib.utils;

/**
 * Preference keys.
 */
public class Atteribute {

    //是否登录
    public static final String ISLOGIN = "isLogin";
}

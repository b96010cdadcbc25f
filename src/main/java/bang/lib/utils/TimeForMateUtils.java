package bang.lib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Converts between epoch milliseconds (as text) and "yyyy-MM-dd HH:mm:ss" in the local time zone.
 */
public class TimeForMateUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    //时间戳转时间
    public static String stampToDate(String millis) {
        return new SimpleDateFormat(PATTERN).format(new Date(Long.parseLong(millis)));
    }

    //时间转时间戳
    public static String dateToStamp(String date) throws ParseException {
        return String.valueOf(new SimpleDateFormat(PATTERN).parse(date).getTime());
    }
}

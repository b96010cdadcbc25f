/*
 * Two JUnit tests. One checks that HttpJsonBean yields a filled bean for a single JSON object and
 * null for every other body. The other checks that the date-text and millisecond-stamp conversions
 * invert each other and reject text outside their pattern.
 */
package bang.lib;

import bang.lib.http.HttpJsonBean;
import bang.lib.utils.TimeForMateUtils;

import com.thesis.mentor.home.bean.VersionBean;

import org.junit.Test;

import java.text.ParseException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/** The base library's pure rules: reply parsing and the time conversions (plain JUnit, no Android). */
public class LibRulesTest {

    @Test
    public void httpJsonBeanParsesOneObjectAndNeverThrows() {
        VersionBean bean = new HttpJsonBean<>("{\"latestVersion\":1.5,\"forceUpdate\":\"1\"}", VersionBean.class).getBean();
        assertEquals(1.5, bean.getLatestVersion(), 0);
        assertEquals("1", bean.getForceUpdate());
        // Null, empty, an array, plain text and cut-off JSON each give null; the body doubles as
        // the assertion message.
        for (String body : new String[]{null, "", "[{\"latestVersion\":1.5}]", "success", "{\"latestVersion\":"}) {
            assertNull(body, new HttpJsonBean<>(body, VersionBean.class).getBean());
        }
    }

    @Test
    public void timeConversionsRoundTripAndRejectBadText() throws Exception {
        assertEquals("2024-03-01 09:05:00", TimeForMateUtils.stampToDate(TimeForMateUtils.dateToStamp("2024-03-01 09:05:00")));
        // A whole number of seconds, so going through date text, which shows seconds only, loses
        // nothing.
        long millis = 1700000000000L;
        assertEquals(String.valueOf(millis), TimeForMateUtils.dateToStamp(TimeForMateUtils.stampToDate(String.valueOf(millis))));
        try {
            TimeForMateUtils.dateToStamp("3月1日");
            fail("bad text must throw");
        } catch (ParseException expected) {
            // callers catch it
        }
    }
}

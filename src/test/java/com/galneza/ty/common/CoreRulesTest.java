/*
 * Unit checks of the shared helpers that screens build on: JSON parsing into maps and lists,
 * relative timestamps, string-set preferences, drawing the rounded image view, and phone and email
 * validation. They run under AppTestRunner for an application context but start no server.
 */
package com.galneza.ty.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galneza.ty.AppTestRunner;
import com.galneza.ty.common.json.JsonMapper;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.RoundAngleImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.List;
import java.util.Map;

/** The parsing and checking rules that every screen's job rests on. */
@RunWith(AppTestRunner.class)
public class CoreRulesTest {

    @Test
    public void jsonKeepsOnlyStringBooleanAndIntLeaves() {
        // Strings, booleans and numbers in int range keep their values. 12345678901 exceeds
        // Integer.MAX_VALUE and stays as a key with a null value. The decimal and the JSON null
        // also read as null, and arrays become Lists of Maps.
        Map map = JsonMapper.parseMap(
                "{\"code\":1000,\"des\":\"ok\",\"flag\":true,\"big\":12345678901,\"dec\":1.5,\"none\":null,"
                        + "\"res\":[{\"Activity_ID\":3}]}");
        assertEquals(1000, map.get("code"));
        assertEquals("ok", map.get("des"));
        assertEquals(Boolean.TRUE, map.get("flag"));
        assertTrue(map.containsKey("big"));
        assertNull(map.get("big"));
        assertNull(map.get("dec"));
        assertNull(map.get("none"));
        assertEquals(3, ((Map) ((List) map.get("res")).get(0)).get("Activity_ID"));
        // Input that is not a JSON object gives null instead of a map.
        assertNull(JsonMapper.parseMap("[1,2]"));
        assertNull(JsonMapper.parseMap(""));
    }

    @Test
    public void relativeTimeByDistance() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c = Calendar.getInstance();
        // A timestamp of the current moment gives the fixed text for the most recent range.
        assertEquals("刚刚", CommonUtils.getRelativeTime(f.format(c.getTime())));
        Calendar old = Calendar.getInstance();
        old.add(Calendar.YEAR, -2);
        // Two years back is past every relative range, so the result is the first 16 characters
        // (yyyy-MM-dd HH:mm) with the seconds cut. Setting the seconds to 7 keeps a zero from
        // hiding the cut.
        old.set(Calendar.SECOND, 7);
        String text = f.format(old.getTime());
        assertEquals(text.substring(0, 16), CommonUtils.getRelativeTime(text));
        // Slash-separated input gets the same 16-character cut.
        assertEquals("2014/05/01 10:20", CommonUtils.getRelativeTime("2014/05/01 10:20:30"));

        Calendar now = Calendar.getInstance();
        // Skipped in the first hour of the day and in the last two minutes of any hour. Going back
        // one hour then stays within the same day, and the distance stays under an hour.
        if (now.get(Calendar.HOUR_OF_DAY) > 0 && now.get(Calendar.MINUTE) < 58) {
            Calendar lastHour = (Calendar) now.clone();
            lastHour.set(Calendar.MINUTE, 0);
            lastHour.add(Calendar.MINUTE, -1);
            // Example: at 10:25, lastHour is 09:59 with the same seconds, 26 minutes back. 27 is
            // also accepted in case a minute boundary passes before getRelativeTime reads the
            // clock.
            int minutes = now.get(Calendar.MINUTE) + 1;
            String shown = CommonUtils.getRelativeTime(f.format(lastHour.getTime()));
            assertTrue(shown, shown.equals(minutes + "分钟前") || shown.equals((minutes + 1) + "分钟前"));
        }
    }

    @Test
    public void preferenceStringSetsAreReadBack() {
        Context app = RuntimeEnvironment.getApplication();
        Set<String> tags = new HashSet<>(Arrays.asList("夜景", "老街"));
        // HashSet.class tells putPreference the value's type, and the set must read back equal,
        // regardless of order.
        CommonUtils.putPreference(app, "tags", tags, HashSet.class);
        assertEquals(tags, CommonUtils.getPreference(app, "tags"));
    }

    @Test
    public void roundCornerViewWithoutASizeDrawsNothing() {
        // A new view has zero width and height; the test passes if draw returns without throwing.
        new RoundAngleImageView(RuntimeEnvironment.getApplication())
                .draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void phoneAndEmailChecks() {
        // Eleven digits starting 138 or 189 pass; a 154 prefix fails, and so does a ten-digit
        // number.
        assertTrue(CommonUtils.isValidPhone("13800000001"));
        assertTrue(CommonUtils.isValidPhone("18912345678"));
        assertFalse(CommonUtils.isValidPhone("15412345678"));
        assertFalse(CommonUtils.isValidPhone("1380000000"));
        assertTrue(CommonUtils.isValidEmail("a.b@example.com"));
        // An address whose domain has no dot is rejected.
        assertFalse(CommonUtils.isValidEmail("a@b"));
    }
}

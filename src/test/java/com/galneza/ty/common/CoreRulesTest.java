package com.galneza.ty.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galneza.ty.AppTestRunner;
import com.galneza.ty.common.json.JsonMapper;
import com.galneza.ty.common.util.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** The parsing and checking rules that every screen's job rests on. */
@RunWith(AppTestRunner.class)
public class CoreRulesTest {

    @Test
    public void jsonKeepsOnlyStringBooleanAndIntLeaves() {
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
        assertNull(JsonMapper.parseMap("[1,2]"));
        assertNull(JsonMapper.parseMap(""));
    }

    @Test
    public void relativeTimeByDistance() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c = Calendar.getInstance();
        assertEquals("刚刚", CommonUtils.getRelativeTime(f.format(c.getTime())));
        Calendar old = Calendar.getInstance();
        old.add(Calendar.YEAR, -2);
        old.set(Calendar.SECOND, 7);
        String text = f.format(old.getTime());
        assertEquals(text.substring(0, 16), CommonUtils.getRelativeTime(text));
    }

    @Test
    public void phoneAndEmailChecks() {
        assertTrue(CommonUtils.isValidPhone("13800000001"));
        assertTrue(CommonUtils.isValidPhone("18912345678"));
        assertFalse(CommonUtils.isValidPhone("15412345678"));
        assertFalse(CommonUtils.isValidPhone("1380000000"));
        assertTrue(CommonUtils.isValidEmail("a.b@example.com"));
        assertFalse(CommonUtils.isValidEmail("a@b"));
    }
}

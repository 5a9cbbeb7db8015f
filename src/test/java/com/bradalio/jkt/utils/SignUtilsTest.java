package com.bradalio.jkt.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The signed set every request sends: a new map (the system params' map is shared and cleared), all entries plus a sign over all of them. */
@RunWith(RobolectricTestRunner.class)
public class SignUtilsTest {

    @Test
    public void newMapWithEveryEntryAndSign() {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", "u-trainee");
        params.put("code", "123456");
        Map<String, String> signed = SignUtils.getSignParams(params);
        assertNotSame(params, signed);
        assertEquals(2, params.size());
        assertEquals(3, signed.size());
        assertEquals("u-trainee", signed.get("uuid"));
        assertEquals("123456", signed.get("code"));
        params.put("code", "654321");
        assertNotEquals(signed.get("sign"), SignUtils.getSignParams(params).get("sign"));
        params.clear();
        assertEquals(3, signed.size());
    }
}

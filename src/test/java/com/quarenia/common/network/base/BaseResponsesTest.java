/*
 * Parses {code,msg,data} JSON with Gson into both envelope types and checks which codes count as
 * success and which as an expired token. The two helpers differ only in whether data is one string
 * or an array of integers.
 */
package com.quarenia.common.network.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;

/** The {code,msg,data} envelopes: 200 is success, 120 an expired token, 110 and 119 neither. */
public class BaseResponsesTest {

    private final Gson gson = new Gson();

    private BaseResponses<String> single(int code) {
        // The anonymous TypeToken subclass keeps the String type argument, so Gson reads data as a
        // String instead of an untyped object.
        return gson.fromJson("{\"code\":" + code + ",\"msg\":\"m\",\"data\":\"d\"}",
                new TypeToken<BaseResponses<String>>() {}.getType());
    }

    private BaseResponsesAsList<Integer> list(int code) {
        // The array [1,2] is read into a list of Integer, matching List.of(1, 2) in the success
        // test.
        return gson.fromJson("{\"code\":" + code + ",\"msg\":\"m\",\"data\":[1,2]}",
                new TypeToken<BaseResponsesAsList<Integer>>() {}.getType());
    }

    @Test
    public void code200IsSuccessOnly() {
        assertTrue(single(200).isSucceed());
        assertFalse(single(200).isTokenExpired());
        assertEquals("d", single(200).getData());
        assertTrue(list(200).isSucceed());
        assertEquals(List.of(1, 2), list(200).getData());
    }

    @Test
    public void code120IsTokenExpired() {
        assertTrue(single(120).isTokenExpired());
        assertFalse(single(120).isSucceed());
        assertTrue(list(120).isTokenExpired());
        assertFalse(list(120).isSucceed());
    }

    @Test
    public void otherCodesAreNeither() {
        // 401 is outside the codes named in the class comment, which checks that any other code
        // also counts as neither success nor expired.
        for (int code : new int[]{110, 119, 401}) {
            assertFalse(single(code).isSucceed());
            assertFalse(single(code).isTokenExpired());
            assertFalse(list(code).isSucceed());
        }
    }
}

/*
 * Checks a count-down timer by recording each refresh and finish callback as "flag:value" strings,
 * starting it, then advancing Robolectric's main looper by four seconds so the scheduled ticks run
 * without real waiting.
 */
package com.branotia.shots.video.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.branotia.shots.video.AppTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The SMS-code count-down: durations in seconds, ticks in whole seconds left, then finish. */
@RunWith(AppTestRunner.class)
public class VerifyTimeTest {

    @Test
    public void countsDownInSecondsThenFinishes() {
        List<String> events = new ArrayList<>();
        // The flag is passed back unchanged in every callback, which is what lets each recorded
        // event start with "sms".
        VerifyTime timer = new VerifyTime("sms", 3, 1);
        timer.setOnVerifyTimeListener(new VerifyTime.OnVerifyTimeListener() {
            @Override
            public void onRefresh(String flag, int time) {
                events.add(flag + ":" + time);
            }

            @Override
            public void onFinish(String flag) {
                events.add(flag + ":done");
            }
        });
        timer.start();
        // Four seconds leaves one second beyond the three-second count-down for the finish
        // callback to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // Only the first and last events are checked, so the number of ticks in between may vary
        // without failing the test.
        assertEquals("sms:3", events.get(0));
        assertEquals("sms:done", events.get(events.size() - 1));
    }
}

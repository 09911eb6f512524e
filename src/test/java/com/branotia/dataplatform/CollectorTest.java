/*
 * Robolectric test against the stub server. It removes the firstOpen preference so the launch
 * counts as a fresh install, starts the app, waits for the install event to be recorded, then
 * checks the headers and event id of that request. server.events and server.eventHeaders are read
 * at the same index, so the headers belong to the same request as the event.
 */
package com.branotia.dataplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branotia.shots.video.AppHost;
import com.branotia.shots.video.AppTestRunner;
import com.branotia.shots.video.SignIn;
import com.branotia.shots.video.StubServerTest;
import com.google.gson.JsonElement;
import com.quarenia.common.utils.SpUtils;
import com.quarenia.common.utils.VersionUtils;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The data platform: the start's install event reaches the collector with the SDK's headers. */
@RunWith(AppTestRunner.class)
public class CollectorTest extends StubServerTest {

    /**
     * Returns the index of the first recorded batch whose first event has this event_code, or -1
     * when none does.
     */
    private static int indexOf(String eventCode) {
        for (int i = 0; i < server.events.size(); i++) {
            JsonElement event = server.events.get(i);
            // Only arrays with at least one element are examined, and only their first element, so
            // an event later in a batch is not found.
            if (event.isJsonArray() && event.getAsJsonArray().size() > 0
                    && eventCode.equals(event.getAsJsonArray().get(0).getAsJsonObject().get("event_code").getAsString())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void installEventReachesTheCollectorWithItsHeaders() {
        // A fresh install, whose first start reports it
        SpUtils.remove("firstOpen");
        AppHost.launch(300);
        // Polls until the install event shows up among the recorded requests.
        SignIn.until(new ArrayList<>(), () -> indexOf("install") >= 0);
        Map<String, String> headers = server.eventHeaders.get(indexOf("install"));
        assertEquals("Android", headers.get("os"));
        // The received ctid is the assertion message, so a failure shows what arrived.
        assertTrue(headers.get("ctid"), headers.get("ctid").startsWith("uuid_"));
        assertEquals("5e1f0a7c9b2d4e61", headers.get("android_id"));
        // The expected version comes from the running test application rather than a fixed string.
        assertEquals(VersionUtils.getVersionName(RuntimeEnvironment.getApplication()), headers.get("app_version"));
        assertTrue(headers.get("content-type").startsWith("application/json"));
        assertEquals("1014", server.events.get(indexOf("install")).getAsJsonArray().get(0).getAsJsonObject().get("event_id").getAsString());
    }
}

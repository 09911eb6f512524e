package com.branotia.shots.video.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.branotia.shots.video.AppHost;
import com.branotia.shots.video.AppTestRunner;
import com.branotia.shots.video.R;
import com.branotia.shots.video.StubServerTest;
import com.branotia.shots.video.module.MainActivity;
import com.google.gson.JsonObject;
import com.quarenia.common.base.CommonDialogFragment;
import com.quarenia.common.model.BaseConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The start as a user makes it: launcher, splash, server config, then the main screen. */
@RunWith(AppTestRunner.class)
public class SplashActivityTest extends StubServerTest {

    @Before
    public void returningUser() {
        // Show 0 and intercept 0: by default no notice stands between the splash and the main
        // screen. Tests that want one change these fields.
        JsonObject announcement = new JsonObject();
        announcement.addProperty("show", 0);
        announcement.addProperty("intercept", 0);
        server.config.add("announcement", announcement);
        // A returning user: storage was allowed before, so the splash asks for nothing and only the
        // server's config decides where it goes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The first of the items that is of the given class, following the app for up to ten seconds. */
    private static <T> T await(List<Activity> reached, Class<T> type, Supplier<List<?>> items) {
        // 40 passes of 250 ms make the ten seconds. After that it gives null, which the callers'
        // asserts turn into a failure.
        for (int wait = 0; wait < 40; wait++) {
            // Asked again on every pass, since the app adds activities and fragments while it is
            // followed.
            for (Object item : items.get()) {
                if (type.isInstance(item)) {
                    return type.cast(item);
                }
            }
            AppHost.follow(reached, 250);
        }
        return null;
    }

    /** The main screen among the activities reached (a login page may open over it). */
    private static MainActivity main(List<Activity> reached) {
        return await(reached, MainActivity.class, () -> reached);
    }

    /** The notice that the splash shows, once the config has arrived. */
    private static CommonDialogFragment notice(List<Activity> reached) {
        // reached.get(0) is the splash, the first activity the launch reaches.
        return await(reached, CommonDialogFragment.class,
                () -> ((FragmentActivity) reached.get(0)).getSupportFragmentManager().getFragments());
    }

    @Test
    public void startReachesMainActivityWithTheServersConfig() {
        // Only a config that was parsed can carry this value to BaseConfig.
        server.config.addProperty("liveChatRoomNotice", "Notice from the stand-in");

        List<Activity> reached = AppHost.launch(1000);

        assertNotNull(main(reached));
        assertTrue(server.requests.contains("GET /api_v2/orders/gift/getConfiguration"));
        assertEquals("Notice from the stand-in", BaseConfig.Companion.getInstance().getLiveChatRoomNotice());
    }

    @Test
    public void interceptingAnnouncementKeepsTheUserAtTheNotice() {
        JsonObject announcement = server.config.getAsJsonObject("announcement");
        announcement.addProperty("show", 1);
        announcement.addProperty("intercept", 1);

        List<Activity> reached = AppHost.launch(1000);
        Activity splash = reached.get(0);
        CommonDialogFragment notice = notice(reached);
        notice.getDialog().findViewById(R.id.tvConfirm).performClick();
        AppHost.follow(reached, 500);

        for (Activity activity : reached) {
            assertFalse(activity instanceof MainActivity);
        }
        // Confirming an intercepting notice closes the splash instead of going on.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failingConfigRequestStillGoesOn() {
        // An answer the app can't read as a config fails the request as a broken connection would.
        server.config.addProperty("announcement", "not a notice");

        List<Activity> reached = AppHost.launch(1000);

        assertNotNull(main(reached));
    }

    @Test
    public void tabBarSwitchesTabs() {
        MainActivity main = main(AppHost.launch(1000));

        // Index 1 is the hashtag tab, as the fragment class asserted below shows.
        main.navigationController.setSelect(1);
        AppHost.follow(new ArrayList<>(Collections.singletonList(main)), 200);

        assertEquals(1, main.getCurrentPage());
        assertEquals("TabHashtagFragment", main.getFragmentClass().getSimpleName());
        assertFalse(main.isFinishing());
    }
}

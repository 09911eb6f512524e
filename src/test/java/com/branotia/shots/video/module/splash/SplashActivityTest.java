package com.branotia.shots.video.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.branotia.shots.video.AppHost;
import com.branotia.shots.video.AppTestRunner;
import com.branotia.shots.video.R;
import com.branotia.shots.video.module.MainActivity;
import com.branotia.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.quarenia.common.base.CommonDialogFragment;
import com.quarenia.common.base.FreshApplication;
import com.quarenia.common.model.BaseConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The start as a user makes it: launcher, splash, server config, then the main screen. */
@RunWith(AppTestRunner.class)
public class SplashActivityTest {

    @Rule
    public final FreshApplication freshApplication = new FreshApplication();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0);
        AppHost.pointAt(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Activity last(List<Activity> reached) {
        return reached.get(reached.size() - 1);
    }

    @Test
    public void startReachesMainActivityWithTheServersConfig() {
        server.config.addProperty("liveChatRoomNotice", "Notice from the stand-in");

        List<Activity> reached = AppHost.launch(1500);

        assertTrue(last(reached) instanceof MainActivity);
        assertTrue(server.requests.contains("GET /api_v2/orders/gift/getConfiguration"));
        assertEquals("Notice from the stand-in", BaseConfig.Companion.getInstance().getLiveChatRoomNotice());
    }

    @Test
    public void interceptingAnnouncementKeepsTheUserAtTheNotice() {
        JsonObject announcement = server.config.getAsJsonObject("announcement");
        announcement.addProperty("show", 1);
        announcement.addProperty("intercept", 1);

        List<Activity> reached = AppHost.launch(1500);
        Activity splash = reached.get(0);
        CommonDialogFragment notice = (CommonDialogFragment)
                ((FragmentActivity) splash).getSupportFragmentManager().getFragments().get(0);
        notice.getDialog().findViewById(R.id.tvConfirm).performClick();
        AppHost.follow(reached, 500);

        assertEquals(1, reached.size());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failingConfigRequestStillGoesOn() {
        server.stop();

        List<Activity> reached = AppHost.launch(1500);

        assertTrue(last(reached) instanceof MainActivity);
    }

    @Test
    public void tabBarSwitchesTabs() {
        MainActivity main = (MainActivity) last(AppHost.launch(1500));

        main.navigationController.setSelect(4);
        AppHost.follow(new ArrayList<>(Collections.singletonList(main)), 200);

        assertEquals(4, main.getCurrentPage());
        assertEquals("TabMeFragment", main.getFragmentClass().getSimpleName());
        assertFalse(main.isFinishing());
    }
}

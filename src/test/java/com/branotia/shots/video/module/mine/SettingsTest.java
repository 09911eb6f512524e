/*
 * Exercises the settings page reached from the Me tab: the mobile-data autoplay switch,
 * notification switches stored by the server, feedback with its empty-input check, and choosing a
 * custom API server in the debug tool. MeTabTest.openMe signs in and shows the Me tab,
 * openSettings taps its settings icon, and each page after that is found as the newest activity of
 * its type in the reached list. The Notifications page is opened fresh for every switch lookup, so
 * what it shows reflects a new load. Toast texts are read from Robolectric's shadow application by
 * walking each toast's view.
 */
package com.branotia.shots.video.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.NotificationManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.branotia.shots.video.AppHost;
import com.branotia.shots.video.AppTestRunner;
import com.branotia.shots.video.debugtool.activity.DebugConfigListActivity;
import com.branotia.shots.video.debugtool.activity.DebugManagerActivity;
import com.branotia.shots.video.R;
import com.branotia.shots.video.StubServerTest;
import com.branotia.shots.video.module.MainActivity;
import com.branotia.shots.video.module.bottom_tab.TabMeFragment;
import com.branotia.shots.video.module.mine.activity.MineFeedBackActivity;
import com.branotia.shots.video.module.mine.activity.MineNotificationActivity;
import com.branotia.shots.video.module.mine.activity.MineSettingActivity;
import com.branotia.shots.video.module.mine.model.BeanNotice;
import com.branotia.stubserver.StubServer;
import com.branotia.shots.video.ijkPlayer.player.BaseIjkVideoView;
import com.quarenia.common.network.api.ApiDomainManager;
import com.quarenia.common.utils.AppEnvironment;
import com.quarenia.common.utils.SpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Settings from the Me tab: notification switches and feedback kept by the server, the autoplay switch, the debug tool's server. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest extends StubServerTest {

    /** Opens Settings from the Me tab's settings entry. */
    private static MineSettingActivity openSettings(List<Activity> reached) {
        // main.getFragment() is cast to TabMeFragment, so the Me tab must be the one showing.
        MainActivity main = MeTabTest.last(reached, MainActivity.class);
        ((TabMeFragment) main.getFragment()).requireView().findViewById(R.id.ivSetting).performClick();
        AppHost.follow(reached, 500);
        return MeTabTest.last(reached, MineSettingActivity.class);
    }

    /** The switch of the notification row with the name, on a freshly opened Notifications page. */
    private static CompoundButton notificationSwitch(List<Activity> reached, MineSettingActivity settings, String name) {
        // Each call opens a new Notifications page, and that page is then taken as the last one
        // reached.
        settings.findViewById(R.id.setting_arrow_item_notify).performClick();
        AppHost.follow(reached, 500);
        RecyclerView rows = MeTabTest.last(reached, MineNotificationActivity.class).findViewById(R.id.recycler);
        // Only the rows laid out as children are scanned, so the named row must be on screen. If
        // none matches, an AssertionError names the missing row.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_notice)).getText().toString().equals(name)) {
                return row.findViewById(R.id.switch_view);
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void notificationSwitchIsKeptAndShownAgain() throws IOException {
        List<Activity> reached = MeTabTest.openMe(server, "9000000001");
        MineSettingActivity settings = openSettings(reached);
        AppHost.screenshot(settings, "settings");

        // Autoplay on mobile data: kept, and the player reads it
        CompoundButton mobileData = settings.findViewById(R.id.setting_arrow_item_wifi).findViewById(R.id.switch_view);
        // The switch starts off. One tap must store true under SWITCH_NO_WIFI and set the player's
        // static flag, and a second tap must clear both. Because the get calls use opposite
        // defaults, each check fails if the key was never written.
        assertFalse(mobileData.isChecked());
        mobileData.performClick();
        assertEquals(true, SpUtils.get("SWITCH_NO_WIFI", false));
        assertTrue(BaseIjkVideoView.IS_PLAY_ON_MOBILE_NETWORK);
        mobileData.performClick();
        assertFalse(BaseIjkVideoView.IS_PLAY_ON_MOBILE_NETWORK);
        assertEquals(false, SpUtils.get("SWITCH_NO_WIFI", true));

        CompoundButton likes = notificationSwitch(reached, settings, "Likes");
        assertTrue(likes.isChecked());
        likes.performClick();
        AppHost.follow(reached, 500);
        // The server keeps the Likes switch for user 10001 under "like" as "NO".
        assertEquals("NO", server.message.settings.get("10001").get("like").getAsString());

        // Closing the page makes the next lookup open a new one. Likes must then come back off
        // while Comments stays on.
        MeTabTest.last(reached, MineNotificationActivity.class).finish();
        AppHost.follow(reached, 300);
        assertFalse(notificationSwitch(reached, settings, "Likes").isChecked());
        assertTrue(notificationSwitch(reached, settings, "Comments").isChecked());
    }

    @Test
    public void blockedNotificationsShowOneReceiveRowAfterComingBackTwice() {
        List<Activity> reached = MeTabTest.openMe(server, "9000000001");
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        ActivityController<MineNotificationActivity> page = Robolectric.buildActivity(MineNotificationActivity.class).setup();
        // Added by hand because the activity was built outside the app's own navigation. The
        // helpers that take the reached list then include it.
        reached.add(page.get());
        AppHost.follow(reached, 500);
        // Off to the system's settings and back, twice, without allowing them
        page.pause().stop().restart().start().resume();
        page.pause().stop().restart().start().resume();
        AppHost.follow(reached, 300);
        assertEquals(1, page.get().mAdapter.getData().stream()
                .filter(row -> row instanceof BeanNotice && ((BeanNotice) row).getName().equals("Receive")).count());
    }

    /**
     * Texts of every toast shown in the application so far, in order. An entry is null when a
     * toast's view has no non-empty text.
     */
    private static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(firstText(toast.getView()));
        }
        return texts;
    }

    /** The first text that the app's own toast view shows. */
    private static String firstText(View view) {
        // A TextView's own text is returned even if it is empty. In a ViewGroup, the first child
        // that yields non-empty text wins. Any other view, or a group with no text, gives null.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            String text = firstText(((android.view.ViewGroup) view).getChildAt(i));
            if (text != null && !text.isEmpty()) {
                return text;
            }
        }
        return null;
    }

    /**
     * An empty submit must toast "Describe the problem" and send nothing. A filled one must reach
     * the server for user 10002 with the contact trimmed, and the page must finish.
     */
    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() throws IOException {
        List<Activity> reached = MeTabTest.openMe(server, "9000000002");
        MineSettingActivity settings = openSettings(reached);
        settings.findViewById(R.id.setting_arrow_item_feedback).performClick();
        AppHost.follow(reached, 500);
        MineFeedBackActivity feedback = MeTabTest.last(reached, MineFeedBackActivity.class);

        feedback.findViewById(R.id.tv_commit).performClick();
        // The page takes one tap in half a second
        AppHost.follow(reached, 600);
        assertTrue(toasts().toString(), toasts().contains("Describe the problem"));
        assertTrue(server.profile.feedback.isEmpty());

        ((EditText) feedback.findViewById(R.id.edt_content)).setText("The video stops after a call");
        ((EditText) feedback.findViewById(R.id.edt_input_number)).setText(" ravi@example.com ");
        AppHost.screenshot(feedback, "feedback");
        // The 600 ms follow before this point leaves more than the half-second gap since the first
        // tap, so this tap is not ignored.
        feedback.findViewById(R.id.tv_commit).performClick();
        AppHost.follow(reached, 500);
        assertEquals(1, server.profile.feedback.size());
        assertEquals("10002", server.profile.feedback.get(0).get("uid").getAsString());
        assertEquals("The video stops after a call", server.profile.feedback.get(0).get("content").getAsString());
        // The contact was typed with spaces around it, and the server must receive it trimmed.
        assertEquals("ravi@example.com", server.profile.feedback.get(0).get("contact").getAsString());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void customServerChosenInTheDebugToolTakesTheNextRequests() throws IOException {
        // Port 0 lets the system pick a free port for a second stub server. The finally block
        // stops it even when an assertion fails.
        StubServer other = new StubServer(0);
        try {
            List<Activity> reached = MeTabTest.openMe(server, "9000000003");
            MineSettingActivity settings = openSettings(reached);
            // A long press on the settings title opens the debug tool.
            settings.findViewById(R.id.tvTitle).performLongClick();
            AppHost.follow(reached, 500);
            DebugManagerActivity debug = MeTabTest.last(reached, DebugManagerActivity.class);
            ListView preferences = debug.getListView();
            // API server
            preferences.performItemClick(preferences.getAdapter().getView(0, null, preferences), 0, 0);
            AppHost.follow(reached, 500);
            DebugConfigListActivity servers = MeTabTest.last(reached, DebugConfigListActivity.class);
            EditText address = servers.findViewById(R.id.debug_custome_info);
            View custom = address;
            // Climbs from the address field to the row that is a direct child of the ListView,
            // then clicks that row to choose the custom entry.
            while (!(custom.getParent() instanceof ListView)) {
                custom = (View) custom.getParent();
            }
            custom.performClick();
            address.setText(other.url());
            AppHost.screenshot(servers, "debug_servers");
            servers.finish();
            AppHost.follow(reached, 300);

            // The choice is checked only after the server list page has finished. The environment
            // must be Custom, and the base URL must be the second server's.
            assertEquals(AppEnvironment.ServerEnvironment.Custom, AppEnvironment.getServerApiEnvironment());
            assertEquals(other.url(), ApiDomainManager.getBaseUrlDomain());
            // Reopened, the tool shows the choice it keeps: Custom with its address
            preferences.performItemClick(preferences.getAdapter().getView(0, null, preferences), 0, 0);
            AppHost.follow(reached, 500);
            servers = MeTabTest.last(reached, DebugConfigListActivity.class);
            assertTrue(((RadioButton) servers.findViewById(R.id.debug_custom_radiobtn)).isChecked());
            assertEquals(other.url(), ((EditText) servers.findViewById(R.id.debug_custome_info)).getText().toString());
            servers.finish();
            AppHost.follow(reached, 300);
            // The next requests, in the same process, go to the chosen server
            AppHost.launch(1000);
            assertTrue(other.requests.toString(), other.requests.contains("GET /api_v2/orders/gift/getConfiguration"));
        } finally {
            other.stop();
        }
    }
}

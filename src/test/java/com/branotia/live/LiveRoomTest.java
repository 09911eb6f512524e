/*
 * Robolectric tests of live rooms against the stub server, with native graphics and a fixed screen
 * size so the screenshots match. The host test goes from the "+" tab through the ready screen to
 * being on air, then checks the stub's session, the cover upload, chat room membership and the
 * Live tab. The second test goes on air, plays the viewer's side through the stub (entering,
 * chatting, giving gifts, following) and checks the finish statistics and the past sessions. The
 * third watches a room the stub started. goLive and liveTab are shared by the tests, and offAir
 * clears the stub's rooms after each one.
 */
package com.branotia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.branotia.shots.video.module.home.HomeFeedTest.find;
import static com.branotia.shots.video.module.home.HomeFeedTest.fragment;
import static com.branotia.shots.video.module.home.HomeFeedTest.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotia.live.activity.AnchorLiveActivity;
import com.branotia.live.activity.AudienceLiveActivity;
import com.branotia.live.activity.FinishLiveActivity;
import com.branotia.live.activity.MoreDataActivity;
import com.branotia.live.fragment.UserInfoDialogFragment;
import com.branotia.live.fragment.UserListDialogFragment;
import com.branotia.live.model.LiveBean;
import com.branotia.live.model.LiveUserInfo;
import com.branotia.shots.video.AppHost;
import com.branotia.shots.video.AppTestRunner;
import com.branotia.shots.video.SignIn;
import com.branotia.shots.video.StubServerTest;
import com.branotia.shots.video.module.MainActivity;
import com.branotia.shots.video.module.home.fragment.HomeLiveFragment;
import com.branotia.shots.video.module.home.fragment.StartDialogFragment;
import com.branotia.stubserver.LiveRoutes;
import com.branotia.stubserver.StorageRoutes;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.quarenia.common.utils.SpUtils;
import com.quarenia.common.widget.dialog.gift.GiftDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Live rooms: the host goes live, a viewer chats, the end shows the statistics, past sessions list it; watching a room. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveRoomTest extends StubServerTest {

    /**
     * Runs after every test and empties the stub store's live rooms, so a room left on air cannot
     * show up in the next test's Live tab.
     */
    @After
    public void offAir() {
        server.store.lives.clear();
    }

    /** From the "+" tab to the host's room on air: the ready screen takes a title and the remembered cover. */
    static AnchorLiveActivity goLive(List<Activity> reached, String title) {
        // reached collects the activities started so far, and find picks the main screen out of
        // it, so the app must already be launched.
        MainActivity main = find(reached, MainActivity.class);
        main.findViewById(com.branotia.shots.video.R.id.main_tab_maker_video_iv).performClick();
        // Gives the start dialog time to appear before it is looked up as a fragment of the main
        // screen.
        AppHost.follow(reached, 300);
        StartDialogFragment start = fragment(main, StartDialogFragment.class);
        start.getMLayout().tvStartLive.performClick();
        AppHost.follow(reached, 500);
        AnchorLiveActivity anchor = find(reached, AnchorLiveActivity.class);
        ((EditText) anchor.findViewById(R.id.ev_live_name)).setText(title);
        return anchor;
    }

    /** The main screen's Live tab, its list pulled afresh. */
    private static RecyclerView liveTab(List<Activity> reached) {
        MainActivity main = find(reached, MainActivity.class);
        ((androidx.viewpager.widget.ViewPager) main.findViewById(com.branotia.shots.video.R.id.home_viewPager)).setCurrentItem(1);
        AppHost.follow(reached, 300);
        HomeLiveFragment live = fragment(main, HomeLiveFragment.class);
        // onRefresh is called directly so the list is fetched again and includes rooms that went
        // on air after it was first loaded.
        live.onRefresh();
        return live.requireView().findViewById(com.branotia.shots.video.R.id.mRecyclerView);
    }

    @Test
    public void goLiveAndSeeTheRoomInTheLiveList() throws IOException {
        // The later checks expect this phone to sign in as user 10001.
        SignIn.withPhone(server, "9000000001");
        List<Activity> reached = AppHost.launch(1000);
        // The empty title is kept on purpose, so the refusal can be checked further down.
        AnchorLiveActivity anchor = goLive(reached, "");
        // A new cover picked from the gallery, uploaded to the storage when the live starts
        anchor.findViewById(R.id.iv_live_cover).performClick();
        AppHost.follow(reached, 200);
        ImageSelectorActivity selector = find(reached, ImageSelectorActivity.class);
        // A real 64×64 PNG is written to the cache so the upload that starts with the live has a
        // file to read.
        File picture = new File(anchor.getCacheDir(), "live-cover.png");
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(40, 120, 200));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the selector's answer as if this one path had been picked, under the selector's
        // own result key.
        shadowOf(anchor).receiveResult(selector.getIntent(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, new ArrayList<>(List.of(picture.getPath()))));
        AppHost.follow(reached, 200);
        // No title: refused on the ready screen
        anchor.findViewById(R.id.tv_start_live).performClick();
        AppHost.follow(reached, 300);
        // No session on air for 10001 shows the start was refused without a title.
        assertNull(server.live.onAir("10001"));
        ((EditText) anchor.findViewById(R.id.ev_live_name)).setText("Morning dance");
        AppHost.screenshot(anchor, "live_ready");
        anchor.findViewById(R.id.tv_start_live).performClick();
        // The bottom bar turning visible is taken as the sign that the room is on air.
        until(reached, () -> anchor.findViewById(R.id.layout_bottom).getVisibility() == View.VISIBLE);

        LiveRoutes.Session session = server.live.onAir("10001");
        assertEquals("Morning dance", session.liveName);
        // Strips the storage base URL from the cover URL, leaving the object key, which must carry
        // the host's id and exist in the stub storage.
        String key = session.cover.substring(StorageRoutes.url("").length());
        assertTrue(key, key.startsWith("avatar/10001_") && server.storage.objects.containsKey(key));
        // Going on air must also put the host into the chat room named by the session's IM id.
        assertTrue(EMClient.getInstance().chatroomManager().getChatRoom(session.imId()).hasMember("10001"));
        assertEquals("Asha Dance", ((TextView) anchor.findViewById(R.id.tv_user_name)).getText().toString());
        AppHost.follow(reached, 4500);
        AppHost.screenshot(anchor, "live_room");

        // The Live tab lists the room, pulled afresh
        RecyclerView rooms = liveTab(reached);
        // Only the host's room is on air in this test, so once the list is filled its first row
        // must be that room.
        until(reached, () -> !((BaseQuickAdapter<?, ?>) rooms.getAdapter()).getData().isEmpty());
        LiveBean room = (LiveBean) ((BaseQuickAdapter<?, ?>) rooms.getAdapter()).getData().get(0);
        assertEquals("Morning dance", room.getLiveName());
        assertEquals("10001", room.getUserId());
    }

    @Test
    public void viewerChatsInTheHostsRoomAndTheEndShowsTheSessionsStatistics() throws IOException {
        SignIn.withPhone(server, "9000000001");
        // A remembered cover is stored beforehand, so the ready screen can start without picking a
        // picture.
        SpUtils.put("live_cover", com.quarenia.common.utils.GetCDN.INSTANCE.getUsableUrl() + "/media/live-cover.png");
        List<Activity> reached = AppHost.launch(1000);
        AnchorLiveActivity anchor = goLive(reached, "Evening dance");
        anchor.findViewById(R.id.tv_start_live).performClick();
        until(reached, () -> anchor.findViewById(R.id.layout_bottom).getVisibility() == View.VISIBLE);
        LiveRoutes.Session session = server.live.onAir("10001");

        // Ravi enters, says hello in the room's chat, gives five roses; Kiran follows the host
        server.live.enter("10002", "10001", true);
        // Builds a custom "chat" message whose params carry the sender's details and the text as
        // JSON, as the room's chat messages do.
        EMCustomMessageBody body = new EMCustomMessageBody("chat");
        body.setParams(Map.of("params", "{\"userId\":10002,\"nickname\":\"Ravi Jokes\",\"avatar\":\"\",\"level\":1,"
                + "\"levelIcon\":\"\",\"iconColorRange\":\"\",\"event\":\"chat\",\"content\":\"Hello Asha\"}"));
        EMMessage hello = EMMessage.createCustomMessage("10002", session.imId(), Map.of());
        hello.setChatType(EMMessage.ChatType.ChatRoom);
        hello.setBody(body);
        // Delivered as a chat room message from 10002 to the session's room, as if it came over
        // the network.
        EMClient.getInstance().chatManager().deliver(hello);
        server.gifts.give("10002", session.liveId, "10001", 1, 5);
        // A follower arriving during the session, counted later as the one new fan.
        server.store.follow("10004", "10001");
        RecyclerView chat = anchor.findViewById(R.id.chat_list);
        // Waits for at least two chat rows; the adapter data is printed as the message if the
        // hello is not among them.
        until(reached, () -> chat.getAdapter().getItemCount() >= 2);
        assertTrue(String.valueOf(((BaseQuickAdapter<?, ?>) chat.getAdapter()).getData()),
                ((BaseQuickAdapter<?, ?>) chat.getAdapter()).getData().toString().contains("Hello Asha"));
        AppHost.screenshot(anchor, "live_room_chat");

        // The viewers list: who is in the room
        anchor.findViewById(R.id.tv_online_count).performClick();
        AppHost.follow(reached, 300);
        // The viewers list is the recycler inside the dialog that tapping the online count opens.
        RecyclerView viewers = fragment(anchor, UserListDialogFragment.class).requireView().findViewById(R.id.recycler);
        until(reached, () -> !((BaseQuickAdapter<?, ?>) viewers.getAdapter()).getData().isEmpty());
        assertEquals("Ravi Jokes", ((LiveUserInfo) ((BaseQuickAdapter<?, ?>) viewers.getAdapter()).getData().get(0)).getNickname());
        fragment(anchor, UserListDialogFragment.class).dismiss();

        // Ending asks first; then the finish screen shows what happened
        anchor.findViewById(R.id.iv_close_live).performClick();
        AppHost.follow(reached, 300);
        // The confirm dialog is taken as the most recently added fragment.
        Fragment confirm = anchor.getSupportFragmentManager().getFragments().get(anchor.getSupportFragmentManager().getFragments().size() - 1);
        confirm.requireView().findViewById(R.id.tvConfirm).performClick();
        until(reached, () -> find(reached, FinishLiveActivity.class) != null);
        FinishLiveActivity finish = find(reached, FinishLiveActivity.class);
        // After confirming, the stub must have nothing on air for the host and no rooms stored.
        assertNull(server.live.onAir("10001"));
        assertTrue(server.store.lives.isEmpty());
        // Each count traces back to the setup above: one viewer entered, one chat message, one
        // gift giver, 5 from the five roses, one new follower.
        assertEquals("1", text(finish, R.id.tv_audience_size));
        assertEquals("1", text(finish, R.id.tv_speakers_num));
        assertEquals("1", text(finish, R.id.tv_gift_givers_num));
        assertEquals("5", text(finish, R.id.tv_diamond_harvest));
        assertEquals("1", text(finish, R.id.tv_fans_num));
        AppHost.screenshot(finish, "live_finish");

        // Past sessions: the day, then the session
        finish.findViewById(R.id.item_more_data).performClick();
        until(reached, () -> find(reached, MoreDataActivity.class) != null);
        MoreDataActivity more = find(reached, MoreDataActivity.class);
        // MoreDataActivity's list is found as the first RecyclerView in its window, searched depth
        // first.
        RecyclerView sessions = findFirst(more.getWindow().getDecorView(), RecyclerView.class);
        // Two rows: the day's header, then the one session.
        until(reached, () -> sessions.getAdapter().getItemCount() == 2);
        assertTrue(text(AppHost.row(reached, sessions, 1), R.id.tvTitle).contains("Evening dance"));
        AppHost.screenshot(more, "live_sessions");
        // The day's header row opens nothing
        AppHost.row(reached, sessions, 0).performClick();
        AppHost.follow(reached, 300);
        // The last activity reached is still MoreDataActivity, so tapping the header started
        // nothing.
        assertEquals(more, reached.get(reached.size() - 1));
    }

    @Test
    public void watchARoomChatGiveAGiftFollowAndReport() throws IOException {
        // The room is started on the stub before the app launches, so the Live tab's first row is
        // this room.
        server.live.startLive("10003", "Night songs", "media/live-cover.png");
        LiveRoutes.Session session = server.live.onAir("10003");
        // The later checks expect this phone to sign in as user 10002.
        SignIn.withPhone(server, "9000000002");
        List<Activity> reached = AppHost.launch(1000);
        RecyclerView rooms = liveTab(reached);
        AppHost.row(reached, rooms, 0).performClick();
        until(reached, () -> find(reached, AudienceLiveActivity.class) != null);
        AudienceLiveActivity audience = find(reached, AudienceLiveActivity.class);
        until(reached, () -> audience.findViewById(R.id.layout_bottom).getVisibility() == View.VISIBLE);
        // Opening the room must register the viewer in the stub's session.
        assertTrue(session.inRoom.contains("10002"));
        assertEquals("Meera Sings", text(audience, R.id.tv_user_name));

        // A word in the room's chat reaches the room
        audience.findViewById(R.id.tv_edit).performClick();
        AppHost.follow(reached, 300);
        // The chat input is a plain dialog, so it is taken as the latest one shown.
        android.app.Dialog input = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.editText)).setText("Lovely song");
        input.findViewById(R.id.tvSend).performClick();
        AppHost.follow(reached, 300);
        // The message counts only if it reached the room's chat from 10002 with the typed text.
        assertTrue(EMClient.getInstance().chatroomManager().messagesOf(session.imId()).stream()
                .anyMatch(m -> "10002".equals(m.getFrom()) && m.getBody().toString().contains("Lovely song")));

        // A rose for the host: chosen, then sent; it costs the viewer's coins and the host receives it
        audience.findViewById(R.id.iv_gift).performClick();
        AppHost.follow(reached, 300);
        GiftDialogFragment panel = fragment(audience, GiftDialogFragment.class);
        until(reached, () -> ((RecyclerView) panel.requireDialog().findViewById(R.id.recycler_gift)).getChildCount() > 0);
        RecyclerView gifts = panel.requireDialog().findViewById(R.id.recycler_gift);
        // The first tap selects the rose and the second sends it.
        AppHost.row(reached, gifts, 0).performClick();
        AppHost.follow(reached, 100);
        AppHost.row(reached, gifts, 0).performClick();
        until(reached, () -> !server.gifts.rewards.isEmpty());
        assertEquals("10003", server.gifts.rewards.get(0).toUid);
        assertEquals(session.liveId, server.gifts.rewards.get(0).videoId);
        // The balance is read from the stub store, so it checks the server side of the purchase,
        // not the screen.
        assertEquals(1199L, (long) server.store.coins.get("10002"));
        panel.dismiss();

        // The host's card, from the room's top: the server's profile
        audience.findViewById(R.id.layout_top).performClick();
        AppHost.follow(reached, 300);
        UserInfoDialogFragment card = fragment(audience, UserInfoDialogFragment.class);
        // Waits until the card shows the id the server returned for the host.
        until(reached, () -> text(card.requireView(), R.id.tv_user_id).equals("ID: meera"));
        card.dismiss();

        // Follow the host from the room
        audience.findViewById(R.id.tv_follow).performClick();
        until(reached, () -> server.store.follows("10002", "10003"));
        AppHost.screenshot(audience, "live_audience");

        // Report the room from the more menu, once confirmed
        audience.findViewById(R.id.iv_more).performClick();
        AppHost.follow(reached, 300);
        fragment(audience, com.branotia.live.fragment.LiveMoreAudienceDialogFragment.class).requireView()
                .findViewById(R.id.tv_report).performClick();
        AppHost.follow(reached, 300);
        List<Fragment> shown = audience.getSupportFragmentManager().getFragments();
        // The report confirmation is again the last fragment added.
        shown.get(shown.size() - 1).requireView().findViewById(R.id.tvConfirm).performClick();
        until(reached, () -> !server.live.reports.isEmpty());
        assertEquals(session.liveId, server.live.reports.get(0).get("liveId").getAsString());

        // The host ends: the room shows it is over
        server.live.close(session.liveId);
        TextView tip = audience.findViewById(R.id.tv_anchor_leave_tip);
        until(reached, () -> tip.getVisibility() == View.VISIBLE);
        assertEquals("This live broadcast is over", tip.getText().toString());

        // Leaving tells the server
        long told = server.requests.stream().filter("POST /api_v2/live/live/userInLiveStatus"::equals).count();
        audience.finish();
        until(reached, () -> server.requests.stream().filter("POST /api_v2/live/live/userInLiveStatus"::equals).count() > told);
        assertTrue(server.requests.stream().filter("POST /api_v2/live/live/userInLiveStatus"::equals).count() > told);
    }

    /**
     * Fails with ClassCastException if the view is not a TextView, and with NullPointerException
     * if the id is missing.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Depth first and in child order: the view itself is returned if it matches, else the first
     * match among its descendants, else null.
     */
    static <T> T findFirst(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        // For a view that is not a ViewGroup the loop never runs, so it is only checked itself.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = findFirst(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}

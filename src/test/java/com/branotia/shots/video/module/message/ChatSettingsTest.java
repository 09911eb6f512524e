/*
 * Drives the chat settings, chat privacy and do-not-disturb screens under Robolectric against the
 * stub server, then checks both what the server stored and what the screens show when opened
 * again. Each test collects every activity it reaches in a list that AppHost.follow is given after
 * each click, so later steps can pick the newest page from that list. The @Before sign-in makes
 * phone 9000000001 the current user, whose records the asserts read under the id 10001.
 * muteAndBlockAreKeptByTheServer signs in again after removing a local preference, so the reopened
 * screen must show state that came back with the login.
 */
package com.branotia.shots.video.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.branotia.shots.video.AppHost;
import com.branotia.shots.video.AppTestRunner;
import com.branotia.shots.video.R;
import com.branotia.shots.video.SignIn;
import com.branotia.shots.video.StubServerTest;
import com.branotia.shots.video.base.SingleActivity;
import com.branotia.shots.video.module.mine.activity.MineNotificationActivity;
import com.branotia.shots.video.module.message.activity.ChatManagerActivity;
import com.branotia.shots.video.module.message.activity.ChatPrivacyActivity;
import com.quarenia.common.utils.SpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A chat's settings (mute, pin, block) and who may message me: kept by the server, shown again on reopening. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatSettingsTest extends StubServerTest {

    @Before
    public void signIn() {
        // Every test starts signed in, and the server's chat sets, blocks, privacy and message
        // settings are then read under 10001.
        SignIn.withPhone(server, "9000000001");
    }

    /** Opens the settings of the chat with 10002 as ChatActivity's settings button does. */
    private static ChatManagerActivity openSettings(List<Activity> reached) {
        // The extras name the other party by id and take its nickname from the server's store; the
        // avatar is left empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatManagerActivity.class)
                .putExtra("conversationId", "10002")
                .putExtra("avatar", "")
                .putExtra("nickName", server.store.user("10002").nickname());
        ChatManagerActivity settings = AppHost.setup(Robolectric.buildActivity(ChatManagerActivity.class, intent));
        // The activity joins the list before follow, so later steps that search the list can find
        // it.
        reached.add(settings);
        AppHost.follow(reached, 500);
        return settings;
    }

    private static CompoundButton switchOf(View row) {
        return row.findViewById(R.id.switch_view);
    }

    private static void confirmDialog(FragmentActivity activity, List<Activity> reached) {
        // reduce((a, b) -> b) keeps the last DialogFragment in the manager's list, so the newest
        // one is confirmed when several are attached; get() throws if none is shown.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).reduce((a, b) -> b).get();
        dialog.requireView().findViewById(R.id.tvConfirm).performClick();
        AppHost.follow(reached, 500);
    }

    @Test
    public void muteAndBlockAreKeptByTheServer() throws IOException {
        List<Activity> reached = new ArrayList<>();
        ChatManagerActivity settings = openSettings(reached);
        // Before any change the block row offers Block, and the reopened screen must later offer
        // Unblock.
        assertEquals("Block", settings.findViewById(R.id.chat_setting_block).<TextView>findViewById(R.id.tv_title).getText().toString());
        AppHost.screenshot(settings, "chat_settings");

        // Clicking the notifications switch turns mute on, which the server keeps as disturb = 1
        // under 10001 for the chat with 10002.
        switchOf(settings.findViewById(R.id.chat_setting_notifications)).performClick();
        AppHost.follow(reached, 500);
        assertEquals(1, server.chat.chatSets.get("10001").get("10002").get("disturb").getAsInt());

        // Blocking asks for confirmation: 10002 joins 10001's block list only after tvConfirm is
        // clicked, and mayMessage then refuses 10002 writing to 10001.
        settings.findViewById(R.id.chat_setting_block).performClick();
        AppHost.follow(reached, 300);
        confirmDialog(settings, reached);
        assertTrue(server.chat.blocks.get("10001").contains("10002"));
        assertFalse(server.chat.mayMessage("10002", "10001"));

        // A new device: nothing kept locally; the login brings the chat settings
        SpUtils.remove("SWITCH_CHAT_MUTE_NOTIFICATIONS10002");
        // Signing in again must restore the mute switch, because its local preference for this
        // chat was just removed.
        SignIn.withPhone(server, "9000000001");
        settings = openSettings(reached);
        assertTrue(switchOf(settings.findViewById(R.id.chat_setting_notifications)).isChecked());
        // Pin was never touched and must stay off, so the restore cannot simply switch every
        // setting on.
        assertFalse(switchOf(settings.findViewById(R.id.chat_setting_pin_to_top)).isChecked());
        assertEquals("Unblock", settings.findViewById(R.id.chat_setting_block).<TextView>findViewById(R.id.tv_title).getText().toString());
    }

    @Test
    public void privacyChoiceIsKeptAndShown() {
        List<Activity> reached = new ArrayList<>();
        ChatPrivacyActivity privacy = AppHost.setup(Robolectric.buildActivity(ChatPrivacyActivity.class));
        reached.add(privacy);
        AppHost.follow(reached, 300);

        privacy.findViewById(R.id.chat_setting_privacy).performClick();
        AppHost.follow(reached, 300);
        // findFirst takes the first DialogFragment, whereas confirmDialog takes the last.
        DialogFragment dialog = (DialogFragment) privacy.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        RecyclerView options = dialog.requireView().findViewById(R.id.recyclerView);
        // The options list is measured and laid out by hand, 720 wide and at most 1280 tall, so
        // its rows exist as children before one is clicked.
        options.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 720, options.getMeasuredHeight());
        // The option at index 2 is kept on the server as privacy 2, shown as No one, and with it
        // 10002 may not message 10001.
        options.getChildAt(2).performClick();
        AppHost.follow(reached, 500);

        assertEquals(Integer.valueOf(2), server.chat.privacy.get("10001"));
        assertFalse(server.chat.mayMessage("10002", "10001"));
        // A newly built activity must show the choice, so it is read back rather than left over
        // from the page that made it.
        privacy = AppHost.setup(Robolectric.buildActivity(ChatPrivacyActivity.class));
        assertEquals("No one", privacy.findViewById(R.id.chat_setting_privacy).<TextView>findViewById(R.id.tv_end_title).getText().toString());
    }

    /** Settings' Notifications page; its do-not-disturb row once the config has loaded. */
    private static View doNotDisturbRow(List<Activity> reached) {
        MineNotificationActivity notices = AppHost.setup(Robolectric.buildActivity(MineNotificationActivity.class));
        reached.add(notices);
        AppHost.follow(reached, 500);
        return doNotDisturbRow(notices);
    }

    private static View doNotDisturbRow(MineNotificationActivity notices) {
        // Only rows currently attached to the RecyclerView are searched, by their tv_notice text;
        // if the row is not among them the AssertionError is thrown.
        RecyclerView rows = notices.findViewById(R.id.recycler);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_notice)).getText().toString().equals("Do not disturb")) {
                return row;
            }
        }
        throw new AssertionError("no do-not-disturb row");
    }

    @Test
    public void doNotDisturbIsKeptAndReadBack() throws IOException {
        List<Activity> reached = new ArrayList<>();
        View row = doNotDisturbRow(reached);
        // Before the toggle the row reads OFF, and a newly built list must read ON after it.
        assertEquals("OFF", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        row.performClick();
        AppHost.follow(reached, 500);
        // The do-not-disturb page is the newest activity reached after the row click.
        SingleActivity page = (SingleActivity) reached.get(reached.size() - 1);
        CompoundButton toggle = page.findViewById(R.id.item_notice).findViewById(R.id.switch_view);
        toggle.performClick();
        AppHost.follow(reached, 500);
        AppHost.screenshot(page, "do_not_disturb");
        // The toggle is kept on the server as notDisturb = 1 in 10001's message settings.
        assertEquals(1, server.message.settings.get("10001").get("notDisturb").getAsInt());
        // Back and opened again from the same list, the page shows the start time that the toggle left as it was
        page.finish();
        AppHost.follow(reached, 300);
        // The still-open notifications list is taken from the reached list, not built again, so
        // its row is the one the back navigation returns to.
        row = doNotDisturbRow(AppHost.find(reached, MineNotificationActivity.class));
        row.performClick();
        AppHost.follow(reached, 500);
        page = (SingleActivity) reached.get(reached.size() - 1);
        assertEquals("00:00", page.findViewById(R.id.item_start_time).<TextView>findViewById(R.id.tv_end_title).getText().toString());

        // This call builds a new notifications page, whose row must show ON once its config has
        // loaded.
        row = doNotDisturbRow(reached);
        assertEquals("ON", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
    }
}

/*
 * Drives the share sheets of the app under Robolectric and checks what each option leaves behind.
 * Each test signs in, opens a sheet from the video player, an author's page or the invite screen,
 * and clicks one option. It then checks the outgoing intent, the requests and records held by the
 * inherited server, the IM client's conversations, the clipboard, the latest toast or the saved
 * file. The sheet-opening helpers share that setup, and every activity they reach is appended to
 * the caller's list so later waits and lookups can find it. The server and the IM client singleton
 * carry state across tests, which is why conversations are removed once the class is done.
 */
package com.branotia.shots.video.module.smallvideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotia.shots.video.AppHost;
import com.branotia.shots.video.AppTestRunner;
import com.branotia.shots.video.R;
import com.branotia.shots.video.SignIn;
import com.branotia.shots.video.StubServerTest;
import com.branotia.shots.video.base.SingleActivity;
import com.branotia.shots.video.module.MainActivity;
import com.branotia.shots.video.module.mine.activity.InviteActivity;
import com.branotia.shots.video.module.mine.activity.ReportActivity;
import com.branotia.shots.video.module.smallvideo.activity.SmallVideoPlayerActivity;
import com.branotia.shots.video.util.Util;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.quarenia.common.utils.FileHelper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The share sheet of a video: to an app through its send intent (the share counted), and to a chat friend. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShareTest extends StubServerTest {

    /**
     * Runs once after every test in the class, not after each one, so the chat test's conversation
     * is still present for the tests that follow it.
     */
    @AfterClass
    public static void forgetConversations() {
        // The IM replacement keeps its conversations for the whole process: the ones this class made go
        EMClient.getInstance().chatManager().conversationsOf("10001").remove("10002");
        // Each user's conversations are keyed by the other user's id, so both directions are
        // removed.
        EMClient.getInstance().chatManager().conversationsOf("10002").remove("10001");
    }

    /**
     * Runs before every test; the shadow application reports a permission as denied until it is
     * granted this way.
     */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Uses get() on the Optional, so an unknown id throws NoSuchElementException and fails the
     * test instead of yielding null.
     */
    private static JsonObject video(String id) {
        return server.store.videos.stream().filter(v -> v.get("id").getAsString().equals(id)).findFirst().get();
    }

    /** Signs in as Asha, opens the player on v2001 (Ravi's) and its share sheet. */
    private static DialogFragment openSheet(List<Activity> reached) {
        // Keeps the activities reached during sign-in in the caller's list. The assertions
        // elsewhere show this phone signs in as user 10001.
        reached.addAll(SignIn.withPhone(server, "9000000001"));
        SmallVideoPlayerActivity player = PlayerHost.open(server, reached, "v2001");
        // Page 0 is the player's first page, which these tests treat as v2001.
        PlayerHost.page(reached, player, 0).shareIv.performClick();
        AppHost.follow(reached, 300);
        // A missing fragment casts to null here; the caller then fails on requireDialog or
        // requireActivity.
        return (DialogFragment) player.getSupportFragmentManager().findFragmentByTag("share");
    }

    /** The first send among the activities started for a result, the ones before it dropped. */
    private static ShadowActivity.IntentForResult sent(ShadowActivity shadow) {
        // Peeking does not consume the queue, but the loop body drops each non-send entry. With a
        // queue of [VIEW, SEND], the first call drops VIEW and returns SEND still queued, so a
        // second call returns the same SEND. An empty queue returns null, which the polling
        // conditions treat as "not yet".
        ShadowActivity.IntentForResult next;
        while ((next = shadow.peekNextStartedActivityForResult()) != null && !Intent.ACTION_SEND.equals(next.intent.getAction())) {
            shadow.getNextStartedActivityForResult();
        }
        return next;
    }

    private static void installWhatsApp() {
        // A bare PackageInfo is enough for the package manager to report com.whatsapp as
        // installed. Tests that skip this call see it absent.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
    }

    /** Whether the collector holds an event of this code shared to this channel. */
    private static boolean collected(String code, String channel) {
        // Matches on the compact JSON text Gson produces, with no spaces around the colons. Both
        // the code and the channel must appear in the same event for a match.
        return server.events.stream().map(JsonElement::toString).anyMatch(e ->
                e.contains("\"event_code\":\"" + code + "\"") && e.contains("\"share_channel\":\"" + channel + "\""));
    }

    @Test
    public void shareToWhatsAppSendsTheVideoAndCountsIt() throws Exception {
        installWhatsApp();
        List<Activity> reached = new java.util.ArrayList<>();
        DialogFragment sheet = openSheet(reached);
        SmallVideoPlayerActivity player = (SmallVideoPlayerActivity) sheet.requireActivity();
        AppHost.screenshot(sheet.requireDialog(), "share_sheet");

        // The video is fetched from the bucket, then handed to WhatsApp with its link
        sheet.requireDialog().findViewById(R.id.layout_whatsapp).performClick();
        ShadowActivity shadow = shadowOf(player);
        // The option fetches the video before sending, so the test polls until a send intent is
        // queued rather than checking right after the click.
        SignIn.until(reached, () -> sent(shadow) != null);
        ShadowActivity.IntentForResult sent = sent(shadow);
        assertEquals(Intent.ACTION_SEND, sent.intent.getAction());
        assertEquals("com.whatsapp", sent.intent.getPackage());
        assertEquals("video/*", sent.intent.getType());
        assertNotNull(sent.intent.getParcelableExtra(Intent.EXTRA_STREAM));
        // The shared text must carry the video's link, identified by its sourceMediaId query
        // value.
        assertTrue(sent.intent.getStringExtra(Intent.EXTRA_TEXT).contains("sourceMediaId=v2001"));

        // WhatsApp comes back: the share is counted and the page shows it
        shadow.receiveResult(sent.intent, Activity.RESULT_OK, null);
        SignIn.until(reached, () -> !server.share.shares.isEmpty());
        AppHost.follow(reached, 300);
        assertEquals("10001", server.share.shares.get(0).get("userId").getAsString());
        // After this single share, the server's stored count for v2001 must read 2, and the page's
        // counter must show the same value.
        assertEquals(2, video("v2001").get("shareNum").getAsInt());
        assertEquals("2", PlayerHost.page(reached, player, 0).shareTv.getText().toString());
    }

    @Test
    public void sendToAChatFriendReachesTheirConversation() throws Exception {
        // Asha has a conversation with Ravi
        EMClient.getInstance().chatManager().deliver(EMMessage.createCustomMessage("10002", "10001",
                Map.of("message_content", "Seen my new one?", "nick_name_from", server.store.user("10002").nickname())));
        List<Activity> reached = new java.util.ArrayList<>();
        DialogFragment sheet = openSheet(reached);
        RecyclerView friends = sheet.requireDialog().findViewById(R.id.rv_conversation);
        // Row 0 is the conversation delivered above.
        AppHost.row(reached, friends, 0).performClick();
        AppHost.follow(reached, 200);
        AppHost.screenshot(sheet.requireDialog(), "share_sheet_friend");
        sheet.requireDialog().<EditText>findViewById(R.id.edit_send_video).setText("Look at this");
        sheet.requireDialog().findViewById(R.id.tv_send_video).performClick();
        // The first message sent is the video card; its ext must mention the video id.
        SignIn.until(reached, () -> !server.chat.sent.isEmpty());

        JsonObject message = server.chat.sent.get(0);
        assertEquals("10001", message.get("from").getAsString());
        assertEquals("10002", message.get("target").getAsString());
        assertTrue(message.get("ext").getAsString().contains("v2001"));
        // The typed text follows the video as a message of its own
        SignIn.until(reached, () -> server.chat.sent.size() > 1);
        String text = server.chat.sent.get(1).get("ext").getAsString();
        assertTrue(text, text.contains("Look at this") && !text.contains("v2001"));
        // Exactly two sends: the card and the text, with nothing else.
        assertEquals(2, server.chat.sent.size());
        // The last two messages of user 10002's conversation with 10001 must be the card and then
        // the text, in that order. The delivered opener precedes them.
        List<EMMessage> got = EMClient.getInstance().chatManager().conversationsOf("10002").get("10001").getAllMessages();
        assertTrue(((EMCustomMessageBody) got.get(got.size() - 2).getBody()).getParams().get("message_video_json").contains("v2001"));
        assertEquals("Look at this", ((EMCustomMessageBody) got.get(got.size() - 1).getBody()).getParams().get("message_content"));
    }

    @Test
    public void anAppNotInstalledIsToldAndTheLinkIsCopied() throws Exception {
        List<Activity> reached = new java.util.ArrayList<>();
        DialogFragment sheet = openSheet(reached);
        // No package is installed in this test, so choosing this app shows the not-installed toast
        // instead of starting an intent.
        sheet.requireDialog().findViewById(R.id.layout_instagram).performClick();
        AppHost.follow(reached, 200);
        assertEquals("Not installed Instagram!", toast());

        sheet.requireDialog().findViewById(R.id.layout_copy_url).performClick();
        AppHost.follow(reached, 200);
        assertEquals("Copied", toast());
        android.content.ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager.class);
        // The copied link identifies the video the same way the sent text does.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("sourceMediaId=v2001"));
    }

    @Test
    public void downloadSavesTheVideoToTheGalleryAndCountsIt() throws Exception {
        List<Activity> reached = new java.util.ArrayList<>();
        DialogFragment sheet = openSheet(reached);
        // getOrDefault gives 0 when v2001 has never been downloaded, so the later comparison also
        // works on a fresh server.
        int before = server.feed.downloads.getOrDefault("v2001", 0);
        sheet.requireDialog().findViewById(R.id.layout_download).performClick();
        // The save finishes asynchronously; an increase of the server's download count marks the
        // request.
        SignIn.until(reached, () -> server.feed.downloads.getOrDefault("v2001", 0) > before);
        AppHost.follow(reached, 200);
        assertEquals("Saved to gallery", toast());
        // The seed's file, fetched through the CDN, kept where the app keeps downloads, and the gallery told of it
        File saved = new File(FileHelper.INSTANCE.createDownloadVideoFile("v2001"));
        assertArrayEquals(Files.readAllBytes(server.media.resolve("v2001.mp4")), Files.readAllBytes(saved.toPath()));
        // Requires a media scanner broadcast whose data path is exactly the saved file's absolute
        // path.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i ->
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction()) && saved.getAbsolutePath().equals(i.getData().getPath())));

        // Once saved, it isn't fetched again
        sheet.requireDialog().findViewById(R.id.layout_download).performClick();
        AppHost.follow(reached, 200);
        // The full-width exclamation mark is part of the expected text.
        assertEquals("Video downloaded！", toast());
        // The count stays at before + 1, showing the second click sent no new download request.
        assertEquals(before + 1, server.feed.downloads.get("v2001").intValue());
    }

    @Test
    public void theAuthorDeletesTheVideoOnceConfirmed() throws Exception {
        // The test name calls the user signed in by this phone the author of v2002, which makes
        // the delete option reachable.
        List<Activity> reached = new java.util.ArrayList<>(SignIn.withPhone(server, "9000000003"));
        SmallVideoPlayerActivity player = PlayerHost.open(server, reached, "v2002");
        // Pages are indexed by the video's position in the server's store list, so this opens
        // v2002's page rather than page 0.
        PlayerHost.page(reached, player, server.store.videos.indexOf(video("v2002"))).shareIv.performClick();
        AppHost.follow(reached, 300);
        DialogFragment sheet = (DialogFragment) player.getSupportFragmentManager().findFragmentByTag("share");
        // Not being promoted: the app asks first, then deletes
        sheet.requireDialog().findViewById(R.id.layout_delete).performClick();
        // The dialog appears only after this request returns, so the test waits for the request
        // before looking for it.
        SignIn.until(reached, () -> server.requests.contains("POST /api/hot/videoHotting"));
        AppHost.follow(reached, 300);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // toast() returns null until a toast exists, so this condition simply stays false until
        // then.
        SignIn.until(reached, () -> "Delete Succeed".equals(toast()));
        assertTrue(server.store.videos.stream().noneMatch(v -> v.get("id").getAsString().equals("v2002")));
    }

    /** Signs in as Asha, opens Ravi's page from the main screen and its share sheet. */
    private static DialogFragment authorSheet(List<Activity> reached) {
        // Sign-in's activities are not added here; the list starts from the launched main screen.
        SignIn.withPhone(server, "9000000001");
        reached.addAll(AppHost.launch(1000));
        Util.INSTANCE.startAuthorPage(AppHost.find(reached, MainActivity.class), "10002");
        AppHost.follow(reached, 800);
        // Both the author page and later screens are SingleActivity instances; find returns the
        // author page at this point.
        AppHost.find(reached, SingleActivity.class).findViewById(R.id.ivShare).performClick();
        AppHost.follow(reached, 500);
        return (DialogFragment) AppHost.find(reached, SingleActivity.class).getSupportFragmentManager().findFragmentByTag("");
    }

    @Test
    public void shareAnAuthorsPageToWhatsApp() throws Exception {
        installWhatsApp();
        List<Activity> reached = new java.util.ArrayList<>();
        DialogFragment sheet = authorSheet(reached);
        SingleActivity page = (SingleActivity) sheet.requireActivity();
        AppHost.screenshot(sheet.requireDialog(), "share_author");

        // This sheet's options are looked up through its view rather than through the dialog.
        sheet.requireView().findViewById(R.id.layout_whatsapp).performClick();
        ShadowActivity shadow = shadowOf(page);
        SignIn.until(reached, () -> sent(shadow) != null);
        Intent sent = sent(shadow).intent;
        assertEquals("com.whatsapp", sent.getPackage());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text starts with the author's nickname and ends with their userId query.
        assertTrue(text, text.startsWith(server.store.user("10002").nickname()) && text.endsWith("?userId=10002"));
        // WhatsApp comes back: the sheet closes and the share reaches the collector
        shadow.receiveResult(sent, Activity.RESULT_OK, null);
        SignIn.until(reached, () -> collected("share_author", "whatsapp"));
        AppHost.follow(reached, 200);
        assertTrue(collected("share_author", "whatsapp"));
        // Returning from the app dismisses the sheet, so the fragment is no longer added.
        assertFalse(sheet.isAdded());
    }

    @Test
    public void reportAnAuthorFromTheirSheetOffersTheAccountReasons() throws Exception {
        List<Activity> reached = new java.util.ArrayList<>();
        authorSheet(reached).requireView().findViewById(R.id.layout_report).performClick();
        AppHost.follow(reached, 500);
        ReportActivity report = AppHost.find(reached, ReportActivity.class);
        AppHost.screenshot(report, "report_author");
        report.findViewById(R.id.tvReportAccount).performClick();
        AppHost.follow(reached, 500);
        // reduce keeps the last SingleActivity reached. The author page is also one, so this picks
        // the newer reasons list.
        SingleActivity list = (SingleActivity) reached.stream().filter(a -> a instanceof SingleActivity).reduce((a, b) -> b).get();
        RecyclerView reasons = list.findViewById(R.id.recycler_report);
        // The adapter counts a header row, so more than 1 means the reasons have loaded.
        SignIn.until(reached, () -> reasons.getAdapter().getItemCount() > 1);
        // The account's reasons (type 2), under the list's header
        long accountReasons = java.util.stream.StreamSupport.stream(server.store.array("reportReasons").spliterator(), false)
                .filter(r -> r.getAsJsonObject().get("type").getAsInt() == 2).count();
        // The header is subtracted: with 3 type-2 reasons in the store, the adapter holds 4 items.
        assertEquals(accountReasons, reasons.getAdapter().getItemCount() - 1);
    }

    @Test
    public void shareTheAppByItsInvitationLink() throws Exception {
        List<Activity> reached = SignIn.withPhone(server, "9000000001");
        InviteActivity invite = AppHost.open(reached, new Intent(RuntimeEnvironment.getApplication(), InviteActivity.class), InviteActivity.class);
        invite.findViewById(R.id.ivShare).performClick();
        AppHost.follow(reached, 300);
        DialogFragment sheet = (DialogFragment) invite.getSupportFragmentManager().findFragmentByTag("");
        AppHost.screenshot(sheet.requireDialog(), "share_app");
        sheet.requireView().findViewById(R.id.layout_copy_url).performClick();
        // Inviting to the app is recorded under the same event code as sharing an author, with
        // copy_url as the channel.
        SignIn.until(reached, () -> collected("share_author", "copy_url"));
        assertTrue(collected("share_author", "copy_url"));
        android.content.ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager.class);
        // The copied link carries the signed-in user's id, 10001, as the inviter.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("?inviteUserId=10001"));
    }

    private static String toast() {
        android.widget.Toast latest = org.robolectric.shadows.ShadowToast.getLatestToast();
        // Reads the text from the toast's custom view by its toast_text id, and returns null when
        // no toast has been shown.
        return latest == null ? null : ((android.widget.TextView) latest.getView().findViewById(R.id.toast_text)).getText().toString();
    }
}

/*
 * Drives a video's comment sheet in the player against the stub server, and checks both what the
 * sheet shows and what the server stored. openSheet signs in, opens the player at a video, taps
 * that page's comment icon and waits for the sheet's list to settle. send and choose then act on
 * the input dialog and on the long-press menu fragment. Each test passes one reached list of
 * activities through every helper, so each wait covers the screens the app has opened so far.
 * After each action, server.store and server.comments are read directly to confirm the request
 * landed.
 */
package com.branotia.shots.video.module.smallvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotia.shots.video.AppHost;
import com.branotia.shots.video.AppTestRunner;
import com.branotia.shots.video.R;
import com.branotia.shots.video.SignIn;
import com.branotia.shots.video.StubServerTest;
import com.branotia.shots.video.module.smallvideo.activity.SmallVideoPlayerActivity;
import com.branotia.stubserver.CommentRoutes;
import com.quarenia.common.widget.dialog.comment.SetCommentDialogFragment;
import com.torrotor.emojiconview.util.EmojiconSpan;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Comments on a video from the player: the sheet lists, writes, replies, likes, pins and deletes them. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommentTest extends StubServerTest {

    /** Signs in, opens the player on the video and its comment sheet; returns the sheet's list. */
    private static RecyclerView openSheet(List<Activity> reached, String phone, String videoId, int position) {
        // Sign-in's activities go into reached first, so the later follow and until calls take
        // them in too.
        reached.addAll(SignIn.withPhone(server, phone));
        SmallVideoPlayerActivity player = PlayerHost.open(server, reached, videoId);
        // position is the video's index among the store's videos, which is also its page index in
        // the player that PlayerHost.open builds.
        PlayerHost.page(reached, player, position).commentIv.performClick();
        AppHost.follow(reached, 200);
        // The sheet is found by the llComment view it holds; dialogWith takes the latest showing
        // dialog with that id.
        Dialog sheet = PlayerHost.dialogWith(R.id.llComment);
        RecyclerView list = sheet.findViewById(R.id.recyclerView);
        // Waiting on either rows or the empty-data view keeps this from hanging on a video with no
        // comments.
        SignIn.until(reached, () -> list.getAdapter().getItemCount() > 0 || sheet.findViewById(R.id.tv_not_data).isShown());
        return list;
    }

    /** Types the text into the input sheet that is showing and sends it. */
    private static void send(List<Activity> reached, String text) {
        AppHost.follow(reached, 200);
        // The input is the latest showing dialog holding a send button; append adds to whatever
        // text the field already has.
        Dialog input = PlayerHost.dialogWith(R.id.tvSend);
        ((EditText) input.findViewById(R.id.editText)).append(text);
        input.findViewById(R.id.tvSend).performClick();
        AppHost.follow(reached, 300);
    }

    /**
     * Returns the CharSequence itself rather than a String, so any spans on it, such as emoji, can
     * still be checked.
     */
    private static CharSequence content(List<Activity> reached, RecyclerView list, int position) {
        return ((TextView) AppHost.row(reached, list, position).findViewById(R.id.tvReplyContent)).getText();
    }

    /**
     * The long-press menu is shown as a SetCommentDialogFragment; the first follow lets it attach,
     * and the click goes to the view with this id in each such fragment found.
     */
    private static void choose(List<Activity> reached, SmallVideoPlayerActivity player, int id) {
        AppHost.follow(reached, 200);
        for (Fragment fragment : player.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SetCommentDialogFragment) {
                fragment.requireView().findViewById(id).performClick();
            }
        }
        AppHost.follow(reached, 300);
    }

    @Test
    public void writeReplyLikeAndDeleteAComment() throws Exception {
        List<Activity> reached = new java.util.ArrayList<>();
        // Video v2001 at page 0 starts with two comments, which the next asserts check.
        RecyclerView list = openSheet(reached, "9000000001", "v2001", 0);
        Dialog sheet = PlayerHost.dialogWith(R.id.llComment);
        // Relies on the player being the last activity reached once the sheet is open.
        SmallVideoPlayerActivity player = (SmallVideoPlayerActivity) reached.get(reached.size() - 1);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(content(reached, list, 1).toString().startsWith("Happened to me yesterday"));

        // Write: the newest comment comes first, and the video's count follows on the server and the sheet.
        sheet.findViewById(R.id.llComment).performClick();
        send(reached, "Great timing");
        // The new comment is only in the list after the server answers, so this waits for the
        // third row before reading row 0.
        SignIn.until(reached, () -> list.getAdapter().getItemCount() == 3);
        assertTrue(content(reached, list, 0).toString().startsWith("Great timing"));
        assertEquals(3, server.store.videos.get(0).get("commentNum").getAsInt());
        // Non-digits are stripped, so any label around the count does not matter: only the number
        // must read 3.
        assertEquals("3", ((TextView) sheet.findViewById(R.id.tvNum)).getText().toString().replaceAll("\\D", ""));
        // The player page's own count is updated later than the sheet's, so the clock is run on
        // before reading it.
        PlayerHost.later(reached, 100);
        assertEquals("3", PlayerHost.page(reached, player, 0).commentTv.getText().toString());
        AppHost.screenshot(sheet, "comment_sheet");

        // Reply to another user's comment, and like it.
        AppHost.row(reached, list, 1).performClick();
        send(reached, "Me too");
        // The reply is the last comment the server holds; root and toUid must point at the
        // answered comment and its writer.
        CommentRoutes.Comment reply = server.comments.comments.get(server.comments.comments.size() - 1);
        assertEquals("Me too", reply.content);
        assertEquals("2", reply.root);
        assertEquals("10004", reply.toUid);
        // Each lands in the inbox of the one answered: the video's author, the comment's writer.
        assertTrue(server.store.notices.stream().anyMatch(n -> n.get("owner").getAsString().equals("10002")
                && n.get("kind").getAsString().equals("comment") && n.get("message").getAsString().equals("Great timing")));
        // The second notice must name 10001, the signed-in user, as the one who replied.
        assertTrue(server.store.notices.stream().anyMatch(n -> n.get("owner").getAsString().equals("10004")
                && n.get("kind").getAsString().equals("reply") && n.get("actor").getAsString().equals("10001")));
        AppHost.row(reached, list, 1).findViewById(R.id.clickZan).performClick();
        // The like goes to the server asynchronously; the wait ends once user 10001 is among that
        // comment's likes.
        SignIn.until(reached, () -> server.comments.comments.get(1).likes.contains("10001"));
        assertEquals("1", ((TextView) AppHost.row(reached, list, 1).findViewById(R.id.tvZan)).getText().toString());

        // Delete one's own comment through its menu.
        AppHost.row(reached, list, 0).performLongClick();
        // The long click on row 0, the user's own new comment, opens the menu that choose acts on.
        choose(reached, player, R.id.tvDelete);
        // Deleting must bring down the list, the server's comments and the video's commentNum,
        // which drops back from 3 to 2.
        SignIn.until(reached, () -> list.getAdapter().getItemCount() == 2);
        assertTrue(server.comments.comments.stream().noneMatch(c -> c.content.equals("Great timing")));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, server.store.videos.get(0).get("commentNum").getAsInt());
    }

    @Test
    public void theAuthorPinsAComment() {
        List<Activity> reached = new java.util.ArrayList<>();
        // Opens video v2005 at page 4 as the same user, then long-presses its first comment to pin
        // it.
        RecyclerView list = openSheet(reached, "9000000001", "v2005", 4);
        SmallVideoPlayerActivity player = (SmallVideoPlayerActivity) reached.get(reached.size() - 1);
        AppHost.row(reached, list, 0).performLongClick();
        choose(reached, player, R.id.tvSetTop);
        // Pinning shows only once the row is rebound, so this waits for its tvTop marker.
        SignIn.until(reached, () -> AppHost.row(reached, list, 0).findViewById(R.id.tvTop).getVisibility() == View.VISIBLE);
        assertTrue(server.comments.comments.stream().anyMatch(c -> c.top));
        // anyMatch shows at least one comment is pinned, and allMatch over the pinned ones shows
        // it is only the one chosen.
        assertTrue(server.comments.comments.stream().filter(c -> c.top).allMatch(c -> c.content.equals("Nice moves")));
    }

    @Test
    public void anEmojiReachesTheCommentAndAnEmptyOneIsNotSent() throws Exception {
        List<Activity> reached = new java.util.ArrayList<>();
        // Another user, on video v2003 at page 2; clicking llComment on the sheet opens the input
        // dialog.
        RecyclerView list = openSheet(reached, "9000000003", "v2003", 2);
        PlayerHost.dialogWith(R.id.llComment).findViewById(R.id.llComment).performClick();
        AppHost.follow(reached, 200);
        Dialog input = PlayerHost.dialogWith(R.id.tvSend);
        // The server's comment count is taken before anything is typed, so every later check
        // compares with it.
        int before = server.comments.comments.size();

        ((EditText) input.findViewById(R.id.editText)).setText("   ");
        // Text of only spaces counts as empty: the send button is disabled, a forced click sends
        // nothing, and the empty-message toast shows.
        assertFalse(input.findViewById(R.id.tvSend).isEnabled());
        input.findViewById(R.id.tvSend).performClick();
        AppHost.follow(reached, 300);
        assertEquals(before, server.comments.comments.size());
        // The toast has its own view, so its text is read from the toast_text view inside it.
        assertEquals(input.getContext().getString(R.string.tip_not_message_content_empty),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());

        // ivSwitch brings up the emoji panel, which is given time to lay out before its grid is
        // read.
        input.findViewById(R.id.ivSwitch).performClick();
        PlayerHost.later(reached, 300);
        // The emoji grid is the first child of the recyclerView container inside the input dialog.
        RecyclerView emojis = (RecyclerView) ((android.view.ViewGroup) input.findViewById(R.id.recyclerView)).getChildAt(0);
        ((EditText) input.findViewById(R.id.editText)).setText("Nice ");
        AppHost.row(reached, emojis, 0).performClick();
        EditText edit = input.findViewById(R.id.editText);
        // Tapping the first emoji appends its text code after "Nice " and covers that code with a
        // single EmojiconSpan.
        assertEquals("Nice [微笑]", edit.getText().toString());
        assertEquals(1, edit.getText().getSpans(0, edit.length(), EmojiconSpan.class).length);
        AppHost.screenshot(input, "emoji_panel");
        input.findViewById(R.id.tvSend).performClick();
        SignIn.until(reached, () -> server.comments.comments.size() == before + 1);
        // The server stores the text code, not an image; row 0 of the list turns that code back
        // into exactly one EmojiconSpan.
        assertEquals("Nice [微笑]", server.comments.comments.get(before).content);
        CharSequence shown = content(reached, list, 0);
        assertEquals(1, ((Spanned) shown).getSpans(0, shown.length(), EmojiconSpan.class).length);
    }
}

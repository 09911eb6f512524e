/*
 * Drives the invitation, talent application and friend-mention screens under Robolectric against
 * the stub server that StubServerTest holds, and checks what the server recorded or what the views
 * show. Each test first signs in by phone. SignIn.withPhone returns the list of activities reached
 * so far, and every later AppHost.open, follow, row and SignIn.until call takes that same list to
 * run pending work and find screens. Screenshots are taken just before the action under test, so
 * they show the filled-in state.
 */
package com.branotia.shots.video.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotia.shots.video.AppHost;
import com.branotia.shots.video.AppTestRunner;
import com.branotia.shots.video.R;
import com.branotia.shots.video.SignIn;
import com.branotia.shots.video.StubServerTest;
import com.branotia.shots.video.module.mine.activity.InviteActivity;
import com.branotia.shots.video.module.mine.activity.InviteUserActivity;
import com.branotia.shots.video.module.mine.activity.MineVideoUploadActivity;
import com.branotia.shots.video.module.mine.activity.SelectedFriendActivity;
import com.branotia.shots.video.module.mine.activity.TalentActivity;
import com.branotia.shots.video.module.mine.fragment.InviteVideoFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarenia.common.utils.SpUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Talent application, invitations and the friends picked to mention in a caption. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InviteTest extends StubServerTest {

    /**
     * Builds an explicit intent on the Robolectric application context, so a screen can be opened
     * directly without the navigation that normally leads to it.
     */
    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * The gender and birthday are written straight into their TextViews, and the state is
     * confirmed in its dialog. Submitting must finish the activity, and afterwards the server's
     * record for user 10001 must hold the typed name, types "1" from category row 0, and state "1"
     * from the first state.
     */
    @Test
    public void talentApplicationIsKept() throws Exception {
        List<Activity> reached = SignIn.withPhone(server, "9000000001");
        TalentActivity talent = AppHost.open(reached, intent(TalentActivity.class), TalentActivity.class);
        // Clicking row 0 picks the category that the later assertion expects to be sent as types
        // "1".
        AppHost.row(reached, talent.findViewById(R.id.recyclerView), 0).performClick();   // Dance
        ((EditText) talent.findViewById(R.id.editName)).setText("Asha");
        ((TextView) talent.findViewById(R.id.tvGender)).setText("Female");        // as the gender menu sets it
        ((TextView) talent.findViewById(R.id.tvBirthday)).setText("1998-04-12");  // as the date picker sets it
        ((EditText) talent.findViewById(R.id.editPhone)).setText("9000000001");
        talent.findViewById(R.id.layoutState).performClick();
        AppHost.follow(reached, 300);
        // The state picker is added under an empty tag, so it is looked up by "". The follow call
        // before this gives the fragment transaction time to commit.
        DialogFragment states = (DialogFragment) talent.getSupportFragmentManager().findFragmentByTag("");
        // Confirming without scrolling keeps the first state selected, which the server check
        // below expects as "1".
        states.requireView().findViewById(R.id.tvConfirm).performClick();            // the first state
        ((EditText) talent.findViewById(R.id.editLanguages)).setText("Hindi, English");
        ((EditText) talent.findViewById(R.id.editMedia)).setText("@asha");
        ((EditText) talent.findViewById(R.id.editDes)).setText("I dance every day on the street");
        AppHost.screenshot(talent, "talent");
        talent.findViewById(R.id.tvConfirm).performClick();
        // Waiting for isFinishing marks the submission as done before the server record is read.
        SignIn.until(reached, talent::isFinishing);
        // The talents map is keyed by user id, and this test expects the phone signed in above to
        // be 10001.
        assertEquals("Asha", server.invite.talents.get("10001").get("talent_name").getAsString());
        assertEquals("1", server.invite.talents.get("10001").get("types").getAsString());
        assertEquals("1", server.invite.talents.get("10001").get("state").getAsString());
    }

    /**
     * A second phone signs up while inviteUserId holds 10001. The inviter then signs in, and the
     * invite page must show a count of 1 and, when the count is tapped, a list with exactly one
     * invited user.
     */
    @Test
    public void invitedSignUpCountsForTheInviter() throws Exception {
        // The invitation link's id, kept as the app keeps it when it is opened from the link.
        SpUtils.put("inviteUserId", "10001");
        SignIn.withPhone(server, "9000000077");
        // Emptied again so the inviter's own sign-in carries no invitation id.
        SpUtils.put("inviteUserId", "");
        List<Activity> reached = SignIn.withPhone(server, "9000000001");
        InviteActivity invite = AppHost.open(reached, intent(InviteActivity.class), InviteActivity.class);
        android.widget.ImageView background = invite.findViewById(R.id.ivBg);
        // The background image loads asynchronously, so the test polls until the ImageView shows
        // the stub's bg_invite.webp before asserting it.
        SignIn.until(reached, () -> AppHost.shows(background, server.media.resolve("banners/bg_invite.webp")));
        assertTrue(AppHost.shows(background, server.media.resolve("banners/bg_invite.webp")));
        TextView count = invite.findViewById(R.id.tvInviteNum);
        // The count also comes from the server. contentEquals compares the CharSequence directly
        // on each poll.
        SignIn.until(reached, () -> "1".contentEquals(count.getText()));
        assertEquals("1", count.getText().toString());
        AppHost.screenshot(invite, "invite");
        count.performClick();
        // Gives the invited-users activity time to start before it is searched for in the reached
        // list.
        AppHost.follow(reached, 300);
        InviteUserActivity users = AppHost.find(reached, InviteUserActivity.class);
        assertNotNull(users);
        RecyclerView list = users.findViewById(R.id.mRecyclerView);
        // Asking for row 0 makes the list lay out its first item before the screenshot and the
        // data-size check.
        AppHost.row(reached, list, 0);
        AppHost.screenshot(users, "invite_users");
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void popularVideosComeRoundAgainAfterTheLastBatch() {
        List<Activity> reached = SignIn.withPhone(server, "9000000001");
        InviteActivity invite = AppHost.open(reached, intent(InviteActivity.class), InviteActivity.class);
        // More than one InviteVideoFragment can be attached, so the popular one is chosen as the
        // one whose ll_change button is visible.
        InviteVideoFragment popular = (InviteVideoFragment) invite.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InviteVideoFragment && f.requireView().findViewById(R.id.ll_change).getVisibility() == View.VISIBLE)
                .findFirst().get();
        // The waits below re-read the size of this same list object after each tap.
        List<?> shown = ((BaseQuickAdapter<?, ?>) ((RecyclerView) popular.requireView().findViewById(R.id.mRecyclerView)).getAdapter()).getData();
        SignIn.until(reached, () -> shown.size() == 10);
        // Twelve videos in batches of ten: the second batch holds two, the third starts over
        popular.requireView().findViewById(R.id.ll_change).performClick();
        SignIn.until(reached, () -> shown.size() == 2);
        // Tapping past the short last batch wraps to the first batch, so the size returns to 10
        // rather than dropping to 0.
        popular.requireView().findViewById(R.id.ll_change).performClick();
        SignIn.until(reached, () -> shown.size() == 10);
        assertEquals(10, shown.size());
    }

    /**
     * User 10001 follows 10003 on the server. A search on the friend picker narrows the list to
     * one row, and picking that row must put the friend's @-name into the upload caption.
     */
    @Test
    public void pickedFriendComesBackToTheCaption() throws Exception {
        List<Activity> reached = SignIn.withPhone(server, "9000000001");
        // Made on the server before the upload page opens, so the friend list it later fetches
        // includes user 10003.
        server.store.follow("10001", "10003");
        MineVideoUploadActivity upload = AppHost.open(reached, intent(MineVideoUploadActivity.class).putExtra("isShowEdit", false), MineVideoUploadActivity.class);
        upload.findViewById(R.id.tv_add_at_friend).performClick();
        AppHost.follow(reached, 300);
        SelectedFriendActivity friends = AppHost.find(reached, SelectedFriendActivity.class);
        RecyclerView list = friends.findViewById(R.id.selected_friend_list);
        // Lays out the unfiltered list once before the search text is typed.
        AppHost.row(reached, list, 0);
        ((EditText) friends.findViewById(R.id.search_selected_friend)).setText("meera");
        // Filtering follows the text change, so the test waits until exactly one row matches.
        SignIn.until(reached, () -> list.getAdapter().getItemCount() == 1);
        AppHost.screenshot(friends, "select_friend");
        AppHost.row(reached, list, 0).performClick();
        SignIn.until(reached, friends::isFinishing);
        String caption = ((TextView) upload.findViewById(R.id.input_upload_title)).getText().toString();
        // The caption is passed as the assertion message, so a failure prints what it actually
        // held.
        assertTrue(caption, caption.contains("@Meera Sings"));
    }
}

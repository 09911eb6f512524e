/*
 * Reports a video through the reason list and its edit page, and blocks and then unblocks an
 * author from the share sheet on their page, checking the stub server's report, block and feed
 * records. Screens are started with Util.INSTANCE helpers from the MainActivity that
 * AppHost.launch reaches, and each new page is taken as the last SingleActivity in the reached
 * list. The share sheet and its confirm dialog are found by walking the whole fragment tree,
 * including child fragment managers. toggleBlock closes the author page at the end, so the next
 * call opens a fresh one.
 */
package com.branotia.shots.video.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotia.shots.video.AppHost;
import com.branotia.shots.video.AppTestRunner;
import com.branotia.shots.video.R;
import com.branotia.shots.video.SignIn;
import com.branotia.shots.video.StubServerTest;
import com.branotia.shots.video.base.SingleActivity;
import com.branotia.shots.video.module.MainActivity;
import com.branotia.shots.video.module.mine.fragment.MineReportListFragment;
import com.branotia.shots.video.module.share.ShareAuthorDialogFragment;
import com.branotia.shots.video.util.Util;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Reporting a video with a reason, and blocking an author from their page's share sheet. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReportBlockTest extends StubServerTest {

    /**
     * The most recent MainActivity among the activities reached, found through MeTabTest.last.
     */
    private static MainActivity main(List<Activity> reached) {
        return MeTabTest.last(reached, MainActivity.class);
    }

    @Test
    public void reportAVideoWithAReason() throws IOException {
        SignIn.withPhone(server, "9000000001");
        List<Activity> reached = AppHost.launch(1000);
        // The player's Report entry
        Bundle bundle = new Bundle();
        bundle.putInt("report_type", 2);
        bundle.putString("videoId", "v2001");
        // Opens the report fragment the way the player's Report entry does, passing report_type 2
        // and the video id in the bundle. The fragment is hosted in a SingleActivity titled
        // Report.
        Util.INSTANCE.startFragment(main(reached), MineReportListFragment.class, true, true, "Report", false, bundle);
        AppHost.follow(reached, 500);
        SingleActivity list = MeTabTest.last(reached, SingleActivity.class);
        RecyclerView reasons = list.findViewById(R.id.recycler_report);
        // The adapter has one more item than there are reasons, which the test takes as the group
        // title. So four reasons give five items.
        assertEquals(4, reasons.getAdapter().getItemCount() - 1);
        AppHost.screenshot(list, "report_reasons");
        // The first reason under its group's title
        reasons.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppHost.follow(reached, 500);
        SingleActivity edit = MeTabTest.last(reached, SingleActivity.class);
        // The edit page must show the title of the reason that was picked.
        assertEquals("Harassment or bullying", ((TextView) edit.findViewById(R.id.tv_report_title)).getText().toString());
        ((EditText) edit.findViewById(R.id.tie_edit_report)).setText("Mocks people in the comments");
        AppHost.screenshot(edit, "report_edit");
        edit.findViewById(R.id.tv_submit_report).performClick();
        AppHost.follow(reached, 500);

        // Exactly one report must be recorded, with the user's id, category 6 and the typed text.
        // The edit page must also be finishing.
        assertEquals(1, server.profile.reports.size());
        JsonObject report = server.profile.reports.get(0);
        assertEquals("10001", report.get("uid").getAsString());
        assertEquals(6, report.get("categoryId").getAsInt());
        assertEquals("Mocks people in the comments", report.get("content").getAsString());
        assertTrue(edit.isFinishing());
    }

    /** The fragments and, after each, those it holds. */
    private static List<Fragment> all(List<Fragment> fragments) {
        // Depth-first: each fragment is followed by all of its nested children, so a dialog under
        // any child manager is found. An empty input gives an empty list.
        List<Fragment> all = new java.util.ArrayList<>();
        for (Fragment fragment : fragments) {
            all.add(fragment);
            all.addAll(all(fragment.getChildFragmentManager().getFragments()));
        }
        return all;
    }

    /** Opens the author's share sheet from their page and taps Block (or Unblock), confirming it. */
    private static String toggleBlock(List<Activity> reached, String authorId) {
        // The returned label is the text the sheet showed before the tap, Block or Unblock, so the
        // caller can tell which action ran.
        Util.INSTANCE.startAuthorPage(main(reached), authorId);
        AppHost.follow(reached, 800);
        SingleActivity page = MeTabTest.last(reached, SingleActivity.class);
        page.findViewById(R.id.ivShare).performClick();
        AppHost.follow(reached, 500);
        ShareAuthorDialogFragment sheet = (ShareAuthorDialogFragment) all(page.getSupportFragmentManager().getFragments()).stream()
                .filter(f -> f instanceof ShareAuthorDialogFragment).findFirst().get();
        // The layout_black row is the one labelled by tv_black, and it must be visible on an
        // author's page.
        View block = sheet.requireView().findViewById(R.id.layout_black);
        assertEquals(View.VISIBLE, block.getVisibility());
        String label = ((TextView) sheet.requireView().findViewById(R.id.tv_black)).getText().toString();
        block.performClick();
        AppHost.follow(reached, 300);
        DialogFragment confirm = (DialogFragment) all(page.getSupportFragmentManager().getFragments()).stream()
                .filter(f -> f instanceof com.quarenia.common.base.CommonDialogFragment).findFirst().get();
        confirm.requireView().findViewById(R.id.tvConfirm).performClick();
        AppHost.follow(reached, 500);
        // Closing the author page returns to the main screen, so a following call starts from a
        // freshly loaded page.
        page.finish();
        AppHost.follow(reached, 300);
        return label;
    }

    /**
     * Asks the stub feed for every video user 10003 would be served (the filter accepts all) and
     * checks whether any of them has this author.
     */
    private boolean feedHas(String authorId) {
        return server.feed.videos(server.store.user("10003"), v -> true).stream()
                .anyMatch(v -> v.get("authorId").getAsString().equals(authorId));
    }

    /**
     * Toggling twice must flip the label from Block to Unblock. The block set and the feed must
     * follow each time: after the block, author 10002 is in the set and missing from the feed;
     * after the unblock, the reverse.
     */
    @Test
    public void blockAndUnblockAnAuthor() {
        SignIn.withPhone(server, "9000000003");
        List<Activity> reached = AppHost.launch(1000);
        assertTrue(feedHas("10002"));

        assertEquals("Block", toggleBlock(reached, "10002"));
        assertTrue(server.chat.blocks.get("10003").contains("10002"));
        assertFalse(feedHas("10002"));

        assertEquals("Unblock", toggleBlock(reached, "10002"));
        assertFalse(server.chat.blocks.get("10003").contains("10002"));
        assertTrue(feedHas("10002"));
    }
}

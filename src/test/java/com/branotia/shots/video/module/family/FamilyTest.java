/*
 * Robolectric tests of the family screens against the stub server. Each test signs in a user by
 * phone, opens a screen with the intent its caller would build, drives it by clicks and then
 * checks both what the screen shows and what the server stored. The helpers share one reached list
 * with AppHost, so every activity opened here or started by the app is followed. A click must be
 * followed by AppHost.follow or SignIn.until before checking anything, because the main looper
 * only runs, and server answers only arrive, inside those calls.
 */
package com.branotia.shots.video.module.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.branotia.shots.video.AppHost;
import com.branotia.shots.video.AppTestRunner;
import com.branotia.shots.video.R;
import com.branotia.shots.video.SignIn;
import com.branotia.shots.video.StubServerTest;
import com.branotia.shots.video.module.family.activity.CreateFamilyActivity;
import com.branotia.shots.video.module.family.activity.FamilyAdminActivity;
import com.branotia.shots.video.module.family.activity.FamilyContributionActivity;
import com.branotia.shots.video.module.family.activity.FamilyDetailsActivity;
import com.branotia.shots.video.module.family.activity.FamilySearchMemberActivity;
import com.branotia.shots.video.module.family.activity.SelectFamilyActivity;
import com.branotia.shots.video.module.family.activity.FamilyMemberActivity;
import com.branotia.shots.video.module.family.activity.FamilyMissionActivity;
import com.branotia.shots.video.module.smallvideo.activity.VideoSelectorActivity;
import com.branotia.shots.video.module.family.activity.FamilyRankingActivity;
import com.branotia.shots.video.module.family.activity.MyFamilyActivity;
import com.branotia.shots.video.module.family.adapter.MomentAdapter;
import com.branotia.shots.video.module.family.fragment.CreateFamilyFragment;
import com.branotia.shots.video.module.family.fragment.FamilyRankingFragment;
import com.branotia.shots.video.module.family.fragment.MomentFragment;
import com.branotia.shots.video.module.family.fragment.MyFamilyFragment;
import com.branotia.shots.video.module.family.model.FamilyMomentBean;
import com.branotia.shots.video.module.mine.fragment.CommonBottomDialogFragment;
import com.branotia.shots.video.module.share.FamilyMoreDialogFragment;
import com.google.gson.JsonObject;
import com.quarenia.common.base.CommonDialogFragment;
import com.branotia.stubserver.StorageRoutes;
import com.quarenia.common.widget.dialog.gift.GiftDialogFragment;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.quarenia.common.activity.PayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Families: my families, creating one, the family's page, its moments, members, admins and sharing. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FamilyTest extends StubServerTest {

    /** Opens the screen as its caller does, with the intent's extras, and follows the app. */
    private static <T extends Activity> T open(List<Activity> reached, Class<T> type, Intent intent) {
        // setClass binds the intent to the component, as startActivity would. Adding the activity
        // to reached lets follow answer its permission requests, close it once it finishes and
        // start the activities it asks for; the 500 ms of quiet gives the first loads time to
        // answer.
        T activity = AppHost.setup(Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)));
        reached.add(activity);
        AppHost.follow(reached, 500);
        return activity;
    }

    private static String toast() {
        // The app shows toasts with a custom layout, so the text is read from its R.id.toast_text
        // view rather than from the toast's own text; this works only after a toast of that layout
        // has been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** Hands the finished callee's result to the caller that started it for a result. */
    private static void answer(Activity caller, Activity callee) {
        // receiveResult matches a result to the caller's pending request by the intent that
        // started the callee, so the callee's getIntent is passed. The code and data are the ones
        // the callee set before finishing; follow never hands results back itself.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** The cover as a user picks it: Gallery, and the picker hands back the chosen picture. */
    private static void pickCover(List<Activity> reached, CreateFamilyActivity create) throws Exception {
        create.findViewById(R.id.ivCover).performClick();
        // Tapping the cover opens a popup window rather than a dialog, so the latest popup the
        // application shadow recorded is the choice of Gallery or camera.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.choose_head_image_gallery).performClick();
        AppHost.follow(reached, 200);
        // The gallery entry starts the image selector, which the follow above created and added to
        // reached; its own screen is never driven.
        ImageSelectorActivity selector = AppHost.find(reached, ImageSelectorActivity.class);
        File picture = new File(create.getCacheDir(), "family-cover.png");
        // A 64 by 64 picture of one colour, written as a PNG to the app's cache directory, is the
        // file the picker hands back.
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 60, 120));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>(List.of(picture.getPath()));
        // The create screen gets RESULT_OK with the picked paths under "select_result", matched to
        // the selector's intent, as the picker returns a choice.
        shadowOf(create).receiveResult(selector.getIntent(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
        AppHost.follow(reached, 200);
    }

    /** The family's page as a family row opens it: with the family's id. */
    private static FamilyDetailsActivity familyPage(List<Activity> reached, String familyId) {
        // open already waits for 500 ms of quiet; this adds another 500 ms before the page is
        // handed to the test.
        FamilyDetailsActivity page = open(reached, FamilyDetailsActivity.class, new Intent().putExtra("familyId", familyId));
        AppHost.follow(reached, 500);
        return page;
    }

    /** Picks the entry of the family page's More menu. */
    private static void familyMenu(List<Activity> reached, FamilyDetailsActivity page, int entry) {
        // The More menu is a dialog fragment. entry is a view id inside it, such as R.id.tvOut for
        // Leave; this helper doesn't follow after the last click, so its callers do.
        page.findViewById(R.id.iv_more).performClick();
        AppHost.follow(reached, 200);
        dialog(page, FamilyMoreDialogFragment.class).requireView().findViewById(entry).performClick();
    }

    /** The fragment of the type in the activity. */
    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        // Only the activity's top-level fragments are searched, not their children, and the first
        // of the type wins. Without one, an AssertionError names the missing type.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " showing");
    }

    /** The dialog fragment of the type showing in the activity. */
    private static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        // Dialog fragments are added to the same fragment manager as the pages, so the page lookup
        // finds them too.
        return page(activity, type);
    }

    /** The moment rows of the page's tab showing (0 hot, 1 latest, 2 featured). */
    private static RecyclerView moments(FamilyDetailsActivity page, int tab) {
        ((ViewPager) page.findViewById(R.id.vp)).setCurrentItem(tab, false);
        // Switching without the smooth scroll and then idling the looper lets the ViewPager create
        // and attach the tab's fragment before its list is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            // A moment fragment's type counts from 1 while the tab counts from 0: tab 1, Latest,
            // is type 2, and tab 2, Featured, is type 3.
            if (fragment instanceof MomentFragment && ((MomentFragment) fragment).getMomentType() == tab + 1) {
                return fragment.requireView().findViewById(R.id.mRecyclerView);
            }
        }
        throw new AssertionError("no moment tab " + tab);
    }

    private static JsonObject moment(String familyId, String mid) {
        // Moments are matched by both family id and mid, since one mid can be shared into several
        // families. Null means the server no longer holds it, which the deletion check relies on.
        for (JsonObject moment : server.family.moments) {
            if (moment.get("familyId").getAsString().equals(familyId) && moment.get("mid").getAsString().equals(mid)) {
                return moment;
            }
        }
        return null;
    }

    /** The titles of the moments a tab's list holds, in order. */
    private static List<String> titles(RecyclerView rows) {
        List<String> titles = new ArrayList<>();
        // The adapter's data is read instead of the laid-out rows, so moments scrolled off screen
        // count as well.
        for (FamilyMomentBean moment : ((MomentAdapter) rows.getAdapter()).getData()) {
            titles.add(moment.getVideoInfo().getTitle());
        }
        return titles;
    }

    /** Taps More on the moment whose title starts so (scrolled to it) and picks the menu's entry. */
    private static void momentMenu(List<Activity> reached, FamilyDetailsActivity page, RecyclerView rows, String title, int entry) {
        int position = 0;
        // There is no bound: when no title starts with the prefix, get runs past the end and
        // throws IndexOutOfBoundsException.
        while (!titles(rows).get(position).startsWith(title)) {
            position++;
        }
        // Scrolling and then following lays the row out; without this,
        // findViewHolderForAdapterPosition returns null for a row off screen.
        rows.scrollToPosition(position);
        AppHost.follow(reached, 200);
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_moment_more).performClick();
        AppHost.follow(reached, 200);
        RecyclerView items = dialog(page, CommonBottomDialogFragment.class).requireView().findViewById(R.id.recyclerView);
        // entry is the index of a child in the bottom sheet's list, so it works only while every
        // entry of the sheet is laid out.
        items.getChildAt(entry).performClick();
        AppHost.follow(reached, 500);
    }

    @Test
    public void aUserJoinsSignsInAndLeavesAFamily() throws Exception {
        // The account behind this phone is user 10002, as the member checks below show.
        SignIn.withPhone(server, "9000000002");
        List<Activity> reached = new ArrayList<>();
        FamilyDetailsActivity page = familyPage(reached, "40001");
        AppHost.screenshot(page, "family_home");
        assertEquals("Dance Crew", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2 Members", ((TextView) page.findViewById(R.id.tv_member)).getText().toString());
        assertEquals("Asha Dance", ((TextView) page.findViewById(R.id.tv_leader)).getText().toString());
        // moments is called again on each poll, so the pager is switched to Hot and the list
        // looked up afresh until its three moments have loaded.
        SignIn.until(reached, () -> titles(moments(page, 0)).size() == 3);
        List<String> hot = titles(moments(page, 0));
        assertEquals(3, hot.size());
        assertTrue(hot.toString(), hot.contains("Street dance battle #dance"));

        // One button shows the membership state: Join for a visitor, Check in for a member,
        // Checked in once done today.
        TextView join = page.findViewById(R.id.tv_join);
        assertEquals("Join", join.getText().toString());
        join.performClick();
        AppHost.follow(reached, 500);
        assertTrue(server.store.families.get("40001").getAsJsonArray("members").toString().contains("10002"));
        assertEquals("Check in", join.getText().toString());

        // Checking in earns the member 10 points and opens the missions.
        join.performClick();
        // The second click on the same button checks in, which opens the missions screen as a new
        // activity in reached.
        AppHost.follow(reached, 500);
        FamilyMissionActivity missions = AppHost.find(reached, FamilyMissionActivity.class);
        AppHost.screenshot(missions, "family_missions");
        assertEquals("10", ((TextView) missions.findViewById(R.id.tvTotalWeek)).getText().toString());
        assertEquals("Checked in", join.getText().toString());
        // The share mission's To Do: the missions close and the family's page picks a video to share.
        AppHost.row(reached, missions.findViewById(R.id.mRecyclerView), 1).findViewById(R.id.tvStatus).performClick();
        AppHost.follow(reached, 500);
        assertTrue(missions.isFinishing());
        assertNotNull(AppHost.find(reached, VideoSelectorActivity.class));

        page.findViewById(R.id.layout_ranking).performClick();
        AppHost.follow(reached, 500);
        FamilyContributionActivity contribution = AppHost.find(reached, FamilyContributionActivity.class);
        AppHost.screenshot(contribution, "family_contribution");
        assertEquals("Ravi Jokes", ((TextView) contribution.findViewById(R.id.tvNameTop1)).getText().toString());
        assertEquals("10 points", ((TextView) contribution.findViewById(R.id.tvPointsTop1)).getText().toString());
        // No one beyond the podium: the list below says so in words.
        SignIn.until(reached, () -> AppHost.texts(contribution.findViewById(R.id.mRecyclerView)).contains("Nothing here yet"));
        assertTrue(AppHost.texts(contribution.findViewById(R.id.mRecyclerView)).contains("Nothing here yet"));

        // The members screen is opened straight from its intent rather than from a tap on the
        // family page.
        FamilyMemberActivity members = open(reached, FamilyMemberActivity.class, new Intent().putExtra("familyId", "40001"));
        AppHost.screenshot(members, "family_members");
        List<String> names = AppHost.texts(members.findViewById(R.id.mRecyclerView));
        assertTrue(names.toString(), names.contains("Asha Dance") && names.contains("Ravi Jokes") && names.contains("Meera Sings"));

        // Leaving: More, Leave, and the confirmation.
        familyMenu(reached, page, R.id.tvOut);
        AppHost.follow(reached, 200);
        dialog(page, CommonDialogFragment.class).requireView().findViewById(R.id.tvConfirm).performClick();
        AppHost.follow(reached, 500);
        // Confirming Leave must take user 10002 out of the family's member array on the server,
        // and the button must go back to Join.
        assertFalse(server.store.families.get("40001").getAsJsonArray("members").toString().contains("10002"));
        assertEquals("Join", join.getText().toString());

        // Recreated as on a rotation, the Hot tab is still the family's hot moments
        FamilyDetailsActivity kept = AppHost.recreate(reached, page);
        SignIn.until(reached, () -> titles(moments(kept, 0)).size() == 3);
        assertEquals(hot, titles(moments(kept, 0)));
    }

    @Test
    public void theLeaderFeaturesAndDeletesMoments() throws Exception {
        SignIn.withPhone(server, "9000000001");
        List<Activity> reached = new ArrayList<>();
        FamilyDetailsActivity page = familyPage(reached, "40001");
        // Tab 1 is Latest; the user here is the family's leader, so the moment menu holds the
        // leader's entries.
        RecyclerView latest = moments(page, 1);
        SignIn.until(reached, () -> !titles(latest).isEmpty());
        AppHost.screenshot(page, "family_moments");

        // Feature: the second entry of More.
        momentMenu(reached, page, latest, "Street dance battle", 1);
        assertEquals(1, moment("40001", "20002").get("feature").getAsInt());
        // The featured tab loads its list as it shows
        RecyclerView featured = moments(page, 2);
        SignIn.until(reached, () -> titles(featured).contains("Street dance battle #dance"));
        assertTrue(titles(featured).contains("Street dance battle #dance"));

        // A gift for Meera's post, the newest: scrolled until its video shows whole, it plays; its Gift
        // opens the panel, and a rose is chosen, then sent.
        RecyclerView rows = moments(page, 1);
        // Row 0 of Latest is the newest post. The scroll below is the hidden part of its content:
        // with 600 px of content and 450 px shown, it scrolls by 150 px, so the video shows whole
        // and plays.
        rows.scrollToPosition(0);
        AppHost.follow(reached, 200);
        View rain = rows.findViewHolderForAdapterPosition(0).itemView;
        android.graphics.Rect shown = new android.graphics.Rect();
        rain.findViewById(R.id.fl_moment_content).getLocalVisibleRect(shown);
        rows.smoothScrollBy(0, rain.findViewById(R.id.fl_moment_content).getHeight() - shown.height());
        AppHost.follow(reached, 500);
        rain.findViewById(R.id.tv_moment_gift).performClick();
        AppHost.follow(reached, 300);
        // The gift panel is a dialog fragment tagged "gift", added to the manager that holds the
        // moment list's fragment, so it is found from the list view.
        GiftDialogFragment panel = (GiftDialogFragment) androidx.fragment.app.FragmentManager.findFragment(rows)
                .getParentFragmentManager().findFragmentByTag("gift");
        RecyclerView gifts = panel.requireDialog().findViewById(R.id.recycler_gift);
        SignIn.until(reached, () -> gifts.getChildCount() > 0);
        // The first click on the first gift selects it and the second sends it; the send is
        // checked on the server's recorded rewards, to user 10003 for video v2002.
        gifts.getChildAt(0).performClick();
        AppHost.follow(reached, 100);
        gifts.getChildAt(0).performClick();
        SignIn.until(reached, () -> !server.gifts.rewards.isEmpty());
        assertEquals("10003", server.gifts.rewards.get(0).toUid);
        assertEquals("v2002", server.gifts.rewards.get(0).videoId);
        panel.dismiss();

        // Meera's post: Disable This Post takes it out of the family.
        momentMenu(reached, page, moments(page, 1), "Rain song cover", 0);
        assertEquals(null, moment("40001", "v2002"));
        assertFalse(titles(moments(page, 1)).contains("Rain song cover #music"));
    }

    @Test
    public void theLeaderTurningThePageToAnotherFamilyHasNoAdminEntriesThere() throws Exception {
        SignIn.withPhone(server, "9000000001");
        List<Activity> reached = new ArrayList<>();
        // The controller is kept so that the same activity can later be given a new intent, as a
        // singleTask page already running is.
        ActivityController<FamilyDetailsActivity> controller = Robolectric.buildActivity(FamilyDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FamilyDetailsActivity.class).putExtra("familyId", "40001"));
        FamilyDetailsActivity page = AppHost.setup(controller);
        reached.add(page);
        AppHost.follow(reached, 500);
        // Asha leads Dance Crew; the same page turns to Laugh Club, where she is a visitor
        controller.newIntent(new Intent().putExtra("familyId", "40002"));
        AppHost.follow(reached, 500);
        RecyclerView latest = moments(page, 1);
        SignIn.until(reached, () -> titles(latest).size() == 1);
        AppHost.row(reached, latest, 0).findViewById(R.id.tv_moment_more).performClick();
        AppHost.follow(reached, 200);
        RecyclerView items = dialog(page, CommonBottomDialogFragment.class).requireView().findViewById(R.id.recyclerView);
        // A visitor's menu holds a single entry; the leader's entries, such as Feature, must be
        // absent.
        assertEquals(1, items.getAdapter().getItemCount());
    }

    /** The row of the list whose texts have the text. */
    private static View row(RecyclerView rows, String text) {
        // Only rows laid out as children are searched, not every adapter position; the
        // AssertionError lists all texts shown, to help read a failure.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppHost.texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + AppHost.texts(rows));
    }

    @Test
    public void theOwnerAddsAndRemovesAnAdmin() throws Exception {
        SignIn.withPhone(server, "9000000001");
        List<Activity> reached = new ArrayList<>();
        FamilyDetailsActivity page = familyPage(reached, "40001");
        familyMenu(reached, page, R.id.tvAdmin);
        AppHost.follow(reached, 500);
        FamilyAdminActivity admins = AppHost.find(reached, FamilyAdminActivity.class);
        // The list's count: the owner's row
        assertEquals("Administrators(1/3)", ((TextView) admins.findViewById(R.id.tvCount)).getText().toString());

        // Add: the family's members, Meera, and Yes.
        admins.findViewById(R.id.tvNext).performClick();
        AppHost.follow(reached, 500);
        FamilySearchMemberActivity search = AppHost.find(reached, FamilySearchMemberActivity.class);
        AppHost.screenshot(search, "family_admin_search");
        row(search.findViewById(R.id.mRecyclerView), "Meera Sings").performClick();
        AppHost.follow(reached, 200);
        dialog(search, CommonDialogFragment.class).requireView().findViewById(R.id.tvConfirm).performClick();
        // The search screen ends with a result for the admin list, handed back here by hand, since
        // follow doesn't deliver results.
        answer(admins, search);
        AppHost.follow(reached, 500);
        // The server's admin list of the family holds only the added deputy, user 10003; the owner
        // isn't in it.
        assertEquals(List.of("10003"), server.family.admins.get("40001"));
        AppHost.screenshot(admins, "family_admins");
        RecyclerView rows = admins.findViewById(R.id.mRecyclerView);
        assertTrue(AppHost.texts(rows).toString(), AppHost.texts(rows).contains("Meera Sings"));

        // Remove: the row's menu, Remove Deputy administrator, Yes.
        row(rows, "Meera Sings").performClick();
        AppHost.follow(reached, 200);
        ((RecyclerView) dialog(admins, CommonBottomDialogFragment.class).requireView().findViewById(R.id.recyclerView))
                .getChildAt(2).performClick();
        AppHost.follow(reached, 200);
        dialog(admins, CommonDialogFragment.class).requireView().findViewById(R.id.tvConfirm).performClick();
        AppHost.follow(reached, 500);
        assertTrue(server.family.admins.get("40001").isEmpty());
        assertFalse(AppHost.texts(rows).toString(), AppHost.texts(rows).contains("Meera Sings"));
    }

    @Test
    public void aVideoSharedToAFamilyShowsInItsMoments() throws Exception {
        SignIn.withPhone(server, "9000000002");
        List<Activity> reached = new ArrayList<>();
        // As the share sheet opens it for Kiran's "Pani puri at home".
        SelectFamilyActivity select = open(reached, SelectFamilyActivity.class,
                new Intent().putExtra("type", SelectFamilyActivity.TYPE_SHARE).putExtra("videoId", "v2003"));
        AppHost.screenshot(select, "select_family");
        RecyclerView rows = select.findViewById(R.id.mRecyclerView);
        row(rows, "Dance Kitchen").performClick();
        AppHost.follow(reached, 200);
        select.findViewById(R.id.tvNext).performClick();
        AppHost.follow(reached, 500);
        // follow closes finished activities through their controllers, so by now the chooser may
        // already be destroyed rather than only finishing.
        assertTrue(select.isFinishing() || select.isDestroyed());
        // Sharing records the sharer on the moment the server keeps for family 40003 and video
        // v2003; here the only sharer is user 10002.
        assertEquals("[\"10002\"]", moment("40003", "v2003").getAsJsonArray("sharers").toString());

        FamilyDetailsActivity page = familyPage(reached, "40003");
        SignIn.until(reached, () -> !AppHost.texts(moments(page, 1)).isEmpty());
        List<String> latest = AppHost.texts(moments(page, 1));
        // Titles include hashtags, so the check uses contains; the sharer's name must show in the
        // same list.
        assertTrue(latest.toString(), latest.stream().anyMatch(t -> t.contains("Pani puri at home")));
        assertTrue(latest.toString(), latest.contains("Ravi Jokes"));
    }

    @Test
    public void theLeaderEditsTheFamily() throws Exception {
        SignIn.withPhone(server, "9000000001");
        List<Activity> reached = new ArrayList<>();
        FamilyDetailsActivity page = familyPage(reached, "40001");
        // The More menu stays over the page recreated as on a rotation, still with the leader's Edit
        page.findViewById(R.id.iv_more).performClick();
        AppHost.follow(reached, 200);
        page = AppHost.recreate(reached, page);
        FamilyMoreDialogFragment kept = dialog(page, FamilyMoreDialogFragment.class);
        assertEquals(View.VISIBLE, kept.requireView().findViewById(R.id.tvEdit).getVisibility());
        // The restored dialog is dismissed so that familyMenu opens a fresh one and taps Edit in
        // it.
        kept.dismiss();
        familyMenu(reached, page, R.id.tvEdit);
        AppHost.follow(reached, 500);
        CreateFamilyActivity edit = AppHost.find(reached, CreateFamilyActivity.class);
        EditText des = edit.findViewById(R.id.editDes);
        assertEquals("We dance together", des.getText().toString());
        des.setText("We dance together every day");
        edit.findViewById(R.id.tvNext).performClick();
        AppHost.follow(reached, 500);
        // Only the description was changed, so the server must store the new introduction and keep
        // the family's name.
        assertEquals("We dance together every day", server.store.families.get("40001").get("introduce").getAsString());
        assertEquals("Dance Crew", server.store.families.get("40001").get("familyName").getAsString());
        assertTrue(edit.isFinishing() || edit.isDestroyed());
    }

    @Test
    public void theRankingListsFamiliesAndLeadsToCreatingOne() throws Exception {
        SignIn.withPhone(server, "9000000003");
        List<Activity> reached = new ArrayList<>();
        // As the Me tab's family card opens it for a user with no family of their own.
        FamilyRankingActivity ranking = open(reached, FamilyRankingActivity.class, new Intent());
        AppHost.screenshot(ranking, "family_ranking");
        List<String> featured = null;
        for (Fragment fragment : ranking.getSupportFragmentManager().getFragments()) {
            // Family type 3 is the Featured list; after the loop, featured holds the texts of the
            // last such fragment, or stays null when none exists.
            if (fragment instanceof FamilyRankingFragment && ((FamilyRankingFragment) fragment).getFamilyType() == 3) {
                featured = AppHost.texts(fragment.requireView());
            }
        }
        assertTrue(featured.toString(), featured.contains("Dance Crew") && featured.contains("Dance Kitchen"));
        assertFalse(featured.toString(), featured.contains("Laugh Club"));
        // Recreated as on a rotation, the tabs keep their kinds: Featured and, beside it, Hot
        ranking = AppHost.recreate(reached, ranking);
        List<Integer> kinds = new ArrayList<>();
        for (Fragment fragment : ranking.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FamilyRankingFragment) {
                kinds.add(((FamilyRankingFragment) fragment).getFamilyType());
            }
        }
        assertTrue(kinds.toString(), kinds.contains(3) && kinds.contains(1));

        ranking.findViewById(R.id.ivCreate).performClick();
        AppHost.follow(reached, 500);
        CreateFamilyActivity create = AppHost.find(reached, CreateFamilyActivity.class);
        // With no family given, the create screen is titled for creating rather than editing.
        assertEquals("Create a Family", ((TextView) create.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void myFamiliesListTheJoinedAndTheCreated() throws Exception {
        SignIn.withPhone(server, "9000000002");
        List<Activity> reached = new ArrayList<>();
        // As the Me tab's family card opens it: no extras, the signed-in user's families.
        MyFamilyActivity my = open(reached, MyFamilyActivity.class, new Intent());
        AppHost.screenshot(my, "my_family_joined");
        ViewPager pager = my.findViewById(R.id.viewPager);
        // The first tab is the joined families; user 10002 belongs to Dance Kitchen and Laugh
        // Club.
        List<String> joined = AppHost.texts(page(my, MyFamilyFragment.class).requireView());
        assertTrue(joined.toString(), joined.contains("Dance Kitchen") && joined.contains("Laugh Club"));

        // Page 1 holds the families the user created: Laugh Club, but not Dance Kitchen, which
        // they only joined.
        pager.setCurrentItem(1, false);
        AppHost.follow(reached, 500);
        AppHost.screenshot(my, "my_family_created");
        List<String> created = AppHost.texts(page(my, CreateFamilyFragment.class).requireView());
        assertTrue(created.toString(), created.contains("Laugh Club"));
        assertFalse(created.toString(), created.contains("Dance Kitchen"));
        // Recreated as on a rotation, the created tab is still Ravi's
        my = AppHost.recreate(reached, my);
        AppHost.follow(reached, 500);
        created = AppHost.texts(page(my, CreateFamilyFragment.class).requireView());
        assertTrue(created.toString(), created.contains("Laugh Club"));
    }

    @Test
    public void aFamilyIsCreatedWithItsUploadedCover() throws Exception {
        SignIn.withPhone(server, "9000000002");
        List<Activity> reached = new ArrayList<>();
        CreateFamilyActivity create = open(reached, CreateFamilyActivity.class, new Intent());
        ((EditText) create.findViewById(R.id.editName)).setText("Comedy Corner");
        ((EditText) create.findViewById(R.id.editDes)).setText("Jokes all day");
        pickCover(reached, create);
        create.findViewById(R.id.tvCreate).performClick();
        // Creating succeeds once the app moves on to the user's families, so the test polls until
        // that screen is reached.
        SignIn.until(reached, () -> AppHost.find(reached, MyFamilyActivity.class) != null);
        JsonObject family = server.store.families.values().stream()
                .filter(f -> f.get("familyName").getAsString().equals("Comedy Corner")).findFirst().get();
        // The cover is the uploaded picture, at the storage's URL
        String key = family.get("photoProfile").getAsString().substring(StorageRoutes.url("").length());
        assertTrue(key, key.startsWith("avatar/10002_") && key.endsWith(".png"));
        assertTrue(server.storage.objects.containsKey(key));
        // Creating costs coins; after it, user 10002's balance on the server is 900.
        assertEquals(900L, (long) server.store.coins.get("10002"));
    }

    @Test
    public void tooFewCoinsOpenRechargeAndAnEmptyNameIsRefused() throws Exception {
        // Meera has 80 coins; a family costs 300.
        SignIn.withPhone(server, "9000000003");
        List<Activity> reached = new ArrayList<>();
        CreateFamilyActivity create = open(reached, CreateFamilyActivity.class, new Intent());
        // The screen shows the 300-coin cost next to the user's 80 coins, the balance the comment
        // above gives.
        assertEquals("300 V-Coins", ((TextView) create.findViewById(R.id.tvSelectCoin)).getText().toString());
        assertEquals("80 V-Coins", ((TextView) create.findViewById(R.id.tvMyCoins)).getText().toString());

        create.findViewById(R.id.tvCreate).performClick();
        AppHost.follow(reached, 200);
        // With an empty name the create is refused before any coin check: only the toast shows.
        assertEquals("Family name cannot be empty", toast());

        ((EditText) create.findViewById(R.id.editName)).setText("Song Circle");
        ((EditText) create.findViewById(R.id.editDes)).setText("We sing every night");
        pickCover(reached, create);
        AppHost.screenshot(create, "create_family");
        // With a name, a description and a cover but too few coins, the pay screen opens instead
        // of the family being created.
        create.findViewById(R.id.tvCreate).performClick();
        AppHost.follow(reached, 300);
        PayActivity pay = AppHost.find(reached, PayActivity.class);
        // The pay screen gets the user's 80 coins in its "coins" extra; the balance is unchanged
        // and the server never received the create request.
        assertEquals(80, pay.getIntent().getIntExtra("coins", -1));
        assertEquals(80L, (long) server.store.coins.get("10003"));
        assertFalse(server.requests.contains("POST /api/family/generatorFamily"));
    }
}

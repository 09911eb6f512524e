/*
 * Drives the Me tab of the main screen against the stub server: it signs in by phone, selects the
 * tab, and compares what the profile, the posts grid and the profile edit pages show with what the
 * server's store holds. openMe, last and text are shared helpers, and WalletTest uses them too.
 * openMe returns the list of activities reached. Each test passes that list to AppHost.follow
 * after a tap and then finds the newly opened page in it with last. The edit tests change the
 * signed-in user's record through the page and read it back from server.store and UserModel.
 * saveDescriptionWithoutData swaps the server's update route for one save and puts the original
 * back afterwards.
 */
package com.branotia.shots.video.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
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
import com.branotia.shots.video.module.MainActivity;
import com.branotia.shots.video.module.bottom_tab.TabMeFragment;
import com.branotia.shots.video.module.mine.activity.MineAccountManagerActivity;
import com.branotia.shots.video.module.mine.activity.MineInfoEditActivity;
import com.branotia.shots.video.module.mine.fragment.VideoListFragment;
import com.branotia.shots.video.module.smallvideo.activity.SmallVideoPlayerActivity;
import com.branotia.stubserver.Route;
import com.branotia.stubserver.StubServer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.quarenia.common.model.UserModel;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The Me tab: the signed-in user's profile and posts as the server has them. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MeTabTest extends StubServerTest {

    /** Signs in with the phone and opens the Me tab from the app's start. */
    static List<Activity> openMe(StubServer server, String phone) {
        // The sign-in comes before the launch, so the app starts as this user. The phone picks the
        // account: the tests below read 9000000001 as user 10001, 9000000002 as 10002 and
        // 9000000003 as 10003.
        SignIn.withPhone(server, phone);
        List<Activity> reached = AppHost.launch(1000);
        // Bottom navigation index 4 is the tab the tests then read as TabMeFragment. The follow
        // after it lets the selection settle before the caller looks at the fragment.
        last(reached, MainActivity.class).navigationController.setSelect(4);
        AppHost.follow(reached, 1000);
        return reached;
    }

    /**
     * Walks the list from its end, so the most recently reached match wins, and skips activities
     * already finishing, so a page that has closed is never returned. With no match it fails the
     * test with an AssertionError naming the type and the whole list.
     */
    public static <T extends Activity> T last(List<Activity> reached, Class<T> type) {
        for (int i = reached.size() - 1; i >= 0; i--) {
            if (type.isInstance(reached.get(i)) && !reached.get(i).isFinishing()) {
                return type.cast(reached.get(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + reached);
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if root has
     * no view with it; either one fails the calling test.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void meTabShowsTheServersProfileAndPosts() throws IOException {
        List<Activity> reached = openMe(server, "9000000001");
        MainActivity main = last(reached, MainActivity.class);
        TabMeFragment me = (TabMeFragment) main.getFragment();
        View root = me.requireView();
        assertEquals("Asha Dance", text(root, R.id.me_user_name));
        assertEquals("QuareNia ID:asha", text(root, R.id.me_user_id));
        assertEquals("Dancing every day", text(root, R.id.me_user_des));
        // The seed's: Asha follows Ravi, who follows her
        assertEquals("1", text(root, R.id.tv_me_user_follow));
        assertEquals("1", text(root, R.id.tv_me_user_fans));

        // The expected post count comes straight from the server store: every video whose authorId
        // is 10001. If the store holds three such videos, the grid must have 3 items and the first
        // tab must read "3 Posts".
        long posts = server.store.videos.stream().filter(v -> v.get("authorId").getAsString().equals("10001")).count();
        VideoListFragment list = null;
        // Takes the first VideoListFragment among the tab's child fragments; the list == null
        // check keeps a later one from replacing it.
        for (Fragment fragment : me.getChildFragmentManager().getFragments()) {
            if (fragment instanceof VideoListFragment && list == null) {
                list = (VideoListFragment) fragment;
            }
        }
        RecyclerView grid = list.requireView().findViewById(R.id.mRecyclerView);
        assertEquals(posts, ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size());
        assertEquals(posts + " Posts", ((com.google.android.material.tabs.TabLayout) root.findViewById(R.id.tab_layout)).getTabAt(0).getText().toString());
        AppHost.screenshot(main, "me_tab");

        // Tapping the first cell must open the player; the follow lets the started activity appear
        // in reached before last looks for it.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.follow(reached, 500);
        assertNotNull(last(reached, SmallVideoPlayerActivity.class));
    }

    /** The view under root that shows the text. */
    static View withText(View root, String text) {
        // Depth-first search that checks a view before its children and returns the first TextView
        // whose whole text equals text. Returns null when nothing under root matches.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        // The instanceof test in the loop condition ends the loop at once for a plain view, so
        // only ViewGroups are searched further.
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void editedNicknameAndBirthdayShowOnTheMeTab() throws IOException {
        // User 10002 is signed in, and the edit page must open with that user's stored nickname.
        List<Activity> reached = openMe(server, "9000000002");
        View root = ((TabMeFragment) last(reached, MainActivity.class).getFragment()).requireView();
        root.findViewById(R.id.me_profile_bt).performClick();
        AppHost.follow(reached, 500);
        MineInfoEditActivity edit = last(reached, MineInfoEditActivity.class);
        EditText name = edit.findViewById(R.id.account_name_txt);
        assertEquals("Ravi Jokes", name.getText().toString());

        // A blank nickname: the page's own check refuses it
        name.setText("");
        // tvNext is the save button; with the field empty the activity must stay open.
        edit.findViewById(R.id.tvNext).performClick();
        AppHost.follow(reached, 300);
        assertFalse(edit.isFinishing());

        name.setText("Ravi Laughs");
        // The birthday row opens a date dialog, and its Sure button is then found by its label
        // through withText.
        edit.findViewById(R.id.ll_birthday).performClick();
        // Sure, on the date the picker opens on (1 Feb 2000)
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sure").performClick();
        AppHost.follow(reached, 300);
        AppHost.screenshot(edit, "profile_edit");
        edit.findViewById(R.id.tvNext).performClick();
        AppHost.follow(reached, 800);

        // The nickname and the birthday, in yyyy-MM-dd form, must both have reached the server
        // before the page closes.
        assertEquals("Ravi Laughs", server.store.user("10002").nickname());
        assertEquals("2000-02-01", server.store.user("10002").profile.get("birthday").getAsString());
        assertTrue(edit.isFinishing());
        assertEquals("Ravi Laughs", text(root, R.id.me_user_name));
        // 1 February falls in the Aquarius range (20 January to 18 February), so the tab's zodiac
        // follows from the saved birthday.
        assertEquals("Aquarius", text(root, R.id.tvZodiac));
    }

    @Test
    public void anIdAnotherUserHasIsRefusedAndThePageStaysWithTheEdit() throws IOException {
        List<Activity> reached = openMe(server, "9000000003");
        ((TabMeFragment) last(reached, MainActivity.class).getFragment()).requireView().findViewById(R.id.me_profile_bt).performClick();
        AppHost.follow(reached, 500);
        MineInfoEditActivity edit = last(reached, MineInfoEditActivity.class);
        EditText id = edit.findViewById(R.id.account_id_txt);
        // asha is user 10001's ID, shown on the Me tab in the first test, so saving it for user
        // 10003 must be refused.
        id.setText("asha");
        edit.findViewById(R.id.tvNext).performClick();
        AppHost.follow(reached, 800);

        // The refusal arrives as a toast whose text view has the id toast_text. The page stays
        // open with the typed ID, and the store keeps this user's hashId.
        assertEquals("This ID is already taken",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
        assertFalse(edit.isFinishing());
        assertEquals("asha", id.getText().toString());
        assertEquals("meera", server.store.user("10003").profile.get("hashId").getAsString());
    }

    /** Types the description into the page's field and saves, the server answering with its code and message alone. */
    private static void saveDescriptionWithoutData(List<Activity> reached, Activity page, int field, String des) {
        // routes is the server's private map of handlers. It is read by reflection so the original
        // handler for the update path can be kept and wrapped.
        Map<String, Route> routes = ReflectionHelpers.getField(server, "routes");
        Route update = routes.get("/api/sysUser/updateUserInfo");
        // The replacement still runs the original handler, so the store is updated as usual. It
        // then removes only the data member from the JSON answer, leaving the code and message.
        server.route("/api/sysUser/updateUserInfo", request -> {
            JsonObject answer = update.answer(request).getAsJsonObject();
            answer.remove("data");
            return answer;
        });
        // The finally block puts the original route back even when a step throws, so later saves
        // in this or other tests get the full answer.
        try {
            ((EditText) page.findViewById(field)).setText(des);
            page.findViewById(R.id.tvNext).performClick();
            AppHost.follow(reached, 800);
        } finally {
            server.route("/api/sysUser/updateUserInfo", update);
        }
    }

    @Test
    public void aSaveAnsweredWithoutDataIsKeptAndShownOnTheMeTab() throws IOException {
        List<Activity> reached = openMe(server, "9000000003");
        View root = ((TabMeFragment) last(reached, MainActivity.class).getFragment()).requireView();
        root.findViewById(R.id.me_profile_bt).performClick();
        AppHost.follow(reached, 500);
        MineInfoEditActivity edit = last(reached, MineInfoEditActivity.class);

        // The page must treat the answer without data as a success: the server holds the text, the
        // toast says save succeed, the page closes, and both UserModel and the Me tab show the
        // typed description.
        saveDescriptionWithoutData(reached, edit, R.id.edit_des, "Songs, covers and duets");
        assertEquals("Songs, covers and duets", server.store.user("10003").profile.get("des").getAsString());
        assertEquals("save succeed",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
        assertTrue(edit.isFinishing());
        assertEquals("Songs, covers and duets", UserModel.getInstance().getUserDes());
        assertEquals("Songs, covers and duets", text(root, R.id.me_user_des));
    }

    @Test
    public void aSaveAnsweredWithoutDataIsKeptOnTheAccountPage() throws IOException {
        List<Activity> reached = openMe(server, "9000000002");
        // The account page is opened directly by intent over the Me tab. Its description field has
        // its own id, which is why the helper takes the field as a parameter.
        MineAccountManagerActivity account = AppHost.open(reached,
                new Intent(RuntimeEnvironment.getApplication(), MineAccountManagerActivity.class), MineAccountManagerActivity.class);

        saveDescriptionWithoutData(reached, account, R.id.account_des_txt, "Short comedy, daily");
        assertEquals("Short comedy, daily", server.store.user("10002").profile.get("des").getAsString());
        assertEquals("save succeed",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
        assertTrue(account.isFinishing());
        assertEquals("Short comedy, daily", UserModel.getInstance().getUserDes());
    }
}

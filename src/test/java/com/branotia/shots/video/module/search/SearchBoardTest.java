/*
 * Tests the search board opened from the Home tab: the search history kept in Room, the composite
 * result and each result tab, opening a found hashtag, following a found user, and refusing a
 * blank word. Each test launches the app (some after signing in), opens the board by tapping
 * Home's search button, and searches through the editor's search action. The Room history table is
 * cleared before each test, and keywords() reads it back in the DAO's order, newest first. Result
 * tabs are reached by moving the ViewPager2 and then finding the tab's fragment by type in the
 * board's fragment manager.
 */
package com.branotia.shots.video.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.branotia.shots.video.AppHost;
import com.branotia.shots.video.AppTestRunner;
import com.branotia.shots.video.R;
import com.branotia.shots.video.SignIn;
import com.branotia.shots.video.StubServerTest;
import com.branotia.shots.video.module.MainActivity;
import com.branotia.shots.video.module.hashtag.activity.TopicVideoActivity;
import com.branotia.shots.video.module.search.activity.SearchBoardActivity;
import com.branotia.shots.video.module.search.fragment.FragmentSearchResultToFamily;
import com.branotia.shots.video.module.search.fragment.FragmentSearchResultToHashtag;
import com.branotia.shots.video.module.search.fragment.FragmentSearchResultToUser;
import com.branotia.shots.video.module.search.fragment.FragmentSearchResultToVideo;
import com.quarenia.common.room.RoomHelper;
import com.quarenia.common.room.entity.SearchHistoryInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Search from the Home tab: the history, the result tabs, a result's page, following a user found. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchBoardTest extends StubServerTest {

    @Before
    public void clearSearchHistory() {
        // Runs before every test, so words searched in an earlier test never appear in this one's
        // history.
        RoomHelper.INSTANCE.deleteTable(SearchHistoryInfo.Companion.getTableName());
    }

    /** Opens the search board as the Home tab's search button does. */
    private static SearchBoardActivity openSearch(List<Activity> reached) {
        // The size taken before the tap lets the board be recognised as exactly the next activity
        // to start after the first MainActivity.
        MainActivity main = (MainActivity) reached.stream().filter(a -> a instanceof MainActivity).findFirst().get();
        int before = reached.size();
        main.findViewById(R.id.search_home).performClick();
        SignIn.until(reached, () -> reached.size() > before && reached.get(before) instanceof SearchBoardActivity);
        return (SearchBoardActivity) reached.get(before);
    }

    private static void search(List<Activity> reached, SearchBoardActivity board, String word) {
        EditText edit = board.findViewById(R.id.search_board_edit);
        edit.setText(word);
        // Fires the same editor action as the keyboard's search key. The 700 ms follow gives the
        // results time to load.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.follow(reached, 700);
    }

    /**
     * Returns the first fragment of the type among the activity's top-level fragments, or null if
     * none is attached. Nested child fragments are not searched.
     */
    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static void showTab(List<Activity> reached, SearchBoardActivity board, int tab) {
        ViewPager2 pager = board.findViewById(R.id.vp2_search_result_board);
        // Passing false turns off the smooth scroll, so the tab becomes current at once. The
        // follow then lets its fragment load.
        pager.setCurrentItem(tab, false);
        AppHost.follow(reached, 500);
    }

    @Test
    public void searchSavesTheWordAndShowsMatchesOnEachTab() throws Exception {
        // A returning user who allowed the camera before: a hashtag's page asks nothing on opening.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        SignIn.withPhone(server, "9000000001");
        List<Activity> reached = AppHost.launch(1000);
        SearchBoardActivity board = openSearch(reached);
        search(reached, board, "dance");

        // The history is listed newest first, so index 0 holds the word just searched.
        assertEquals("dance", RoomHelper.INSTANCE.getSearchHistoryDao().getAll().get(0).getKeyword());
        // The composite result must show a matching user, a hashtag and a family together.
        List<String> all = AppHost.texts(board.findViewById(R.id.fl_fragment_board));
        assertTrue(all.toString(), all.contains("Asha Dance"));
        assertTrue(all.contains("#dance"));
        assertTrue(all.contains("Dance Crew"));
        AppHost.screenshot(board, "search_result_composite");

        // Tabs 1 to 4 hold users, videos, hashtags and families, as the fragment types looked up
        // after each move show.
        showTab(reached, board, 1);
        List<String> users = AppHost.texts(page(board, FragmentSearchResultToUser.class).requireView());
        assertTrue(users.toString(), users.contains("Asha Dance"));
        // A user whose name lacks the word must not be listed.
        assertFalse(users.contains("Ravi Jokes"));
        showTab(reached, board, 2);
        assertEquals(4, ((androidx.recyclerview.widget.RecyclerView) page(board, FragmentSearchResultToVideo.class)
                .requireView().findViewById(R.id.recycler_list)).getAdapter().getItemCount());
        showTab(reached, board, 4);
        List<String> families = AppHost.texts(page(board, FragmentSearchResultToFamily.class).requireView());
        assertTrue(families.toString(), families.contains("Dance Crew") && families.contains("Dance Kitchen"));
        // The hashtag tab is visited last, so tapping its first row leaves TopicVideoActivity on
        // top of the reached list.
        showTab(reached, board, 3);
        View hashtags = page(board, FragmentSearchResultToHashtag.class).requireView();
        assertTrue(AppHost.texts(hashtags).contains("#dance"));

        // A hashtag found opens its page.
        ((ViewGroup) hashtags.findViewById(R.id.recycler_list)).getChildAt(0).performClick();
        SignIn.until(reached, () -> reached.get(reached.size() - 1) instanceof TopicVideoActivity);
        // The topic extra carries the hashtag including its # sign.
        assertEquals("#dance", reached.get(reached.size() - 1).getIntent().getStringExtra("topic"));
    }

    @Test
    public void aWordWithNoMatchShowsTheEmptyLayoutInPlaceOfTheLastRows() throws Exception {
        List<Activity> reached = AppHost.launch(1000);
        SearchBoardActivity board = openSearch(reached);
        search(reached, board, "dance");
        showTab(reached, board, 2);
        View videos = page(board, FragmentSearchResultToVideo.class).requireView();
        assertTrue(videos.isShown());

        search(reached, board, "xylophone");
        // After a search with no match, the video tab's view is no longer shown and the result
        // frame shows the empty text instead.
        assertFalse(videos.isShown());
        assertTrue(AppHost.texts(board.findViewById(R.id.fl_fragment_board)).contains("Nothing here yet"));
        AppHost.screenshot(board, "search_result_empty");
    }

    @Test
    public void aUserFoundCanBeFollowed() {
        SignIn.withPhone(server, "9000000001");
        List<Activity> reached = AppHost.launch(1000);
        SearchBoardActivity board = openSearch(reached);
        search(reached, board, "meera");
        showTab(reached, board, 1);
        View users = page(board, FragmentSearchResultToUser.class).requireView();
        assertFalse(server.store.follows("10001", "10003"));

        users.findViewById(R.id.tv_item_friend_list_follow).performClick();
        SignIn.until(reached, () -> server.store.follows("10001", "10003"));
        assertTrue(server.store.follows("10001", "10003"));
        server.store.unfollow("10001", "10003");
    }

    @Test
    public void historyListsNewestFirstAndRemovesOneOrAll() throws Exception {
        List<Activity> reached = AppHost.launch(1000);
        SearchBoardActivity board = openSearch(reached);
        search(reached, board, "food");
        // Cancel is tapped after each search. The test expects the third tap, with no results left
        // to close, to finish the board.
        board.findViewById(R.id.tv_search_cancel).performClick();
        search(reached, board, "comedy");
        board.findViewById(R.id.tv_search_cancel).performClick();
        AppHost.follow(reached, 300);
        board.findViewById(R.id.tv_search_cancel).performClick();
        AppHost.follow(reached, 300);
        assertTrue(board.isFinishing());

        // Kept when the board opens again.
        board = openSearch(reached);
        View history = board.findViewById(R.id.shp_board);
        List<String> words = AppHost.texts(history);
        // "comedy" was searched after "food", so it must be listed before it.
        assertTrue(words.toString(), words.indexOf("comedy") >= 0 && words.indexOf("comedy") < words.indexOf("food"));
        AppHost.screenshot(board, "search_history");

        // A word of the history searches it again and comes back on top.
        ((ViewGroup) history.findViewById(R.id.recycler)).getChildAt(1).performClick();
        AppHost.follow(reached, 700);
        assertEquals("food", ((EditText) board.findViewById(R.id.search_board_edit)).getText().toString());
        board.findViewById(R.id.tv_search_cancel).performClick();
        AppHost.follow(reached, 300);
        assertEquals(List.of("food", "comedy"), keywords());

        ((ViewGroup) history.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.iv_delete).performClick();
        AppHost.follow(reached, 200);
        assertFalse(AppHost.texts(history).contains("food"));
        assertEquals(List.of("comedy"), keywords());

        // Clear all must empty the table.
        history.findViewById(R.id.tv_clear_all).performClick();
        AppHost.follow(reached, 200);
        assertEquals(List.of(), keywords());
    }

    @Test
    public void anEmptyWordIsNotSearched() {
        List<Activity> reached = AppHost.launch(1000);
        SearchBoardActivity board = openSearch(reached);
        // The request count before the search marks where to start, so only requests sent after it
        // are checked.
        int requests = server.requests.size();
        search(reached, board, "   ");
        // A word of only spaces counts as empty: the toast appears, nothing is saved, and no
        // request mentioning search goes out.
        assertEquals("Please input search content",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
        assertEquals(List.of(), keywords());
        assertFalse(server.requests.subList(requests, server.requests.size()).toString().contains("search"));
    }

    /**
     * All history keywords as Room returns them, newest first.
     */
    private static List<String> keywords() {
        List<String> words = new ArrayList<>();
        for (SearchHistoryInfo info : RoomHelper.INSTANCE.getSearchHistoryDao().getAll()) {
            words.add(info.getKeyword());
        }
        return words;
    }
}

/*
 * Robolectric tests that sign a phone number in on a stub server, launch the app and drive its
 * home screen: the recommend and following feeds, the author page, likes, dislikes, flowers, the
 * live tab and the video cache proxy. Most tests follow one path: open the feed, act on a view,
 * call until to move the simulated main looper and the fake clock until the server's records or
 * the screen show the result, then assert. The helpers find the newest open activity, search
 * fragment trees and view trees, and check which address an item's media player is really playing.
 * The home model singletons outlive a test, so the setup resets the recommend model first, and
 * tests that add follows or live rooms to the server's store remove them in a finally block. The
 * two cache tests use real loopback HTTP connections and real threads instead of the looper.
 */
package com.branotia.shots.video.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.branotia.shots.video.AppHost;
import com.branotia.shots.video.AppTestRunner;
import com.branotia.shots.video.R;
import com.branotia.shots.video.SignIn;
import com.branotia.shots.video.StubServerTest;
import com.branotia.shots.video.ijkPlayer.player.IjkVideoView;
import com.branotia.shots.video.module.MainActivity;
import com.branotia.shots.video.base.SingleActivity;
import com.branotia.shots.video.module.home.fragment.HomeFollowFragment;
import com.branotia.shots.video.module.home.fragment.HomeRecommendFragment;
import com.branotia.shots.video.module.home.model.HomeFollowModel;
import com.branotia.shots.video.module.home.model.HomeRecommendModel;
import com.branotia.shots.video.util.Util;
import com.google.gson.JsonObject;
import com.quarenia.common.network.model.FriendTitleType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The Home tab's recommend feed: the server's videos, the player, like, not interested, follow. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeFeedTest extends StubServerTest {

    /**
     * Runs before every test, so each one starts from the same model state and the same player and
     * animation settings.
     */
    @Before
    public void newProcess() throws Exception {
        // Each test is a new start of the app, as a new process on a device: the feed's model
        // singleton begins empty.
        HomeRecommendModel.INSTANCE.clearDetailsList();
        // The play position and the previous-user info are reset along with the list, so a later
        // test never resumes at an item index left by an earlier one.
        HomeRecommendModel.INSTANCE.setCurrentPlayPosition(0);
        HomeRecommendModel.INSTANCE.setPreUserVideoInfo(null, 0);
        // Native graphics look up their Java classes once, from the main thread as on a device,
        // before the image loader's threads decode covers.
        byte[] cover = java.nio.file.Files.readAllBytes(server.media.resolve("cover.png"));
        // Decodes the server's cover image once, here on the test's main thread, using the same
        // options type the app's decoders get.
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        // A 64 KB (64 × 1024 bytes) scratch buffer for the decoder.
        options.inTempStorage = new byte[64 * 1024];
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeStream(new java.io.ByteArrayInputStream(cover), null, options);
        // Reading every pixel into a buffer of exactly getByteCount bytes makes the bitmap's
        // native pixel access run now, not on a loader thread.
        bitmap.copyPixelsToBuffer(java.nio.ByteBuffer.allocate(bitmap.getByteCount()));
        // The device plays whatever it is given, ready at once: an hour long, so no test reaches its end
        // (the shadow player restarts a looping video at its end without end).
        // Animations off, as in the device's developer options: the feed's endless animations
        // (the guide's hand, the buffering bar) end at once, so running the looper to idle ends.
        android.animation.ValueAnimator.setDurationScale(0f);
        // MediaInfo takes the duration and then the preparation delay in milliseconds: 3,600,000
        // ms is 60 × 60 × 1000, one hour, and a delay of 0 means prepare completes at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    }

    /** Follows the app, the clock moving on too, until the condition holds (up to ten seconds). */
    public static void until(List<Activity> reached, BooleanSupplier condition) {
        // Checks the condition before each step, so a condition already true costs no time. At
        // most 100 steps of 100 ms each gives 10 seconds of fake time. When the time runs out it
        // returns without failing, so callers that need the condition assert it again afterwards.
        for (int wait = 0; wait < 100 && !condition.getAsBoolean(); wait++) {
            // Moves the main looper's clock forward, running every message and delayed callback
            // that falls due within the 100 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            AppHost.follow(reached, 50);
        }
    }

    /** The newest of the type reached that is still open. */
    public static <T> T find(List<Activity> reached, Class<T> type) {
        // Walks the list from its end, so the activity reached last wins. Activities that are
        // finishing are skipped, so closing a page makes the one beneath it the answer again.
        // Returns null when none of the type is open.
        for (int i = reached.size() - 1; i >= 0; i--) {
            if (type.isInstance(reached.get(i)) && !reached.get(i).isFinishing()) {
                return type.cast(reached.get(i));
            }
        }
        return null;
    }

    /** Turns the main page reached to its Following tab; returns the tab. */
    private static HomeFollowFragment followingTab(List<Activity> reached) {
        // Goes through the main activity's view pager, where item 0 is the Following page, and
        // then searches the fragment tree for it.
        MainActivity main = find(reached, MainActivity.class);
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.home_viewPager)).setCurrentItem(0);
        return fragment(main, HomeFollowFragment.class);
    }

    /**
     * Breadth-first search of the activity's fragment tree for the first fragment of the given
     * type. Returns null when none is attached.
     */
    public static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // The manager's fragments are copied into a new list, because the loop appends to the list
        // it walks and must not change the manager's own list.
        List<Fragment> all = new ArrayList<>(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) {
                return type.cast(all.get(i));
            }
            // Each fragment's children go on the end of the list, so the index loop also reaches
            // fragments nested inside pager pages, level by level.
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        return null;
    }

    /**
     * Depth-first search in child order that returns the first IjkVideoView at or under the root,
     * or null. A feed item holds one player, so the first match is that item's player.
     */
    static IjkVideoView player(View root) {
        if (root instanceof IjkVideoView) {
            return (IjkVideoView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                IjkVideoView found = player(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The address the item's player plays, when it plays: the one its media player was given. */
    static String playing(View item) {
        // A null item, such as a row not yet laid out, counts as not playing, as does a view with
        // no player or a player with no media player.
        IjkVideoView player = item == null ? null : player(item);
        MediaPlayer media = player == null ? null : player.getMediaPlayer();
        // The empty string stands for "not playing", so callers can test it with isEmpty.
        if (media == null || !media.isPlaying()) {
            return "";
        }
        try {
            // The address the view was asked to play sits in a private field, so it is read by
            // reflection.
            java.lang.reflect.Field field = com.branotia.shots.video.ijkPlayer.player.BaseIjkVideoView.class.getDeclaredField("mCurrentUrl");
            field.setAccessible(true);
            String address = (String) field.get(player);
            // The address counts only when it matches the data source the shadow media player was
            // really given, so a view that stored an address but never passed it on gives the
            // empty string.
            return shadowOf(media).getDataSource().equals(org.robolectric.shadows.util.DataSource.toDataSource(address)) ? address : "";
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field ends the test as a failure, not as a quiet "not
            // playing".
            throw new AssertionError(e);
        }
    }

    /** Whether the item's player plays the video: from the server through the cache's proxy, or from the cache's file. */
    static boolean plays(View item, String id) {
        // Two forms count: an address that contains "<id>.mp4", as the server's address and a
        // proxy address that carries it do, or the absolute path of the cache's file for the
        // server's address. For id v2001 that is the file cached for server.url() +
        // "media/v2001.mp4".
        String source = playing(item);
        String url = server.url() + "media/" + id + ".mp4";
        return !source.isEmpty() && (source.contains(id + ".mp4") || source.equals(com.branotia.videocache.cache.PreloadManager
                .getInstance(org.robolectric.RuntimeEnvironment.getApplication()).getCacheServer().getCacheFile(url).getAbsolutePath()));
    }

    /**
     * Returns null when the adapter position has no bound view holder, for example a row that is
     * not laid out yet.
     */
    static View item(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Expects the id to name a TextView inside the item and returns its text as a String.
     */
    static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /** Signs in, launches the app and waits for the recommend feed to play its first video. */
    static List<Activity> openFeed(String phone) {
        // Signs in first, so the launch starts the app already signed in.
        SignIn.withPhone(server, phone);
        List<Activity> reached = AppHost.launch(300);
        MainActivity main = find(reached, MainActivity.class);
        // The list is looked up once. The wait below reads it again and again, because item 0 only
        // gets a view holder once the feed has loaded.
        RecyclerView list = fragment(main, HomeRecommendFragment.class).requireView().findViewById(R.id.small_video_vertical_list);
        // Any address playing on item 0 ends the wait. Checking which video plays is left to each
        // test.
        until(reached, () -> !playing(item(list, 0)).isEmpty());
        return reached;
    }

    /**
     * Looks up the recommend feed's list again from the newest open main activity, because a test
     * gets back only the activities reached.
     */
    static RecyclerView feedList(List<Activity> reached) {
        return fragment(find(reached, MainActivity.class), HomeRecommendFragment.class).requireView()
                .findViewById(R.id.small_video_vertical_list);
    }

    @Test
    public void recommendFeedShowsTheServersVideosNewestFirstAndPlaysTheOneShowing() throws Exception {
        // The phone number picks the signed-in user on the stub server. The tests below rely on
        // each number matching a fixed server user.
        List<Activity> reached = openFeed("9000000001");
        RecyclerView list = feedList(reached);

        // Reads the first six ids from the model, not from the views, because only the rows on
        // screen have views.
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            ids.add(HomeRecommendModel.INSTANCE.getDetailsVideoId(i));
        }
        // The model keeps the server's order, from v2001 through v2006.
        assertEquals(List.of("v2001", "v2002", "v2003", "v2004", "v2005", "v2006"), ids);
        View first = item(list, 0);
        assertEquals("Ravi Jokes", text(first, R.id.videoUserName));
        assertTrue(text(first, R.id.tvTitle).contains("Office prank part 1"));
        // The failure message carries the address playing and the model's play position, to tell a
        // wrong video apart from a stalled one.
        assertTrue(playing(first) + " model " + HomeRecommendModel.INSTANCE.getCurrentPlayPosition(), plays(first, "v2001"));
        // The guide overlay shows on a first start of the feed. It is clicked before the
        // screenshot.
        View guide = fragment(find(reached, MainActivity.class), HomeRecommendFragment.class).requireView().findViewById(R.id.video_guide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        guide.performClick();
        AppHost.screenshot(find(reached, MainActivity.class), "feed-recommend");

        // Scrolls one item down. The feed's own scroll handling chooses which row plays.
        list.smoothScrollToPosition(1);
        until(reached, () -> plays(item(list, 1), "v2002"));
        // After the scroll the model's play position follows the row that plays, 0 becoming 1.
        assertEquals(1, HomeRecommendModel.INSTANCE.getCurrentPlayPosition());
        assertTrue(plays(item(list, 1), "v2002"));
        assertEquals("Meera Sings", text(item(list, 1), R.id.videoUserName));
    }

    @Test
    public void likeAndUnlikeChangeTheCountOnTheServerAndOnTheScreen() {
        List<Activity> reached = openFeed("9000000003");
        View first = item(feedList(reached), 0);
        // Video 0 of the server's store is the feed's first item, so its counters are the ones the
        // like changes.
        JsonObject video = server.store.videos.get(0);
        assertEquals("v2001", video.get("id").getAsString());
        // The like count is kept in the video's collectedNum field. Its starting value is the base
        // for the checks below.
        int before = video.get("collectedNum").getAsInt();

        first.findViewById(R.id.likes_btn).performClick();
        // The screen shows the new count straight after the click, before any server answer.
        assertEquals(String.valueOf(before + 1), text(first, R.id.likes_tv));
        // Waits until the server records the like for this user. An absent entry reads as an empty
        // set.
        until(reached, () -> server.feed.likes.getOrDefault("10003", Set.of()).contains("v2001"));
        assertEquals(before + 1, video.get("collectedNum").getAsInt());
        // The author's inbox has it
        assertTrue(server.store.notices.stream().anyMatch(n -> n.get("owner").getAsString().equals("10002")
                && n.get("kind").getAsString().equals("like") && n.get("actor").getAsString().equals("10003")));

        // A second click on the same button takes the like back.
        first.findViewById(R.id.likes_btn).performClick();
        // get can be used here without a default, because the like above already created this
        // user's entry.
        until(reached, () -> !server.feed.likes.get("10003").contains("v2001"));
        assertEquals(before, video.get("collectedNum").getAsInt());
        assertEquals(String.valueOf(before), text(first, R.id.likes_tv));
    }

    @Test
    public void notInterestedTakesTheVideoOutOfThisUsersFeed() {
        // The share button opens a fragment tagged "share", and its dislike row sends "not
        // interested".
        List<Activity> reached = openFeed("9000000002");
        MainActivity main = find(reached, MainActivity.class);
        item(feedList(reached), 0).findViewById(R.id.share_iv).performClick();
        until(reached, () -> main.getSupportFragmentManager().findFragmentByTag("share") != null);
        main.getSupportFragmentManager().findFragmentByTag("share").requireView().findViewById(R.id.layout_dislike).performClick();
        until(reached, () -> server.feed.dislikes.getOrDefault("10002", Set.of()).contains("v2001"));

        // Refreshing the feed fetches the list again, and the server now leaves out the disliked
        // video.
        fragment(main, HomeRecommendFragment.class).onRefresh();
        // The wait ends once the first id changes. v2002 takes the first place, and the list is
        // one shorter than the server's video count.
        until(reached, () -> !"v2001".equals(HomeRecommendModel.INSTANCE.getDetailsVideoId(0)));
        assertEquals("v2002", HomeRecommendModel.INSTANCE.getDetailsVideoId(0));
        assertEquals(server.store.videos.size() - 1, HomeRecommendModel.INSTANCE.detailsListSize());
    }

    @Test
    public void followingAnAuthorFromTheirPageFillsTheFollowFeedAndBothLists() throws Exception {
        List<Activity> reached = openFeed("9000000003");
        // Clicking the author's name on the first item opens the author's page in a
        // SingleActivity.
        item(feedList(reached), 0).findViewById(R.id.videoUserName).performClick();
        until(reached, () -> find(reached, SingleActivity.class) != null);
        SingleActivity page = find(reached, SingleActivity.class);
        // The page loads after it opens, so the wait runs until the author's name is filled in.
        until(reached, () -> "Ravi Jokes".equals(((TextView) page.findViewById(R.id.tvName)).getText().toString()));
        // The author's fan count before the follow, as text, compared with the page's fans field.
        String fans = String.valueOf(server.store.fans("10002").size());
        assertEquals(fans, ((TextView) page.findViewById(R.id.tvFans)).getText().toString());
        AppHost.screenshot(page, "feed-author-page");

        // Follows the author from the page. The server's store records the follow before the fan
        // count is checked.
        page.findViewById(R.id.tvFollow).performClick();
        until(reached, () -> server.store.follows("10003", "10002"));
        // The page's fan count goes up by one, for example from "3" to "4".
        until(reached, () -> String.valueOf(Integer.parseInt(fans) + 1).equals(((TextView) page.findViewById(R.id.tvFans)).getText().toString()));
        assertEquals(String.valueOf(Integer.parseInt(fans) + 1), ((TextView) page.findViewById(R.id.tvFans)).getText().toString());

        // The fan count opens the fan list as another SingleActivity. Because find returns the
        // newest, the wait ends once that activity differs from the author page.
        page.findViewById(R.id.tvFans).performClick();
        until(reached, () -> find(reached, SingleActivity.class) != page);
        SingleActivity fanPage = find(reached, SingleActivity.class);
        RecyclerView fanList = fanPage.findViewById(R.id.recycler_friend);
        // The list holds the earlier fans plus the new follower.
        until(reached, () -> fanList.getAdapter() != null && fanList.getAdapter().getItemCount() == Integer.parseInt(fans) + 1);
        assertEquals(Integer.parseInt(fans) + 1, fanList.getAdapter().getItemCount());
        AppHost.screenshot(fanPage, "feed-author-fans");

        // Both pages are closed, and find skips finishing activities, so the lookups below reach
        // the main activity.
        fanPage.finish();
        page.finish();
        HomeFollowFragment following = followingTab(reached);
        RecyclerView followFeed = following.requireView().findViewById(R.id.small_video_vertical_list);
        // Refreshing makes the Following tab fetch again after the follow.
        following.onRefresh();
        // Counts the author's videos in the server's store. The follow feed is expected to hold
        // exactly that many, since this user follows only that author here.
        long ravis = server.store.videos.stream().filter(v -> "10002".equals(v.get("authorId").getAsString())).count();
        until(reached, () -> followFeed.getAdapter() != null && followFeed.getAdapter().getItemCount() == ravis);
        assertEquals(ravis, followFeed.getAdapter().getItemCount());
        assertEquals("Ravi Jokes", text(item(followFeed, 0), R.id.videoUserName));
    }

    @Test
    public void theAuthorPageOfAFamilyMemberNamesTheirFamilies() {
        List<Activity> reached = openFeed("9000000001");
        item(feedList(reached), 0).findViewById(R.id.videoUserName).performClick();
        until(reached, () -> find(reached, SingleActivity.class) != null);
        android.widget.ViewFlipper families = find(reached, SingleActivity.class).findViewById(R.id.viewFlipper);
        // The flipper gets one child per family once the page loads, and this author belongs to
        // two.
        until(reached, () -> families.getChildCount() == 2);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < families.getChildCount(); i++) {
            // Reads each child's family name. The check below ignores order.
            names.add(text(families.getChildAt(i), R.id.tvFamilyName));
        }
        assertTrue(names.toString(), names.containsAll(List.of("Laugh Club", "Dance Kitchen")));
    }

    @Test
    public void aVideoOnTheFollowingTabPlays() {
        // The follow goes into the server's store before sign-in, so the app's first Following
        // fetch already sees it. The finally block removes it even when an assertion fails.
        server.store.follow("10001", "10002");
        try {
            List<Activity> reached = openFeed("9000000001");
            RecyclerView followFeed = followingTab(reached).requireView().findViewById(R.id.small_video_vertical_list);
            // The wait needs the follow model to have at least one video, and that video playing
            // on row 0 of the Following list.
            until(reached, () -> HomeFollowModel.INSTANCE.detailsListSize() > 0
                    && plays(item(followFeed, 0), HomeFollowModel.INSTANCE.getDetailsVideoId(0)));
            assertTrue(plays(item(followFeed, 0), HomeFollowModel.INSTANCE.getDetailsVideoId(0)));
        } finally {
            server.store.unfollow("10001", "10002");
        }
    }

    @Test
    public void pullingDownTheFollowingTabAfterAFollowShowsEachVideoOnce() {
        server.store.follow("10001", "10002");
        try {
            List<Activity> reached = openFeed("9000000001");
            HomeFollowFragment following = followingTab(reached);
            RecyclerView followFeed = following.requireView().findViewById(R.id.small_video_vertical_list);
            // Four videos once the first follow is shown. The count is reached before the second
            // follow is made.
            until(reached, () -> followFeed.getAdapter() != null && followFeed.getAdapter().getItemCount() == 4);
            // Kiran followed too, as an author's follow button does; the toast comes once the app has the answer
            int toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
            // Follows a second author through the same call the follow button uses. The toast that
            // follows the server's answer shows the request has finished.
            Util.INSTANCE.requestFollowAuthor("10004", FriendTitleType.Empty, null, null);
            until(reached, () -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size() > toasts);
            // A one-element array, so the observer's callback can set a flag that the lambda below
            // reads.
            boolean[] shown = {false};
            // onChanged fires when the adapter reports its whole data set has changed, as it does
            // on the refresh below.
            followFeed.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    shown[0] = true;
                }
            });
            following.onRefresh();
            // Waits for the refresh to reach the adapter, not only for the request to be sent.
            until(reached, () -> shown[0]);
            // An exact count, 6. Videos repeated by the refresh would push it past 6.
            assertEquals(6, followFeed.getAdapter().getItemCount());
        } finally {
            // Both follows are removed from the store, even when the test fails.
            server.store.unfollow("10001", "10002");
            server.store.unfollow("10001", "10004");
        }
    }

    @Test
    public void flowersSentOnTheAuthorPageReachTheAuthor() {
        List<Activity> reached = openFeed("9000000001");
        item(feedList(reached), 0).findViewById(R.id.videoUserName).performClick();
        until(reached, () -> find(reached, SingleActivity.class) != null);
        SingleActivity page = find(reached, SingleActivity.class);
        until(reached, () -> "Ravi Jokes".equals(((TextView) page.findViewById(R.id.tvName)).getText().toString()));

        // Two clicks send two flowers. Each click sends its own request.
        page.findViewById(R.id.bgFlower).performClick();
        page.findViewById(R.id.bgFlower).performClick();
        // The author's received total is kept as a Long. getOrDefault with 0L covers the time
        // before the first flower arrives.
        until(reached, () -> server.feed.flowersReceived.getOrDefault("10002", 0L) == 2L);
        // The sender's total, counted by the server for the signed-in user, is 2 as well.
        assertEquals(2, (int) server.feed.flowersSent.get("10001"));
    }

    @Test
    public void theCacheServesTheSameBytesAndTheSecondTimeFromItsFile() throws Exception {
        String url = server.url() + "media/v2006.mp4";
        com.branotia.videocache.HttpProxyCacheServer proxy =
                com.branotia.videocache.cache.PreloadManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).getCacheServer();
        byte[] file = java.nio.file.Files.readAllBytes(server.media.resolve("v2006.mp4"));
        // Deleting the cached file makes the first request go through the proxy to the server.
        proxy.getCacheFile(url).delete();
        // The first address points at the proxy on the loopback interface, not at a file.
        String first = proxy.getProxyUrl(url);
        assertTrue(first.startsWith("http://127.0.0.1:"));
        // Reads the whole video through the proxy with a real connection and compares it byte for
        // byte with the server's file.
        try (java.io.InputStream in = new java.net.URL(first).openStream()) {
            assertTrue(java.util.Arrays.equals(file, in.readAllBytes()));
        }
        // The cache file is written on the proxy's own threads, so this waits in real time: at
        // most 50 × 20 ms, one second.
        for (int wait = 0; wait < 50 && !proxy.getCacheFile(url).exists(); wait++) {
            Thread.sleep(20);
        }
        // The number of GET requests for the video so far. The second play must not add to it.
        long fetched = server.requests.stream().filter("GET /media/v2006.mp4"::equals).count();

        // Once cached, the proxy gives the file's absolute path in place of an address.
        String second = proxy.getProxyUrl(url);
        assertEquals(proxy.getCacheFile(url).getAbsolutePath(), second);
        assertTrue(java.util.Arrays.equals(file, java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(second))));
        // The same count as before shows the second play never reached the server.
        assertEquals(fetched, server.requests.stream().filter("GET /media/v2006.mp4"::equals).count());
    }

    @Test
    public void aSeekWhileTheVideoStillStreamsIsAnsweredAtOnce() throws Exception {
        // A video whose first bytes come at once and the rest only when the test lets them go
        byte[] video = new byte[64 * 1024];
        // Each byte holds its index modulo 256 (index 300 holds 44), so a range read from a wrong
        // offset no longer matches.
        for (int i = 0; i < video.length; i++) {
            video[i] = (byte) i;
        }
        // Holds back the rest of the full response until the test counts it down.
        java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);
        // Port 0 lets the system pick a free port on the loopback address.
        com.sun.net.httpserver.HttpServer slow = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        // A thread pool lets the seek request be handled while the first handler is blocked. With
        // the server's default executor both would share one thread.
        slow.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        // Serves any path. The response depends only on the Range header.
        slow.createContext("/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Removing every non-digit turns "bytes=60000-" into 60000. Only an open-ended range,
            // the form this test sends, parses this way.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            // A full response is 200 with 65,536 bytes. A range from 60000 is 206 with 65,536 −
            // 60,000 = 5,536 bytes.
            exchange.sendResponseHeaders(range == null ? 200 : 206, video.length - from);
            try (java.io.OutputStream out = exchange.getResponseBody()) {
                // The first 1,024 bytes from the start offset go out and are flushed at once.
                out.write(video, from, 1024);
                out.flush();
                // Only the full request waits on the latch, so a range request is answered
                // completely without delay.
                if (range == null) {
                    release.await(10, java.util.concurrent.TimeUnit.SECONDS);
                }
                // The remaining bytes: 64,512 for the full request, 4,512 for the range from
                // 60000.
                out.write(video, from + 1024, video.length - from - 1024);
            } catch (InterruptedException e) {
                throw new java.io.IOException(e);
            }
        });
        slow.start();
        String url = "http://127.0.0.1:" + slow.getAddress().getPort() + "/slow.mp4";
        String proxied = com.branotia.videocache.cache.PreloadManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
                .getCacheServer().getProxyUrl(url);
        // The first connection stays open, with its upstream request blocked, while the seek runs.
        try (java.io.InputStream first = new java.net.URL(proxied).openStream()) {
            // Reading some bytes shows the proxy is already passing on the first kilobyte.
            assertTrue(first.read(new byte[512]) > 0);
            // The player reads the end of the file on a second connection while the first still streams
            java.net.HttpURLConnection seek = (java.net.HttpURLConnection) new java.net.URL(proxied).openConnection();
            seek.setRequestProperty("Range", "bytes=60000-");
            // A 3-second read timeout makes a seek stuck behind the first stream fail the test
            // instead of hanging it.
            seek.setReadTimeout(3000);
            try (java.io.InputStream tail = seek.getInputStream()) {
                // The tail must be exactly the last 5,536 bytes of the source.
                assertTrue(java.util.Arrays.equals(java.util.Arrays.copyOfRange(video, 60000, video.length), tail.readAllBytes()));
            }
        } finally {
            // Counting the latch down before stopping lets the blocked handler thread finish.
            release.countDown();
            slow.stop(0);
        }
    }

    @Test
    public void theStandalonePlayerOpenedForOneVideoPlaysIt() {
        SignIn.withPhone(server, "9000000001");
        // Opens the player screen straight away for one video id, without the main screen.
        // FLAG_ACTIVITY_NEW_TASK lets it start from the application context.
        android.content.Intent push = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.branotia.shots.video.module.smallvideo.activity.SmallVideoPlayerActivity.class)
                .putExtra("isSingle", true).putExtra("videoId", "v2003").putExtra("pageType", "赞我的")
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        // AppHost.launch is not used here, so the list that until and find work on is built by
        // hand with the one activity.
        List<Activity> reached = new ArrayList<>();
        Activity player = AppHost.setup(org.robolectric.Robolectric.buildActivity(
                com.branotia.shots.video.module.smallvideo.activity.SmallVideoPlayerActivity.class, push));
        reached.add(player);
        // Searches the whole window for the player, since this screen is not a feed row.
        until(reached, () -> plays(player.getWindow().getDecorView(), "v2003"));
        IjkVideoView view = player(player.getWindow().getDecorView());
        // The message lists the view, its media player, its play state and the server's requests,
        // for diagnosis when nothing plays.
        assertTrue(view + " " + (view == null ? "" : view.getMediaPlayer() + " " + view.getCurrentPlayState()) + " " + server.requests,
                plays(player.getWindow().getDecorView(), "v2003"));
        // The screen fetched the video's details from the server with a POST to this endpoint.
        assertTrue(server.requests.contains("POST /api/media/getSmallDetail"));
    }

    @Test
    public void theLiveTabListsTheRoomsOnAir() throws Exception {
        JsonObject room = new JsonObject();
        // Every string field the room uses first gets an empty value. The lines below then
        // overwrite the ones the test reads.
        for (String field : new String[] {"userId", "imId", "liveId", "liveName", "liveCoverPhoto", "token", "nickname", "avatar"}) {
            room.addProperty(field, "");
        }
        room.addProperty("userId", "10003");
        room.addProperty("liveId", "L1");
        room.addProperty("liveName", "Evening songs");
        room.addProperty("nickname", "Meera Sings");
        room.addProperty("onlineTotal", "12");
        // Adds the room to the server's live list. The finally block clears the list again.
        server.store.lives.add(room);
        try {
            // Launches without signing in. The live tab is expected to list rooms signed out as
            // well.
            List<Activity> reached = AppHost.launch(300);
            MainActivity main = find(reached, MainActivity.class);
            ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.home_viewPager)).setCurrentItem(1);
            // The live page is item 1 of the home pager. Its list is found through the fragment
            // tree.
            RecyclerView rooms = fragment(main, com.branotia.shots.video.module.home.fragment.HomeLiveFragment.class)
                    .requireView().findViewById(R.id.mRecyclerView);
            until(reached, () -> rooms.getAdapter() != null && !live(rooms).isEmpty());
            // The adapter's first item is the added room, read as a LiveBean.
            assertEquals("Evening songs", ((com.branotia.live.model.LiveBean) live(rooms).get(0)).getLiveName());
            AppHost.row(reached, rooms, 0);
            AppHost.screenshot(main, "feed-live");
        } finally {
            server.store.lives.clear();
        }
    }

    @Test
    public void theFollowingTabSignedOutReadsLightOnItsBlackAndItsLogInNowOpensTheLogin() throws Exception {
        // No sign-in, so the Following page shows its not-logged-in state.
        List<Activity> reached = AppHost.launch(300);
        MainActivity main = find(reached, MainActivity.class);
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.home_viewPager)).setCurrentItem(0, false);
        // The page holds both status layouts, not-logged-in and no-network, and each is checked
        // below.
        View page = fragment(main, HomeFollowFragment.class).requireView();
        TextView loginNow = page.findViewById(R.id.no_login).findViewById(R.id.tv_state_login_now);
        // Waits until the button is shown and measured, so the screenshot shows it.
        until(reached, () -> loginNow.isShown() && loginNow.getHeight() > 0);
        AppHost.screenshot(main, "feed-following-signed-out");
        assertTrue(light(loginNow));
        assertTrue(light(page.findViewById(R.id.no_network).findViewById(R.id.tv_state_message)));
        // The same layout on a light page (StatusLayoutHelper's) keeps its dark words
        View onLight = android.view.LayoutInflater.from(main).inflate(R.layout.layout_status_not_login, null);
        org.junit.Assert.assertFalse(light(onLight.findViewById(R.id.tv_state_login_now)));

        // The button opens the login screen, found below as the newest open LoginActivity.
        loginNow.performClick();
        until(reached, () -> find(reached, com.branotia.shots.video.module.login.activity.LoginActivity.class) != null);
        assertNotNull(find(reached, com.branotia.shots.video.module.login.activity.LoginActivity.class));
    }

    /**
     * Color.luminance gives 0 for black and 1 for white, so above 0.5 means light text, for
     * example white on the black page.
     */
    static boolean light(TextView view) {
        return android.graphics.Color.luminance(view.getCurrentTextColor()) > 0.5f;
    }

    /**
     * The live list's adapter is a BaseQuickAdapter, and getData returns its item list.
     */
    static List<?> live(RecyclerView rooms) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rooms.getAdapter()).getData();
    }
}

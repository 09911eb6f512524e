/*
 * Posts a video end to end against the stub server. Clips stands in for the media store, so the
 * selector lists files made by clip, which also registers their metadata and frames with the
 * shadow retriever. Each test registers the provider, clears Clips.rows and adds its clips, then
 * clicks through the start dialog, selector, preview, cover picker and publish page. answer
 * carries each finished screen's result back to the one that started it, and the checks then read
 * the server's store, its storage objects and the feeds. asANewProcess clears static singletons
 * around every test, and publish and submit repeat the flow for the shorter tests.
 */
package com.branotia.shots.video.module.smallvideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.branotia.shots.video.module.home.HomeFeedTest.fragment;
import static com.branotia.shots.video.module.mine.MeTabTest.last;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotia.shots.video.AppHost;
import com.branotia.shots.video.AppTestRunner;
import com.branotia.shots.video.R;
import com.branotia.shots.video.SignIn;
import com.branotia.shots.video.StubServerTest;
import com.branotia.shots.video.module.MainActivity;
import com.branotia.shots.video.module.home.fragment.HomeRecommendFragment;
import com.branotia.shots.video.module.home.model.HomeRecommendModel;
import com.branotia.shots.video.module.mine.fragment.VideoListFragment;
import com.branotia.shots.video.module.mine.model.UserVideoInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branotia.shots.video.module.hashtag.activity.TopicVideoActivity;
import com.branotia.shots.video.VideoShotsApp;
import com.branotia.shots.video.module.family.activity.FamilyDetailsActivity;
import com.branotia.shots.video.module.mine.activity.MineVideoUploadActivity;
import com.branotia.shots.video.module.share.UploadShareDialogFragment;
import com.branotia.shots.video.module.smallvideo.activity.VideoSelectorActivity;
import com.branotia.stubserver.StorageRoutes;
import com.google.gson.JsonObject;
import com.video.clip.whole.selCover.SelectTheCoverActivity;
import com.video.clip.whole.videoPlayer.VideoPlayerActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

/** Posting a video: a clip picked from the device, its preview and cover, the caption, the upload and the published video. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PostVideoTest extends StubServerTest {

    @Before
    public void newProcess() {
        // Runs before each test, so no bus or storage client left over from an earlier test is
        // used.
        asANewProcess();
    }

    @After
    public void end() {
        // Runs after each test too, so test classes that come later also start without this
        // class's subscribers.
        asANewProcess();
    }

    /**
     * The event bus and the storage clients as a new process has them: the pages of earlier tests in
     * this class loader stay subscribed to the old bus (an upload would be started once by each home
     * tab), and a storage client keeps the token address and context of the test that built it.
     */
    static void asANewProcess() {
        // EventBus.getDefault() builds a new bus when defaultInstance is null, so pages still
        // subscribed to the old bus stop receiving events.
        ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        // Two storage managers of the same simple name, in different packages; the cached instance
        // of each is cleared.
        ReflectionHelpers.setStaticField(com.quarenia.common.alioss.OssServiceManager.class, "instance", null);
        ReflectionHelpers.setStaticField(com.branotia.shots.video.alioss.OssServiceManager.class, "instance", null);
    }

    /** The device's videos (id, path, duration) and sounds (id, title, artist, path, duration), as the media store lists them. */
    public static class Clips extends ContentProvider {
        /**
         * Video rows of id, path and duration, newest first because clip inserts at the front;
         * static, so each test clears them.
         */
        static final List<Object[]> rows = new ArrayList<>();
        static final List<Object[]> sounds = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor.addRow fills columns by position, so the caller's projection must name
            // the columns in the same order as the stored rows.
            MatrixCursor cursor = new MatrixCursor(projection);
            (uri.getPath().contains("/audio/") ? sounds : rows).forEach(cursor::addRow);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the same video MIME type.
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not kept: insert returns null, and delete and update report no rows
            // changed.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A clip on the device: a small file, its metadata and a frame, in the media store. */
    static File clip(String name, long durationMs) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        // The file holds only a short text; duration, size and frames come from the shadow
        // retriever entries below, keyed by this path.
        Files.write(file.toPath(), ("clip " + name).getBytes());
        String path = file.getPath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        // The cover picker's seven thumbnails and the frame in the middle
        for (int i = 0; i < 7; i++) {
            // Frame times are in microseconds; for an 8000 ms clip the step is 8000 / 7 = 1142 ms
            // (integer division), giving 0, 1,142,000, … 6,852,000 µs, each frame a different
            // color.
            ShadowMediaMetadataRetriever.addFrame(path, i * (durationMs / 7 * 1000), frame(0xFF203040 + i * 0x102010));
        }
        // The middle frame sits at durationMs / 2 µs × 1000, 4,000,000 µs for 8000 ms, which is
        // what the cover test picks and checks.
        ShadowMediaMetadataRetriever.addFrame(path, durationMs / 2 * 1000, frame(0xFFC08040));
        // The id is the row count plus one, taken before the insert; rows go in at the front, so
        // after short then spin the list is spin, short and the selector shows camera, spin,
        // short.
        Clips.rows.add(0, new Object[]{(long) Clips.rows.size() + 1, path, durationMs});
        return file;
    }

    static Bitmap frame(int color) {
        // 36 by 64 keeps the 9:16 shape of the 720 by 1280 metadata.
        Bitmap frame = Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888);
        frame.eraseColor(color);
        return frame;
    }

    /** Hands the finished callee's result to the caller that started it for a result. */
    static void answer(Activity caller, Activity callee) {
        // The callee's own intent identifies the request, and the caller's onActivityResult gets
        // the callee's result code and data.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    static void touch(View view, int action, float x) {
        // Down time and event time are both now; y is fixed at 10, so only x matters to the track.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 10, 0));
    }

    @Test
    public void aPickedClipIsPublishedWithItsCaptionAndShowsInPostsFeedAndHashtag() throws Exception {
        // Media-store queries made by the app now reach Clips.
        Robolectric.setupContentProvider(Clips.class, MediaStore.AUTHORITY);
        Clips.rows.clear();
        File short1 = clip("short.mp4", 2000);
        File spin = clip("spin.mp4", 8000);
        SignIn.withPhone(server, "9000000001");
        List<Activity> reached = AppHost.launch(1000);
        MainActivity main = last(reached, MainActivity.class);

        // The "+" tab: "Start video" opens the selector with the device's clips
        main.findViewById(R.id.main_tab_maker_video_iv).performClick();
        AppHost.follow(reached, 200);
        DialogFragment startDialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("start");
        startDialog.requireDialog().findViewById(R.id.tv_start_video).performClick();
        AppHost.follow(reached, 500);
        VideoSelectorActivity selector = last(reached, VideoSelectorActivity.class);
        // findRecycler returns the first RecyclerView found depth-first under the selector's
        // fragment container.
        RecyclerView grid = findRecycler(selector.findViewById(R.id.fragment_container));
        // The camera cell, then the clips, newest first
        assertEquals(3, grid.getAdapter().getItemCount());
        AppHost.screenshot(selector, "post-selector");

        // A clip under three seconds is refused; the longer one goes on to the publish page
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Position 2 is short.mp4 (2000 ms), under three seconds, so Next leaves the selector
        // showing it and opens no publish page.
        selector.findViewById(R.id.title_next).performClick();
        AppHost.follow(reached, 300);
        assertEquals(short1.getPath(), selector.getMediaBean().getOriginalPath());
        assertTrue(reached.stream().noneMatch(a -> a instanceof MineVideoUploadActivity));
        // Position 1 is spin.mp4 (8000 ms), which passes and opens the publish page.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        selector.findViewById(R.id.title_next).performClick();
        AppHost.follow(reached, 500);
        MineVideoUploadActivity upload = last(reached, MineVideoUploadActivity.class);

        // The preview, and a cover picked from the middle of the clip
        upload.findViewById(R.id.tv_edit).performClick();
        AppHost.follow(reached, 300);
        VideoPlayerActivity preview = last(reached, VideoPlayerActivity.class);
        preview.findViewById(R.id.tv_select_cover).performClick();
        AppHost.follow(reached, 500);
        SelectTheCoverActivity cover = last(reached, SelectTheCoverActivity.class);
        View track = cover.findViewById(R.id.touchView);
        // On the 360dp-wide screen at xhdpi (density 2): (720 − round(30 × 2)) / 2 = (720 − 60) /
        // 2 = 330 px, the middle of the cover track.
        float middle = (cover.getResources().getDisplayMetrics().widthPixels
                - Math.round(30 * cover.getResources().getDisplayMetrics().density)) / 2f;
        touch(track, MotionEvent.ACTION_DOWN, middle);
        touch(track, MotionEvent.ACTION_UP, middle);
        // A down and up at 330 px picks the middle frame, later checked as coverTime 4000 and as
        // the cover's red channel.
        AppHost.follow(reached, 300);
        AppHost.screenshot(cover, "post-cover");
        cover.findViewById(R.id.tv_save).performClick();
        // Saving finishes the cover picker; its result is handed to the preview, and the preview's
        // result goes on to the publish page.
        answer(preview, cover);
        AppHost.follow(reached, 300);
        preview.findViewById(R.id.tv_next).performClick();
        answer(upload, preview);
        AppHost.follow(reached, 300);

        // The caption, a hashtag picked from the server's list
        TextView caption = upload.findViewById(R.id.input_upload_title);
        // The caption ends in a space and the cursor is put at its end, so the picked hashtag is
        // added after the words.
        caption.setText("First spin ");
        ((android.widget.EditText) caption).setSelection(caption.getText().length());
        upload.findViewById(R.id.tv_add_title).performClick();
        AppHost.follow(reached, 500);
        RecyclerView topics = upload.findViewById(R.id.recycler_public_video_topic_list);
        assertTrue(topics.getAdapter().getItemCount() > 1);
        // The first topic from the server's list is picked; the caption must then start with
        // "First spin #dance".
        topics.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.follow(reached, 200);
        AppHost.screenshot(upload, "post-publish");
        String title = caption.getText().toString();
        assertTrue(title, title.startsWith("First spin #dance"));

        int before = server.store.videos.size();
        // Another client's request, its body still arriving, is being served all the while: the app's
        // requests are answered in time, and the video is published once
        try (java.net.Socket slow = new java.net.Socket(java.net.InetAddress.getLoopbackAddress(), server.port())) {
            // The request declares a 64-byte body but sends one byte, keeping this connection open
            // while the app publishes.
            slow.getOutputStream().write("POST /feedback HTTP/1.1\r\nHost: 127.0.0.1\r\nContent-Length: 64\r\n\r\n{".getBytes());
            upload.findViewById(R.id.tv_submit).performClick();
            // The home tab starts the upload half a second after the publish screens close
            AppHost.follow(reached, 100);
            // The main looper's clock runs half a second, so the upload that the home tab posts
            // for later starts.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            SignIn.until(reached, () -> server.store.videos.size() > before);
            AppHost.follow(reached, 1000);
            // The extra second of follow gives a second upload time to land; exactly one more
            // video shows it was published once.
            assertEquals(before + 1, server.store.videos.size());
        }
        AppHost.screenshot(main, "post-uploaded");

        JsonObject video = server.store.videos.get(server.store.videos.size() - 1);
        assertEquals("10001", video.get("authorId").getAsString());
        assertEquals(title, video.get("title").getAsString());
        // 4000 ms is the middle of the 8000 ms clip, where the cover was picked.
        assertEquals("4000", video.get("coverTime").getAsString());
        // The share sheet shows over the main screen with the picked cover
        UploadShareDialogFragment sheet = (UploadShareDialogFragment) main.getSupportFragmentManager().findFragmentByTag("tag");
        // getCover returns a file path; its pixel at (10, 10) must have a red close to the middle
        // frame's, within 8 to allow for JPEG loss.
        byte[] jpeg = Files.readAllBytes(new File(sheet.getCover()).toPath());
        int pixel = android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getPixel(10, 10);
        assertEquals(0xC0, android.graphics.Color.red(pixel), 8);
        AppHost.screenshot(sheet.requireDialog(), "post-share-sheet");
        // The storage key is the video's URL without the storage base, taken from
        // StorageRoutes.url with an empty key.
        String key = video.get("url").getAsString().substring(StorageRoutes.url("").length());
        assertTrue(key, key.startsWith("original_video/"));
        // The bytes stored under that key must match the picked clip's file.
        assertArrayEquals(Files.readAllBytes(spin.toPath()), server.storage.objects.get(key));
        final String id = video.get("id").getAsString();

        // The recommend feed gives it on a pull to refresh (its queue gives each video once a round), and the author's Posts list it first
        main = last(reached, MainActivity.class);
        HomeRecommendFragment recommend = fragment(main, HomeRecommendFragment.class);
        // Up to three pulls to refresh, each waiting until the id appears, since one round of the
        // queue may not yet include the new video.
        for (int pull = 0; pull < 3 && !inFeed(id); pull++) {
            recommend.onRefresh();
            SignIn.until(reached, () -> inFeed(id));
        }
        assertTrue(inFeed(id));
        // Tab 4 holds the VideoListFragment whose first item must be the new video.
        main.navigationController.setSelect(4);
        AppHost.follow(reached, 1000);
        RecyclerView posts = fragment(main, VideoListFragment.class).requireView().findViewById(R.id.mRecyclerView);
        assertEquals(id, ((UserVideoInfo) ((BaseQuickAdapter<?, ?>) posts.getAdapter()).getData().get(0)).getId());

        // The hashtag's page lists it first
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), TopicVideoActivity.class)
                .putExtra("topic", "#dance");
        // The hashtag page is opened directly with the topic extra and added to reached, so the
        // follow below takes it in.
        TopicVideoActivity topic = AppHost.setup(Robolectric.buildActivity(TopicVideoActivity.class, intent));
        reached.add(topic);
        AppHost.follow(reached, 500);
        assertEquals(id, topic.getMVideoList().get(0).getId());
    }

    @Test
    public void aSecondPostIsPublishedOnceWithItsFirstFrameAsCover() throws Exception {
        Robolectric.setupContentProvider(Clips.class, MediaStore.AUTHORITY);
        Clips.rows.clear();
        // Two clips of 6000 ms, both over three seconds, so each round can publish the newest one.
        clip("one.mp4", 6000);
        clip("two.mp4", 6000);
        SignIn.withPhone(server, "9000000001");
        List<Activity> reached = AppHost.launch(1000);
        MainActivity main = last(reached, MainActivity.class);
        int before = server.store.videos.size();
        for (String caption : new String[]{"First", "Second"}) {
            main.findViewById(R.id.main_tab_maker_video_iv).performClick();
            AppHost.follow(reached, 200);
            ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("start")).requireDialog()
                    .findViewById(R.id.tv_start_video).performClick();
            AppHost.follow(reached, 500);
            publish(reached, caption);
            // Each round must end with the share sheet's cover file on disk.
            assertTrue(new File(((UploadShareDialogFragment) main.getSupportFragmentManager().findFragmentByTag("tag")).getCover()).isFile());
        }
        AppHost.follow(reached, 1000);
        // Two rounds give exactly two new videos, one each, and the same main screen is still the
        // last one reached.
        assertEquals(before + 2, server.store.videos.size());
        assertEquals(main, last(reached, MainActivity.class));
    }

    @Test
    public void aPostFromAFamilyPageReturnsToIt() throws Exception {
        Robolectric.setupContentProvider(Clips.class, MediaStore.AUTHORITY);
        Clips.rows.clear();
        clip("family.mp4", 6000);
        SignIn.withPhone(server, "9000000001");
        List<Activity> reached = AppHost.launch(1000);
        // Opens family 40001's details page the way another screen would.
        FamilyDetailsActivity family = AppHost.open(reached,
                new android.content.Intent(RuntimeEnvironment.getApplication(), FamilyDetailsActivity.class).putExtra("familyId", "40001"),
                FamilyDetailsActivity.class);
        AppHost.follow(reached, 500);
        // Opening the page asks for nothing: the picker opens on the upload button alone
        assertTrue(reached.stream().noneMatch(a -> a instanceof VideoSelectorActivity));
        family.findViewById(R.id.iv_upload).performClick();
        AppHost.follow(reached, 500);
        JsonObject video = publish(reached, "For the crew");
        // A post started from the family page carries that family's id.
        assertEquals("40001", video.get("familyIds").getAsString());
        // Any selector or publish page reached must be finishing, and the family page must be on
        // top again.
        assertTrue(reached.stream().noneMatch(a -> (a instanceof VideoSelectorActivity || a instanceof MineVideoUploadActivity) && !a.isFinishing()));
        assertEquals(family, VideoShotsApp.getInstance().getTopActivity());
    }

    /** Picks the selector's first clip, captions it on the publish page and publishes it. */
    static JsonObject publish(List<Activity> reached, String caption) {
        VideoSelectorActivity selector = last(reached, VideoSelectorActivity.class);
        // Position 0 is the camera cell, so position 1 is the newest clip.
        findRecycler(selector.findViewById(R.id.fragment_container)).findViewHolderForAdapterPosition(1).itemView.performClick();
        selector.findViewById(R.id.title_next).performClick();
        AppHost.follow(reached, 500);
        // submit returns the stored video; the follow after it lets the publish screens finish
        // closing.
        JsonObject video = submit(reached, caption);
        AppHost.follow(reached, 500);
        return video;
    }

    /** Captions the clip on the publish page and publishes it: the video as the server keeps it. */
    static JsonObject submit(List<Activity> reached, String caption) {
        MineVideoUploadActivity upload = last(reached, MineVideoUploadActivity.class);
        ((TextView) upload.findViewById(R.id.input_upload_title)).setText(caption);
        int before = server.store.videos.size();
        upload.findViewById(R.id.tv_submit).performClick();
        // The home tab starts the upload half a second after the publish screens close
        AppHost.follow(reached, 100);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // Waits for any new video and returns the last one stored, taken to be the one just
        // published.
        SignIn.until(reached, () -> server.store.videos.size() > before);
        return server.store.videos.get(server.store.videos.size() - 1);
    }

    /**
     * Scans the recommend model's details list by index for this video id.
     */
    static boolean inFeed(String id) {
        for (int i = 0; i < HomeRecommendModel.INSTANCE.detailsListSize(); i++) {
            if (id.equals(HomeRecommendModel.INSTANCE.getDetailsVideoId(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first in child order; returns root when it is a RecyclerView itself, and null when
     * none is found.
     */
    static RecyclerView findRecycler(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

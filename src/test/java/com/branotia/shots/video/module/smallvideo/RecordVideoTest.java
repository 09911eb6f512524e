/*
 * Exercises the recording side of posting: the camera page that records segments and deletes the
 * last one, the merge into a single clip, the preview and publish pages, the sound picker with its
 * cut slider, and the effects panel. Some tests launch the signed-in app against the stub server;
 * others build RecorderActivityNew alone. The recorder's private state (mMediaObject, mMusicPath,
 * mEffectTemp) is read by reflection so the test sees what it holds. Time runs on two clocks, the
 * main looper's for delayed messages and AppHost.follow for the app's progress, and play advances
 * both together. The static helpers finishAndPublish, done, sounds and tapAndWaitForUse chain
 * these pages together, and each test is bracketed by PostVideoTest.asANewProcess.
 */
package com.branotia.shots.video.module.smallvideo;

import static com.branotia.shots.video.module.smallvideo.PostVideoTest.findRecycler;
import static com.branotia.shots.video.module.mine.MeTabTest.last;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.branotia.shots.video.AppHost;
import com.branotia.shots.video.AppTestRunner;
import com.branotia.shots.video.R;
import com.branotia.shots.video.SignIn;
import com.branotia.shots.video.StubServerTest;
import com.branotia.shots.video.module.MainActivity;
import com.branotia.shots.video.module.mine.activity.MineChooseMusicActivity;
import com.branotia.shots.video.module.samevideo.ShootSameVideo;
import com.branotia.shots.video.module.samevideo.activity.TopicMusicActivity;
import com.branotia.shots.video.util.Util;
import com.branotia.shots.video.module.smallvideo.activity.VideoSelectorActivity;
import com.branotia.stubserver.StorageRoutes;
import com.faceunity.entity.Effect;
import com.google.gson.JsonObject;
import com.video.clip.whole.record.RecorderActivityNew;
import com.video.clip.whole.record.beans.MediaObject;
import com.video.clip.whole.videoPlayer.VideoPlayerActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Recording: segments recorded and deleted on the camera page, then the preview and the publish page. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RecordVideoTest extends StubServerTest {

    /**
     * Runs before each test and, through end, after it too, so every test both starts from and
     * leaves the state asANewProcess sets.
     */
    @Before
    public void newProcess() {
        PostVideoTest.asANewProcess();
    }

    @After
    public void end() {
        PostVideoTest.asANewProcess();
    }

    /**
     * Returns the recorder's live MediaObject, not a copy of its parts list, so assertions on the
     * same reference see segments added or removed after the call; it throws if the field is
     * missing.
     */
    static MediaObject parts(RecorderActivityNew recorder) throws ReflectiveOperationException {
        Field field = RecorderActivityNew.class.getDeclaredField("mMediaObject");
        field.setAccessible(true);
        return (MediaObject) field.get(recorder);
    }

    @Test
    public void twoSegmentsRecordedOneDeletedAndTheRestPublished() throws Exception {
        Robolectric.setupContentProvider(PostVideoTest.Clips.class, MediaStore.AUTHORITY);
        PostVideoTest.Clips.rows.clear();
        SignIn.withPhone(server, "9000000002");
        // Signed in as 9000000002 (user 10002), the app is launched and followed for 1000 ms.
        List<Activity> reached = AppHost.launch(1000);
        MainActivity main = last(reached, MainActivity.class);
        // The maker tab opens the "start" dialog, whose video button leads to the selector.
        main.findViewById(R.id.main_tab_maker_video_iv).performClick();
        AppHost.follow(reached, 200);
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("start")).requireDialog()
                .findViewById(R.id.tv_start_video).performClick();
        AppHost.follow(reached, 500);
        // The selector's camera cell opens the recorder (the camera and audio permissions allowed)
        VideoSelectorActivity selector = last(reached, VideoSelectorActivity.class);
        findRecycler(selector.findViewById(R.id.fragment_container)).findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.follow(reached, 500);
        RecorderActivityNew recorder = last(reached, RecorderActivityNew.class);
        View record = recorder.findViewById(R.id.custom_record_btn);
        TextView delete = recorder.findViewById(R.id.recorder_tv_delete);
        TextView finish = recorder.findViewById(R.id.recorder_tv_finish);

        // A long segment, then a short one
        record.performClick();
        // Each press toggles recording: 5500 ms, then 1000 ms, so the two segments together come
        // to at least 6000 ms.
        AppHost.follow(reached, 5500);
        record.performClick();
        AppHost.follow(reached, 500);
        record.performClick();
        AppHost.follow(reached, 1000);
        record.performClick();
        AppHost.follow(reached, 500);
        MediaObject parts = parts(recorder);
        assertEquals(2, parts.getMedaParts().size());
        // The duration is put in the message so a failure shows the measured value.
        assertTrue(String.valueOf(parts.getDuration()), parts.getDuration() >= 6000);
        AppHost.screenshot(recorder, "post-recorder");

        // Delete takes two taps: the first marks the last segment, the second removes it
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals(2, parts.getMedaParts().size());
        delete.performClick();
        assertEquals(1, parts.getMedaParts().size());
        // The first segment survives the deletion; its file path identifies the clip that should
        // be uploaded.
        String kept = parts.getMedaParts().get(0).mediaPath;
        assertEquals(View.VISIBLE, finish.getVisibility());

        // Done merges what is left and opens the preview; Next hands the clip to the publish page
        JsonObject video = finishAndPublish(reached, recorder, "Recorded on the street");
        assertEquals("10002", video.get("authorId").getAsString());
        assertEquals("Recorded on the street", video.get("title").getAsString());
        // The storage key is the video URL minus the storage route's prefix: if the prefix is P,
        // then URL P + key yields key.
        String key = video.get("url").getAsString().substring(StorageRoutes.url("").length());
        // The clip uploaded is the segment kept
        assertEquals("recorded part " + new java.io.File(kept).getName(),
                new String(server.storage.objects.get(key), StandardCharsets.UTF_8));
    }

    /** Taps Done, gives the merged clip its metadata (as a real file has), Next, then Post with the title; returns the published video. */
    static JsonObject finishAndPublish(List<Activity> reached, RecorderActivityNew recorder, String title) throws Exception {
        // The recorded duration is read before Done is tapped, from the parts that the merge is
        // about to join.
        int duration = parts(recorder).getDuration();
        String merged = done(recorder);
        // The shadow retriever returns no metadata for a path it was not told about, so the merged
        // clip gets its duration and a 720×1280 size before the preview reads them.
        ShadowMediaMetadataRetriever.addMetadata(merged, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration));
        ShadowMediaMetadataRetriever.addMetadata(merged, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(merged, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        AppHost.follow(reached, 500);
        // Next on the preview hands the clip to the publish page, where PostVideoTest.submit
        // enters the title and posts.
        last(reached, VideoPlayerActivity.class).findViewById(R.id.tv_next).performClick();
        AppHost.follow(reached, 500);
        return PostVideoTest.submit(reached, title);
    }

    /** Taps Done and returns the clip that the preview opens. */
    static String done(RecorderActivityNew recorder) {
        recorder.findViewById(R.id.recorder_tv_finish).performClick();
        Intent preview = null;
        // The merge waits for the last segment to close (its delayed messages)
        for (int wait = 0; wait < 100 && preview == null; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            // peekNextStartedActivity leaves the intent in the queue, so the app-following helpers
            // can still open the preview from it.
            preview = shadowOf(recorder).peekNextStartedActivity();
        }
        // If the wait ran out, preview is still null and this line throws, failing the test.
        assertEquals(VideoPlayerActivity.class.getName(), preview.getComponent().getClassName());
        String merged = preview.getStringExtra("VideoFilePath");
        assertTrue(merged, merged.endsWith(".mp4"));
        return merged;
    }

    /**
     * Test shadow: MediaExtractor reads a sample as the device does, into the buffer at the offset, and
     * leaves the buffer's position at the offset and its limit at the sample's end (Robolectric's puts it
     * at the buffer's position and moves that past it).
     */
    @Implements(MediaExtractor.class)
    public static class DeviceExtractor extends ShadowMediaExtractor {
        @Override
        @Implementation
        protected int readSampleData(ByteBuffer buffer, int offset) {
            // The limit is widened to the capacity and the position moved to the offset, so the
            // parent shadow writes the sample starting at the offset.
            buffer.limit(buffer.capacity()).position(offset);
            int size = super.readSampleData(buffer, offset);
            // Afterwards position returns to the offset; for a 12-byte sample read at offset 0,
            // the result is position 0 and limit 12.
            buffer.position(offset);
            // A negative size means no sample was read; the limit then stays at the capacity.
            if (size >= 0) {
                buffer.limit(offset + size);
            }
            return size;
        }
    }

    @Test
    @Config(shadows = DeviceExtractor.class)
    public void twoKeptSegmentsAreMergedIntoOneClip() throws Exception {
        List<Activity> reached = new java.util.ArrayList<>();
        // No sign-in is needed: the recorder is built directly, and merging involves no server.
        RecorderActivityNew recorder = AppHost.setup(Robolectric.buildActivity(RecorderActivityNew.class));
        reached.add(recorder);
        View record = recorder.findViewById(R.id.custom_record_btn);
        // Two rounds each record for 3000 ms and stop, leaving two parts.
        for (int segment = 0; segment < 2; segment++) {
            record.performClick();
            AppHost.follow(reached, 3000);
            record.performClick();
            AppHost.follow(reached, 500);
        }
        // What the device reads in each recorded part: a video track of its own frames
        MediaFormat video = MediaFormat.createVideoFormat("video/avc", 720, 1280);
        StringBuilder frames = new StringBuilder();
        for (MediaObject.MediaPart part : parts(recorder).getMedaParts()) {
            String own = "frames of " + new File(part.mediaPath).getName() + ";";
            // Each part gets one avc track whose single sample is the text naming its file.
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(part.mediaPath), video, own.getBytes(StandardCharsets.UTF_8));
            frames.append(own);
        }
        assertEquals(2, parts(recorder).getMedaParts().size());
        String merged = done(recorder);
        // The merged file must equal the parts' samples joined in recording order, with nothing
        // added and nothing missing.
        assertEquals(frames.toString(), new String(java.nio.file.Files.readAllBytes(new File(merged).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void theCountDownStartsRecordingAndStopsItAtTheMark() throws Exception {
        // The device plays the 3-2-1 sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<Activity> reached = new java.util.ArrayList<>();
        RecorderActivityNew recorder = AppHost.setup(Robolectric.buildActivity(RecorderActivityNew.class));
        reached.add(recorder);
        recorder.findViewById(R.id.tv_count_down).performClick();
        // The mark dialog is the most recent one shown after the countdown button is tapped.
        android.app.AlertDialog mark = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The mark at 6 s (the slider starts at 1 s)
        android.view.ViewGroup content = (android.view.ViewGroup) ((android.view.ViewGroup) mark.findViewById(android.R.id.custom)).getChildAt(0);
        ((android.widget.SeekBar) content.getChildAt(1)).setProgress(5);
        assertEquals("6s", ((TextView) content.getChildAt(0)).getText().toString());
        mark.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // 3, 2, 1 (as the looper's clock and the wall clock go on together), then it records by itself
        play(reached, 4500);
        MediaObject parts = parts(recorder);
        assertEquals(1, parts.getMedaParts().size());
        assertTrue(parts.getCurrentPart().recording);
        // and stops at the mark, 6 s on
        play(reached, 8000);
        assertTrue(!parts.getCurrentPart().recording);
        // The upper bound of 7500 ms shows the stop came at the mark and not at the end of the
        // 8000 ms.
        assertTrue(String.valueOf(parts.getDuration()), parts.getDuration() >= 6000 && parts.getDuration() < 7500);
    }

    /** Runs the app for ms on both clocks: the looper's (delayed messages) and the wall clock (a segment's length). */
    static void play(List<Activity> reached, long ms) {
        // Time advances in 100 ms steps, so a time that is not a multiple of 100 rounds up: 150 ms
        // runs two steps, 200 ms.
        for (long step = 0; step < ms; step += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            AppHost.follow(reached, 100);
        }
    }

    @Test
    public void aChosenSoundGoesToTheRecorderAndIsPublishedWithTheVideo() throws Exception {
        // 9000000003 signs in as user 10003.
        SignIn.withPhone(server, "9000000003");
        List<Activity> reached = AppHost.launch(1000);
        // As the selector opens it
        Util.INSTANCE.startRecordPage(last(reached, MainActivity.class), null);
        AppHost.follow(reached, 500);
        RecorderActivityNew recorder = last(reached, RecorderActivityNew.class);
        // Tab 1 is Hot, the tab that lists the server's two sounds.
        RecyclerView sounds = sounds(reached, recorder, 1, 2);
        MineChooseMusicActivity music = last(reached, MineChooseMusicActivity.class);
        ViewPager pages = music.findViewById(R.id.choose_music_viewpager);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals("Hot", pages.getAdapter().getPageTitle(1).toString());
        assertEquals(2, sounds.getAdapter().getItemCount());
        AppHost.screenshot(music, "post-music");

        // "Funky street": a tap downloads and plays it, Use hands it to the recorder
        View row = sounds.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Funky street", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // The row is looked up again after the wait, since the download and playback rebind it.
        tapAndWaitForUse(reached, sounds, 0);
        row = sounds.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.use_music_tv).performClick();
        AppHost.follow(reached, 500);
        assertTrue(((TextView) recorder.findViewById(R.id.choose_music_tv)).getText().toString().contains("Funky street"));

        recorder.findViewById(R.id.custom_record_btn).performClick();
        AppHost.follow(reached, 5500);
        recorder.findViewById(R.id.custom_record_btn).performClick();
        AppHost.follow(reached, 500);
        JsonObject video = finishAndPublish(reached, recorder, "Dancing to Funky street");
        // The published video carries the id of the chosen sound.
        assertEquals("30002", video.get("sound").getAsString());

        // The sound's page lists it, as opened from another video with that sound
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicMusicActivity.class)
                .putExtra("shoot_same_video_params", new ShootSameVideo("20003", server.url() + "media/v2001.mp4", null));
        TopicMusicActivity page = AppHost.setup(Robolectric.buildActivity(TopicMusicActivity.class, intent));
        reached.add(page);
        AppHost.follow(reached, 500);
        RecyclerView videos = page.findViewById(R.id.recycler_topic_music_list);
        // The expected count comes from the server store, including the video just posted with
        // that sound.
        long withSound = server.store.videos.stream().filter(v -> v.has("sound") && "30002".equals(v.get("sound").getAsString())).count();
        assertEquals(withSound, videos.getAdapter().getItemCount());
    }

    @Test
    public void aPullDownThatTheServerRefusesStopsRefreshing() throws Exception {
        List<Activity> reached = AppHost.launch(1000);
        Util.INSTANCE.startRecordPage(last(reached, MainActivity.class), null);
        AppHost.follow(reached, 500);
        RecyclerView sounds = sounds(reached, last(reached, RecorderActivityNew.class), 1, 2);
        View parent = sounds;
        // The walk goes up from the list until it reaches the SmartRefreshLayout that wraps it;
        // without one, getParent would eventually be null and the loop would throw.
        while (!(parent instanceof com.scwang.smart.refresh.layout.SmartRefreshLayout)) {
            parent = (View) parent.getParent();
        }
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = (com.scwang.smart.refresh.layout.SmartRefreshLayout) parent;
        // The server no longer has the category as the list is pulled down
        JsonObject hot = server.store.array("musicCategories").get(0).getAsJsonObject();
        // Renaming the category makes the pull-down's request for it fail on the server.
        hot.addProperty("categoryNumber", "gone");
        try {
            refresh.autoRefresh();
            AppHost.follow(reached, 2000);
        } finally {
            // The category is restored even if the wait throws, so the shared store is left as it
            // was.
            hot.addProperty("categoryNumber", "hot");
        }
        // The refused request must end the refreshing state and leave the two sounds already
        // listed in place.
        assertNotEquals(com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing, refresh.getState());
        assertEquals(2, sounds.getAdapter().getItemCount());
    }

    /** Opens the sound page from the recorder, turns to the tab and returns its list (the one that holds count sounds). */
    static RecyclerView sounds(List<Activity> reached, RecorderActivityNew recorder, int tab, int count) {
        recorder.findViewById(R.id.choose_music_tv).performClick();
        AppHost.follow(reached, 1000);
        ViewPager pages = last(reached, MineChooseMusicActivity.class).findViewById(R.id.choose_music_viewpager);
        // Without smooth scrolling, the tab change happens at once.
        pages.setCurrentItem(tab, false);
        AppHost.follow(reached, 1000);
        // ViewPager children are not ordered by page, so the child at the current index may be a
        // different page; the loop then scans every child for a list holding count sounds. If none
        // matches, the last child's list, or null, is returned.
        RecyclerView sounds = findRecycler(pages.getChildAt(pages.getCurrentItem()));
        for (int i = 0; i < pages.getChildCount() && (sounds == null || sounds.getAdapter().getItemCount() != count); i++) {
            sounds = findRecycler(pages.getChildAt(i));
        }
        return sounds;
    }

    /** Taps the sound's row (a listed sound is downloaded first) and waits until it plays, its Use button showing. */
    static void tapAndWaitForUse(List<Activity> reached, RecyclerView sounds, int position) {
        sounds.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.choose_music_item_layout).performClick();
        SignIn.until(reached, () -> {
            // The holder is null while the row is not laid out, which counts as not ready.
            RecyclerView.ViewHolder row = sounds.findViewHolderForAdapterPosition(position);
            return row != null && row.itemView.findViewById(R.id.use_music_tv).getVisibility() == View.VISIBLE;
        });
    }

    static String musicPath(RecorderActivityNew recorder) {
        // Reads the recorder's private music path, the file it will record against.
        return ReflectionHelpers.getField(recorder, "mMusicPath");
    }

    @Test
    public void aSoundCutWhereItsSliderIsLeftGoesToTheRecorder() throws Exception {
        List<Activity> reached = AppHost.launch(1000);
        Util.INSTANCE.startRecordPage(last(reached, MainActivity.class), null);
        AppHost.follow(reached, 500);
        RecorderActivityNew recorder = last(reached, RecorderActivityNew.class);
        // The device plays the downloaded sound: 20 s, as the list says
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20_000, 0));
        RecyclerView sounds = sounds(reached, recorder, 1, 2);
        tapAndWaitForUse(reached, sounds, 0);
        // The scissors show the slider; it is let go in the middle: from 10 s on
        sounds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cut_music_tv).performClick();
        AppHost.follow(reached, 300);
        View row = sounds.findViewHolderForAdapterPosition(0).itemView;
        View slider = row.findViewById(R.id.music_cut_view);
        assertEquals(View.VISIBLE, row.findViewById(R.id.music_cut_layout).getVisibility());
        // Dragging from 0 to half the slider's width chooses the middle of 20 s, 10 s, hence
        // "00:10".
        PostVideoTest.touch(slider, MotionEvent.ACTION_DOWN, 0);
        PostVideoTest.touch(slider, MotionEvent.ACTION_MOVE, slider.getWidth() / 2f);
        PostVideoTest.touch(slider, MotionEvent.ACTION_UP, slider.getWidth() / 2f);
        assertEquals("00:10", ((TextView) row.findViewById(R.id.music_cut_audio_current_time_txt)).getText().toString());
        AppHost.screenshot(last(reached, MineChooseMusicActivity.class), "post-music-cut");
        row.findViewById(R.id.use_music_tv).performClick();
        AppHost.follow(reached, 500);

        // The recorder has the cut file (the stand-in engine's cut is the sound as it was)
        File cut = new File(musicPath(recorder));
        // The cut file's name is derived from the sound's title and artist.
        assertTrue(cut.getName(), cut.getName().startsWith("cut_Funky-street_Ravi-Jokes"));
        // Its bytes equal the server's sound file, so the recorder received the cut that came from
        // this download.
        assertArrayEquals(java.nio.file.Files.readAllBytes(server.media.resolve("sound-30002.mp3")),
                java.nio.file.Files.readAllBytes(cut.toPath()));
    }

    @Test
    public void aSoundOnTheDeviceIsListedAndGoesToTheRecorder() throws Exception {
        Robolectric.setupContentProvider(PostVideoTest.Clips.class, MediaStore.AUTHORITY);
        // A real file stands in for the song on the device; its path is what the list row points
        // at.
        File song = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "evening.mp3");
        java.nio.file.Files.write(song.toPath(), "evening walk".getBytes(StandardCharsets.UTF_8));
        PostVideoTest.Clips.sounds.clear();
        // One row for that file, carrying the title the list shows and the path the recorder must
        // receive.
        PostVideoTest.Clips.sounds.add(new Object[]{1L, "Evening walk", "Mira", song.getPath(), 42_000L});
        List<Activity> reached = AppHost.launch(1000);
        Util.INSTANCE.startRecordPage(last(reached, MainActivity.class), null);
        AppHost.follow(reached, 500);
        RecorderActivityNew recorder = last(reached, RecorderActivityNew.class);
        // "My Music" lists the sounds on the device, offline too, as they need no network
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Tab 0 is My Music, which holds the single sound on the device.
        RecyclerView sounds = sounds(reached, recorder, 0, 1);
        assertEquals(1, sounds.getAdapter().getItemCount());
        AppHost.screenshot(last(reached, MineChooseMusicActivity.class), "post-music-local");
        assertEquals("Evening walk", ((TextView) sounds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
        tapAndWaitForUse(reached, sounds, 0);
        sounds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.use_music_tv).performClick();
        AppHost.follow(reached, 500);
        // A device sound reaches the recorder as its own path, with no download or cut in between.
        assertEquals(song.getPath(), musicPath(recorder));
        assertTrue(((TextView) recorder.findViewById(R.id.choose_music_tv)).getText().toString().contains("Evening walk"));
    }

    @Test
    public void anEffectIsDownloadedOnceAndReachesTheRendererThatHasNoLicence() throws Exception {
        List<Activity> reached = new java.util.ArrayList<>();
        RecorderActivityNew recorder = AppHost.setup(Robolectric.buildActivity(RecorderActivityNew.class));
        reached.add(recorder);
        recorder.findViewById(R.id.tv_recorder_effects).performClick();
        AppHost.follow(reached, 1000);
        // The effects panel is the fragment tagged "effects"; its list fills from the server.
        androidx.fragment.app.Fragment dialog = recorder.getSupportFragmentManager().findFragmentByTag("effects");
        RecyclerView effects = findRecycler(dialog.requireView());
        SignIn.until(reached, () -> effects.getAdapter().getItemCount() == 2);
        assertEquals(2, effects.getAdapter().getItemCount());
        AppHost.screenshot(recorder, "post-effects");

        // The first tap downloads the bundle and keeps it; choosing it again after another uses the kept file
        effects.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.effect_recycler_img).performClick();
        SignIn.until(reached, () -> effect(recorder) != null);
        Effect chosen = effect(recorder);
        assertEquals("Party hat", chosen.getName());
        assertArrayEquals(java.nio.file.Files.readAllBytes(server.media.resolve("effect-party_hat.bundle")),
                java.nio.file.Files.readAllBytes(new java.io.File(chosen.getBundlePath()).toPath()));
        // The downloads counted so far act as the baseline that the re-choice must not raise.
        long downloads = server.requests.stream().filter(r -> r.endsWith("effect-party_hat.bundle")).count();
        effects.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.effect_recycler_img).performClick();
        // Choosing Bunny ears first makes the next tap a true re-choice of Party hat.
        SignIn.until(reached, () -> "Bunny ears".equals(effect(recorder).getName()));
        effects.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.effect_recycler_img).performClick();
        AppHost.follow(reached, 300);
        assertEquals("Party hat", effect(recorder).getName());
        // An unchanged count shows that the kept bundle was used and not fetched again.
        assertEquals(downloads, server.requests.stream().filter(r -> r.endsWith("effect-party_hat.bundle")).count());
        // The renderer refused the licence at the start, so nothing is drawn with the effect
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("FURenderer").stream()
                .anyMatch(log -> log.msg.contains("licence refused")));
    }

    static Effect effect(RecorderActivityNew recorder) {
        // Reflective failures are wrapped in AssertionError, an unchecked error, so this helper
        // can be called inside the until lambdas.
        try {
            Field field = RecorderActivityNew.class.getDeclaredField("mEffectTemp");
            field.setAccessible(true);
            return (Effect) field.get(recorder);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

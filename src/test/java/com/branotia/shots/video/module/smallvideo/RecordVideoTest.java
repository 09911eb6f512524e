package com.branotia.shots.video.module.smallvideo;

import static com.branotia.shots.video.module.smallvideo.PostVideoTest.findRecycler;
import static com.branotia.shots.video.module.smallvideo.PostVideoTest.last;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.provider.MediaStore;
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
import com.video.clip.whole.record.beans.ChooseMusicModel;
import com.branotia.shots.video.module.mine.activity.MineVideoUploadActivity;
import com.branotia.shots.video.module.smallvideo.activity.VideoSelectorActivity;
import com.branotia.stubserver.StorageRoutes;
import com.faceunity.entity.Effect;
import com.google.gson.JsonObject;
import com.video.clip.whole.record.RecorderActivityNew;
import com.video.clip.whole.record.beans.MediaObject;
import com.video.clip.whole.videoPlayer.VideoPlayerActivity;

import java.lang.reflect.Field;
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Recording: segments recorded and deleted on the camera page, then the preview and the publish page. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RecordVideoTest extends StubServerTest {

    @Before
    public void newProcess() {
        PostVideoTest.asANewProcess();
    }

    @After
    public void end() {
        PostVideoTest.asANewProcess();
    }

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
        List<Activity> reached = AppHost.launch(1000);
        MainActivity main = last(reached, MainActivity.class);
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
        AppHost.follow(reached, 5500);
        record.performClick();
        AppHost.follow(reached, 500);
        record.performClick();
        AppHost.follow(reached, 1000);
        record.performClick();
        AppHost.follow(reached, 500);
        MediaObject parts = parts(recorder);
        assertEquals(2, parts.getMedaParts().size());
        assertTrue(String.valueOf(parts.getDuration()), parts.getDuration() >= 6000);
        AppHost.screenshot(recorder, "post-recorder");

        // Delete takes two taps: the first marks the last segment, the second removes it
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals(2, parts.getMedaParts().size());
        delete.performClick();
        assertEquals(1, parts.getMedaParts().size());
        String kept = parts.getMedaParts().get(0).mediaPath;
        assertEquals(View.VISIBLE, finish.getVisibility());

        // Done merges what is left and opens the preview; Next hands the clip to the publish page
        JsonObject video = finishAndPublish(reached, recorder, "Recorded on the street");
        assertEquals("10002", video.get("authorId").getAsString());
        assertEquals("Recorded on the street", video.get("title").getAsString());
        String key = video.get("url").getAsString().substring(StorageRoutes.url("").length());
        // The clip uploaded is the segment kept
        assertEquals("recorded part " + new java.io.File(kept).getName(),
                new String(server.storage.objects.get(key), StandardCharsets.UTF_8));
    }

    /** Taps Done, gives the merged clip its metadata (as a real file has), Next, then Post with the title; returns the published video. */
    static JsonObject finishAndPublish(List<Activity> reached, RecorderActivityNew recorder, String title) throws Exception {
        int duration = parts(recorder).getDuration();
        recorder.findViewById(R.id.recorder_tv_finish).performClick();
        Intent preview = null;
        // The merge waits for the last segment to close (its delayed messages)
        for (int wait = 0; wait < 100 && preview == null; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            preview = shadowOf(recorder).peekNextStartedActivity();
        }
        assertEquals(VideoPlayerActivity.class.getName(), preview.getComponent().getClassName());
        String merged = preview.getStringExtra("VideoFilePath");
        assertTrue(merged, merged.endsWith(".mp4"));
        ShadowMediaMetadataRetriever.addMetadata(merged, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration));
        ShadowMediaMetadataRetriever.addMetadata(merged, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(merged, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        AppHost.follow(reached, 500);
        last(reached, VideoPlayerActivity.class).findViewById(R.id.tv_next).performClick();
        AppHost.follow(reached, 500);
        MineVideoUploadActivity upload = last(reached, MineVideoUploadActivity.class);
        ((TextView) upload.findViewById(R.id.input_upload_title)).setText(title);
        int before = server.store.videos.size();
        upload.findViewById(R.id.tv_submit).performClick();
        SignIn.until(reached, () -> server.store.videos.size() > before);
        return server.store.videos.get(server.store.videos.size() - 1);
    }

    @Test
    public void aChosenSoundGoesToTheRecorderAndIsPublishedWithTheVideo() throws Exception {
        SignIn.withPhone(server, "9000000003");
        List<Activity> reached = AppHost.launch(1000);
        // As the selector opens it
        Util.INSTANCE.startRecordPage(last(reached, MainActivity.class), null);
        AppHost.follow(reached, 500);
        RecorderActivityNew recorder = last(reached, RecorderActivityNew.class);
        recorder.findViewById(R.id.choose_music_tv).performClick();
        AppHost.follow(reached, 1000);
        MineChooseMusicActivity music = last(reached, MineChooseMusicActivity.class);
        ViewPager pages = music.findViewById(R.id.choose_music_viewpager);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals("Hot", pages.getAdapter().getPageTitle(1).toString());
        pages.setCurrentItem(1, false);
        AppHost.follow(reached, 1000);
        RecyclerView sounds = findRecycler(pages.getChildAt(pages.getCurrentItem()));
        for (int i = 0; i < pages.getChildCount() && (sounds == null || sounds.getAdapter().getItemCount() != 2); i++) {
            sounds = findRecycler(pages.getChildAt(i));
        }
        assertEquals(2, sounds.getAdapter().getItemCount());
        AppHost.screenshot(music, "post-music");

        // "Funky street": a tap downloads and plays it, Use hands it to the recorder
        View row = sounds.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Funky street", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.findViewById(R.id.choose_music_item_layout).performClick();
        SignIn.until(reached, () -> ChooseMusicModel.getInstance().getChooseMusicBean() != null
                && "30002".equals(ChooseMusicModel.getInstance().getChooseMusicBean().getId()));
        row = sounds.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.use_music_tv).performClick();
        AppHost.follow(reached, 500);
        assertTrue(((TextView) recorder.findViewById(R.id.choose_music_tv)).getText().toString().contains("Funky street"));

        recorder.findViewById(R.id.custom_record_btn).performClick();
        AppHost.follow(reached, 5500);
        recorder.findViewById(R.id.custom_record_btn).performClick();
        AppHost.follow(reached, 500);
        JsonObject video = finishAndPublish(reached, recorder, "Dancing to Funky street");
        assertEquals("30002", video.get("sound").getAsString());

        // The sound's page lists it, as opened from another video with that sound
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicMusicActivity.class)
                .putExtra("shoot_same_video_params", new ShootSameVideo("20003", server.url() + "media/v2001.mp4", null));
        TopicMusicActivity page = AppHost.setup(Robolectric.buildActivity(TopicMusicActivity.class, intent));
        reached.add(page);
        AppHost.follow(reached, 500);
        RecyclerView videos = page.findViewById(R.id.recycler_topic_music_list);
        long withSound = server.store.videos.stream().filter(v -> v.has("sound") && "30002".equals(v.get("sound").getAsString())).count();
        assertEquals(withSound, videos.getAdapter().getItemCount());
    }

    @Test
    public void anEffectIsDownloadedOnceAndReachesTheRendererThatHasNoLicence() throws Exception {
        List<Activity> reached = new java.util.ArrayList<>();
        RecorderActivityNew recorder = AppHost.setup(Robolectric.buildActivity(RecorderActivityNew.class));
        reached.add(recorder);
        recorder.findViewById(R.id.tv_recorder_effects).performClick();
        AppHost.follow(reached, 1000);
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
        long downloads = server.requests.stream().filter(r -> r.endsWith("effect-party_hat.bundle")).count();
        effects.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.effect_recycler_img).performClick();
        SignIn.until(reached, () -> "Bunny ears".equals(effect(recorder).getName()));
        effects.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.effect_recycler_img).performClick();
        AppHost.follow(reached, 300);
        assertEquals("Party hat", effect(recorder).getName());
        assertEquals(downloads, server.requests.stream().filter(r -> r.endsWith("effect-party_hat.bundle")).count());
        // The renderer refused the licence at the start, so nothing is drawn with the effect
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("FURenderer").stream()
                .anyMatch(log -> log.msg.contains("licence refused")));
    }

    static Effect effect(RecorderActivityNew recorder) {
        try {
            Field field = RecorderActivityNew.class.getDeclaredField("mEffectTemp");
            field.setAccessible(true);
            return (Effect) field.get(recorder);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

/*
 * Drives the app under Robolectric against the stub server from StubServerTest and checks four
 * screens: the Discover tab, a hashtag's video page, a sound's page and the sound picker's music
 * search. Each test launches or builds activities and keeps them in a list, and the list's last
 * entry is read as the page that a tap opened. The hashtags, counts, ids and URLs asserted come
 * from the stub server's seeded data, so a change to that seed changes these expectations.
 * Screenshots are taken at a fixed 360x640dp xhdpi configuration with native graphics.
 */
package com.branotia.shots.video.module.hashtag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branotia.shots.video.AppHost;
import com.branotia.shots.video.AppTestRunner;
import com.branotia.shots.video.R;
import com.branotia.shots.video.SignIn;
import com.branotia.shots.video.StubServerTest;
import com.branotia.shots.video.module.MainActivity;
import com.branotia.shots.video.module.hashtag.activity.TopicVideoActivity;
import com.branotia.shots.video.module.mine.fragment.SearchMusicFragment;
import com.branotia.shots.video.module.samevideo.ShootSameVideo;
import com.branotia.shots.video.module.samevideo.activity.TopicMusicActivity;
import com.branotia.shots.video.module.smallvideo.activity.SmallVideoPlayerActivity;
import com.branotia.shots.video.util.Util;
import com.quarenia.common.model.WebPageEntity;
import com.video.clip.whole.record.ShootSameInfo;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The Discover tab, a hashtag's page, a sound's page and the music search of the sound picker. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DiscoverTest extends StubServerTest {

    /**
     * Takes the first MainActivity reached, selects bottom-navigation index 1 and lets the app
     * settle through AppHost.follow so the tab's requests can answer; get() throws if no
     * MainActivity was reached.
     */
    private static MainActivity discover(List<Activity> reached) {
        MainActivity main = (MainActivity) reached.stream().filter(a -> a instanceof MainActivity).findFirst().get();
        main.navigationController.setSelect(1);
        AppHost.follow(reached, 1000);
        return main;
    }

    /**
     * Grants camera, audio and storage permissions to the application ahead of time, so pages that
     * record open without a permission prompt; it must run before the activity under test is
     * started.
     */
    private static void grantRecording() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Newest activity reached; an empty list makes get throw IndexOutOfBoundsException.
     */
    private static Activity last(List<Activity> reached) {
        return reached.get(reached.size() - 1);
    }

    @Test
    public void discoverShowsTheServersHashtagsBannerAndFamilies() throws Exception {
        List<Activity> reached = AppHost.launch(1000);
        MainActivity main = discover(reached);
        AppHost.screenshot(main, "discover");

        // Texts of the hashtag list in view order, so index 0 is the first row shown.
        List<String> shown = AppHost.texts(main.findViewById(R.id.recycler_tab_hashtag));
        // Most videos first: #dance has four, #comedy and #music three.
        assertEquals("dance", shown.get(0));
        assertTrue(shown.toString(), shown.contains("comedy") && shown.contains("food"));
        List<String> families = AppHost.texts(main.findViewById(R.id.familyRecyclerView));
        assertTrue(families.toString(), families.contains("Featured families") && families.contains("Dance Crew"));

        // The first banner opens its web page.
        Banner<?, ?> banner = main.findViewById(R.id.banner_tab_hashtag);
        // Two banners are seeded; getRealCount counts only those, which is why the loop below maps
        // each child's adapter position through getRealPosition before comparing with 0.
        assertEquals(2, banner.getRealCount());
        // The ViewPager2's first child is its internal RecyclerView, and only the pages attached
        // to it are visited.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View item = pages.getChildAt(i);
            if (banner.getAdapter().getRealPosition(pages.getChildAdapterPosition(item)) == 0) {
                // Waits for banner-1.png from the stub server's media to be shown in the image
                // before asserting and tapping it.
                SignIn.until(reached, () -> AppHost.shows((android.widget.ImageView) item, server.media.resolve("banner-1.png")));
                assertTrue(AppHost.shows((android.widget.ImageView) item, server.media.resolve("banner-1.png")));
                item.performClick();
                break;
            }
        }
        AppHost.follow(reached, 300);
        // The tapped banner opens a web page activity that carries a WebPageEntity under the
        // webpage_entity extra, and its url is the seeded event link.
        WebPageEntity page = (WebPageEntity) last(reached).getIntent().getSerializableExtra("webpage_entity");
        assertEquals("https://127.0.0.1/events/dance-week", page.url);
    }

    @Test
    public void aHashtagsPageListsItsVideosAndOpensThePlayer() throws Exception {
        // A returning user who allowed the camera before: the page asks nothing on opening.
        grantRecording();
        List<Activity> reached = AppHost.launch(1000);
        MainActivity main = discover(reached);
        ((ViewGroup) main.findViewById(R.id.recycler_tab_hashtag)).getChildAt(0).performClick();
        // Waits until the topic page is the newest activity before casting it.
        SignIn.until(reached, () -> last(reached) instanceof TopicVideoActivity);
        TopicVideoActivity topic = (TopicVideoActivity) last(reached);
        AppHost.follow(reached, 500);
        AppHost.screenshot(topic, "topic_video");

        assertEquals("dance", ((TextView) topic.findViewById(R.id.tv_topic_title)).getText().toString());
        // Both the count label and the loaded list give 4 for #dance, and v2005 is listed first.
        assertEquals("4", ((TextView) topic.findViewById(R.id.tv_topic_play_count)).getText().toString());
        assertEquals(4, topic.getMVideoList().size());
        assertEquals("v2005", topic.getMVideoList().get(0).getId());

        // The player is the feed's: here only the page it is asked to open, with the video tapped.
        ((RecyclerView) topic.findViewById(R.id.recycler_topic_video_list)).getChildAt(1).performClick();
        // Robolectric records started intents instead of launching them; this returns the intent
        // that the tap on the second row fired.
        Intent player = shadowOf(topic).getNextStartedActivity();
        assertEquals(SmallVideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("20006", player.getStringExtra("videoId"));
    }

    @Test
    public void aSoundsPageListsItsVideosAndStartsTheRecorderWithIt() throws Exception {
        grantRecording();
        // As the player's "same sound" button opens it for video 20004, which uses "Sunrise beat".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicMusicActivity.class)
                .putExtra("shoot_same_video_params", new ShootSameVideo("20004", server.url() + "media/v2004.mp4", null));
        // Builds the sound page directly with that intent instead of navigating to it, and starts
        // the reached list with it so that follow can track what it opens.
        TopicMusicActivity sound = AppHost.setup(Robolectric.buildActivity(TopicMusicActivity.class, intent));
        List<Activity> reached = new ArrayList<>(List.of(sound));
        AppHost.follow(reached, 500);
        AppHost.screenshot(sound, "topic_music");

        assertEquals("Sunrise beat", ((TextView) sound.findViewById(R.id.tv_topic_name)).getText().toString());
        RecyclerView videos = sound.findViewById(R.id.recycler_topic_music_list);
        // Five seeded videos use this sound.
        assertEquals(5, videos.getAdapter().getItemCount());

        sound.findViewById(R.id.iv_topic_join).performClick();
        Intent recorder = null;
        // Polls up to 100 times, idling the main looper and sleeping 50 ms between checks, which
        // gives the recorder about five seconds to start; recorder stays null if nothing started,
        // and assertNotNull then fails.
        for (int wait = 0; wait < 100 && recorder == null; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            recorder = shadowOf(sound).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertNotNull(recorder);
        // The recorder activity is compared by class name string.
        assertEquals("com.video.clip.whole.record.RecorderActivityNew", recorder.getComponent().getClassName());
        // The sameMusic parcelable names sound 30001 and its mp3 URL on the stub server.
        ShootSameInfo chosen = recorder.getParcelableExtra("sameMusic");
        assertEquals("30001", chosen.sameMediaId);
        assertEquals(server.url() + "media/sound-30001.mp3", chosen.sameMusicUrl);
    }

    @Test
    public void theSoundPickerSearchesMusic() throws Exception {
        // Only the MainActivity is kept, as the host that the music search fragment is started
        // from.
        Activity main = AppHost.launch(1000).stream().filter(a -> a instanceof MainActivity).findFirst().get();
        Util.INSTANCE.startFragment(main, SearchMusicFragment.class, true, true, "BGM", false, new android.os.Bundle(), 0);
        // A fresh list that holds only main, so after follow its last entry is the activity
        // hosting the fragment.
        List<Activity> reached = new ArrayList<>(List.of(main));
        AppHost.follow(reached, 300);
        Activity picker = last(reached);
        ((EditText) picker.findViewById(R.id.input_search_music)).setText("beat");
        AppHost.follow(reached, 500);
        AppHost.screenshot(picker, "search_music");
        RecyclerView music = picker.findViewById(R.id.recycler);
        // Only one seeded track matches "beat".
        assertEquals(1, music.getAdapter().getItemCount());
        assertTrue(AppHost.texts(music).toString(), AppHost.texts(music).contains("Sunrise beat"));
    }
}

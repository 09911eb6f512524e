/*
 * Checks the level screen, avatar frame selection and mission rewards against the stub server,
 * opening each screen directly by intent after a phone sign-in. Frames are gated by level: a
 * locked frame is tried first and must only raise a dialog with the profile left unchanged, then
 * an unlocked frame is applied. Missions are checked by claiming a finished one, following its two
 * dialogs, and tapping an unfinished one, which must navigate to the main screen without claiming
 * anything.
 */
package com.branotia.shots.video.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branotia.shots.video.AppHost;
import com.branotia.shots.video.AppTestRunner;
import com.branotia.shots.video.R;
import com.branotia.shots.video.SignIn;
import com.branotia.shots.video.StubServerTest;
import com.branotia.shots.video.module.mine.activity.MissionActivity;
import com.branotia.shots.video.module.mine.activity.MyLevelActivity;
import com.branotia.shots.video.module.mine.activity.SelectAvatarFrameActivity;

import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** My level, the avatar frames it unlocks, and the missions whose rewards raise it. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LevelTest extends StubServerTest {

    /**
     * User 10001 is expected at level 3 with 290 of 300 experience. The frame in row 3 is above
     * that level, and the frame in row 2 is at it.
     */
    @Test
    public void levelShowsAndFrameItUnlocksIsUsed() throws Exception {
        List<Activity> reached = SignIn.withPhone(server, "9000000001");
        MyLevelActivity level = AppHost.open(reached, new Intent(RuntimeEnvironment.getApplication(), MyLevelActivity.class), MyLevelActivity.class);
        TextView tvLevel = level.findViewById(R.id.tvLevel);
        // The level text arrives from the server, so the test waits for it before asserting. tvExp
        // is read only after that wait.
        SignIn.until(reached, () -> "Lv.3".contentEquals(tvLevel.getText()));
        assertEquals("Lv.3", tvLevel.getText().toString());
        assertEquals("Exp  290/300", ((TextView) level.findViewById(R.id.tvExp)).getText().toString());
        AppHost.screenshot(level, "my_level");

        SelectAvatarFrameActivity frames = AppHost.open(reached, new Intent(RuntimeEnvironment.getApplication(), SelectAvatarFrameActivity.class), SelectAvatarFrameActivity.class);
        RecyclerView list = frames.findViewById(R.id.recyclerView);
        // The frame in row 3 needs level 5, so tapping Use must only show the dialog found under
        // the empty tag and leave avatar_frame unset in the profile.
        AppHost.row(reached, list, 3).performClick();      // Diamond, Lv.5: locked
        frames.findViewById(R.id.layoutUse).performClick();
        AppHost.follow(reached, 300);
        assertNotNull(frames.getSupportFragmentManager().findFragmentByTag(""));
        assertTrue(!server.store.user("10001").profile.has("avatar_frame"));

        // The frame in row 2 needs level 3, which the user has, so tapping Use here must succeed.
        AppHost.row(reached, list, 2).performClick();      // Gold, Lv.3
        AppHost.screenshot(frames, "select_avatar_frame");
        frames.findViewById(R.id.layoutUse).performClick();
        SignIn.until(reached, frames::isFinishing);
        // The stored frame is the image URL the stub serves under its own base URL.
        assertEquals(server.url() + "media/cover.png", server.store.user("10001").profile.get("avatar_frame").getAsString());
        // The activity must set result code 9904 before it finishes.
        assertEquals(9904, shadowOf(frames).getResultCode());
    }

    /**
     * User 10003 claims the first mission, which must add experience to reach 310 while the level
     * stays at 3, and then gets the "getCoinExp" and "up" dialogs in turn. The second mission must
     * read To Do and open the main screen.
     */
    @Test
    public void doneMissionIsClaimedAndOneNotDoneIsNot() throws Exception {
        List<Activity> reached = SignIn.withPhone(server, "9000000003");
        // Read before any tap. The last assertion expects the balance to be the same after both
        // missions.
        long coins = server.store.coins.get("10003");
        MissionActivity missions = AppHost.open(reached, new Intent(RuntimeEnvironment.getApplication(), MissionActivity.class), MissionActivity.class);
        android.widget.ImageView banner = missions.findViewById(R.id.ivBanner);
        SignIn.until(reached, () -> AppHost.shows(banner, server.media.resolve("banners/bg_mission_banner.webp")));
        assertTrue(AppHost.shows(banner, server.media.resolve("banners/bg_mission_banner.webp")));
        RecyclerView list = missions.findViewById(R.id.mRecyclerView);
        // Ravi has posted videos (done); he has liked none yet (to do).
        TextView post = AppHost.row(reached, list, 0).findViewById(R.id.tvButton);
        assertEquals("Receive", post.getText().toString());
        AppHost.screenshot(missions, "missions");
        post.performClick();
        // The claim is confirmed by the dialog tagged getCoinExp. The server's experience and
        // level are checked once it exists.
        SignIn.until(reached, () -> missions.getSupportFragmentManager().findFragmentByTag("getCoinExp") != null);
        assertEquals(310, server.store.user("10003").profile.get("exp").getAsInt());
        assertEquals(3, server.store.user("10003").profile.get("level").getAsInt());
        ((androidx.fragment.app.DialogFragment) missions.getSupportFragmentManager().findFragmentByTag("getCoinExp"))
                .requireView().findViewById(R.id.tvGet).performClick();
        // Tapping tvGet on the first dialog must lead to a second dialog, tagged "up".
        SignIn.until(reached, () -> missions.getSupportFragmentManager().findFragmentByTag("up") != null);
        assertNotNull(missions.getSupportFragmentManager().findFragmentByTag("up"));

        TextView like = AppHost.row(reached, list, 1).findViewById(R.id.tvButton);
        assertEquals("To Do", like.getText().toString());
        like.performClick();
        AppHost.follow(reached, 300);
        assertNotNull(AppHost.find(reached, com.branotia.shots.video.module.MainActivity.class));
        // The claimed set must be exactly {m1}, so tapping To Do claimed nothing.
        assertEquals(Set.of("m1"), server.level.claimed.get("10003"));
        assertEquals(coins, (long) server.store.coins.get("10003"));
    }
}

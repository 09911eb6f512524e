package com.branotia.shots.video.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** My level, the avatar frames it unlocks, and the missions whose rewards raise it. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LevelTest extends StubServerTest {

    /** Opens the screen as the Me tab does (a plain intent) and follows the app. */
    private static <T extends Activity> T open(List<Activity> reached, Class<T> type) {
        T activity = AppHost.setup(Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)));
        reached.add(activity);
        AppHost.follow(reached, 300);
        return activity;
    }

    private static RecyclerView.ViewHolder item(List<Activity> reached, RecyclerView list, int position) {
        SignIn.until(reached, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void levelShowsAndFrameItUnlocksIsUsed() throws Exception {
        List<Activity> reached = SignIn.withPhone(server, "9000000001");
        MyLevelActivity level = open(reached, MyLevelActivity.class);
        TextView tvLevel = level.findViewById(R.id.tvLevel);
        SignIn.until(reached, () -> "Lv.3".contentEquals(tvLevel.getText()));
        assertEquals("Lv.3", tvLevel.getText().toString());
        assertEquals("Exp  290/300", ((TextView) level.findViewById(R.id.tvExp)).getText().toString());
        AppHost.screenshot(level, "my_level");

        SelectAvatarFrameActivity frames = open(reached, SelectAvatarFrameActivity.class);
        RecyclerView list = frames.findViewById(R.id.recyclerView);
        item(reached, list, 3).itemView.performClick();      // Diamond, Lv.5: locked
        frames.findViewById(R.id.layoutUse).performClick();
        AppHost.follow(reached, 300);
        assertNotNull(frames.getSupportFragmentManager().findFragmentByTag(""));
        assertTrue(!server.store.user("10001").profile.has("avatar_frame"));

        item(reached, list, 2).itemView.performClick();      // Gold, Lv.3
        AppHost.screenshot(frames, "select_avatar_frame");
        frames.findViewById(R.id.layoutUse).performClick();
        SignIn.until(reached, frames::isFinishing);
        assertEquals(server.url() + "media/cover.png", server.store.user("10001").profile.get("avatar_frame").getAsString());
        assertEquals(9904, shadowOf(frames).getResultCode());
    }

    @Test
    public void doneMissionIsClaimedAndOneNotDoneIsNot() throws Exception {
        List<Activity> reached = SignIn.withPhone(server, "9000000003");
        long coins = server.store.coins.get("10003");
        MissionActivity missions = open(reached, MissionActivity.class);
        RecyclerView list = missions.findViewById(R.id.mRecyclerView);
        // Ravi has posted videos (done); he has liked none yet (to do).
        TextView post = item(reached, list, 0).itemView.findViewById(R.id.tvButton);
        assertEquals("Receive", post.getText().toString());
        AppHost.screenshot(missions, "missions");
        post.performClick();
        SignIn.until(reached, () -> missions.getSupportFragmentManager().findFragmentByTag("getCoinExp") != null);
        assertEquals(310, server.store.user("10003").profile.get("exp").getAsInt());
        assertEquals(3, server.store.user("10003").profile.get("level").getAsInt());
        ((androidx.fragment.app.DialogFragment) missions.getSupportFragmentManager().findFragmentByTag("getCoinExp"))
                .requireView().findViewById(R.id.tvGet).performClick();
        SignIn.until(reached, () -> missions.getSupportFragmentManager().findFragmentByTag("up") != null);
        assertNotNull(missions.getSupportFragmentManager().findFragmentByTag("up"));

        TextView like = item(reached, list, 1).itemView.findViewById(R.id.tvButton);
        assertEquals("To Do", like.getText().toString());
        like.performClick();
        AppHost.follow(reached, 300);
        assertNotNull(AppHost.find(reached, com.branotia.shots.video.module.MainActivity.class));
        assertEquals(Set.of("m1"), server.level.claimed.get("10003"));
        assertEquals(coins, (long) server.store.coins.get("10003"));
    }
}

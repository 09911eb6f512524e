package com.branotia.shots.video.module.smallvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.branotia.shots.video.AppHost;
import com.branotia.shots.video.R;
import com.branotia.shots.video.module.mine.model.UserVideoInfo;
import com.branotia.shots.video.module.smallvideo.activity.SmallVideoPlayerActivity;
import com.branotia.shots.video.module.smallvideo.adapter.SmallVideoTikTokAdapter;
import com.branotia.stubserver.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quarenia.common.network.model.UserPageType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Opens the standalone player on the server's videos as a list screen does, and pictures dialogs. */
final class PlayerHost {

    private PlayerHost() {
    }

    /** The player on the store's videos as the server lists them, at this one, with the extras a posts list passes (go2This). */
    static SmallVideoPlayerActivity open(StubServer server, List<Activity> reached, String videoId) {
        // Every stored video goes into the list in store order, so positions match page().
        ArrayList<UserVideoInfo> videos = new ArrayList<>();
        int position = 0;
        for (JsonObject video : server.store.videos) {
            if (video.get("id").getAsString().equals(videoId)) {
                // If videoId is absent, position stays 0; if it appears twice, the last one wins.
                position = videos.size();
            }
            // Each video goes through the feed's JSON so the player gets the fields a list screen
            // would pass.
            videos.add(new Gson().fromJson(server.feed.json(video, null), UserVideoInfo.class));
        }
        SmallVideoPlayerActivity.Companion.go2This(RuntimeEnvironment.getApplication(), videos, position, videoId, UserPageType.LIST_PRODUCT);
        // go2This only records the start under Robolectric; the intent is taken and the activity
        // built by hand.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SmallVideoPlayerActivity player = AppHost.setup(Robolectric.buildActivity(SmallVideoPlayerActivity.class, intent));
        reached.add(player);
        later(reached, 200);
        return player;
    }

    /** Lets the device's clock run on by this long (what the app posts for later), then follows the app. */
    static void later(List<Activity> reached, long millis) {
        // Advancing the main looper's clock runs delayed posts that are due within this span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        AppHost.follow(reached, 200);
    }

    /** The video's page in the player (its position in the store's videos). */
    static SmallVideoTikTokAdapter.VideoHolder page(List<Activity> reached, SmallVideoPlayerActivity player, int position) {
        return (SmallVideoTikTokAdapter.VideoHolder) ((RecyclerView) player.findViewById(R.id.small_video_vertical_list))
                .getChildViewHolder(AppHost.row(reached, player.findViewById(R.id.small_video_vertical_list), position));
    }

    /** The latest dialog showing that holds a view with this id. */
    static Dialog dialogWith(int id) {
        // getShownDialogs also keeps dismissed dialogs, hence the isShowing check; the newest is
        // searched first.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }
}

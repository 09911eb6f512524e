package com.branotia.shots.video.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.branotia.shots.video.AppHost;
import com.branotia.shots.video.AppTestRunner;
import com.branotia.shots.video.R;
import com.branotia.shots.video.SignIn;
import com.branotia.shots.video.StubServerTest;
import com.branotia.shots.video.module.MainActivity;

import java.lang.reflect.Method;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A web page: the leaderboard from the Home tab loads the server's page, and the page's calls reach the app. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebPageTest extends StubServerTest {

    /** Calls a method of the page's interface object, as the page's script does. */
    private static Object call(Object target, String name, Class<?>[] types, Object... args) throws Exception {
        Method method = target.getClass().getMethod(name, types);
        method.setAccessible(true);
        return method.invoke(target, args);
    }

    @After
    public void restoreNickname() {
        server.store.user("10001").profile.addProperty("nickname", "Asha Dance");
    }

    @Test
    public void leaderboardLoadsAndItsCallsReachTheApp() throws Exception {
        // A nickname with quotes, as a user may choose
        server.store.user("10001").profile.addProperty("nickname", "Asha \"AD\" Dance");
        SignIn.withPhone(server, "9000000001");
        List<Activity> reached = AppHost.launch(300);
        AppHost.find(reached, MainActivity.class).findViewById(R.id.iv_rank_home).performClick();
        SignIn.until(reached, () -> AppHost.find(reached, WebPageActivity.class) != null);
        WebPageActivity page = AppHost.find(reached, WebPageActivity.class);
        String url = shadowOf(page.getWebView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "app/leader-board?statusBarHeight=28&token=") && url.endsWith("&userId=10001"));
        assertTrue(server.store.sessions.containsKey(url.replaceAll(".*token=([^&]*).*", "$1")));
        AppHost.screenshot(page, "web_leaderboard");

        // The page calls the app's interface as a user taps in it: follow, who is playing, back
        Object quarenia = shadowOf(page.getWebView()).getJavascriptInterface("quarenia");
        call(quarenia, "go2Follow", new Class<?>[]{String.class, int.class}, "10003", 1);
        SignIn.until(reached, () -> server.store.follows("10001", "10003"));
        assertTrue(server.store.follows("10001", "10003"));
        String player = (String) call(quarenia, "getPlayerInfo", new Class<?>[]{String.class}, "1");
        JsonObject info = JsonParser.parseString(player).getAsJsonObject();
        assertEquals(player, "10001", info.get("userId").getAsString());
        assertEquals(player, "Asha \"AD\" Dance", info.get("nickname").getAsString());
        // The page shares its game from the bridge's own thread, as a WebView calls in; the system's
        // chooser opens
        Throwable[] thrown = new Throwable[1];
        Thread bridge = new Thread(() -> {
            try {
                call(quarenia, "shareGame", new Class<?>[]{String.class}, "7");
            } catch (Exception e) {
                thrown[0] = e.getCause() != null ? e.getCause() : e;
            }
        });
        bridge.start();
        bridge.join();
        assertNull(String.valueOf(thrown[0]), thrown[0]);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        call(quarenia, "go2Back", new Class<?>[0]);
        assertTrue(page.isFinishing());
    }
}

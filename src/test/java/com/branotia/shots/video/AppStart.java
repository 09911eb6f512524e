package com.branotia.shots.video;

import android.app.Activity;

import com.branotia.stubserver.StubServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the stand-in server, launches the app from its launcher
 * under Robolectric, and writes a PNG of each screen reached to target/screens/.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 takes any free port. url() gives the address actually bound.
        StubServer server = new StubServer(0);
        System.out.println("Stand-in server at " + server.url());
        AppHost.pointAt(server);
        // The launch is followed until nothing happens for 3 seconds.
        List<Activity> reached = AppHost.launch(3000);
        for (int i = 0; i < reached.size(); i++) {
            Activity activity = reached.get(i);
            // The number keeps the files in the order they were reached, for example
            // "1-SplashActivity".
            String name = (i + 1) + "-" + activity.getClass().getSimpleName();
            System.out.println("Screen " + name + (activity.isFinishing() ? " (finished)" : "")
                    + ", fragments " + AppHost.showingFragments(activity)
                    + ": " + AppHost.screenshot(activity, name));
        }
        System.out.println("Requests to the stand-in server: " + server.requests);
        server.stop();
    }
}

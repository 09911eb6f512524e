/*
 * Checks the About page's update flow against the stub server's latest-release record. latestIs
 * sets how far that release's version code is ahead of the app's. checkFromAbout opens About, taps
 * the check and waits for the version request. Each test then reads the dialog Robolectric
 * recorded last. The download test follows the install intent the page starts and compares the
 * saved APK byte for byte with the served file. The failing case points the release at a missing
 * file and restores the URL in finally, because server.app.latest is shared.
 */
package com.branotia.shots.video.module.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.branotia.shots.video.AppHost;
import com.branotia.shots.video.AppTestRunner;
import com.branotia.shots.video.R;
import com.branotia.shots.video.SignIn;
import com.branotia.shots.video.StubServerTest;
import com.branotia.shots.video.module.mine.activity.MineAboutUsActivity;
import com.branotia.shots.video.module.upgrade.CheckVersionDialog;
import com.branotia.shots.video.module.upgrade.CustomUpgradingDialog;
import com.quarenia.common.constants.StaticFinalValues;
import com.quarenia.common.utils.VersionUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The update check from About: a newer release shows the dialog and its APK goes to the installer; the same one shows none. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UpdateCheckTest extends StubServerTest {

    @Before
    public void grantStorage() {
        // Grants the storage permission through the shadow application before every test, so the
        // download does not run into a denied permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The server's latest release, this many versions after the app's own. */
    private static void latestIs(int ahead) {
        // Writes the app's own version code plus ahead into the release record. With a version
        // code of 12, ahead 1 gives 13 (newer) and ahead 0 gives 12 (same).
        server.app.latest.addProperty("versionCode", VersionUtils.getVersionCode(RuntimeEnvironment.getApplication()) + ahead);
    }

    /** About, where the user taps Check for updates; the activities it starts stay for the test to see. */
    private static MineAboutUsActivity checkFromAbout() {
        MineAboutUsActivity about = AppHost.setup(Robolectric.buildActivity(MineAboutUsActivity.class));
        about.findViewById(R.id.check_for_updates).performClick();
        // Waits until the server has logged the version request, then follows with a throwaway
        // list, so the dialog opened by the answer is shown before the caller looks.
        SignIn.until(new ArrayList<>(), () -> server.requests.contains("GET /api/wbApp/lastVersion"));
        AppHost.follow(new ArrayList<>(), 300);
        return about;
    }

    @Test
    public void newerVersionShowsTheDialogAndInstallsTheDownloadedApk() throws Exception {
        latestIs(1);
        MineAboutUsActivity about = checkFromAbout();
        AppHost.screenshot(about, "about");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CheckVersionDialog && dialog.isShowing());
        assertEquals("Faster feed\nShare to friends in chat",
                ((TextView) dialog.findViewById(R.id.upgrade_text)).getText().toString());
        AppHost.screenshot(dialog, "update_dialog");

        dialog.findViewById(R.id.update_mine_btn).performClick();
        // Idling the main looper runs the work posted by the tap, so the progress dialog exists
        // for the screenshot.
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.screenshot(ShadowDialog.getLatestDialog(), "update_downloading");
        List<Activity> none = new ArrayList<>();
        // Waits until About has started an activity; getNextStartedActivity then takes that intent
        // off the shadow's queue.
        SignIn.until(none, () -> shadowOf(about).peekNextStartedActivity() != null);
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file name is ll_ plus the release's versionNumber plus .apk, inside the app's
        // download path. The served file is found by dropping the media/ prefix from downloadUrl,
        // so media/a.apk is read from server.media resolved with a.apk.
        File apk = new File(StaticFinalValues.getDownloadApkPath(about) + "ll_"
                + server.app.latest.get("versionNumber").getAsString() + ".apk");
        assertArrayEquals(Files.readAllBytes(server.media.resolve(server.app.latest.get("downloadUrl").getAsString()
                .substring("media/".length()))), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void aFailedDownloadClosesTheProgressAndSaysSo() {
        latestIs(1);
        // Keeps the original JsonElement so finally can put it back unchanged for the other tests.
        com.google.gson.JsonElement url = server.app.latest.get("downloadUrl");
        server.app.latest.addProperty("downloadUrl", "media/no-such.apk");
        try {
            checkFromAbout();
            ShadowDialog.getLatestDialog().findViewById(R.id.update_mine_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog downloading = ShadowDialog.getLatestDialog();
            assertTrue(downloading instanceof CustomUpgradingDialog);
            // Waits for the progress dialog to close after the download of the missing file fails.
            SignIn.until(new ArrayList<>(), () -> !downloading.isShowing());
            assertFalse(downloading.isShowing());
            assertEquals("Download failed",
                    ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
        } finally {
            server.app.latest.add("downloadUrl", url);
        }
    }

    @Test
    public void sameVersionShowsNoDialog() {
        latestIs(0);
        checkFromAbout();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The assertion passes whether the latest dialog is null, of another class, or a hidden
        // CheckVersionDialog, because instanceof is false for null.
        assertFalse(dialog instanceof CheckVersionDialog && dialog.isShowing());
    }
}

/*
 * Drives the avatar change flow under Robolectric. A click on the page's avatar opens a popup
 * menu, whose take-picture item opens the image selector. A camera result carrying a small bitmap
 * is fed to the selector, the crop screen is confirmed, and the results are passed back by hand
 * from crop to selector to page. The success test checks that storage holds one object whose key
 * starts with avatar/10001_ and ends in .jpg, that the profile and UserModel point at its URL,
 * that this URL serves the same bytes, and that the Me tab's image load uses it. The failure tests
 * run the same flow, from two different pages, with the storage address pointing at a closed port.
 */
package com.branotia.shots.video.module.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branotia.shots.video.AppHost;
import com.branotia.shots.video.AppTestRunner;
import com.branotia.shots.video.R;
import com.branotia.shots.video.StubServerTest;
import com.branotia.shots.video.module.MainActivity;
import com.branotia.shots.video.module.bottom_tab.TabMeFragment;
import com.branotia.shots.video.module.mine.activity.MineAccountManagerActivity;
import com.branotia.shots.video.module.mine.activity.MineInfoEditActivity;
import com.branotia.stubserver.StorageRoutes;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.donkingliang.imageselector.ClipImageActivity;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.quarenia.common.model.UserModel;
import com.quarenia.common.utils.loading.ProgressLoadingDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A new avatar: taken, cropped, uploaded to the storage service and set on the profile. */
@RunWith(AppTestRunner.class)
public class AvatarUploadTest extends StubServerTest {

    /** Hands the finished callee's result to the caller that started it for a result. */
    private static void answer(Activity caller, Activity callee) {
        // The callee's own start intent, result code and result data are handed to the caller
        // through its shadow.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** Takes a photo from the page's avatar menu and crops it; the page gets the cropped picture. */
    private static void takePhoto(List<Activity> reached, Activity page) {
        page.findViewById(R.id.account_image).performClick();
        // The avatar menu is a PopupWindow, taken as the latest one the application shadow
        // recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.choose_head_image_take_picture).performClick();
        AppHost.follow(reached, 200);
        ImageSelectorActivity selector = MeTabTest.last(reached, ImageSelectorActivity.class);
        // The camera hands back its small photo; the crop screen cuts the square out of it
        Bitmap photo = Bitmap.createBitmap(80, 48, Bitmap.Config.ARGB_8888);
        // The photo comes back as a RESULT_OK answer to the capture action, with the bitmap in the
        // data extra.
        shadowOf(selector).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK,
                new Intent().putExtra("data", photo));
        AppHost.follow(reached, 200);
        ClipImageActivity clip = MeTabTest.last(reached, ClipImageActivity.class);
        ((ViewGroup) ((ViewGroup) clip.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        // Results travel back in reverse order, crop to selector first and then selector to page,
        // so the selector holds the cropped picture before it answers the page.
        answer(selector, clip);
        answer(page, selector);
        AppHost.follow(reached, 1000);
    }

    /** A step of a test, which may throw. */
    interface Step {
        void run() throws Exception;
    }

    /** Runs the step while the storage can't be reached, its address refusing connections. */
    static void withoutStorage(Step step) throws Exception {
        String bucket = System.getProperty("stubserver.bucket");
        // A socket bound to port 0 gets a free loopback port; once the try closes it, nothing
        // listens there and connections are refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The storage address property takes that port number while the step runs.
            System.setProperty("stubserver.bucket", String.valueOf(closed.getLocalPort()));
        }
        try {
            step.run();
        } finally {
            // The saved value is restored even when the step throws, so later tests reach the
            // storage again.
            System.setProperty("stubserver.bucket", bucket);
        }
    }

    /** The loading dialog is gone and the page says that the picture wasn't uploaded. */
    private static void assertFailureShown(Activity page, String avatar, int stored) {
        // The latest dialog must be the progress dialog and no longer showing, so a failed upload
        // must end the loading.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressLoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Failed", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
        assertFalse(page.isFinishing());
        // The object count and the avatar must equal the values captured before the attempt.
        assertEquals(stored, server.storage.objects.size());
        assertEquals(avatar, UserModel.getInstance().getUserAvatar());
    }

    @Test
    public void aNewAvatarIsUploadedAndShowsOnTheMeTab() throws Exception {
        List<Activity> reached = MeTabTest.openMe(server, "9000000001");
        MainActivity main = MeTabTest.last(reached, MainActivity.class);
        ((TabMeFragment) main.getFragment()).requireView().findViewById(R.id.me_profile_bt).performClick();
        AppHost.follow(reached, 500);
        MineInfoEditActivity edit = MeTabTest.last(reached, MineInfoEditActivity.class);

        takePhoto(reached, edit);

        assertEquals(1, server.storage.objects.size());
        String key = server.storage.objects.keySet().iterator().next();
        // If this fails, the message is the key itself.
        assertTrue(key, key.startsWith("avatar/10001_") && key.endsWith(".jpg"));
        String url = StorageRoutes.url(key);
        assertEquals(url, server.store.user("10001").profile.get("avatar").getAsString());
        assertEquals(url, UserModel.getInstance().getUserAvatar());
        // The storage serves the uploaded file at the profile's URL
        try (InputStream in = new URL(url).openStream()) {
            // Fetching the URL over a real connection must return exactly the bytes that storage
            // holds under the key.
            assertArrayEquals(server.storage.objects.get(key), in.readAllBytes());
        }

        edit.findViewById(R.id.ivBack).performClick();
        AppHost.follow(reached, 1000);
        assertTrue(edit.isFinishing());
        // The Me tab's avatar is loaded from that URL
        Object load = new DrawableImageViewTarget(((TabMeFragment) main.getFragment()).requireView().findViewById(R.id.meUserAvatar)).getRequest();
        // The request's private model field is read by reflection; it holds what the Me tab's
        // avatar view was loaded from.
        Field model = load.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(url, model.get(load));
    }

    @Test
    public void anAvatarThatCantBeUploadedEndsTheLoadingAndSaysSo() throws Exception {
        List<Activity> reached = MeTabTest.openMe(server, "9000000002");
        ((TabMeFragment) MeTabTest.last(reached, MainActivity.class).getFragment()).requireView().findViewById(R.id.me_profile_bt).performClick();
        AppHost.follow(reached, 500);
        MineInfoEditActivity edit = MeTabTest.last(reached, MineInfoEditActivity.class);
        // The avatar and object count are captured before the attempt, for assertFailureShown to
        // compare against.
        String avatar = UserModel.getInstance().getUserAvatar();
        int stored = server.storage.objects.size();

        withoutStorage(() -> takePhoto(reached, edit));
        assertFailureShown(edit, avatar, stored);
    }

    @Test
    public void anAvatarThatCantBeUploadedEndsTheAccountPagesLoadingAndSaysSo() throws Exception {
        List<Activity> reached = MeTabTest.openMe(server, "9000000003");
        // The account page is opened directly by intent rather than through the Me tab's buttons.
        MineAccountManagerActivity account = AppHost.open(reached,
                new Intent(RuntimeEnvironment.getApplication(), MineAccountManagerActivity.class), MineAccountManagerActivity.class);
        String avatar = UserModel.getInstance().getUserAvatar();
        int stored = server.storage.objects.size();

        withoutStorage(() -> takePhoto(reached, account));
        assertFailureShown(account, avatar, stored);
    }
}

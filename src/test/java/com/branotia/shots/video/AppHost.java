package com.branotia.shots.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.branotia.shots.video.module.splash.SplashActivity;
import com.branotia.stubserver.StubServer;
import com.quarenia.common.network.NetWorkManager;
import com.quarenia.common.network.api.ApiDomainManager;
import com.quarenia.common.utils.AppEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Does the host's part under Robolectric: launches the app and starts each activity it asks for. */
public final class AppHost {

    private AppHost() {
    }

    /**
     * Points the app at the stand-in server as a tester does in the debug tool (the Custom server
     * address), and the data platform's collector host at it through the JVM's HTTP proxy setting.
     */
    public static void pointAt(StubServer server) {
        // The device's own id, which every device has and the login sends.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5e1f0a7c9b2d4e61");
        ApiDomainManager.setBaseUrlDomain(server.url());
        AppEnvironment.setServerEnvironment(AppEnvironment.ServerEnvironment.Custom);
        // The API clients are built once a process: these (a test class's) take the address now,
        // as a new process does at its start.
        NetWorkManager.INSTANCE.updateUrl(ApiDomainManager.getBaseUrlDomain());
        com.branotia.shots.video.network.NetWorkManager.INSTANCE.updateUrl(ApiDomainManager.getBaseUrlDomain());
        // So are the storage clients, with the token's address
        org.robolectric.util.ReflectionHelpers.setStaticField(com.quarenia.common.alioss.OssServiceManager.class, "instance", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.branotia.shots.video.alioss.OssServiceManager.class, "instance", null);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    /** Launches SplashActivity as the launcher does and follows the app until it settles. */
    public static List<Activity> launch(long settleMillis) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        controllers.clear();
        List<Activity> reached = new ArrayList<>();
        reached.add(setup(Robolectric.buildActivity(SplashActivity.class, launcher)));
        follow(reached, settleMillis);
        return reached;
    }

    /** The permission requests answered, each once, as a user answers a dialog. */
    private static final Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<>());

    /** The controllers of the activities started here, to end them as the system does. */
    private static final Map<Activity, ActivityController<?>> controllers = new IdentityHashMap<>();

    /** Creates, starts and resumes the activity, as the system shows it. */
    public static <T extends Activity> T setup(ActivityController<T> controller) {
        T activity = controller.setup().get();
        controllers.put(activity, controller);
        return activity;
    }

    /**
     * Runs the main looper, answers permission requests as a user allowing them, starts each
     * activity that is asked for and destroys each that finished, until nothing happens for
     * settleMillis.
     */
    public static void follow(List<Activity> reached, long settleMillis) {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < settleMillis) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean acted = false;
            for (Activity activity : new ArrayList<>(reached)) {
                ShadowActivity shadow = shadowOf(activity);
                ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
                if (request != null && !activity.isFinishing() && answered.add(request)) {
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                    int[] results = new int[request.requestedPermissions.length];
                    java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                    acted = true;
                }
                // Ended at once (its permission dialog with it), as the system does before the next
                // message reaches it.
                if (activity.isFinishing() && controllers.containsKey(activity)) {
                    controllers.remove(activity).close();
                    acted = true;
                }
                Intent next = shadow.getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    if (!bringForward(reached, next)) {
                        reached.add(start(next));
                    }
                    acted = true;
                }
            }
            if (acted) {
                quietSince = System.currentTimeMillis();
            } else {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /**
     * Starts a singleTask page that runs already as the system does: the pages above it finish and
     * it gets the intent in onNewIntent. False when a new one is to be made.
     */
    private static boolean bringForward(List<Activity> reached, Intent intent) {
        ActivityInfo info;
        try {
            info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A library's page that the manifest doesn't name: a new one, the standard mode
            return false;
        }
        if (info.launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) {
            return false;
        }
        for (int i = 0; i < reached.size(); i++) {
            Activity existing = reached.get(i);
            if (existing.getClass().getName().equals(info.name) && controllers.containsKey(existing) && !existing.isFinishing()) {
                for (Activity above : reached.subList(i + 1, reached.size())) {
                    above.finish();
                }
                controllers.get(existing).newIntent(intent);
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return setup(Robolectric.buildActivity(type, intent));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Recreates the activity as the system does on a rotation; the new one takes its place in reached. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(List<Activity> reached, T activity) {
        ActivityController<T> controller = (ActivityController<T>) controllers.remove(activity);
        T fresh = controller.recreate().get();
        controllers.put(fresh, controller);
        reached.set(reached.indexOf(activity), fresh);
        follow(reached, 300);
        return fresh;
    }

    /** The first activity reached that is of the type, or null. */
    public static <T> T find(List<Activity> reached, Class<T> type) {
        for (Activity activity : reached) {
            if (type.isInstance(activity)) {
                return type.cast(activity);
            }
        }
        return null;
    }

    /** Opens the screen with the intent its caller builds and follows the app. */
    public static <T extends Activity> T open(List<Activity> reached, Intent intent, Class<T> type) {
        T activity = setup(Robolectric.buildActivity(type, intent));
        reached.add(activity);
        follow(reached, 300);
        return activity;
    }

    /** The list's row at this position, once it is laid out. */
    public static View row(List<Activity> reached, RecyclerView list, int position) {
        SignIn.until(reached, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Every text the view shows, its children's included. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Whether the image view shows the picture of this file (a placeholder of one colour, as the
     * server's media are): the colour in the middle of both.
     */
    public static boolean shows(ImageView view, java.nio.file.Path file) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        byte[] bytes;
        try {
            bytes = java.nio.file.Files.readAllBytes(file);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        Bitmap served = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == served.getPixel(served.getWidth() / 2, served.getHeight() / 2);
    }

    /** The fragments showing in an activity, nested ones indented. */
    public static List<String> showingFragments(Activity activity) {
        List<String> names = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            collect(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), "", names);
        }
        return names;
    }

    private static void collect(List<Fragment> fragments, String indent, List<String> names) {
        for (Fragment fragment : fragments) {
            if (fragment.isVisible()) {
                names.add(indent + fragment.getClass().getSimpleName());
                collect(fragment.getChildFragmentManager().getFragments(), indent + "  ", names);
            }
        }
    }

    /** Writes a PNG of the activity's window to target/screens/name.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        return screenshot(activity.getWindow().getDecorView(), name);
    }

    /** Writes a PNG of the dialog's window to target/screens/name.png. */
    public static File screenshot(android.app.Dialog dialog, String name) throws IOException {
        return screenshot(dialog.getWindow().getDecorView(), name);
    }

    private static File screenshot(View decor, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

package com.branotia.shots.video;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric as the device starts the app: the manifest's content providers (Facebook's and
 * Firebase's init providers, the FileProvider) are installed before Application.onCreate. And as
 * each test gets a new process on a device: BaseApplication's instance, which may be set once per
 * process, and FileProvider's roots are forgotten before Robolectric creates the next Application in
 * the same class loader.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod)
            throws Throwable {
        // setInstallContentProviders is looked up by name on the sandbox's test environment and
        // turned on before the Application exists.
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class)
                .invoke(environment, true);
        Class<?> application = Class.forName("com.quarenia.common.base.BaseApplication", true,
                sandbox.getRobolectricClassLoader());
        // The instance is held in the "value" field of the object behind instance$delegate.
        // Setting it to null lets the next Application set it again.
        Field delegate = application.getDeclaredField("instance$delegate");
        delegate.setAccessible(true);
        Object holder = delegate.get(null);
        Field value = holder.getClass().getDeclaredField("value");
        value.setAccessible(true);
        value.set(holder, null);
        // FileProvider's roots, read once a process from the app's directories, which are new for each test
        Field roots = Class.forName("androidx.core.content.FileProvider", true, sandbox.getRobolectricClassLoader())
                .getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // super.beforeTest creates the Application, so the resets above must come first. Done
        // after it, they would wipe the new test's state.
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // Runs after super, once the sandbox's graphics classes are loaded under its class loader.
        setUpNioBuffers(sandbox.getRobolectricClassLoader());
    }

    /**
     * Native graphics look up the NIO buffer classes once, on their first use; done here, on the test's
     * thread, so that an app thread (an image decoder) is not the first, which aborts the JVM.
     */
    private static void setUpNioBuffers(ClassLoader loader) throws Exception {
        Class<?> bitmap = Class.forName("android.graphics.Bitmap", true, loader);
        Class<?> config = Class.forName("android.graphics.Bitmap$Config", true, loader);
        // A 1x1 ARGB_8888 bitmap is 4 bytes, exactly the size of the buffer it is copied into.
        Object pixel = bitmap.getMethod("createBitmap", int.class, int.class, config)
                .invoke(null, 1, 1, config.getField("ARGB_8888").get(null));
        bitmap.getMethod("copyPixelsToBuffer", java.nio.Buffer.class).invoke(pixel, java.nio.ByteBuffer.allocate(4));
    }
}

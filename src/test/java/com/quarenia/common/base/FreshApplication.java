package com.quarenia.common.base;

import java.lang.reflect.Field;

import org.junit.rules.ExternalResource;

/**
 * BaseApplication's instance may be set once per process, but Robolectric creates a new
 * Application for each test in the same class loader: this rule forgets the instance after a test.
 */
public class FreshApplication extends ExternalResource {

    @Override
    protected void after() {
        try {
            Field delegate = BaseApplication.class.getDeclaredField("instance$delegate");
            delegate.setAccessible(true);
            Object holder = delegate.get(null);
            Field value = holder.getClass().getDeclaredField("value");
            value.setAccessible(true);
            value.set(holder, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

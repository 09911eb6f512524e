// Replacement for JsBridge's JBCallback: the answer a native module gives back to the page that called it.
package com.apkfuns.jsbridge.module;

public interface JBCallback {
    void apply(Object... args);
}

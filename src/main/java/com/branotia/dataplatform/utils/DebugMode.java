/*
 * Two modes, each carrying a boolean flag that says whether it is the debug mode.
 */
package com.branotia.dataplatform.utils;

public enum DebugMode {
    DebugMode(true),
    ReleaseMode(false);

    private final boolean isDebugMode;

    DebugMode(boolean isDebugMode) {
        this.isDebugMode = isDebugMode;
    }

    boolean isDebugMode() {
        return isDebugMode;
    }
}

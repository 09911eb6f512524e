package com.cylaza.logger.printer;

import android.util.Log;

/**
 * Prints to logcat, optionally framed by a border line above and below.
 */
public class LogcatPrinter implements Printer {
    private static final String BORDER = "────────────────────────────────────────";
    private final boolean showBorder;

    public LogcatPrinter(boolean showBorder) {
        this.showBorder = showBorder;
    }

    @Override
    public void println(int priority, String tag, String message) {
        // The borders use the message's priority and tag, so a logcat filter keeps them together
        // with it.
        if (showBorder) Log.println(priority, tag, BORDER);
        Log.println(priority, tag, message);
        if (showBorder) Log.println(priority, tag, BORDER);
    }
}

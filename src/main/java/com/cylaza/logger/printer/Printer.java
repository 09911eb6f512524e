package com.cylaza.logger.printer;

/**
 * Where Logger sends a finished line; priority is one of android.util.Log's levels.
 */
public interface Printer {
    /**
     * Logger only sends VERBOSE through ERROR here. The message may hold several lines.
     */
    void println(int priority, String tag, String message);
}

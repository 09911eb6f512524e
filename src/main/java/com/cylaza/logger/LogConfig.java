/*
 * A chainable holder of three flags that Logger reads each time it logs. All start false, so
 * nothing prints until setLogEnabled(true), and the thread and method flags matter only while
 * logging is enabled.
 */
package com.cylaza.logger;

/**
 * What Logger prints: whether at all, and whether with the calling thread and method.
 */
public class LogConfig {
    private boolean logEnabled;
    private boolean showMethodInfo;
    private boolean showThreadInfo;

    public LogConfig setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public LogConfig setShowMethodInfo(boolean showMethodInfo) {
        this.showMethodInfo = showMethodInfo;
        return this;
    }

    public LogConfig setShowThreadInfo(boolean showThreadInfo) {
        this.showThreadInfo = showThreadInfo;
        return this;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isShowMethodInfo() {
        return showMethodInfo;
    }

    public boolean isShowThreadInfo() {
        return showThreadInfo;
    }
}

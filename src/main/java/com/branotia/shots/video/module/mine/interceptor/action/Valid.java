/*
 * Declares a validation contract: check() returns a boolean, and doValid() performs a step with no
 * result.
 */
package com.branotia.shots.video.module.mine.interceptor.action;

/**
 * 验证
 */
public interface Valid {
    boolean check();

    void doValid();
}

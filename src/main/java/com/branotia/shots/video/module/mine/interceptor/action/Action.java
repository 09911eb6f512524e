/*
 * Defines a no-argument callback whose call() performs an action.
 */
package com.branotia.shots.video.module.mine.interceptor.action;

/**
 * 动作
 */
public interface Action {
    void call();
}

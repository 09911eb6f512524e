/*
 * Generic event payload pairing an action string with typed data.
 */
package com.quarenia.common.eventbus;

public class BaseEventBus<T> {
    public String action;
    public T data;

    public BaseEventBus() {
    }

    public BaseEventBus(String action) {
        this.action = action;
    }
}

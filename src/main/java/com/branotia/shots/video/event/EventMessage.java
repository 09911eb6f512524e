/*
 * Wraps one final string message as an event; getInstance is the only way to build it.
 */
package com.branotia.shots.video.event;

/**
 * Event事件
 */
public class EventMessage {

    public final String message;

    public static EventMessage getInstance(String message) {
        return new EventMessage(message);
    }

    private EventMessage(String message) {
        this.message = message;
    }
}

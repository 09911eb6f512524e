/*
 * A plain immutable event that carries one int type, set at construction.
 */
package com.branotia.shots.video.ijkPlayer;

/**
 * 底部标签再次点击事件：1 首页，2 话题
 */
public class EventMessage {

    public final int type;

    public EventMessage(int type) {
        this.type = type;
    }
}

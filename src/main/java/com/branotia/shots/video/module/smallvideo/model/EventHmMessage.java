/*
 * Event holder with an operation code and a tab category, for which two constants are defined.
 */
package com.branotia.shots.video.module.smallvideo.model;

public class EventHmMessage {

    public int tabCategory;

    public int operation;

    public static final int TAB_CATEGORY_SMALL_VIDEO = 1;

    public static final int TAB_CATEGORY_MINE = 2;
}

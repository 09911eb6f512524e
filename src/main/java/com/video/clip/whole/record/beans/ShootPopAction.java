/*
 * Defines five string action keys; the StringDef lets Android lint flag strings outside this set
 * wherever the annotation is applied.
 */
package com.video.clip.whole.record.beans;

import androidx.annotation.StringDef;

@StringDef({ShootPopAction.ACTION_EFFECTS, ShootPopAction.ACTION_BEAUTIFY, ShootPopAction.ACTION_FILTER,ShootPopAction.ACTION_SPEED,ShootPopAction.ACTION_TIMER})
public @interface ShootPopAction {
    String ACTION_EFFECTS = "effects";
    String ACTION_BEAUTIFY = "beautify";
    String ACTION_FILTER = "filter";
    String ACTION_SPEED = "speed";
    String ACTION_TIMER = "timer";
}

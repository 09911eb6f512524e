/*
 * Holds four public string fields for an activity entry and has no behavior.
 */
package com.quarenia.common.network.entity;

public class ActivityUserCenterEntity {

    public String url;
    public String background;
    public String gif;
    public String title;
}

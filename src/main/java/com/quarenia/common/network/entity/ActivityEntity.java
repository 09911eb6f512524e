package com.quarenia.common.network.entity;

/**
 * Describe: Activity pop-up information
 */
public class ActivityEntity {

    public String url;
    /**
     * 0 means never show the popup; a positive value is the gap in hours between showings.
     */
    public int timeInterval;      // Popup interval 0 for false pop, > 0 for interval (hours)
}

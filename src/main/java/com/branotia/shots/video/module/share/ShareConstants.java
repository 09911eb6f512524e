/*
 * Holds sharing constants in two groups: SHARE_TYPE gives integer codes for share targets from 1
 * to 6, and SHARE_NAME gives fixed English labels. The groups do not match one to one. SHARE_NAME
 * also has None, Not Interested, Report and Delete, which have no integer code, and no code uses
 * zero.
 */
package com.branotia.shots.video.module.share;

public class ShareConstants {

    public static class SHARE_TYPE {
        public final static int TWITTER = 1;
        public final static int WHATS_APP = 2;
        public final static int INSTAGRAM = 3;
        public final static int MORE = 4;
        public final static int COPY_URL = 5;
        public final static int DOWNLOAD = 6;

    }

    public static class SHARE_NAME {
        public final static String NONE = "None";
        public final static String COPY_URL = "Copy url";
        public final static String TWITTER = "Twitter";
        public final static String WHATS_APP = "WhatsApp";
        public final static String INSTAGRAM = "Instagram";
        public final static String MORE = "More";
        public final static String DISLIKE = "Not Interested";
        public final static String REPORT = "Report";
        public final static String DELETE = "Delete";
        public final static String DOWNLOAD = "Download";
    }
}

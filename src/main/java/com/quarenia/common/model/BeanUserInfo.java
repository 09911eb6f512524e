/*
 * Holds the reply envelope, with its DataBean of profile fields. The envelope exposes only data.
 * Some counters (follow, fans, zan, flowers) arrive as strings and are returned unparsed; posts
 * and likes are ints. getLevelBgColor is the only derived value: it splits the colour range string
 * into parts.
 */
package com.quarenia.common.model;

import android.text.TextUtils;

/**
 * Reply of /api/sysUser/getUserInfo: the logged-in user's profile and counters, the same fields as
 * BeanLogin.DataBean.
 */
public class BeanUserInfo {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String hashId;
        private String des;
        private String avatar;
        private String avatar_frame;
        private String background_pic;
        /**
         * This and the three string counters after it are returned exactly as received, with no
         * number parsing.
         */
        private String follow_number;
        private String fans_number;
        private String zan_number;
        private String flowers;
        /**
         * Unlike the string counters above, posts and likes arrive as ints.
         */
        private int posts;
        private int likes;
        private int gender;
        private String birthday;
        private int level;
        private String level_icon;
        /**
         * A single comma-separated string; getLevelBgColor turns it into an array.
         */
        private String icon_color_range;
        private int showRank;

        public String getNickname() {
            return nickname;
        }

        public String getHashId() {
            return hashId;
        }

        public String getDes() {
            return des;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAvatar_frame() {
            return avatar_frame;
        }

        public String getBackground_pic() {
            return background_pic;
        }

        public String getFollow_number() {
            return follow_number;
        }

        public String getFans_number() {
            return fans_number;
        }

        public String getZan_number() {
            return zan_number;
        }

        public String getFlowers() {
            return flowers;
        }

        public int getPosts() {
            return posts;
        }

        public int getLikes() {
            return likes;
        }

        public int getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getLevel() {
            return level;
        }

        public String getLevel_icon() {
            return level_icon;
        }

        public String getIcon_color_range() {
            return icon_color_range;
        }

        public int getShowRank() {
            return showRank;
        }

        /**
         * icon_color_range split at commas; null when there is none.
         */
        public String[] getLevelBgColor() {
            // For example, "a,b" gives two entries, and "a, b" keeps the space in " b". Trailing
            // empty pieces are dropped, so "a,b," also gives two. An empty or null range gives
            // null rather than an empty array.
            return TextUtils.isEmpty(icon_color_range) ? null : icon_color_range.split(",");
        }
    }
}

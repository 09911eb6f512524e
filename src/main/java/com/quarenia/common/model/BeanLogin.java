/*
 * Models a login response: a status code, a message, and a DataBean with the user's profile,
 * token, counters, level badge and flags. DataBean exposes raw public fields plus accessors that
 * turn integer flags into booleans and null level strings into empty ones.
 */
package com.quarenia.common.model;

import android.text.TextUtils;

public class BeanLogin {

    private DataBean data;
    private int code;
    private String msg;


    public DataBean getData() {
        return data;
    }


    public void setData(DataBean data) {
        this.data = data;
    }


    public int getCode() {
        return code;
    }


    public void setCode(int code) {
        this.code = code;
    }


    public String getMsg() {
        return msg;
    }


    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Labels the msg field as message in the output.
     */
    @Override
    public String toString() {
        return "BeanLogin{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + msg + '\'' +
                '}';
    }

    /**
     * Keeps Object's identity hash; equals is not overridden either, so two responses with equal
     * fields stay distinct in hash collections.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Profile payload; most fields are public and filled directly, with the counters kept as
     * strings.
     */
    public static class DataBean {
        public String des;//个人简介
        public boolean isEdit;

        public MyFamilyBean myFamilyBean;
        public String hashId;

        public String uid;
        public String avatar;
        /**
         * 用户昵称
         */
        public String nickname;
        public String token;
        //关注总数
        public String follow_number = "0";
        //粉丝总数
        public String fans_number = "0";
        //赞总数
        public String zan_number = "0";
        /**
         * Counter strings default to "0", so an absent value still displays as zero.
         */
        public String flowers = "0";

        public int posts;
        public int likes;
        public int gender;
        public String birthday;
        public String invite_code;
        public String openid;
        //1 新用户
        public int new_user;
        //用户头像框
        public String avatar_frame = "";
        //用户个人主页背景图
        public String background_pic = "";
        public int level;
        public String level_icon;
        public String icon_color_range;

        /**
         * Integer flag; only the value 1 turns on isShowRank.
         */
        public int showRank;

        public void setToken(String token) {
            this.token = token;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        /**
         * Only exactly 1 counts as new; 0 or any other value reads as false.
         */
        public boolean isNewUser() {
            return new_user == 1;
        }

        public boolean isShowRank() {
            return showRank == 1;
        }

        /**
         * Returns "" for both null and empty, so callers never get null from this getter or from
         * getLevelColorRange.
         */
        public String getLevelIcon() {
            return TextUtils.isEmpty(level_icon) ? "" : level_icon;
        }

        public String getLevelColorRange() {
            return TextUtils.isEmpty(icon_color_range) ? "" : icon_color_range;
        }

        /**
         * Lists only some of the fields, and includes the token as plain text.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "des='" + des + '\'' +
                    "isEdit=" + '\'' + isEdit + '\'' +
                    "hashId=" + '\'' + hashId + '\'' +
                    "uid=" + '\'' + uid + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", token='" + token + '\'' +
                    ", invite_code='" + invite_code + '\'' +
                    ", openid='" + openid + '\'' +
                    ", new_user=" + new_user +
                    '}';
        }
    }
}

/*
 * Holds a login response: a status code, a message and a DataBean with the user's identity, token
 * and profile details. Fields are filled through setters or by direct public access on DataBean,
 * and the only logic is isNewUser and the two toString methods.
 */
package com.branotia.shots.video.module.mine.model;

import com.branotia.shots.video.module.family.model.MyFamilyBean;

public class BeanLogin {
    private DataBean data;
    private int code;
    private String message;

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

    /**
     * Reads the message field, whose setter is setMessage, so the getter and setter names do not
     * match.
     */
    public String getMsg() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "BeanLogin{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }

    @Override
    public int hashCode() {
        // Delegates to Object's identity hash, and equals is not overridden, so two responses with
        // the same content still compare unequal.
        return super.hashCode();
    }

    public static class DataBean {
        public String hashId;
        public String uid;
        public String avatar;
        public String nickname;
        public String token;
        public String invite_code;
        public String openid;
        public int new_user;
        public long hashIdLastUpdateTime;
        public String icon_color_range;//我的等级图标背景色
        public int gender;    //0->未设置，1->女，2->男
        public String birthday;//生日
        public String level_icon;//等级icon
        public int level;
        public int posts;//帖子数
        public int likes;//被关注数
        public String des;//编辑资料
        public boolean isEdit;//编辑资料-是否已编辑
        public MyFamilyBean myFamilyBean;
        /**
         * Counters are kept as strings that start at "0", so a profile with no counts still shows
         * a number; avatar_frame and background_pic start as empty strings.
         */
        public String follow_number = "0";//用户关注数
        public String fans_number = "0";//用户粉丝数
        public String zan_number = "0";//用户赞数
        public String flowers = "0";   //用户花数
        //个人详情
        public String avatar_frame = "";//头像框
        public String background_pic = "";//背景图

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

        public boolean isNewUser() {
            // Only the value 1 counts as a new user; 0 or any other value returns false.
            return new_user == 1;
        }

        @Override
        public String toString() {
            // Covers the identity fields, token and new_user plus des and isEdit; gender,
            // birthday, level, the counters and the images are left out.
            return "DataBean{" +
            "des='" + des + '\'' +"isEdit='" + isEdit + '\'' + "hashIdLastUpdateTime='" +
             hashIdLastUpdateTime + '\'' + "hashId='" + hashId + '\'' + "uid='" + uid + '\'' +
                    ", " + "avatar='" + avatar + '\'' + ", nickname='" +
                    nickname + '\'' + ", token='" + token + '\'' + ", invite_code='" +
                    invite_code + '\'' + ", openid='" + openid + '\'' + ", new_user=" + new_user
                    + '}';
        }
    }

}

// Replacement for textutillib's UserModel: a user @mentioned in a RichEditText, by name and id.
package com.shuyu.textutillib.model;

public class UserModel {
    private String user_name;
    private String user_id;

    public UserModel(String user_name, String user_id) {
        this.user_name = user_name;
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_id() {
        return user_id;
    }
}

/*
 * Holds one debug entry: a tag, a Bundle of values keyed by KEY names, and a TYPE that decides how
 * getText renders the entry.
 */
package com.branotia.shots.video.debugtool.item;

import android.os.Bundle;

public class DebugInfoItem {

    public enum KEY {
        COMMENT, OTHER_KEY1, OTHER_KEY2
    }

    public enum TYPE {
        COMMON, OTHER
    }

    private String mTag;
    private Bundle mBundle = new Bundle();
    private TYPE mType = TYPE.COMMON;

    public Bundle getData() {
        return mBundle;
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public void putString(KEY key, String value) {
        // Values are stored under the enum constant's name, so getText's lookup by
        // KEY.COMMENT.name() finds what was put with KEY.COMMENT.
        mBundle.putString(key.name(), value);
    }

    public void putInt(KEY key, int value) {
        mBundle.putInt(key.name(), value);
    }

    public void setType(TYPE type) {
        mType = type;
    }

    public TYPE getType() {
        return mType;
    }

    /**
     * Only COMMON entries append the COMMENT string; OTHER entries take the default branch and
     * return returnStr unchanged.
     */
    public String getText() {
        String returnStr = "";
        switch (mType) {
            case COMMON:
                returnStr += mBundle.getString(KEY.COMMENT.name());
                break;
            default:
                break;
        }
        return returnStr;
    }
}

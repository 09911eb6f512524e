package com.branotia.shots.video.module.mine.model;

/**
 * Reply to a QuareNia ID change: data is 1 when the new ID was set.
 */
public class BeanChangeID {
    /**
     * There are no setters; the values are only filled when the reply is parsed.
     */
    private int code;
    private String msg;
    private int data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getData() {
        return data;
    }
}

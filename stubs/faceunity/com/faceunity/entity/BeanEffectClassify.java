// Stand-in for FaceUnity's SDK demo BeanEffectClassify: one effect category (a tab of the effects dialog).
package com.faceunity.entity;

public class BeanEffectClassify {
    private int id;
    private String name;

    public BeanEffectClassify(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

/*
 * Holds effect descriptors as enum constants and turns them into Effect objects. effect() builds a
 * new Effect from a constant's fields. getEffectsByEffectType walks every constant and keeps the
 * effects of those whose type matches.
 */
package com.faceunity.entity;

import android.util.Log;

import java.util.ArrayList;

/**
 * FaceUnity控制实体枚举
 */
public enum EffectEnum {
    ;

    private final String name;
    private final String bundleName;
    private final String iconUrl;
    private final String bundlePath;
    private final int maxFace;
    private final int type;
    private final String desc;

    EffectEnum(String name, String bundleName, String iconUrl, String bundlePath, int maxFace, int type, String desc) {
        this.name = name;
        this.bundleName = bundleName;
        this.iconUrl = iconUrl;
        this.bundlePath = bundlePath;
        this.maxFace = maxFace;
        this.type = type;
        this.desc = desc;
    }

    /**
     * 获取枚举类中对应的effect
     */
    public Effect effect() {
        // A new Effect is made on every call, so a caller may change one without affecting other
        // results. bundlePath is applied through a setter after construction rather than through
        // the constructor.
        Effect effect = new Effect(this.name, this.bundleName, this.iconUrl, "", this.maxFace, this.type, this.desc);
        effect.setSaveAsLocal(true);
        effect.setBundlePath(this.bundlePath);
        return effect;
    }

    /**
     * 通过类型查找到当前类型下的枚举effect集合
     */
    public static ArrayList<Effect> getEffectsByEffectType(int effectType) {
        EffectEnum[] effectEnums = EffectEnum.values();
        // Capacity is set to the number of constants, which is the most the filter can keep.
        ArrayList<Effect> effects = new ArrayList<>(effectEnums.length);
        for (EffectEnum effectEnum : effectEnums) {
            Log.d("effectEnum", "getEffectsByEffectType: " + effectEnum.toString());
            if (effectEnum.type == effectType) {
                effects.add(effectEnum.effect());
            }
        }
        return effects;
    }
}

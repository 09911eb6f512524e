/*
 * Holds the settings for one player, built through a chained Builder. Each Builder setter can only
 * turn its flag on, and build() copies the three flags into a new PlayerConfig. The fields stay
 * public and mutable, so a caller can still change them after build().
 */
package com.branotia.shots.video.ijkPlayer.player;

/**
 * 播放器配置，通过 Builder 创建；字段为公开的，调用方可在创建后再修改
 */
public class PlayerConfig {

    public boolean isLooping;//是否循环播放
    public boolean addToPlayerManager;//是否添加到 VideoViewManager，同一时间只播放一个
    public boolean savingProgress;//是否保存播放进度，下次播放同一地址时从该处继续
    /**
     * The Builder has no setter for this flag, so every built config starts with true. Turning it
     * off means assigning the public field after build().
     */
    public boolean enableInfoChange = true;//是否根据播放器信息切换缓冲状态

    private PlayerConfig(Builder builder) {
        isLooping = builder.isLooping;
        addToPlayerManager = builder.addToPlayerManager;
        savingProgress = builder.savingProgress;
    }

    public static class Builder {

        private boolean isLooping;
        private boolean addToPlayerManager;
        private boolean savingProgress;

        /**
         * 循环播放
         */
        public Builder setLooping() {
            isLooping = true;
            return this;
        }

        /**
         * 添加到 VideoViewManager
         */
        public Builder addToPlayerManager() {
            addToPlayerManager = true;
            return this;
        }

        /**
         * 保存播放进度
         */
        public Builder savingProgress() {
            savingProgress = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}

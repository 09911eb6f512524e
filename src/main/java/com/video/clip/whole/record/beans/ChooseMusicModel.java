/*
 * Holds the currently chosen music in one eagerly created singleton, whose bean starts empty and
 * is swapped by setChooseMusicBean or replaced fresh by resetMusicBean.
 */
package com.video.clip.whole.record.beans;

/**
 * 当前选择的音乐
 */
public class ChooseMusicModel {

    private static final ChooseMusicModel instance = new ChooseMusicModel();
    private ChooseMusicBean chooseMusicBean;
    private ChooseMusicModel() {
        chooseMusicBean = new ChooseMusicBean();
    }

    public static ChooseMusicModel getInstance() {
        return instance;
    }

    public ChooseMusicBean getChooseMusicBean() {
        return chooseMusicBean;
    }

    public void setChooseMusicBean(ChooseMusicBean chooseMusicBean) {
        this.chooseMusicBean = chooseMusicBean;
    }

    public void resetMusicBean() {
        this.chooseMusicBean = new ChooseMusicBean();
    }
}

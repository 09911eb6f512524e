/*
 * Keeps the recorded video's media bean in an eagerly created singleton reached through
 * getInstance.
 */
package com.video.clip.whole.record.beans;

/**
 * 摄影完成后的得到的视频模型
 */
public class WBVideoBeenModel {

    private static final WBVideoBeenModel instance = new WBVideoBeenModel();

    private WBMediaBean wbMediaBean;

    private WBVideoBeenModel() {
        wbMediaBean = new WBMediaBean();
    }

    public static WBVideoBeenModel getInstance() {
        return instance;
    }

    public WBMediaBean getWbMediaBean() {
        return wbMediaBean;
    }

    public void setWbMediaBean(WBMediaBean wbMediaBean) {
        this.wbMediaBean = wbMediaBean;
    }

    /**
     * Passes null to setVideoPath but keeps the same bean, and skips this when null was stored;
     * resetVideoBean instead replaces the whole bean.
     */
    public void resetVideoPath(){
        if(wbMediaBean != null){
            wbMediaBean.setVideoPath(null);
        }
    }
    public void resetVideoBean(){
        wbMediaBean = new WBMediaBean();
    }
}

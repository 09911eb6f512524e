package com.branotia.shots.video.module.smallvideo.model;

/**
 * Recommendation queue reply: the page of videos comes wrapped in list.
 */
public class BeanSVListData_v2 {
    private BeanSVListData list;
    /**
     * This flag belongs to the wrapper and is separate from the one inside list; it defaults to
     * false.
     */
    private boolean pullDownRefresh;

    public BeanSVListData getList() {
        return list;
    }

    public boolean isPullDownRefresh() {
        return pullDownRefresh;
    }

    public void setPullDownRefresh(boolean pullDownRefresh) {
        this.pullDownRefresh = pullDownRefresh;
    }
}

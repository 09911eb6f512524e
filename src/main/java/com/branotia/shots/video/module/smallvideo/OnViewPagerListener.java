package com.branotia.shots.video.module.smallvideo;

/**
 * Callbacks from a paging video list: the first item is ready, the page being left is released,
 * and the new page is selected.
 */
public interface OnViewPagerListener {

   /**
    * 初始化数据完成
    *
    * @param position 当前的item索引
    */
   void onInitComplete(int position);

   /**
    * 释放数据的回调
    *
    * @param isNext   是否将要滑动到下一个视频，false代表上一个视频
    * @param position 被释放的item索引
    */
   void onPageRelease(boolean isNext, int position);

   /**
    * 选中的回调
    *
    * @param position 当前的item索引
    * @param isBottom 是否滑到底部
    */
   void onPageSelected(int position, boolean isBottom);
}

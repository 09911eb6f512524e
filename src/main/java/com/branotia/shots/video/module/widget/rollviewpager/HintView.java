package com.branotia.shots.video.module.widget.rollviewpager;

/**
 * 轮播图的页码提示
 */
public interface HintView {

	/**
	 * @param length  页数
	 * @param gravity 0 靠左，1 居中，2 靠右，-1 不改
	 */
	void initView(int length, int gravity);

	/**
	 * @param current 当前页，从 0 开始
	 */
	void setCurrent(int current);
}

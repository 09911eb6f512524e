/*
 * Turns a list of real pages into an endless pager. With more than one page, getCount reports
 * Integer.MAX_VALUE, and every virtual position is reduced modulo getRealCount before subclasses
 * build the view. Each created view is itself the key object and is added to or removed from the
 * container directly. notifyDataSetChanged also passes the new real count to the owning
 * RollPagerView so it can reposition and restart autoplay.
 */
package com.branotia.shots.video.module.widget.rollviewpager.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.branotia.shots.video.module.widget.rollviewpager.RollPagerView;

/**
 * 无限循环的轮播图Adapter：页数多于一页时假装有 Integer.MAX_VALUE 页，位置对真实页数取模
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

	/**
	 * Receives the real count on every data change; it must be non-null before
	 * notifyDataSetChanged is called.
	 */
	private final RollPagerView mViewPager;

	public LoopPagerAdapter(RollPagerView viewPager) {
		this.mViewPager = viewPager;
	}

	/**
	 * @param position 真实位置，小于 getRealCount
	 */
	public abstract View getView(ViewGroup container, int position);

	public abstract int getRealCount();

	@Override
	public int getCount() {
		// Zero or one real page is reported as is, so a single page cannot be swiped; 3 real pages
		// report Integer.MAX_VALUE.
		return getRealCount() <= 1 ? getRealCount() : Integer.MAX_VALUE;
	}

	@Override
	public void notifyDataSetChanged() {
		// The pager hears about the new count first, so the jump to a middle position that follows
		// uses the updated count.
		super.notifyDataSetChanged();
		// 数据变了，从中间对齐到第一页重新开始，两个方向都能滑
		mViewPager.onDataSetChanged(getRealCount());
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		// With 3 real pages, virtual position 1073741825 asks the subclass for page 2.
		View view = getView(container, position % getRealCount());
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		// Matches because instantiateItem returns the view itself as the key.
		return view == object;
	}
}

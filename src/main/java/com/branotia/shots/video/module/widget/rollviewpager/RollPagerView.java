/*
 * Wraps a ViewPager with a strip of page dots along the bottom and auto-advances it.
 * onDataSetChanged, called by LoopPagerAdapter, records the real page count, rebuilds the dots,
 * jumps to a middle virtual position that maps to real page 0 and schedules playNext.
 * onAttachedToWindow and onDetachedFromWindow start and stop the same runnable. The page-change
 * listener folds virtual positions back onto real page indexes for the dots.
 */
package com.branotia.shots.video.module.widget.rollviewpager;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.branotia.shots.video.module.widget.rollviewpager.hintview.ColorPointHintView;
import com.quarenia.common.utils.UIUtils;

/**
 * 轮播图：ViewPager 加底部居中的页码点，多于一页时每 3 秒自动翻到下一页
 */
public class RollPagerView extends RelativeLayout {

	/**
	 * Three seconds between automatic page turns.
	 */
	private static final long PLAY_DELAY = 3000;

	private final ViewPager mViewPager;
	private final ColorPointHintView mHintView;
	/**
	 * Number of real pages; 0 until onDataSetChanged runs. Dots, autoplay and the modulo in the
	 * listener all depend on it.
	 */
	private int realCount;

	private final Runnable playNext = new Runnable() {
		@Override
		public void run() {
			// Moves to the next virtual position with the default smooth scroll, then reposts
			// itself, so it keeps running until removed.
			mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
			postDelayed(playNext, PLAY_DELAY);
		}
	};

	public RollPagerView(Context context) {
		this(context, null);
	}

	public RollPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mViewPager = new ViewPager(context);
		// Gives the code-built pager a unique view id, which fragment-based pager adapters need
		// for their container.
		mViewPager.setId(View.generateViewId());
		addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		mHintView = new ColorPointHintView(context, Color.WHITE, Color.argb(128, 255, 255, 255));
		// The strip is 20 dp high and full width, and it is added after the pager, so it draws on
		// top of the pager's bottom edge.
		LayoutParams hintLp = new LayoutParams(LayoutParams.MATCH_PARENT, UIUtils.dp2px(context, 20));
		hintLp.addRule(ALIGN_PARENT_BOTTOM);
		addView(mHintView, hintLp);

		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Skips the dot update while no count is known, which also avoids a modulo by
				// zero.
				if (realCount > 0) {
					// With 3 real pages, virtual position 1073741825 selects dot 2.
					mHintView.setCurrent(position % realCount);
				}
			}
		});
	}

	public ViewPager getViewPager() {
		return mViewPager;
	}

	public void setAdapter(PagerAdapter adapter) {
		mViewPager.setAdapter(adapter);
	}

	/**
	 * LoopPagerAdapter 的数据变化后调用：重建页码点，回到第一页，按需开始或停止自动播放
	 */
	public void onDataSetChanged(int realCount) {
		this.realCount = realCount;
		// Gravity code 1 centres the dots.
		mHintView.initView(realCount, 1);
		mHintView.setVisibility(realCount > 1 ? VISIBLE : GONE);
		if (realCount > 1) {
			int middle = Integer.MAX_VALUE / 2;
			// With 4 pages, middle is 1073741823 and middle % 4 is 3, so the pager lands on
			// 1073741820, which is real page 0, with about a billion pages of room in each
			// direction.
			mViewPager.setCurrentItem(middle - middle % realCount, false);
		}
		// Removing first keeps a single pending runnable. With one page or none, autoplay stays
		// stopped and the pager is not repositioned.
		removeCallbacks(playNext);
		// When not yet attached, onAttachedToWindow starts autoplay later.
		if (realCount > 1 && isAttachedToWindow()) {
			postDelayed(playNext, PLAY_DELAY);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Clears any post left from an earlier onDataSetChanged so attaching never doubles the
		// timer.
		removeCallbacks(playNext);
		if (realCount > 1) {
			postDelayed(playNext, PLAY_DELAY);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops auto-advance while the view is off the window.
		removeCallbacks(playNext);
	}
}

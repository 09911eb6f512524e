/*
 * A row of dot images used as a pager's page indicator; subclasses supply the two drawables.
 * initView clears old dots, sets gravity, creates one ImageView per page sharing the same normal
 * drawable and focuses page 0. setCurrent then swaps drawables between the previously focused dot,
 * tracked in lastPosition, and the new one.
 */
package com.branotia.shots.video.module.widget.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.branotia.shots.video.module.widget.rollviewpager.HintView;

/**
 * 用图形做hint：每页一个点，当前页用 focus 图形，其余用 normal 图形
 */
public abstract class ShapeHintView extends LinearLayout implements HintView {

	/**
	 * Null until the first initView, so setCurrent ignores calls made before it.
	 */
	private ImageView[] mDots;
	private Drawable focusDrawable;
	private Drawable normalDrawable;
	/**
	 * Reset on each initView so it never points past a shorter new dot array.
	 */
	private int lastPosition = 0;

	public ShapeHintView(Context context) {
		super(context);
	}

	public ShapeHintView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract Drawable makeFocusDrawable();

	public abstract Drawable makeNormalDrawable();

	@Override
	public void initView(int length, int gravity) {
		removeAllViews();
		lastPosition = 0;
		setOrientation(HORIZONTAL);
		// Any value other than 0, 1 or 2 keeps the current gravity.
		switch (gravity) {
		case 0:
			setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			break;
		case 1:
			setGravity(Gravity.CENTER);
			break;
		case 2:
			setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			break;
		default:
			break;
		}
		// Fetched anew on each initView and shared by every dot.
		focusDrawable = makeFocusDrawable();
		normalDrawable = makeNormalDrawable();
		mDots = new ImageView[length];
		for (int i = 0; i < length; i++) {
			mDots[i] = new ImageView(getContext());
			LayoutParams dotLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Margins are raw pixels, 10 on each side, not scaled by density.
			dotLp.setMargins(10, 0, 10, 0);
			mDots[i].setLayoutParams(dotLp);
			mDots[i].setImageDrawable(normalDrawable);
			addView(mDots[i]);
		}
		// With length 0, the bounds check in setCurrent makes this a no-op and no dot is focused.
		setCurrent(0);
	}

	@Override
	public void setCurrent(int current) {
		// With 3 dots, setCurrent(3) is ignored and the old focus stays.
		if (mDots == null || current < 0 || current >= mDots.length) {
			return;
		}
		// Clearing the old dot before focusing the new one leaves the dot focused when current
		// equals lastPosition.
		mDots[lastPosition].setImageDrawable(normalDrawable);
		mDots[current].setImageDrawable(focusDrawable);
		lastPosition = current;
	}
}

/*
 * Supplies the focused and normal indicator dots for the ShapeHintView base by overriding its two
 * drawable factories. Each call builds a new filled GradientDrawable in the color given to the
 * constructor, so the two dots differ only in color.
 */
package com.branotia.shots.video.module.widget.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.quarenia.common.utils.UIUtils;

/**
 * Describe : use color to make focus/normal drawable
 */
public class ColorPointHintView extends ShapeHintView{

	private int focusColor;
	private int normalColor;
	
	public ColorPointHintView(Context context,int focusColor,int normalColor){
		super(context);
		this.focusColor = focusColor;
		this.normalColor = normalColor;
	}
	
	@Override
	public Drawable makeFocusDrawable() {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(focusColor);
		// A 4dp radius is half the 8dp side set below, which rounds the square into a circle;
		// change both together.
		drawable.setCornerRadius(UIUtils.dp2px(getContext(), 4));
		drawable.setSize(UIUtils.dp2px(getContext(), 8), UIUtils.dp2px(getContext(), 8));
		return drawable;
	}

	@Override
	public Drawable makeNormalDrawable() {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(normalColor);
		drawable.setCornerRadius(UIUtils.dp2px(getContext(), 4));
		drawable.setSize(UIUtils.dp2px(getContext(), 8), UIUtils.dp2px(getContext(), 8));
		return drawable;
	}
	
}

/*
 * Shows the pager position as white text such as "1/5". initView stores the page count and
 * alignment and shows the first page; setCurrent rewrites the text on each page change.
 */
package com.branotia.shots.video.module.widget.rollviewpager.hintview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.branotia.shots.video.module.widget.rollviewpager.HintView;

/**
 * 文字形式hint
 */
public class TextHintView extends AppCompatTextView implements HintView {

	private int length;
	public TextHintView(Context context) {
		super(context);
	}
	
	public TextHintView(Context context, AttributeSet attrs) {
		super(context,attrs);
	}

	@Override
	public void initView(int length, int gravity) {
		this.length = length;
		setTextColor(Color.WHITE);
		// Codes 0, 1 and 2 align left, center and right; -1 or any other value leaves the gravity
		// as it was.
		switch (gravity) {
		case -1:
			break;
		case 0:
			setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			break;
		case 1:
			setGravity(Gravity.CENTER);
			break;
		case 2:
			setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			break;

		default:
			break;
		}
		setCurrent(0);
	}


	@Override
	public void setCurrent(int current) {
		// Positions are zero-based, so current 2 with length 5 shows "3/5".
		this.setText((current+1)+"/"+length);
	}

}

/*
 * Provides a custom tab title for a MagicIndicator navigator: a text label plus a marker image
 * inflated from a layout into this LinearLayout. The navigator calls onSelected and onDeselected
 * to switch between the selected style (selected color, 20 sp text, image visible) and the normal
 * style (normal color, 16 sp text, image invisible). During a swipe, onLeave and onEnter blend the
 * text color between the two colors by the scroll fraction. The colors come only from
 * setSelectedColor and setNormalColor and stay 0 until those are called.
 */
package com.branotia.shots.video.module.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branotia.shots.video.R;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class HomeCategoryTitleView extends LinearLayout implements IPagerTitleView {

    private Context context;

    protected int mNormalColor;
    protected int mSelectedColor;
    private TextView mCategoryText;
    private ImageView mCategoryImg;

    public HomeCategoryTitleView(Context context) {
        this(context, null);
    }

    public HomeCategoryTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's views directly, so both
        // findViewById lookups below must follow this call.
        LayoutInflater.from(context).inflate(R.layout.custom_layout_tablayout_item, this);
        mCategoryImg = findViewById(R.id.video_point);
        mCategoryText = findViewById(R.id.tab_layout_text);
        this.context = context;

        setGravity(Gravity.CENTER);
        // Two dp of horizontal padding, converted to pixels for the current screen density.
        int padding = UIUtil.dip2px(context, 2);
        setPadding(padding, 0, padding, 0);
    }

    public void setText(String text) {
        mCategoryText.setText(text);
    }

    /**
     * Only shows the marker image.
     */
    public void setImgUrl(String url) {
        mCategoryImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        mCategoryText.setTextColor(mSelectedColor);
        mCategoryText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // setTextSize with one argument uses sp, so the selected tab is larger than the 16 sp used
        // when deselected.
        mCategoryText.setTextSize(20);
        mCategoryImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        mCategoryText.setTextColor(mNormalColor);
        mCategoryText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mCategoryText.setTextSize(16);
        mCategoryImg.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Moves from the selected color toward the normal color: at leavePercent 0.25 the text is
        // a quarter of the way to the normal color.
        int color = ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor);
        mCategoryText.setTextColor(color);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // The mirror of onLeave: at enterPercent 1 the text reaches the full selected color.
        int color = ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor);
        mCategoryText.setTextColor(color);
    }

    public void setSelectedColor(int selectedTabTextColor) {
        mSelectedColor = selectedTabTextColor;
    }

    public void setNormalColor(int tabTextColor) {
        mNormalColor = tabTextColor;
    }
}

/*
 * Provides a custom title bar that inflates its own layout into itself. It exposes setters for the
 * back icon and its click handler, the centered title, and an optional right-hand text button.
 * Every constructor reaches init, which inflates the layout and then caches the three child views,
 * so the setters work right after construction.
 */
package com.branotia.shots.video.module.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.RequiresApi;

import com.branotia.shots.video.R;

public class NavActionBar extends RelativeLayout {

    private ImageView mIvBackBtn;
    private TextView mTvCenterTitle, mTvRightBtn;

    public NavActionBar(Context context) {
        // Chains down to the three-argument constructor, so init runs once on this path.
        this(context, null);
    }

    public NavActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NavActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Passing attachToRoot as true adds the inflated children directly under this
        // RelativeLayout, which is what lets setupView find them by id.
        LayoutInflater.from(context).inflate(R.layout.custom_layout_navaction_bar, this, true);
        setupView();
    }

    private void setupView() {
        mIvBackBtn = (ImageView) findViewById(R.id.iv_back_btn);
        mTvCenterTitle = (TextView) findViewById(R.id.tv_center_title);
        mTvRightBtn = (TextView) findViewById(R.id.tv_right_btn);
    }

    /**
     * 为回退按钮添加点击事件
     */
    public void displayBackListener(View.OnClickListener onClickListener) {
        mIvBackBtn.setOnClickListener(onClickListener);
    }

    public void displayTitle(String titleText) {
        mTvCenterTitle.setText(titleText);
    }

    public void displayRightBtnListener(String textValue, View.OnClickListener onClickListener) {
        // Each overload forces the button visible; nothing in this class hides it again.
        mTvRightBtn.setVisibility(VISIBLE);
        mTvRightBtn.setText(textValue);
        mTvRightBtn.setOnClickListener(onClickListener);
    }


    public void displayRightBtnListener(String textValue,@ColorInt int color, View.OnClickListener onClickListener) {
        mTvRightBtn.setVisibility(VISIBLE);
        mTvRightBtn.setText(textValue);
        mTvRightBtn.setTextColor(color);
        mTvRightBtn.setOnClickListener(onClickListener);
    }

    //设置默认返回按钮的样式
    public void setDisplayBackIcon(int resId) {
        // resId must be a drawable resource id; this replaces the back button's image only, not
        // its click handler.
        mIvBackBtn.setImageResource(resId);
    }
}

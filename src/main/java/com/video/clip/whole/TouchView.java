/*
 * Lets a finger drag a thumbnail image sideways along a horizontal track and reports the finger's
 * x to a listener. On down, the image is centred under the finger (held inside the track), grown
 * by 20 percent with an animation, and onDown is called. Each move re-centres it and calls OnMove.
 * Up or cancel shrinks it back and calls OnUp. The caller supplies the bitmap and may round the
 * corners of the whole view.
 */
package com.video.clip.whole;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.video.clip.R;
import com.quarenia.common.utils.DisplayUtil;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class TouchView extends LinearLayout {

    private Context mContext;

    private OnScrollBorderListener mOnScrollBorderListener;

    private ImageView mImg;

    /**
     * imgWidth is one seventh of the screen width minus 30dp, imgHeight is 80dp; the touch
     * clamping below relies on imgWidth matching the width given to mImg in init.
     */
    private int imgWidth, imgHeight, dp20;

    /**
     * Built once in init and reused on every touch: mAnimatorSet grows mImg from 1.0 to 1.2 on
     * both axes, mAnimatorSet1 shrinks it back, each over 500 ms.
     */
    AnimatorSet mAnimatorSet;
    AnimatorSet mAnimatorSet1;

    public TouchView(Context context) {
        this(context, null);
    }

    public TouchView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_touch, this);
        mImg = findViewById(R.id.mImg);
        // Example: a 1080px screen at density 3 gives (1080 - 90) / 7 = 141px wide by 240px tall.
        LayoutParams lp = new LayoutParams((DisplayUtil.getScreenWidth(context) - DisplayUtil.dp2px(context, 30)) / 7, DisplayUtil.dp2px(context, 80));
        mImg.setLayoutParams(lp);
        imgWidth = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dp2px(context, 30)) / 7;
        imgHeight = DisplayUtil.dp2px(context, 80);
        dp20 = DisplayUtil.dp2px(context, 20);


        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mImg,
                "scaleX", 1.0f, 1.2f);
        ObjectAnimator scaley = ObjectAnimator.ofFloat(mImg,
                "scaleY", 1.0f, 1.2f);
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(scaleX).with(scaley);
        mAnimatorSet.setDuration(500);

        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(mImg,
                "scaleX", 1.2f, 1.0f);
        ObjectAnimator scaley1 = ObjectAnimator.ofFloat(mImg,
                "scaleY", 1.2f, 1.0f);
        mAnimatorSet1 = new AnimatorSet();
        mAnimatorSet1.play(scaleX1).with(scaley1);
        mAnimatorSet1.setDuration(500);
    }

    /**
     * Returns true for every event, so after a down this view keeps getting the moves and the up.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // center the image under the finger, clamped to the track (screen width minus 30dp)
                float downX = event.getX();
                // With imgWidth 141, half is 70 by integer division: x below 70 pins the image to
                // 0..141, x above 990 - 70 = 920 pins it to 849..990, and otherwise it spans x -
                // 70 to x + 70.
                if (downX < imgWidth / 2) {
                    mImg.setLeft(0);
                    mImg.setRight(imgWidth);
                } else if (downX > DisplayUtil.getScreenWidth(mContext) - UIUtil.dip2px(mContext, 30) - imgWidth / 2) {
                    mImg.setLeft(DisplayUtil.getScreenWidth(mContext) - UIUtil.dip2px(mContext, 30) - imgWidth);
                    mImg.setRight(DisplayUtil.getScreenWidth(mContext) - UIUtil.dip2px(mContext, 30));
                } else {
                    mImg.setLeft((int) (downX - imgWidth / 2));
                    mImg.setRight((int) (downX + imgWidth / 2));
                }

                // The listener gets the raw finger x, not the clamped image position.
                if (mOnScrollBorderListener != null) {
                    mOnScrollBorderListener.onDown(downX);
                }
                mAnimatorSet.start();
                break;
            case MotionEvent.ACTION_MOVE:
                // Same clamping as on down, so the image follows the finger but never leaves the
                // track.
                float moveX = event.getX();
                if (moveX < imgWidth / 2) {
                    mImg.setLeft(0);
                    mImg.setRight(imgWidth);
                } else if (moveX > DisplayUtil.getScreenWidth(mContext) - UIUtil.dip2px(mContext, 30) - imgWidth / 2) {
                    mImg.setLeft(DisplayUtil.getScreenWidth(mContext) - UIUtil.dip2px(mContext, 30) - imgWidth);
                    mImg.setRight(DisplayUtil.getScreenWidth(mContext) - UIUtil.dip2px(mContext, 30));
                } else {
                    mImg.setLeft((int) (moveX - imgWidth / 2));
                    mImg.setRight((int) (moveX + imgWidth / 2));
                }
                if (mOnScrollBorderListener != null) {
                    mOnScrollBorderListener.OnMove(moveX);
                }
                break;
            // Cancel is handled like up, so the image always shrinks back and OnUp fires even when
            // a parent takes over the gesture.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mAnimatorSet1.start();
                if (mOnScrollBorderListener != null) {
                    mOnScrollBorderListener.OnUp();
                }
                break;
        }
        return true;
    }

    public void setImgBitmap(Bitmap bitmap) {
        mImg.setImageBitmap(bitmap);
    }

    /**
     * Clips this view to a rounded rectangle of the given radius, sized from the part of the view
     * visible on screen when the outline is computed.
     */
    protected void setVideoViewCorner(final float radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                int leftMargin = 0;
                int topMargin = 0;
                // The rectangle starts at the view's own origin, so only the width and height of
                // the visible rect are used, not its screen position.
                Rect selfRect = new Rect(leftMargin, topMargin,
                        rect.right - rect.left - leftMargin,
                        rect.bottom - rect.top - topMargin);
                outline.setRoundRect(selfRect, radius);
            }
        });
        setClipToOutline(true);
    }

    public void setOnScrollBorderListener(OnScrollBorderListener onScrollBorderListener) {
        mOnScrollBorderListener = onScrollBorderListener;
    }

    /**
     * All three callbacks get the finger x from onTouchEvent; OnUp gets nothing.
     */
    public interface OnScrollBorderListener {
        void onDown(float x);

        void OnMove(float x);

        void OnUp();
    }
}

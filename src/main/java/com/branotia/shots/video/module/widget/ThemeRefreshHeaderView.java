/*
 * Pull-to-refresh header for the SmartRefreshLayout API that animates a single image view. While
 * the user drags, it rotates the image in proportion to the pull. Once onStateChanged reports
 * None, PullDownToRefresh or Refreshing, it loads and starts a frame animation, and onMoving then
 * restarts that animation instead of rotating. onFinish stops the frames and returns to rotation
 * mode. With isShow false, set through the isHomePage constructor, none of this runs and only
 * onReleased still clears the image.
 */
package com.branotia.shots.video.module.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.branotia.shots.video.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class ThemeRefreshHeaderView extends LinearLayout implements RefreshHeader {

    private ImageView anim;
    /**
     * Created in onStateChanged; onMoving in frame mode and onFinish call it, so one of those
     * states must be reached before them.
     */
    private AnimationDrawable frameAnim;
    /**
     * True means onMoving rotates the image; cleared once a frame animation is created, set again
     * by onInitialized and onFinish.
     */
    private boolean isRotation = true;
    private boolean isShow = true;

    public ThemeRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context);
        initView(context);
    }

    public ThemeRefreshHeaderView(Context context, boolean isHomePage) {
        super(context);
        this.isShow = isHomePage;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.refresh_header_view, this);
        anim = findViewById(R.id.anim);
    }

    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//指定为平移，不能null
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        if (isShow){
            anim.setVisibility(View.VISIBLE);
            // Shows the static background and clears the foreground image, so only the background
            // is visible before any drag.
            anim.setBackgroundResource(R.drawable.anim_refresh_1);
            isRotation = true;
            anim.setImageDrawable(null);
        }

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (isShow){
            if (isRotation){
                // Rotation scales with pull progress: percent 0.5 gives 90 degrees, and a full
                // pull gives 180.
                anim.setRotation(percent * 180);
            }else{
                frameAnim.start();
            }
        }

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Clears the foreground image on release whatever isShow is.
        anim.setImageDrawable(null);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (isShow){
            if (anim.getVisibility() != View.VISIBLE){

                anim.setVisibility(View.VISIBLE);
            }
            // Puts the frame animation in the foreground while the refresh animator runs.
            anim.setImageDrawable(frameAnim);
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (isShow){
            frameAnim.stop();
            isRotation = true;
        }

        // Tells the layout to wait 100 ms before closing the header.
        return 100;//休息100毫秒
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

        switch (newState) {
            case None:
            case PullDownToRefresh:
            case Refreshing:
                if (isShow)
                {
                    if (anim.getVisibility() != View.VISIBLE){

                        anim.setVisibility(View.VISIBLE);
                    }
                    // A fresh AnimationDrawable is fetched on each of these states, replacing the
                    // previous reference, and started at once; isRotation false makes later
                    // onMoving calls restart it instead of rotating.
                    frameAnim= (AnimationDrawable) getResources().getDrawable(R.drawable.refresh_anim_common);
                    anim.setImageDrawable(frameAnim);
                    frameAnim.start();
                    isRotation = false;
                }
                break;

            default:
                break;
        }
    }


}

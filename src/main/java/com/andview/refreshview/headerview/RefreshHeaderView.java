/*
 * A pull-to-refresh header that inflates a layout holding an image, a tip view and a text line,
 * and switches them on each IHeaderCallBack state callback. While the user pulls, the image
 * rotates with the pull offset. Once refreshing starts, a looping frame animation takes over. The
 * isRotation flag links these steps: onStateRefreshing clears it, onStateNormal sets it back, and
 * onHeaderMove reads it. On finish, a message with a scale animation appears only when completion
 * display has been enabled.
 */
package com.andview.refreshview.headerview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.R;
import com.andview.refreshview.callback.IHeaderCallBack;

import java.util.Random;

public class RefreshHeaderView extends LinearLayout implements IHeaderCallBack {
    private ImageView anim;
    private TextView refreshText;
    private boolean isShowCompelte;
    private View recommend;
    private AnimationDrawable frameAnim;
    private boolean isRotation=true;
    public RefreshHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.refresh_header_view, this);
        anim= (ImageView) findViewById(R.id.anim);
        recommend=findViewById(R.id.recommend_tip);
        refreshText= (TextView) findViewById(R.id.text_refresh);
        // The tip and text stay hidden until onStateFinish shows them.
        recommend.setVisibility(View.GONE);
        refreshText.setVisibility(GONE);

    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }
    /**
     * The flag defaults to false, and onStateFinish does nothing unless it has been set to true.
     */
    public void setIsShowCompelte(boolean isShowCompelte){
        this.isShowCompelte = isShowCompelte;
    }
    @Override
    public void onStateNormal() {
      anim.setVisibility(VISIBLE);
        Log.e("1", "onStateNormal: " );
        // The image drawable is cleared so that only this background frame shows, and rotation is
        // turned back on for the next pull.
        anim.setBackgroundResource(R.drawable.loading0005);
        isRotation = true;
        anim.setImageDrawable(null);
        recommend.setVisibility(GONE);
        refreshText.setVisibility(GONE);
    }

    @Override
    public void onStateReady() {
        Log.e("1", "onStateReady: " );
        if (anim.getVisibility() != View.VISIBLE) {
            anim.setVisibility(View.VISIBLE);
        }
         // A fresh AnimationDrawable is loaded on each call, and in the ready state it is only
         // shown, not started, so it sits on its first frame.
         frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.refresh_anim);
        anim.setImageDrawable(frameAnim);
        recommend.setVisibility(GONE);
        refreshText.setVisibility(GONE);
    }

    @Override
    public void onStateRefreshing() {
        Log.e("1", "onStateRefreshing: " );
       if (anim.getVisibility() != View.VISIBLE) {
            anim.setVisibility(View.VISIBLE);
        }
         frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.refresh_anim);
        anim.setImageDrawable(frameAnim);
        // Starting the animation and then clearing isRotation makes later moves restart it instead
        // of rotating. frameAnim is non-null whenever isRotation is false, because only this
        // method clears the flag and it assigns frameAnim first.
        frameAnim.start();
        isRotation=false;
        recommend.setVisibility(GONE);
    }

    @Override
    public void onStateFinish(boolean hasHeader) {
        if(isShowCompelte) {
            // INVISIBLE rather than GONE keeps the image's space in the layout.
            anim.setVisibility(View.INVISIBLE);
            if(hasHeader) {
                // the shown item count is a random number between 12 and 15
                refreshText.setText("已刷新" + (12 + (new Random().nextInt(4))) + "条新内容，下拉加载更多");
            }else {
                refreshText.setText("网络异常,数据更新失败");
            }
            recommend.setVisibility(View.VISIBLE);
            // scaleX runs 0.3, 1.05, 0.9, 1 over the 500 ms set below, overshooting before it
            // settles.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(refreshText, "scaleX", 0.3f, 1.05f, 0.9f, 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(objectAnimator);
            animatorSet.setDuration(500);
            animatorSet.start();
            refreshText.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onHeaderMove(double offset, int offsetY, int deltaY) {
       // rotate with the pull distance until refreshing starts, then keep the frame animation running
       if(isRotation){
           // For example, an offset of 0.5 turns the image 90 degrees and 1.0 turns it 180.
           anim.setRotation ((float) (offset * 180));
       }else {
           frameAnim.start();
       }
    }

    @Override
    public int getHeaderHeight() {
        // This returns 0 until the view has been measured.
        return getMeasuredHeight();
    }

    @Override
    public void setRefreshTime(long lastRefreshTime) {
    }
}

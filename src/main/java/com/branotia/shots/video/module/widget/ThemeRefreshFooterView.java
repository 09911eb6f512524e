/*
 * Provides a load-more footer for the SmartRefreshLayout library. It inflates its own layout into
 * itself, then shows or hides a hint text and a progress view as the layout reports state changes,
 * release, animation start and finish. The content view can also be collapsed to zero height
 * through show, which keeps the current state in a flag so repeated calls do nothing.
 */
package com.branotia.shots.video.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branotia.shots.video.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class ThemeRefreshFooterView extends LinearLayout implements RefreshFooter {

   	public ThemeRefreshFooterView(Context context) {
   	    super(context);
   	    initView(context);
   	}

   	public ThemeRefreshFooterView(Context context, AttributeSet attrs) {
   	    super(context);
   	    initView(context);
   	}
 
   	private TextView mHintView;
   	private View mContentView;
   	private View mProgressBar;
   	/**
   	 * Starts true, so a first show(true) returns early without touching the layout params.
   	 */
   	private boolean showing = true;
   	private void initView(Context context) {
   	    // With a non-null root, inflate attaches the layout to this view and returns that root, so
   	    // the next line sets params on the footer itself.
   	    ViewGroup xrefreshViewFooter = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.xrefreshview_footer, this);
   	    xrefreshViewFooter.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
   	    mContentView = xrefreshViewFooter.findViewById(R.id.xrefreshview_footer_content);
 
   	    mProgressBar = xrefreshViewFooter.findViewById(R.id.xrefreshview_footer_progressbar);
   	    mHintView = (TextView) xrefreshViewFooter.findViewById(R.id.xrefreshview_footer_hint_textview);
   	}
 
 
   	@Override
   	public SpinnerStyle getSpinnerStyle() {
   	    // Translate makes the footer move along with the scrolled content instead of staying fixed
   	    // behind it.
   	    return SpinnerStyle.Translate;
   	}
 
   	@Override
   	public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
   	}
 
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int footerHeight, int extendHeight) {
        mHintView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (success) {
            mHintView.setText(R.string.xrefreshview_footer_hint_normal);
        } else {
            mHintView.setText(R.string.xrefreshview_footer_hint_fail);
        }
        mProgressBar.setVisibility(View.GONE);
        mHintView.setVisibility(View.VISIBLE);
        // The layout waits this many milliseconds, here 50, before closing the footer, which
        // leaves the success or fail hint briefly visible.
        return 50;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returning false reports that this footer does not handle the no-more-data state.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        // Only these three states reset the views and expand the content; any other state leaves
        // them as they are.
        switch (newState) {
            case None:
            case PullDownToRefresh:
            case Refreshing:
                mHintView.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                show(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onReleased(RefreshLayout layout, int footerHeight, int extendHeight) {
        // Both views are hidden on release, and onStartAnimator shows them again once the loading
        // animation begins.
        mHintView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }
    
    // Collapses the footer content to zero height when hidden
    public void show(final boolean show) {
        if (show == showing) {
            return;
        }
        showing = show;
        // The cast requires the content view to hold LinearLayout params; other params would throw
        // ClassCastException here.
        LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        lp.height = show ? LayoutParams.WRAP_CONTENT : 0;
        mContentView.setLayoutParams(lp);
    }
    
    public boolean isShowing() {
        return showing;
    }

}

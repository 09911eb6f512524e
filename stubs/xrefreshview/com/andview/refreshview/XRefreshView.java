/*
 * Pull gestures are taken from the content only when it cannot scroll further that way;
 * onTouchEvent then shows the header and reports the drag to it, and the release starts a refresh
 * or a load-more through the listener.
 */
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.andview.refreshview.callback.IHeaderCallBack;

/**
 * Replacement for XRefreshView: a vertical layout whose content is pulled down to refresh and up
 * to load more. A custom header (an IHeaderCallBack view) is shown while refreshing.
 */
public class XRefreshView extends LinearLayout {

    public boolean mPullRefreshing = false;
    private boolean mPullLoading = false;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = false;
    private View headerView;
    private XRefreshViewListener listener;
    private float lastY;
    private float dragY;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setCustomHeaderView(View header) {
        if (headerView != null) removeView(headerView);
        headerView = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.setVisibility(GONE);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    /**
     * This method and the next two ignore their argument in this stub, while XRefreshView uses
     * them to change how the header and the pull-up behave.
     */
    public void setMoveHeadWhenDisablePullRefresh(boolean move) {
    }

    public void enableRecyclerViewPullUp(boolean enable) {
    }

    public void enablePullUpWhenLoadCompleted(boolean enable) {
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void startRefresh() {
        if (mPullRefreshing) return;
        mPullRefreshing = true;
        if (headerView instanceof IHeaderCallBack) {
            ((IHeaderCallBack) headerView).show();
            ((IHeaderCallBack) headerView).onStateRefreshing();
        }
        if (listener != null) listener.onRefresh(true);
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        if (headerView instanceof IHeaderCallBack) {
            ((IHeaderCallBack) headerView).onStateFinish(true);
            ((IHeaderCallBack) headerView).hide();
        }
    }

    public void stopLoadMore() {
        mPullLoading = false;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) return getChildAt(i);
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) return false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            dragY = 0;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - lastY;
            return (dy > 0 && pullRefreshEnable && !content.canScrollVertically(-1))
                    || (dy < 0 && pullLoadEnable && !content.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            dragY = ev.getY() - lastY;
            if (dragY > 0 && headerView instanceof IHeaderCallBack && !mPullRefreshing) {
                IHeaderCallBack header = (IHeaderCallBack) headerView;
                header.show();
                int height = Math.max(header.getHeaderHeight(), 1);
                // The drag never moves the content; it only shows the header and passes it the
                // offset, unlike XRefreshView, which slides the content with the finger.
                header.onHeaderMove(dragY / height, (int) dragY, (int) dragY);
                if (dragY >= height) header.onStateReady(); else header.onStateNormal();
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Pulled down past the header height: refresh; pulled up: load more.
            int threshold = headerView instanceof IHeaderCallBack ? ((IHeaderCallBack) headerView).getHeaderHeight() : 0;
            if (dragY > 0 && dragY >= threshold) {
                startRefresh();
            } else if (dragY < 0 && !mPullLoading) {
                mPullLoading = true;
                if (listener != null) listener.onLoadMore(false);
            } else if (!mPullRefreshing && headerView instanceof IHeaderCallBack) {
                ((IHeaderCallBack) headerView).hide();
            }
        }
        return true;
    }

    public interface XRefreshViewListener {
        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }
}

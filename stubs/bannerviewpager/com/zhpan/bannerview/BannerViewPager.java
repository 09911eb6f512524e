// Stand-in for BannerViewPager: a ViewPager2 over the adapter's pages that turns to the next page
// every 3 seconds (back to the first after the last) while its lifecycle is resumed, and reports
// page clicks.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    private static final long INTERVAL = 3000;

    private final ViewPager2 mViewPager;
    private BaseBannerAdapter<T> mAdapter;
    private boolean mPlaying;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter == null ? 0 : mAdapter.getItemCount();
            // From the last page this scrolls back to the first, where the library pages on
            // endlessly.
            if (count > 1) mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            postDelayed(this, INTERVAL);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) startLoop();
            else if (event == Lifecycle.Event.ON_PAUSE) stopLoop();
        });
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        mAdapter = adapter;
        return this;
    }

    /**
     * Call setAdapter first, as the listener is kept on the adapter here; the library's
     * BannerViewPager keeps it on itself, so order does not matter there.
     */
    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        mAdapter.mPageClickListener = listener;
        return this;
    }

    public void create(List<T> data) {
        mAdapter.mList.clear();
        mAdapter.mList.addAll(data);
        mViewPager.setAdapter(mAdapter);
        startLoop();
    }

    private void startLoop() {
        if (mPlaying) return;
        mPlaying = true;
        postDelayed(mNextPage, INTERVAL);
    }

    private void stopLoop() {
        mPlaying = false;
        removeCallbacks(mNextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }
}

/*
 * Both onResume and onHiddenChanged funnel into tryLazyInit. It calls lazyInit only while the flag
 * is unset and the fragment is not hidden, then sets the flag.
 */
package com.quarenia.common.base;

import androidx.fragment.app.Fragment;

/**
 * 懒加载：页面第一次对用户可见时（onResume 且未隐藏）才调用 lazyInit，之后 isLoaded 为 true
 */
public abstract class LazyFragment extends Fragment {

    protected boolean isLoaded = false;

    @Override
    public void onResume() {
        super.onResume();
        tryLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            tryLazyInit();
        }
    }

    private void tryLazyInit() {
        // For example, a fragment resumed while hidden does nothing here. A later
        // onHiddenChanged(false), while it is still resumed, runs lazyInit at that point.
        if (!isLoaded && !isHidden()) {
            lazyInit();
            // Set only after lazyInit returns, so an exception thrown from lazyInit leaves the
            // flag unset.
            isLoaded = true;
        }
    }

    /**
     * 视图销毁后重新创建时再懒加载一次
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLoaded = false;
    }

    public void lazyInit() {
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    /**
     * 置为 false 后，页面下次可见时再懒加载一次
     */
    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }
}

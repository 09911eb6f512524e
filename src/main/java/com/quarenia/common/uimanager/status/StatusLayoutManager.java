/*
 * Shows loading, empty, network-error or not-logged-in views in the content view's slot in its
 * parent, either replacing the content or lying over it. Builder gathers the views, button ids and
 * listeners. The constructor wires the retry and login buttons and hands the content view to
 * ReplaceStatusLayoutHelper. Every show method goes through showStatusLayout, and
 * showContentLayout goes through restoreLayout; both let the helper change the view tree and call
 * the change listener only if it did. The helper tracks the current view, and from the first show
 * or restore it also tracks the content's parent, index and layout params.
 */
package com.quarenia.common.uimanager.status;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 状态布局管理：在内容布局的位置上切换加载中、无数据、无网络、未登录布局
 */
public class StatusLayoutManager implements IStatusLayoutManager {

    private final Context context;
    private final View contentLayout;
    private final View emptyLayout;
    private final View loadingLayout;
    private final View notLoginLayout;
    private final View netWorkErrorLayout;
    private final OnStatusLayoutChangedListener onStatusLayoutChangedListener;

    private IStatusLayoutHelper statusLayoutHelper;

    private StatusLayoutManager(Builder builder) {
        context = builder.context;
        contentLayout = builder.contentLayout;
        emptyLayout = builder.emptyLayout;
        loadingLayout = builder.loadingLayout;
        notLoginLayout = builder.notLoginLayout;
        netWorkErrorLayout = builder.netWorkErrorLayout;
        onStatusLayoutChangedListener = builder.onStatusLayoutChangedListener;
        // The helper does not read the parent yet, so the content view may be attached to its
        // parent after build. The parent is read on the first show or restore.
        statusLayoutHelper = new ReplaceStatusLayoutHelper(contentLayout, builder.useOverlap);

        // 无数据、无网络布局的重试按钮和未登录布局的登录按钮都回调重试
        setRetryClick(emptyLayout, builder.retryViewId, builder.onRetryActionListener);
        setRetryClick(netWorkErrorLayout, builder.retryViewId, builder.onRetryActionListener);
        setRetryClick(notLoginLayout, builder.loginNowViewId, builder.onRetryActionListener);
    }

    private static void setRetryClick(View layout, int viewId, OnRetryActionListener listener) {
        // Nothing is wired when the layout is null, holds no view with that id, or no listener was
        // set.
        View view = layout == null ? null : layout.findViewById(viewId);
        if (view != null && listener != null) {
            view.setOnClickListener(listener::onRetryAction);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    @Override
    public boolean showLoadingLayout() {
        return showStatusLayout(loadingLayout);
    }

    @Override
    public boolean showEmptyLayout() {
        return showStatusLayout(emptyLayout);
    }

    /**
     * 显示自定义的无数据布局
     */
    public boolean showEmptyLayout(View customView) {
        // Goes through the same helper, so the custom view takes the content's slot.
        // getEmptyLayout still returns the built empty layout.
        return showStatusLayout(customView);
    }

    @Override
    public boolean showContentLayout() {
        return restoreLayout();
    }

    @Override
    public boolean showNetworkErrorLayout() {
        return showStatusLayout(netWorkErrorLayout);
    }

    @Override
    public boolean showNotLoginLayout() {
        return showStatusLayout(notLoginLayout);
    }

    @Override
    public boolean restoreLayout() {
        // The listener hears of a change only when the helper actually moved views, and it is
        // given the content view.
        boolean restored = statusLayoutHelper.restoreLayout();
        if (restored && onStatusLayoutChangedListener != null) {
            onStatusLayoutChangedListener.onStatusLayoutChanged(contentLayout);
        }
        return restored;
    }

    @Override
    public boolean showStatusLayout(View statusLayout) {
        // Returns false when the view is null, is already showing, or the content has no ViewGroup
        // parent; in that case the listener is not called.
        boolean shown = statusLayoutHelper.showStatusLayout(statusLayout);
        if (shown && onStatusLayoutChangedListener != null) {
            onStatusLayoutChangedListener.onStatusLayoutChanged(statusLayout);
        }
        return shown;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public View getContentLayout() {
        return contentLayout;
    }

    @Override
    public View getCurrentLayout() {
        return statusLayoutHelper.getCurrentLayout();
    }

    @Override
    public View getEmptyLayout() {
        return emptyLayout;
    }

    @Override
    public View getNetworkErrorLayout() {
        return netWorkErrorLayout;
    }

    @Override
    public View getLoadingLayout() {
        return loadingLayout;
    }

    @Override
    public void releaseStatusLayouts() {
        // Puts the content back and drops the cached parent, so a later show reads the parent,
        // index and layout params again.
        statusLayoutHelper.releaseAllView();
    }

    @Override
    public void setStatusLayoutHelper(IStatusLayoutHelper statusLayoutHelper) {
        // Only replaces the reference. Views the previous helper added to the parent stay there
        // unless restoreLayout was called first.
        this.statusLayoutHelper = statusLayoutHelper;
    }

    public static class Builder {
        private final Context context;
        private View contentLayout;
        private View emptyLayout;
        private View loadingLayout;
        private View notLoginLayout;
        private View netWorkErrorLayout;
        private int retryViewId;
        private int loginNowViewId;
        /**
         * Unset fields stay null, 0 or false. A state whose layout is null cannot be shown, unset
         * view ids are 0, and the default is replace mode.
         */
        private boolean useOverlap;
        private OnRetryActionListener onRetryActionListener;
        private OnStatusLayoutChangedListener onStatusLayoutChangedListener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setContentLayout(View contentLayout) {
            this.contentLayout = contentLayout;
            return this;
        }

        public Builder setEmptyLayout(View emptyLayout) {
            this.emptyLayout = emptyLayout;
            return this;
        }

        public Builder setLoadingLayout(View loadingLayout) {
            this.loadingLayout = loadingLayout;
            return this;
        }

        public Builder setNotLoginLayout(View notLoginLayout) {
            this.notLoginLayout = notLoginLayout;
            return this;
        }

        public Builder setNetWorkErrorLayout(View netWorkErrorLayout) {
            this.netWorkErrorLayout = netWorkErrorLayout;
            return this;
        }

        public Builder setRetryViewId(int retryViewId) {
            this.retryViewId = retryViewId;
            return this;
        }

        public Builder setLoginNowViewId(int loginNowViewId) {
            this.loginNowViewId = loginNowViewId;
            return this;
        }

        /**
         * true：状态布局盖在内容布局上面；false：状态布局替换内容布局
         */
        public Builder setUseOverlapStatusLayoutHelper(boolean useOverlap) {
            this.useOverlap = useOverlap;
            return this;
        }

        public Builder setOnRetryActionListener(OnRetryActionListener listener) {
            this.onRetryActionListener = listener;
            return this;
        }

        public Builder setOnStatusLayoutChangedListener(OnStatusLayoutChangedListener listener) {
            this.onStatusLayoutChangedListener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }

    /**
     * 在内容布局的父布局中、内容布局的位置上放入状态布局；内容布局没有父布局时什么也不做
     */
    private static class ReplaceStatusLayoutHelper implements IStatusLayoutHelper {
        private final View contentLayout;
        private final boolean overlap;
        /**
         * The view now occupying the content's slot; it starts as the content view itself.
         */
        private View currentLayout;
        private ViewGroup parentLayout;
        /**
         * The content's position in parentLayout, recorded once together with its layout params.
         * They must be kept because in replace mode the content is removed and can no longer be
         * asked.
         */
        private int index;
        private ViewGroup.LayoutParams layoutParams;

        ReplaceStatusLayoutHelper(View contentLayout, boolean overlap) {
            this.contentLayout = contentLayout;
            this.overlap = overlap;
            this.currentLayout = contentLayout;
        }

        @Override
        public Context getContext() {
            return contentLayout.getContext();
        }

        @Override
        public ViewGroup getParentLayout() {
            // These values are captured only on the first call that finds a ViewGroup parent.
            // Later calls return the cached values even if the content has since moved.
            if (parentLayout == null && contentLayout.getParent() instanceof ViewGroup) {
                parentLayout = (ViewGroup) contentLayout.getParent();
                index = parentLayout.indexOfChild(contentLayout);
                layoutParams = contentLayout.getLayoutParams();
            }
            return parentLayout;
        }

        @Override
        public View getContentLayout() {
            return contentLayout;
        }

        @Override
        public View getCurrentLayout() {
            return currentLayout;
        }

        @Override
        public boolean showStatusLayout(View newStatusLayout) {
            if (newStatusLayout == null || newStatusLayout == currentLayout || getParentLayout() == null) {
                return false;
            }
            // In overlap mode the content stays under the status view, so only a previous status
            // view is removed. In replace mode whatever view is current is removed.
            if (currentLayout != contentLayout || !overlap) {
                parentLayout.removeView(currentLayout);
            }
            // addView throws IllegalStateException for a child that still has a parent, so a
            // status view attached elsewhere is detached first.
            if (newStatusLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) newStatusLayout.getParent()).removeView(newStatusLayout);
            }
            // Example with the content at index 2: replace mode puts the status view at index 2 in
            // the content's place. Overlap mode puts it at index 3, drawn above the content.
            // Either way it uses the content's layout params.
            parentLayout.addView(newStatusLayout, overlap ? index + 1 : index, layoutParams);
            currentLayout = newStatusLayout;
            return true;
        }

        @Override
        public boolean restoreLayout() {
            if (currentLayout == contentLayout || getParentLayout() == null) {
                return false;
            }
            parentLayout.removeView(currentLayout);
            // Fragment 的布局在加入容器时被替换的，FragmentManager 已把它放回
            if (!overlap && contentLayout.getParent() == null) {
                // Replace mode re-adds the content at its recorded index with its recorded params.
                // In overlap mode the content never left the parent.
                parentLayout.addView(contentLayout, index, layoutParams);
            }
            currentLayout = contentLayout;
            return true;
        }

        @Override
        public void releaseAllView() {
            // Restores first, while the cached parent is still known, and only then forgets the
            // parent.
            restoreLayout();
            parentLayout = null;
        }
    }
}

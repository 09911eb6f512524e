/*
 * The view comes from getContentLayoutView or from the layout id. onViewCreated then runs
 * initView, attaches a status layout manager over the content view, and calls initData. loadData
 * waits for LazyFragment's first-visible callback and for retry clicks. The UIManager lives as
 * long as the view: it is built lazily from the attached context, then destroyed and cleared in
 * onDestroyView, so a recreated view gets a fresh one.
 */
package com.quarenia.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarenia.common.uimanager.IActivity;
import com.quarenia.common.uimanager.UIManager;
import com.quarenia.common.uimanager.status.StatusLayoutHelper;
import com.quarenia.common.uimanager.status.StatusLayoutManager;
import com.quarenia.common.uimanager.status.StatusLayoutManagerProvider;

/**
 * Fragment 基类：创建布局 -> initView -> initData；第一次可见时 loadData（懒加载）。
 * 状态布局（加载中、无数据、无网络）在 getContentView 的位置上切换，它为空时在整个布局的位置上。
 */
public abstract class BaseFragment extends BasePermissionsFragment implements IActivity {

    protected Context mContext;

    protected View mRootView;

    private UIManager uiManager;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept because getUIManager and the status layout helper are built from this context; the
        // field is never cleared on detach.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getContentLayoutView();
        // A layout id of 0 (PlaceHolderFragment) means a fragment without a view.
        if (view == null && getContentLayoutId() == 0) {
            return null;
        }
        // Inflated against the container to get layout params but not attached, because the
        // fragment manager adds the view itself.
        mRootView = view != null ? view : inflater.inflate(getContentLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before getContentView is consulted, so a subclass can assign the view it
        // returns there.
        initView(view);
        // Without a content view of its own, the fragment's whole view gives its place to them.
        final View contentView = getContentView() != null ? getContentView() : view;
        if (contentView != null) {
            getUIManager().attachStatusLayoutManager(new StatusLayoutManagerProvider() {
                @Override
                protected StatusLayoutManager createStatusLayoutManager() {
                    return StatusLayoutHelper.create(mContext)
                            .setContentLayout(contentView)
                            .setOnRetryActionListener(BaseFragment.this)
                            .get();
                }
            });
        }
        // Runs on every view creation, whereas loadData waits for the fragment to be visible.
        initData();
    }

    @Override
    public void lazyInit() {
        super.lazyInit();
        // Runs once per view lifetime, because LazyFragment resets its flag in onDestroyView.
        loadData();
    }

    /**
     * 用 ViewBinding 时返回根布局，为空则按 getContentLayoutId 加载
     */
    public View getContentLayoutView() {
        return null;
    }

    public abstract void initView(View view);

    public void initData() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public View getContentView() {
        return null;
    }

    /**
     * 点击重试时重新加载数据
     */
    @Override
    public void onRetryAction(View v) {
        loadData();
    }

    @Override
    public UIManager getUIManager() {
        if (uiManager == null) {
            // Built from mContext, so it must not be called before onAttach.
            uiManager = new UIManager(mContext);
        }
        return uiManager;
    }

    public int dp2px(float dp) {
        // Rounds to the nearest pixel: 10dp at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (uiManager != null) {
            uiManager.onDestroy();
            // Cleared so that a recreated view builds a new UIManager instead of reusing this
            // destroyed one.
            uiManager = null;
        }
    }
}

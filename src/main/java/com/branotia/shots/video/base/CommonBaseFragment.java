/*
 * Gives fragments a fixed setup order. The context is kept on attach, and the layout from
 * getContentLayoutId is inflated. Once the view exists, bindParam, initView and initData run in
 * that order. Subclasses supply only the layout id and initView; the other two hooks are optional
 * no-ops.
 */
package com.branotia.shots.video.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 简单的 Fragment 基类：按 getContentLayoutId 加载布局 -> bindParam -> initView -> initData
 */
public abstract class CommonBaseFragment extends Fragment {

    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(getContentLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindParam(savedInstanceState);
        initView(view);
        initData();
    }

    public abstract int getContentLayoutId();

    protected abstract void initView(View view);

    public void initData() {
    }

    /**
     * initView 之前读取参数或保存的状态
     */
    public void bindParam(Bundle savedInstanceState) {
    }
}

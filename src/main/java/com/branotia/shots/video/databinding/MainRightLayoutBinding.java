/*
 * Binds a layout whose root FrameLayout doubles as the single exposed view, so bind only checks
 * for null and casts, with no id lookup that could fail.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

/**
 * 首页右侧内容布局的视图绑定
 */
public final class MainRightLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView, so getRoot and this field can be used interchangeably.
     */
    @NonNull
    public final FrameLayout mainRightFragment;

    private MainRightLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout mainRightFragment) {
        this.rootView = rootView;
        this.mainRightFragment = mainRightFragment;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_right_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainRightLayoutBinding bind(@NonNull View rootView) {
        // Despite the non-null annotation, a null argument is rejected here with a
        // NullPointerException carrying the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout's root element is not a FrameLayout.
        FrameLayout mainRightFragment = (FrameLayout) rootView;

        return new MainRightLayoutBinding((FrameLayout) rootView, mainRightFragment);
    }
}

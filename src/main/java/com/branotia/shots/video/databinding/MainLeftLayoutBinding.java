/*
 * Binds a layout whose root FrameLayout is itself the only referenced view. No child lookup is
 * done, so bind cannot fail for a missing id, only for a null or wrongly typed root.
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
 * 首页左侧内容布局的视图绑定
 */
public final class MainLeftLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout mainLeftFragment;

    private MainLeftLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout mainLeftFragment) {
        this.rootView = rootView;
        this.mainLeftFragment = mainLeftFragment;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainLeftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainLeftLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_left_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainLeftLayoutBinding bind(@NonNull View rootView) {
        // The parameter is annotated non-null, but this runtime check still turns a null argument
        // into a NullPointerException with the message "rootView" before the cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Root and mainLeftFragment refer to the same FrameLayout object; the cast throws
        // ClassCastException if the root is another view type.
        FrameLayout mainLeftFragment = (FrameLayout) rootView;

        return new MainLeftLayoutBinding((FrameLayout) rootView, mainLeftFragment);
    }
}

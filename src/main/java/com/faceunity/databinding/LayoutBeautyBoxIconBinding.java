/*
 * Wraps a layout whose root is itself the single ImageView, giving callers typed access to it.
 * Either inflate overload creates the view and passes it to bind. bind casts the root and stores
 * it twice, as the root and as beautyBoxImg, so both fields refer to the same view.
 */
package com.faceunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.faceunity.R;

/**
 * 美颜盒子块按钮
 */
public final class LayoutBeautyBoxIconBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;
    @NonNull
    public final ImageView beautyBoxImg;

    private LayoutBeautyBoxIconBinding(@NonNull ImageView rootView,
            @NonNull ImageView beautyBoxImg) {
        this.rootView = rootView;
        this.beautyBoxImg = beautyBoxImg;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBeautyBoxIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBeautyBoxIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false, so the parent only supplies layout params and the
        // view is added by hand afterwards. Parent must therefore be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_beauty_box_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBeautyBoxIconBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ImageView beautyBoxImg = (ImageView)rootView;

        return new LayoutBeautyBoxIconBinding((ImageView) rootView, beautyBoxImg);
    }
}

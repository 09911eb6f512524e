/*
 * Binds a layout made of a single TextView with no child views, so the binding exposes only its
 * root. inflate builds it, and bind casts the root to TextView; a root of another type would raise
 * ClassCastException.
 */
package com.faceunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.faceunity.R;

/**
 * 多人编辑模式提示文本
 */
public final class PopupDualFaceBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private PopupDualFaceBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupDualFaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupDualFaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added manually, so parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.popup_dual_face, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupDualFaceBinding bind(@NonNull View rootView) {
        // The null check guards the cast, which would otherwise accept null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new PopupDualFaceBinding((TextView) rootView);
    }
}

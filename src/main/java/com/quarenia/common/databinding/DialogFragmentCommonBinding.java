/*
 * Binds layout dialog_fragment_common to a FrameLayout root and five children: one ImageView and
 * four TextViews. inflate builds the tree and passes it to bind. bind resolves iv_cover, tvCancel,
 * tvConfirm, tvContent and tvTitle in that order, and the first one not found ends the search with
 * a NullPointerException naming its resource. Once built, the binding only hands out the views it
 * was given.
 */
package com.quarenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarenia.common.R;

/**
 * Instances exist only through bind, since the constructor is private.
 */
@SuppressWarnings("all")
public final class DialogFragmentCommonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Resolved from id iv_cover, whose spelling differs from the field name.
     */
    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private DialogFragmentCommonBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCover,
                                        @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
                                        @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentCommonBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the root's layout params are not taken from any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentCommonBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here; attachment happens only in the branch below.
        @NonNull View root = inflater.inflate(R.layout.dialog_fragment_common, parent, false);
        if (attachToParent) {
            // A null parent together with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentCommonBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so when a check breaks out, id identifies the
        // missing view. With tvConfirm missing, ivCover and tvCancel are found, and the break then
        // leaves id as R.id.tvConfirm.
        missingId:
        {
            id = R.id.iv_cover;
            ImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casting to FrameLayout means a root of any other type throws ClassCastException.
            return new DialogFragmentCommonBinding((FrameLayout) rootView, ivCover, tvCancel,
                    tvConfirm, tvContent, tvTitle);
        }
        // The resource name, not the raw integer, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

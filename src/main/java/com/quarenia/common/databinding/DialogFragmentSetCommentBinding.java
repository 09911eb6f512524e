/*
 * Resolves the views of layout dialog_fragment_set_comment: a ConstraintLayout root with a
 * LinearLayout, four TextViews and three plain Views beneath it. The inflate methods build the
 * hierarchy and defer to bind. bind looks up all eight children in declaration order and aborts
 * with a NullPointerException naming the first one that is absent. The fields are final and
 * public, so callers read the views directly.
 */
package com.quarenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quarenia.common.R;

/**
 * Only bind constructs this class, because the constructor is private.
 */
@SuppressWarnings("all")
public final class DialogFragmentSetCommentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout layoutContent;

    /**
     * line1 and line2 are typed as View, so bind accepts any view type for those ids.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvSetTop;

    /**
     * Like line1 and line2, this is held as a plain View without a more specific type.
     */
    @NonNull
    public final View vEmpty;

    /**
     * bind has null-checked every argument before this call.
     */
    private DialogFragmentSetCommentBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull LinearLayout layoutContent, @NonNull View line1,
                                            @NonNull View line2, @NonNull TextView tvCancel,
                                            @NonNull TextView tvCopy, @NonNull TextView tvDelete,
                                            @NonNull TextView tvSetTop, @NonNull View vEmpty) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.line1 = line1;
        this.line2 = line2;
        this.tvCancel = tvCancel;
        this.tvCopy = tvCopy;
        this.tvDelete = tvDelete;
        this.tvSetTop = tvSetTop;
        this.vEmpty = vEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentSetCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the root has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentSetCommentBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false in the inflate call; the conditional below decides whether the root
        // is added.
        @NonNull View root = inflater.inflate(R.layout.dialog_fragment_set_comment, parent, false);
        if (attachToParent) {
            // If attachToParent is true, the parent must be non-null, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentSetCommentBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before its lookup, so whichever check breaks out leaves id set to
        // that view's id. For example, a missing tvDelete stops the search after tvCopy and leaves
        // id as R.id.tvDelete, so tvSetTop and vEmpty are never looked up.
        missingId:
        {
            id = R.id.layoutContent;
            LinearLayout layoutContent = rootView.findViewById(id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = rootView.findViewById(id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = rootView.findViewById(id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvCopy;
            TextView tvCopy = rootView.findViewById(id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tvDelete;
            TextView tvDelete = rootView.findViewById(id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tvSetTop;
            TextView tvSetTop = rootView.findViewById(id);
            if (tvSetTop == null) {
                break missingId;
            }

            id = R.id.vEmpty;
            View vEmpty = rootView.findViewById(id);
            if (vEmpty == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new DialogFragmentSetCommentBinding((ConstraintLayout) rootView, layoutContent,
                    line1, line2, tvCancel, tvCopy, tvDelete, tvSetTop, vEmpty);
        }
        // The resource name, such as the entry for tvDelete, makes the error message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

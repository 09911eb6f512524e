/*
 * Gives typed access to the views of the item_bill layout. The inflate overloads build that layout
 * and pass its root to bind. bind looks up each required child, throws if one is absent, and
 * otherwise returns an instance whose final fields never change. The included divider is wrapped
 * in its own IncludeLayoutCenterLineBinding, built from the child found under v_line.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ItemBillBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final IncludeLayoutCenterLineBinding vLine;

    private ItemBillBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCount,
            @NonNull TextView tvDate, @NonNull TextView tvTitle,
            @NonNull IncludeLayoutCenterLineBinding vLine) {
        this.rootView = rootView;
        this.tvCount = tvCount;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBillBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; the parent only supplies layout params, and the
        // addView below does the attaching, so passing true with a null parent fails.
        View root = inflater.inflate(R.layout.item_bill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBillBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A failed lookup breaks out of this labeled block with id still naming that view; the
        // return is reached only when all four lookups succeed.
        missingId: {
            // Looked up by the ID from com.faceunity.R, not the app's R.
            id = com.faceunity.R.id.tvCount;
            TextView tvCount = rootView.findViewById(id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = com.faceunity.R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }
            IncludeLayoutCenterLineBinding binding_vLine = IncludeLayoutCenterLineBinding.bind(vLine);

            return new ItemBillBinding((ConstraintLayout) rootView, tvCount, tvDate, tvTitle,
                    binding_vLine);
        }
        // Turns the failed ID into its resource name, for example package:id/tvDate, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds the root and three text views of the item_cash_out layout, found once by ID so callers
 * avoid repeated lookups. inflate builds the layout and forwards its root to bind. bind checks the
 * views in declaration order and throws a NullPointerException naming the first one it cannot
 * find.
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

public final class ItemCashOutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCash;

    @NonNull
    public final TextView tvDiamondsCount;

    @NonNull
    public final TextView tvUtil;

    private ItemCashOutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCash,
            @NonNull TextView tvDiamondsCount, @NonNull TextView tvUtil) {
        this.rootView = rootView;
        this.tvCash = tvCash;
        this.tvDiamondsCount = tvDiamondsCount;
        this.tvUtil = tvUtil;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCashOutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller must add the root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCashOutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only shapes the root's layout params; the addView below does the
        // attaching.
        View root = inflater.inflate(R.layout.item_cash_out, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCashOutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Breaking out of this block skips the return and lands on the error path, with id set to
        // the missing view.
        missingId: {
            id = R.id.tvCash;
            TextView tvCash = rootView.findViewById(id);
            if (tvCash == null) {
                break missingId;
            }

            id = R.id.tvDiamondsCount;
            TextView tvDiamondsCount = rootView.findViewById(id);
            if (tvDiamondsCount == null) {
                break missingId;
            }

            id = R.id.tvUtil;
            TextView tvUtil = rootView.findViewById(id);
            if (tvUtil == null) {
                break missingId;
            }

            // Reached only when all three views exist; the cast throws if the root is not a
            // ConstraintLayout.
            return new ItemCashOutBinding((ConstraintLayout) rootView, tvCash, tvDiamondsCount,
                    tvUtil);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

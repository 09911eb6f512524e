/*
 * Binds the item_convert_2_coins layout: an icon plus three text views for a tip, a diamonds count
 * and a coins count, under a ConstraintLayout root. Callers get an instance either by inflating
 * through this class or by passing an already inflated root to bind. bind resolves the four
 * children in order and throws on the first one not present, so a returned instance has every
 * field set.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ItemConvert2CoinsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvCCoinsTip;

    @NonNull
    public final TextView tvDiamondsCount;

    @NonNull
    public final TextView tvVCoinsCount;

    private ItemConvert2CoinsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvCCoinsTip, @NonNull TextView tvDiamondsCount,
            @NonNull TextView tvVCoinsCount) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvCCoinsTip = tvCCoinsTip;
        this.tvDiamondsCount = tvDiamondsCount;
        this.tvVCoinsCount = tvVCoinsCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConvert2CoinsBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the new root unattached and without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConvert2CoinsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource is fixed for this binding; false keeps the inflater from attaching,
        // so the flag below decides.
        View root = inflater.inflate(R.layout.item_convert_2_coins, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConvert2CoinsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Every child in this layout is looked up by an ID from the app's own R.
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvCCoinsTip;
            TextView tvCCoinsTip = rootView.findViewById(id);
            if (tvCCoinsTip == null) {
                break missingId;
            }

            id = R.id.tvDiamondsCount;
            TextView tvDiamondsCount = rootView.findViewById(id);
            if (tvDiamondsCount == null) {
                break missingId;
            }

            // The last required lookup; after it, all four fields are known to be non-null.
            id = R.id.tvVCoinsCount;
            TextView tvVCoinsCount = rootView.findViewById(id);
            if (tvVCoinsCount == null) {
                break missingId;
            }

            return new ItemConvert2CoinsBinding((ConstraintLayout) rootView, ivIcon, tvCCoinsTip,
                    tvDiamondsCount, tvVCoinsCount);
        }
        // For example, a missing tvCCoinsTip gives a message ending in its full name,
        // package:id/tvCCoinsTip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

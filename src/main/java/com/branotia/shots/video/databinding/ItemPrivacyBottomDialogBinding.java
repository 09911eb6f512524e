/*
 * Binds the item_privacy_bottom_dialog layout, rooted in a RelativeLayout, to an ImageView and two
 * TextViews. inflate creates the tree and delegates to bind. bind resolves the three ids in order
 * and throws on the first one missing, so a returned binding always has all three fields set.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ItemPrivacyBottomDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final TextView tvFriends;

    @NonNull
    public final TextView tvName;

    private ItemPrivacyBottomDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivSelect, @NonNull TextView tvFriends, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivSelect = ivSelect;
        this.tvFriends = tvFriends;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPrivacyBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPrivacyBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; when attaching is requested, addView does it and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_privacy_bottom_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPrivacyBottomDialogBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // For example, if tv_friends is absent, id still holds R.id.tv_friends at the break, so
        // the error names that view and tvName is never searched.
        missingId: {
            id = R.id.iv_select;
            ImageView ivSelect = rootView.findViewById(id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.tv_friends;
            TextView tvFriends = rootView.findViewById(id);
            if (tvFriends == null) {
                break missingId;
            }

            // This id comes from a different R class than the other two, so the layout's name view
            // must use that exact id.
            id = com.faceunity.R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new ItemPrivacyBottomDialogBinding((RelativeLayout) rootView, ivSelect,
                    tvFriends, tvName);
        }
        // Converts the failing id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

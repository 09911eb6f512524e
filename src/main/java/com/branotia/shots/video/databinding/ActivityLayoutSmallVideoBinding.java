/*
 * Binds the small video list layout to typed fields: a back button, a vertical RecyclerView and a
 * hashtag text. inflate builds R.layout.activity_layout_small_video and calls bind. bind looks up
 * the three children, casts the root, and returns a binding or throws naming the first absent
 * child.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ActivityLayoutSmallVideoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView backBtn;

    /**
     * Not a child view: bind passes the cast root here, so rootView and getRoot() refer to one
     * RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView smallVideoVerticalList;

    @NonNull
    public final TextView tvHashtag;

    private ActivityLayoutSmallVideoBinding(@NonNull RelativeLayout root,
            @NonNull ImageView backBtn, @NonNull RelativeLayout rootView,
            @NonNull RecyclerView smallVideoVerticalList, @NonNull TextView tvHashtag) {
        this.root = root;
        this.backBtn = backBtn;
        this.rootView = rootView;
        this.smallVideoVerticalList = smallVideoVerticalList;
        this.tvHashtag = tvHashtag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityLayoutSmallVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLayoutSmallVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater. The parent, when present, only shapes the root's layout
        // params before the manual addView.
        View root = inflater.inflate(R.layout.activity_layout_small_video, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLayoutSmallVideoBinding bind(@NonNull View rootView) {
        // Required views are looked up in order; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.back_btn;
            ImageView backBtn = rootView.findViewById(R.id.back_btn);
            if (backBtn == null) {
                break missingId;
            }

            // The root is cast between the first and second lookups. A root that is not a
            // RelativeLayout throws ClassCastException before small_video_vertical_list is
            // checked.
            RelativeLayout rootView2 = (RelativeLayout) rootView;

            id = R.id.small_video_vertical_list;
            RecyclerView smallVideoVerticalList = rootView.findViewById(R.id.small_video_vertical_list);
            if (smallVideoVerticalList == null) {
                break missingId;
            }

            id = R.id.tv_hashtag;
            TextView tvHashtag = rootView.findViewById(R.id.tv_hashtag);
            if (tvHashtag == null) {
                break missingId;
            }

            // Both the root argument and rootView2 are the same object after two casts of the same
            // reference.
            return new ActivityLayoutSmallVideoBinding((RelativeLayout) rootView, backBtn, rootView2,
                    smallVideoVerticalList, tvHashtag);
        }
        // Entered only by break. id holds the id that failed, for example R.id.tv_hashtag when the
        // back button and list exist but the text view does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

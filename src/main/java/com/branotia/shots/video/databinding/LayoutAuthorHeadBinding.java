/*
 * Wraps a header layout resource with typed references to its views, so callers reach each child
 * through a final field instead of repeated lookups. The inflate overloads turn the layout
 * resource into a view tree and pass its root to bind. Bind looks up every required child by id in
 * a fixed order, wraps the included section in its own binding, and builds the instance through
 * the private constructor. If any child is missing, bind throws with the resource name of that id,
 * so an instance exists only when every lookup succeeded. Fields are set once in the constructor
 * and never reassigned.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.quarenia.common.widget.CircleImageView;

/**
 * Holds the root plus one final reference per looked-up child; the constructor is private, so bind
 * is the only way an instance is made.
 */
public final class LayoutAuthorHeadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bgFlower;

    @NonNull
    public final IncludeMeFamilyLayoutBinding includeFamily;

    @NonNull
    public final ImageView ivAvatarFrame;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivFanRank;

    @NonNull
    public final ImageView ivFlower;

    @NonNull
    public final ImageView ivFollowed;

    @NonNull
    public final ImageView ivGender;

    @NonNull
    public final CircleImageView ivHead;

    @NonNull
    public final ImageView ivLevel;

    @NonNull
    public final ImageView ivZodiac;

    @NonNull
    public final ConstraintLayout layoutGender;

    @NonNull
    public final LinearLayout layoutId;

    @NonNull
    public final ConstraintLayout layoutLevel;

    @NonNull
    public final ConstraintLayout layoutSendTips;

    @NonNull
    public final ConstraintLayout layoutZodiac;

    @NonNull
    public final View line;

    @NonNull
    public final TextView tvAttention;

    @NonNull
    public final TextView tvAttentionGone;

    @NonNull
    public final TextView tvCollected;

    @NonNull
    public final TextView tvFans;

    @NonNull
    public final TextView tvFansGone;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final TextView tvGender;

    @NonNull
    public final TextView tvGetExp;

    @NonNull
    public final TextView tvGetFlowerCount;

    @NonNull
    public final TextView tvGetTip;

    @NonNull
    public final TextView tvHasFlowerCount;

    @NonNull
    public final TextView tvId;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNotSend;

    @NonNull
    public final TextView tvProfile;

    @NonNull
    public final TextView tvZodiac;

    /**
     * Stores every reference already resolved by bind, without checks. Many parameters share a
     * type, so the call in bind must keep this exact order: swapping two TextView arguments would
     * still compile but wire fields to the wrong views.
     */
    private LayoutAuthorHeadBinding(@NonNull ConstraintLayout rootView, @NonNull View bgFlower,
            @NonNull IncludeMeFamilyLayoutBinding includeFamily, @NonNull ImageView ivAvatarFrame,
            @NonNull ImageView ivBg, @NonNull ImageView ivFanRank, @NonNull ImageView ivFlower,
            @NonNull ImageView ivFollowed, @NonNull ImageView ivGender,
            @NonNull CircleImageView ivHead, @NonNull ImageView ivLevel,
            @NonNull ImageView ivZodiac, @NonNull ConstraintLayout layoutGender,
            @NonNull LinearLayout layoutId, @NonNull ConstraintLayout layoutLevel,
            @NonNull ConstraintLayout layoutSendTips, @NonNull ConstraintLayout layoutZodiac,
            @NonNull View line, @NonNull TextView tvAttention, @NonNull TextView tvAttentionGone,
            @NonNull TextView tvCollected, @NonNull TextView tvFans, @NonNull TextView tvFansGone,
            @NonNull TextView tvFollow, @NonNull TextView tvGender, @NonNull TextView tvGetExp,
            @NonNull TextView tvGetFlowerCount, @NonNull TextView tvGetTip,
            @NonNull TextView tvHasFlowerCount, @NonNull TextView tvId, @NonNull TextView tvLevel,
            @NonNull TextView tvName, @NonNull TextView tvNotSend, @NonNull TextView tvProfile,
            @NonNull TextView tvZodiac) {
        this.rootView = rootView;
        this.bgFlower = bgFlower;
        this.includeFamily = includeFamily;
        this.ivAvatarFrame = ivAvatarFrame;
        this.ivBg = ivBg;
        this.ivFanRank = ivFanRank;
        this.ivFlower = ivFlower;
        this.ivFollowed = ivFollowed;
        this.ivGender = ivGender;
        this.ivHead = ivHead;
        this.ivLevel = ivLevel;
        this.ivZodiac = ivZodiac;
        this.layoutGender = layoutGender;
        this.layoutId = layoutId;
        this.layoutLevel = layoutLevel;
        this.layoutSendTips = layoutSendTips;
        this.layoutZodiac = layoutZodiac;
        this.line = line;
        this.tvAttention = tvAttention;
        this.tvAttentionGone = tvAttentionGone;
        this.tvCollected = tvCollected;
        this.tvFans = tvFans;
        this.tvFansGone = tvFansGone;
        this.tvFollow = tvFollow;
        this.tvGender = tvGender;
        this.tvGetExp = tvGetExp;
        this.tvGetFlowerCount = tvGetFlowerCount;
        this.tvGetTip = tvGetTip;
        this.tvHasFlowerCount = tvHasFlowerCount;
        this.tvId = tvId;
        this.tvLevel = tvLevel;
        this.tvName = tvName;
        this.tvNotSend = tvNotSend;
        this.tvProfile = tvProfile;
        this.tvZodiac = tvZodiac;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root instance passed in at construction, which is the view bind
        // received.
        return rootView;
    }

    @NonNull
    public static LayoutAuthorHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment. Layout attributes on the root element that
        // depend on a parent, such as width and height, are therefore not turned into layout
        // params, and the caller must add the returned root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAuthorHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params from it, but attaching is
        // always false here, so the returned view is the layout root and not the parent. Whether
        // to attach is decided by the flag below.
        View root = inflater.inflate(R.layout.layout_author_head, parent, false);
        // A caller must supply a non-null parent whenever attachToParent is true; otherwise
        // addView is called on null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing child fails only after the root has already
        // been added to the parent.
        return bind(root);
    }

    @NonNull
    public static LayoutAuthorHeadBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Id is assigned before each lookup instead of passing the constant directly, because
            // the code after the labelled block reads id to report which view failed.
            id = R.id.bgFlower;
            View bgFlower = rootView.findViewById(id);
            if (bgFlower == null) {
                break missingId;
            }

            id = R.id.includeFamily;
            View includeFamily = rootView.findViewById(id);
            if (includeFamily == null) {
                break missingId;
            }
            // Reached only once the included view is known to be non-null, so the nested binding
            // is built before any later lookup runs.
            IncludeMeFamilyLayoutBinding binding_includeFamily = IncludeMeFamilyLayoutBinding.bind(includeFamily);

            // This id, and several others below, comes from another module's R class rather than
            // this app's, so the layout must contain a view carrying that module's id.
            id = com.faceunity.R.id.ivAvatarFrame;
            // The generic findViewById result is assigned to ImageView here, so a view of another
            // class at this id would throw ClassCastException instead of reaching the null check.
            ImageView ivAvatarFrame = rootView.findViewById(id);
            if (ivAvatarFrame == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = rootView.findViewById(id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_fan_rank;
            ImageView ivFanRank = rootView.findViewById(id);
            if (ivFanRank == null) {
                break missingId;
            }

            id = R.id.iv_flower;
            ImageView ivFlower = rootView.findViewById(id);
            if (ivFlower == null) {
                break missingId;
            }

            id = R.id.iv_followed;
            ImageView ivFollowed = rootView.findViewById(id);
            if (ivFollowed == null) {
                break missingId;
            }

            id = R.id.iv_gender;
            ImageView ivGender = rootView.findViewById(id);
            if (ivGender == null) {
                break missingId;
            }

            id = com.faceunity.R.id.ivHead;
            CircleImageView ivHead = rootView.findViewById(id);
            if (ivHead == null) {
                break missingId;
            }

            id = com.faceunity.R.id.iv_level;
            ImageView ivLevel = rootView.findViewById(id);
            if (ivLevel == null) {
                break missingId;
            }

            id = R.id.iv_zodiac;
            ImageView ivZodiac = rootView.findViewById(id);
            if (ivZodiac == null) {
                break missingId;
            }

            id = R.id.layoutGender;
            ConstraintLayout layoutGender = rootView.findViewById(id);
            if (layoutGender == null) {
                break missingId;
            }

            id = R.id.layoutId;
            LinearLayout layoutId = rootView.findViewById(id);
            if (layoutId == null) {
                break missingId;
            }

            id = com.faceunity.R.id.layout_level;
            ConstraintLayout layoutLevel = rootView.findViewById(id);
            if (layoutLevel == null) {
                break missingId;
            }

            id = R.id.layoutSendTips;
            ConstraintLayout layoutSendTips = rootView.findViewById(id);
            if (layoutSendTips == null) {
                break missingId;
            }

            id = R.id.layoutZodiac;
            ConstraintLayout layoutZodiac = rootView.findViewById(id);
            if (layoutZodiac == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tvAttention;
            TextView tvAttention = rootView.findViewById(id);
            if (tvAttention == null) {
                break missingId;
            }

            id = R.id.tvAttentionGone;
            TextView tvAttentionGone = rootView.findViewById(id);
            if (tvAttentionGone == null) {
                break missingId;
            }

            id = R.id.tvCollected;
            TextView tvCollected = rootView.findViewById(id);
            if (tvCollected == null) {
                break missingId;
            }

            id = R.id.tvFans;
            TextView tvFans = rootView.findViewById(id);
            if (tvFans == null) {
                break missingId;
            }

            id = R.id.tvFansGone;
            TextView tvFansGone = rootView.findViewById(id);
            if (tvFansGone == null) {
                break missingId;
            }

            id = R.id.tvFollow;
            TextView tvFollow = rootView.findViewById(id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.tvGender;
            TextView tvGender = rootView.findViewById(id);
            if (tvGender == null) {
                break missingId;
            }

            id = R.id.tvGetExp;
            TextView tvGetExp = rootView.findViewById(id);
            if (tvGetExp == null) {
                break missingId;
            }

            id = R.id.tvGetFlowerCount;
            TextView tvGetFlowerCount = rootView.findViewById(id);
            if (tvGetFlowerCount == null) {
                break missingId;
            }

            id = R.id.tvGetTip;
            TextView tvGetTip = rootView.findViewById(id);
            if (tvGetTip == null) {
                break missingId;
            }

            id = R.id.tvHasFlowerCount;
            TextView tvHasFlowerCount = rootView.findViewById(id);
            if (tvHasFlowerCount == null) {
                break missingId;
            }

            id = R.id.tvId;
            TextView tvId = rootView.findViewById(id);
            if (tvId == null) {
                break missingId;
            }

            id = com.faceunity.R.id.tv_level;
            TextView tvLevel = rootView.findViewById(id);
            if (tvLevel == null) {
                break missingId;
            }

            id = com.faceunity.R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvNotSend;
            TextView tvNotSend = rootView.findViewById(id);
            if (tvNotSend == null) {
                break missingId;
            }

            id = R.id.tvProfile;
            TextView tvProfile = rootView.findViewById(id);
            if (tvProfile == null) {
                break missingId;
            }

            id = R.id.tvZodiac;
            TextView tvZodiac = rootView.findViewById(id);
            if (tvZodiac == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast assumes the bound view is itself
            // a ConstraintLayout.
            return new LayoutAuthorHeadBinding((ConstraintLayout) rootView, bgFlower,
                    binding_includeFamily, ivAvatarFrame, ivBg, ivFanRank, ivFlower, ivFollowed,
                    ivGender, ivHead, ivLevel, ivZodiac, layoutGender, layoutId, layoutLevel,
                    layoutSendTips, layoutZodiac, line, tvAttention, tvAttentionGone, tvCollected,
                    tvFans, tvFansGone, tvFollow, tvGender, tvGetExp, tvGetFlowerCount, tvGetTip,
                    tvHasFlowerCount, tvId, tvLevel, tvName, tvNotSend, tvProfile, tvZodiac);
        }
        // Runs only after a break, with id holding the failing lookup; getResourceName turns it
        // into a full name in the package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals the absent id with a NullPointerException whose message ends with that resource
        // name, so the failure points at the layout entry that lacks the view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

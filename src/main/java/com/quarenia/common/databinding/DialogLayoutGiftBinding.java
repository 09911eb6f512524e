/*
 * Exposes the views of layout dialog_layout_gift: a ConstraintLayout root and nine children,
 * including a TabLayout, a ViewPager2 and a GiftNumberListView. inflate produces the view tree and
 * forwards it to bind. bind resolves the children by id in a fixed sequence and throws a
 * NullPointerException with the resource name of the first one it cannot find. Each field keeps
 * its view for the life of the binding, and getRoot returns the bound root.
 */
package com.quarenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quarenia.common.R;
import com.quarenia.common.widget.dialog.gift.view.GiftNumberListView;

/**
 * Instances are made only in bind, through the private constructor.
 */
@SuppressWarnings("all")
public final class DialogLayoutGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivTrophy;

    /**
     * Found under id ll_gift_bottom and typed as LinearLayout.
     */
    @NonNull
    public final LinearLayout llGiftBottom;

    /**
     * Typed as FrameLayout even though its id, ll_gift_top, follows the same pattern as
     * llGiftBottom; code reaching it must use the FrameLayout type.
     */
    @NonNull
    public final FrameLayout llGiftTop;

    /**
     * Held as GiftNumberListView, so a view of any other type under id recycler fails the cast in
     * bind.
     */
    @NonNull
    public final GiftNumberListView recycler;

    @NonNull
    public final TabLayout tabLayoutPopGift;

    @NonNull
    public final TextView tvPopGiftCoin;

    @NonNull
    public final TextView tvPopGiftTopUp;

    @NonNull
    public final TextView tvTip;

    /**
     * A ViewPager2 found by id vp2_pop_gift, the last view that bind checks.
     */
    @NonNull
    public final ViewPager2 vp2PopGift;

    /**
     * Gets the views in the order bind resolved them, after every null check has passed.
     */
    private DialogLayoutGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTrophy,
                                    @NonNull LinearLayout llGiftBottom,
                                    @NonNull FrameLayout llGiftTop,
                                    @NonNull GiftNumberListView recycler,
                                    @NonNull TabLayout tabLayoutPopGift,
                                    @NonNull TextView tvPopGiftCoin, @NonNull TextView tvPopGiftTopUp,
                                    @NonNull TextView tvTip, @NonNull ViewPager2 vp2PopGift) {
        this.rootView = rootView;
        this.ivTrophy = ivTrophy;
        this.llGiftBottom = llGiftBottom;
        this.llGiftTop = llGiftTop;
        this.recycler = recycler;
        this.tabLayoutPopGift = tabLayoutPopGift;
        this.tvPopGiftCoin = tvPopGiftCoin;
        this.tvPopGiftTopUp = tvPopGiftTopUp;
        this.tvTip = tvTip;
        this.vp2PopGift = vp2PopGift;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLayoutGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLayoutGiftBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater use the parent's layout
        // params; attaching is left to the next line.
        @NonNull View root = inflater.inflate(R.layout.dialog_layout_gift, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLayoutGiftBinding bind(@NonNull View rootView) {
        int id;
        // Nine checks share one exit: id is set before each lookup, so a break leaves id pointing
        // at the missing view. If tv_tip were absent, the first seven lookups would succeed, id
        // would become R.id.tv_tip, and vp2_pop_gift would never be checked.
        missingId:
        {
            id = R.id.iv_trophy;
            ImageView ivTrophy = rootView.findViewById(id);
            if (ivTrophy == null) {
                break missingId;
            }

            id = R.id.ll_gift_bottom;
            LinearLayout llGiftBottom = rootView.findViewById(id);
            if (llGiftBottom == null) {
                break missingId;
            }

            id = R.id.ll_gift_top;
            FrameLayout llGiftTop = rootView.findViewById(id);
            if (llGiftTop == null) {
                break missingId;
            }

            id = R.id.recycler;
            GiftNumberListView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.tab_layout_pop_gift;
            TabLayout tabLayoutPopGift = rootView.findViewById(id);
            if (tabLayoutPopGift == null) {
                break missingId;
            }

            id = R.id.tv_pop_gift_coin;
            TextView tvPopGiftCoin = rootView.findViewById(id);
            if (tvPopGiftCoin == null) {
                break missingId;
            }

            id = R.id.tv_pop_gift_top_up;
            TextView tvPopGiftTopUp = rootView.findViewById(id);
            if (tvPopGiftTopUp == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.vp2_pop_gift;
            ViewPager2 vp2PopGift = rootView.findViewById(id);
            if (vp2PopGift == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws ClassCastException for any other root
            // type.
            return new DialogLayoutGiftBinding((ConstraintLayout) rootView, ivTrophy, llGiftBottom,
                    llGiftTop, recycler, tabLayoutPopGift, tvPopGiftCoin, tvPopGiftTopUp, tvTip,
                    vp2PopGift);
        }
        // getResourceName maps the id to its package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

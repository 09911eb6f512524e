/*
 * Holds typed references to the views of layout dialog_emoji_input so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind resolves six child views by id in a fixed order and stops at the first one that is absent,
 * throwing with that id's resource name. Every view field is final and set once by the private
 * constructor, and getRoot returns the same LinearLayout that was bound.
 */
package com.quarenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelRelativeLayout;

import com.torrotor.emojiconview.view.EmojiPanelView;
import com.torrotor.emojiconview.view.EmojiconEditText;
import com.quarenia.common.R;

/**
 * Instances come only from bind, because the constructor is private; both inflate overloads also
 * end in bind.
 */
@SuppressWarnings("all")
public final class DialogEmojiInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EmojiconEditText editText;

    @NonNull
    public final ImageView ivSwitch;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final KPSwitchFSPanelRelativeLayout panelRoot;

    @NonNull
    public final EmojiPanelView recyclerView;

    @NonNull
    public final Button tvSend;

    /**
     * Called only after bind has confirmed each argument is non-null, so the NonNull fields never
     * hold null.
     */
    private DialogEmojiInputBinding(@NonNull LinearLayout rootView,
                                    @NonNull EmojiconEditText editText, @NonNull ImageView ivSwitch,
                                    @NonNull LinearLayout linearLayout,
                                    @NonNull KPSwitchFSPanelRelativeLayout panelRoot,
                                    @NonNull EmojiPanelView recyclerView, @NonNull Button tvSend) {
        this.rootView = rootView;
        this.editText = editText;
        this.ivSwitch = ivSwitch;
        this.linearLayout = linearLayout;
        this.panelRoot = panelRoot;
        this.recyclerView = recyclerView;
        this.tvSend = tvSend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEmojiInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root takes no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEmojiInputBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can size the root from the
        // parent's layout params, while adding it is left to the next step.
        @NonNull View root = inflater.inflate(R.layout.dialog_emoji_input, parent, false);
        // If attachToParent is true and parent is null, addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEmojiInputBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id into id before searching, so a break out of this labeled block
        // leaves id naming exactly the view that was not found. For example, if ivSwitch is
        // absent, id holds R.id.ivSwitch and the lookups after it never run.
        missingId:
        {
            id = R.id.editText;
            EmojiconEditText editText = rootView.findViewById(id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.ivSwitch;
            ImageView ivSwitch = rootView.findViewById(id);
            if (ivSwitch == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = rootView.findViewById(id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.panel_root;
            KPSwitchFSPanelRelativeLayout panelRoot = rootView.findViewById(id);
            if (panelRoot == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            EmojiPanelView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvSend;
            Button tvSend = rootView.findViewById(id);
            if (tvSend == null) {
                break missingId;
            }

            // The cast assumes the root view is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new DialogEmojiInputBinding((LinearLayout) rootView, editText, ivSwitch,
                    linearLayout, panelRoot, recyclerView, tvSend);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the layout entry rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

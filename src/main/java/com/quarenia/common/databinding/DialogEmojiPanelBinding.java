/*
 * Wraps layout dialog_emoji_panel, exposing its root LinearLayout and seven named children as
 * final public fields. The inflate overloads create the view hierarchy and delegate to bind. bind
 * looks the children up one by one in declaration order and, on the first failed lookup, reports
 * that view's resource name in a NullPointerException. Its fields match those of
 * DialogEmojiInputBinding, plus one extra ImageView, ivAt, which is checked second.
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
 * The private constructor leaves bind as the single place where an instance is assembled, and only
 * after all checks pass.
 */
@SuppressWarnings("all")
public final class DialogEmojiPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EmojiconEditText editText;

    /**
     * Looked up right after editText; a layout lacking it fails before ivSwitch is checked.
     */
    @NonNull
    public final ImageView ivAt;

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
     * Arguments arrive in the same order in which bind resolves them.
     */
    private DialogEmojiPanelBinding(@NonNull LinearLayout rootView,
                                    @NonNull EmojiconEditText editText, @NonNull ImageView ivAt,
                                    @NonNull ImageView ivSwitch, @NonNull LinearLayout linearLayout,
                                    @NonNull KPSwitchFSPanelRelativeLayout panelRoot,
                                    @NonNull EmojiPanelView recyclerView, @NonNull Button tvSend) {
        this.rootView = rootView;
        this.editText = editText;
        this.ivAt = ivAt;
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
    public static DialogEmojiPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is built without a parent and
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEmojiPanelBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false lets the parent supply layout params,
        // while the decision to add the view stays with attachToParent.
        @NonNull View root = inflater.inflate(R.layout.dialog_emoji_panel, parent, false);
        if (attachToParent) {
            // Requires a non-null parent; a null one throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEmojiPanelBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed check share one exit path: break jumps to the error
        // code below with id still holding the id that was just searched. findViewById also
        // matches the root itself, so a root carrying one of these ids would be returned for that
        // field.
        missingId:
        {
            id = R.id.editText;
            EmojiconEditText editText = rootView.findViewById(id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.ivAt;
            ImageView ivAt = rootView.findViewById(id);
            if (ivAt == null) {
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

            // A root that is not a LinearLayout throws ClassCastException on this cast, even after
            // all children were found.
            return new DialogEmojiPanelBinding((LinearLayout) rootView, editText, ivAt, ivSwitch,
                    linearLayout, panelRoot, recyclerView, tvSend);
        }
        // The message joins a fixed prefix with the resource name, for example the entry for ivAt
        // when that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the seven views of the dialog_emoji_panel layout to typed final fields under a
 * LinearLayout root. Several of these fields use view classes from the emojiconview and kpswitch
 * libraries. inflate builds the tree and hands the root to bind. bind resolves the edit text, two
 * images, an inner LinearLayout, the panel layout, the emoji panel view and the send button by ID.
 * The first failed lookup throws with that field's name. A returned binding therefore holds all
 * seven references to one tree.
 */
package com.branotia.shots.video.databinding;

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
import com.branotia.shots.video.R;

public final class DialogEmojiPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmojiconEditText editText;

  @NonNull
  public final ImageView ivAt;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final KPSwitchFSPanelRelativeLayout panelRoot;

  /**
   * The field named recyclerView holds an EmojiPanelView, because bind looks it up under
   * R.id.recyclerView and assigns it to that type.
   */
  @NonNull
  public final EmojiPanelView recyclerView;

  @NonNull
  public final Button tvSend;

  private DialogEmojiPanelBinding(@NonNull LinearLayout rootView,
      @NonNull EmojiconEditText editText, @NonNull ImageView ivAt, @NonNull ImageView ivSwitch,
      @NonNull LinearLayout linearLayout,
      @NonNull KPSwitchFSPanelRelativeLayout panelRoot, @NonNull EmojiPanelView recyclerView,
      @NonNull Button tvSend) {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmojiPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the layout's own root comes back. Attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_emoji_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmojiPanelBinding bind(@NonNull View rootView) {
    int id;
    // Name of the first missing view, used in the error message.
    String missingId;
    // Lookups follow field order. A tree without panel_root passes the first four checks, throws
    // with "panelRoot", and never looks up the emoji panel or send button.
    missingId: {
      id = R.id.editText;
      missingId = "editText";
      EmojiconEditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.ivAt;
      missingId = "ivAt";
      ImageView ivAt = rootView.findViewById(id);
      if (ivAt == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      missingId = "ivSwitch";
      ImageView ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      missingId = "linearLayout";
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.panel_root;
      missingId = "panelRoot";
      KPSwitchFSPanelRelativeLayout panelRoot = rootView.findViewById(id);
      if (panelRoot == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      missingId = "recyclerView";
      // findViewById is generic, so the assignment casts to EmojiPanelView. A view of another
      // class under this ID throws ClassCastException rather than being treated as missing.
      EmojiPanelView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvSend;
      missingId = "tvSend";
      Button tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven children are found.
      return new DialogEmojiPanelBinding((LinearLayout) rootView, editText, ivAt, ivSwitch,
          linearLayout, panelRoot, recyclerView, tvSend);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

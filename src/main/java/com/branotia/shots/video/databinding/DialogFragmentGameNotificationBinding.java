/*
 * Wraps the dialog_fragment_game_notification layout: inflate builds the view tree and bind looks
 * up the single required child, layoutGame. The holder it returns exposes that child alongside the
 * root. Callers use getRoot() as the content view and layoutGame for the inner container.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class DialogFragmentGameNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutGame;

  private DialogFragmentGameNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutGame) {
    this.rootView = rootView;
    this.layoutGame = layoutGame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentGameNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentGameNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, but attaching stays false, so
    // the addView below is the only place that attaches.
    View root = inflater.inflate(R.layout.dialog_fragment_game_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentGameNotificationBinding bind(@NonNull View rootView) {
    int id;
    // On a lookup miss the break leaves id set to the failing ID, so the code after the block can
    // name it in the exception.
    missingId: {
      id = R.id.layoutGame;
      ConstraintLayout layoutGame = rootView.findViewById(id);
      if (layoutGame == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new DialogFragmentGameNotificationBinding((ConstraintLayout) rootView, layoutGame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

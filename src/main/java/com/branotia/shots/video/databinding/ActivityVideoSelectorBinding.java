/*
 * Gives typed access to the six required children of the activity_video_selector layout and to its
 * LinearLayout root. Both inflate overloads end in bind, which finds each child by id in a fixed
 * order. bind stops at the first missing child and throws with that child's resource name;
 * otherwise it builds the binding through the private constructor. Every field is a direct view;
 * no included layout is wrapped in a nested binding.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.branotia.shots.video.ijkPlayer.player.IjkVideoView;

/**
 * Type-safe access to the views in activity_video_selector.xml.
 */
public final class ActivityVideoSelectorBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout, and the subtree all other fields were found in.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RelativeLayout leftVideoLayout;

  @NonNull
  public final ImageView titleBarBack;

  @NonNull
  public final TextView titleBarTitle;

  @NonNull
  public final TextView titleNext;

  /**
   * Typed as the app's own IjkVideoView, so the lookup must find a view of that class; the
   * assignment from findViewById uses an unchecked generic cast, and a view of another class fails
   * with ClassCastException.
   */
  @NonNull
  public final IjkVideoView videoPlayer;

  private ActivityVideoSelectorBinding(@NonNull LinearLayout rootView,
                                     @NonNull FrameLayout fragmentContainer,
                                     @NonNull RelativeLayout leftVideoLayout,
                                     @NonNull ImageView titleBarBack,
                                     @NonNull TextView titleBarTitle,
                                     @NonNull TextView titleNext,
                                     @NonNull IjkVideoView videoPlayer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.leftVideoLayout = leftVideoLayout;
    this.titleBarBack = titleBarBack;
    this.titleBarTitle = titleBarTitle;
    this.titleNext = titleNext;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoSelectorBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
    // attach is always false here; parent only supplies layout params, and the addView below
    // attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the throw below with id still set to that lookup's id; for
    // example, a missing title_next gives a message naming title_next, and video_player is never
    // searched.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.left_video_layout;
      RelativeLayout leftVideoLayout = rootView.findViewById(id);
      if (leftVideoLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_back;
      ImageView titleBarBack = rootView.findViewById(id);
      if (titleBarBack == null) {
        break missingId;
      }

      id = R.id.title_bar_title;
      TextView titleBarTitle = rootView.findViewById(id);
      if (titleBarTitle == null) {
        break missingId;
      }

      id = R.id.title_next;
      TextView titleNext = rootView.findViewById(id);
      if (titleNext == null) {
        break missingId;
      }

      id = R.id.video_player;
      IjkVideoView videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new ActivityVideoSelectorBinding((LinearLayout) rootView,
          fragmentContainer,
          leftVideoLayout,
          titleBarBack,
          titleBarTitle,
          titleNext,
          videoPlayer);
    }
    // Reached only through a break; the resource name in the message identifies which required
    // view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

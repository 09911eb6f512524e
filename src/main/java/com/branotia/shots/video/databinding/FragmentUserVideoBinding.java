/*
 * Inflates or wraps the fragment_user_video layout and holds typed references to its
 * ConstraintLayout root and five child views. Both inflate overloads end in bind. bind looks up
 * each child by ID in a fixed order and builds the holder only when all five are found. Otherwise
 * it throws a NullPointerException naming the first missing ID. Every field is final, so a holder
 * never changes which views it points at.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

/**
 * Binding class for resource layout file {@code res/layout/fragment_user_video.xml}.
 */
@SuppressWarnings("unchecked")
public final class FragmentUserVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so a root of another
   * type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * {@link ProgressBar} field resolved using view ID
   * {@code footer_progressbar}
   */
  @NonNull
  public final ProgressBar footerProgressbar;

  /**
   * {@link ImageView} field resolved using view ID
   * {@code iv_state_icon}
   */
  @NonNull
  public final ImageView ivStateIcon;

  /**
   * {@link LinearLayout} field resolved using view ID
   * {@code layoutNotData}
   */
  @NonNull
  public final LinearLayout layoutNotData;

  /**
   * {@link RecyclerView} field resolved using view ID
   * {@code mine_user_video_recycler}
   */
  @NonNull
  public final RecyclerView mineUserVideoRecycler;

  /**
   * {@link TextView} field resolved using view ID
   * {@code tv_state_message}
   */
  @NonNull
  public final TextView tvStateMessage;

  private FragmentUserVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar footerProgressbar, @NonNull ImageView ivStateIcon,
      @NonNull LinearLayout layoutNotData, @NonNull RecyclerView mineUserVideoRecycler,
      @NonNull TextView tvStateMessage) {
    this.rootView = rootView;
    this.footerProgressbar = footerProgressbar;
    this.ivStateIcon = ivStateIcon;
    this.layoutNotData = layoutNotData;
    this.mineUserVideoRecycler = mineUserVideoRecycler;
    this.tvStateMessage = tvStateMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent and false. The root's layout attributes
    // then have no parent to turn them into LayoutParams, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from the parent,
    // while attaching is left to the step below. A non-null parent is needed whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_user_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the ID just tried, so the exception
    // names the first missing view. For example, if footer_progressbar is found but iv_state_icon
    // is not, id is R.id.iv_state_icon and the last three lookups never run.
    missingId: {
      id = R.id.footer_progressbar;
      ProgressBar footerProgressbar = rootView.findViewById(id);
      if (footerProgressbar == null) {
        break missingId;
      }

      id = R.id.iv_state_icon;
      ImageView ivStateIcon = rootView.findViewById(id);
      if (ivStateIcon == null) {
        break missingId;
      }

      id = R.id.layoutNotData;
      LinearLayout layoutNotData = rootView.findViewById(id);
      if (layoutNotData == null) {
        break missingId;
      }

      id = R.id.mine_user_video_recycler;
      RecyclerView mineUserVideoRecycler = rootView.findViewById(id);
      if (mineUserVideoRecycler == null) {
        break missingId;
      }

      id = R.id.tv_state_message;
      TextView tvStateMessage = rootView.findViewById(id);
      if (tvStateMessage == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null.
      return new FragmentUserVideoBinding((ConstraintLayout) rootView, footerProgressbar,
          ivStateIcon, layoutNotData, mineUserVideoRecycler, tvStateMessage);
    }
    // Turns the int ID into its resource name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

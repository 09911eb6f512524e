/*
 * Binds the activity_vs_hot layout's required children, including two RecyclerViews, a
 * SmartRefreshLayout and an included header, to typed final fields under a LinearLayout root.
 * inflate always inflates without attaching, optionally adds the root to the parent itself, then
 * hands the root to bind. bind checks each child in a fixed order, stops at the first missing one
 * and throws with its resource name. Only after all eleven lookups pass does it wrap the root in a
 * new instance. Some ids come from this app's R class and some from another package's R class, and
 * bind uses whichever each view needs.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityVsHotBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; every field below is a descendant found under
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivStateIcon;

  @NonNull
  public final ConstraintLayout layoutMore;

  @NonNull
  public final LinearLayout layoutNotData;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Typed as the refresh library's SmartRefreshLayout, so the layout must declare that exact class
   * or a subclass at this id, or the lookup fails with ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  /**
   * Stored as the header's binding rather than its view, so code reaches the header's children
   * through this field.
   */
  @NonNull
  public final IncludeHeadBinding toolbar;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvPromote;

  @NonNull
  public final TextView tvStateMessage;

  @NonNull
  public final RecyclerView videoRecyclerView;

  /**
   * Private, so bind is the only creator and every argument it receives has passed a null check.
   */
  private ActivityVsHotBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGuide,
      @NonNull ImageView ivStateIcon, @NonNull ConstraintLayout layoutMore,
      @NonNull LinearLayout layoutNotData, @NonNull RecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mSmartRefreshLayout, @NonNull IncludeHeadBinding toolbar,
      @NonNull TextView tvCoins, @NonNull TextView tvPromote, @NonNull TextView tvStateMessage,
      @NonNull RecyclerView videoRecyclerView) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.ivStateIcon = ivStateIcon;
    this.layoutMore = layoutMore;
    this.layoutNotData = layoutNotData;
    this.mRecyclerView = mRecyclerView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.toolbar = toolbar;
    this.tvCoins = tvCoins;
    this.tvPromote = tvPromote;
    this.tvStateMessage = tvStateMessage;
    this.videoRecyclerView = videoRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVsHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVsHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets LayoutInflater give the root layout params from parent
    // without adding it; the manual addView does the adding and needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vs_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVsHotBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id already set to that view's id; for example, if tvPromote
    // is missing, the exception names tvPromote and the last two lookups are skipped.
    missingId: {
      id = R.id.ivGuide;
      ImageView ivGuide = rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_state_icon;
      ImageView ivStateIcon = rootView.findViewById(id);
      if (ivStateIcon == null) {
        break missingId;
      }

      id = R.id.layoutMore;
      ConstraintLayout layoutMore = rootView.findViewById(id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.layoutNotData;
      LinearLayout layoutNotData = rootView.findViewById(id);
      if (layoutNotData == null) {
        break missingId;
      }

      // mRecyclerView, mSmartRefreshLayout and toolbar use ids from another package's R class,
      // unlike the other views here, which use this app's R.
      id = com.faceunity.R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = com.faceunity.R.id.mSmartRefreshLayout;
      SmartRefreshLayout mSmartRefreshLayout = rootView.findViewById(id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      id = com.faceunity.R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapped only after the null check, so IncludeHeadBinding.bind never receives null from
      // this path.
      IncludeHeadBinding binding_toolbar = IncludeHeadBinding.bind(toolbar);

      id = R.id.tvCoins;
      TextView tvCoins = rootView.findViewById(id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tvPromote;
      TextView tvPromote = rootView.findViewById(id);
      if (tvPromote == null) {
        break missingId;
      }

      id = R.id.tv_state_message;
      TextView tvStateMessage = rootView.findViewById(id);
      if (tvStateMessage == null) {
        break missingId;
      }

      id = R.id.videoRecyclerView;
      RecyclerView videoRecyclerView = rootView.findViewById(id);
      if (videoRecyclerView == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type shows up as
      // ClassCastException only when no child is missing.
      return new ActivityVsHotBinding((LinearLayout) rootView, ivGuide, ivStateIcon, layoutMore,
          layoutNotData, mRecyclerView, mSmartRefreshLayout, binding_toolbar, tvCoins, tvPromote,
          tvStateMessage, videoRecyclerView);
    }
    // Reached only by a break; getResourceName converts the failing id into its full resource name
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

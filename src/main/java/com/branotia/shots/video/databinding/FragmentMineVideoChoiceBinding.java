/*
 * Binds the video choice fragment layout, a LinearLayout root holding the app's NavActionBar and a
 * TextureView for the video preview. inflate creates the views and passes the root to bind, which
 * resolves the two children in order. bind returns the holder or throws with the name of the first
 * child it could not find.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.branotia.shots.video.module.widget.NavActionBar;

public final class FragmentMineVideoChoiceBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores its argument here after casting it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavActionBar mNavActionBar;

  @NonNull
  public final TextureView txvVideoPreview;

  private FragmentMineVideoChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull NavActionBar mNavActionBar, @NonNull TextureView txvVideoPreview) {
    this.rootView = rootView;
    this.mNavActionBar = mNavActionBar;
    this.txvVideoPreview = txvVideoPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineVideoChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineVideoChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; false means the inflater returns the root that
    // bind expects.
    View root = inflater.inflate(R.layout.fragment_mine_video_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineVideoChoiceBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // Each name is assigned before its lookup, so breaking out passes the missing view's name to
    // the throw.
    missingId: {
      missingId = "mNavActionBar";
      NavActionBar mNavActionBar = (NavActionBar) rootView.findViewById(R.id.mNavActionBar);
      if (mNavActionBar == null) {
        break missingId;
      }

      missingId = "txvVideoPreview";
      // The cast requires the preview view to be a TextureView, or ClassCastException is thrown.
      TextureView txvVideoPreview = (TextureView) rootView.findViewById(R.id.txv_video_preview);
      if (txvVideoPreview == null) {
        break missingId;
      }

      // The LinearLayout cast fails if bind was called with a root of another type.
      return new FragmentMineVideoChoiceBinding((LinearLayout) rootView, mNavActionBar,
          txvVideoPreview);
    }
    // A missing mNavActionBar stops the search before the preview is looked up, and the message
    // ends in "mNavActionBar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a fragment layout whose root is a BaseSwipeRefreshLayout and which holds a
 * LoadFrameLayout, a BaseSwipeRefreshLayout field and a web page view kept as a plain View. The
 * inflate overloads build the tree and call bind. bind resolves the three children in order and
 * throws naming the first one it does not find.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.branotia.shots.video.module.widget.BaseSwipeRefreshLayout;
import com.branotia.shots.video.module.widget.LoadFrameLayout;

public final class FragmentWabaoBinding implements ViewBinding {
  /**
   * bind casts its argument to BaseSwipeRefreshLayout to fill this, so the layout root must be of
   * that type.
   */
  @NonNull
  private final BaseSwipeRefreshLayout rootView;

  @NonNull
  public final LoadFrameLayout loadFrameLayout;

  /**
   * This field has the same type as the root; View.findViewById also matches the view it is called
   * on, so this reference can be the root itself if the root carries the ID.
   */
  @NonNull
  public final BaseSwipeRefreshLayout swipereFreshLayout;

  @NonNull
  public final View webPageWeb;

  private FragmentWabaoBinding(@NonNull BaseSwipeRefreshLayout rootView,
      @NonNull LoadFrameLayout loadFrameLayout,
      @NonNull BaseSwipeRefreshLayout swipereFreshLayout, @NonNull View webPageWeb) {
    this.rootView = rootView;
    this.loadFrameLayout = loadFrameLayout;
    this.swipereFreshLayout = swipereFreshLayout;
    this.webPageWeb = webPageWeb;
  }

  @Override
  @NonNull
  public BaseSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWabaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWabaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but without attaching, so the root is returned to
    // bind.
    View root = inflater.inflate(R.layout.fragment_wabao, parent, false);
    // Attachment happens here; a null parent with attachToParent true throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWabaoBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // missingId holds the current lookup's name, so a break reports the view that failed.
    missingId: {
      missingId = "loadFrameLayout";
      LoadFrameLayout loadFrameLayout = (LoadFrameLayout) rootView.findViewById(R.id.load_frameLayout);
      if (loadFrameLayout == null) {
        break missingId;
      }

      missingId = "swipereFreshLayout";
      // The cast requires the view with this ID to be a BaseSwipeRefreshLayout.
      BaseSwipeRefreshLayout swipereFreshLayout =
          (BaseSwipeRefreshLayout) rootView.findViewById(R.id.swipere_fresh_layout);
      if (swipereFreshLayout == null) {
        break missingId;
      }

      missingId = "webPageWeb";
      // Stored as a plain View with no cast, so callers that need a specific type must cast it
      // themselves.
      View webPageWeb = rootView.findViewById(R.id.web_page_web);
      if (webPageWeb == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a view that is not a
      // BaseSwipeRefreshLayout.
      return new FragmentWabaoBinding((BaseSwipeRefreshLayout) rootView, loadFrameLayout,
          swipereFreshLayout, webPageWeb);
    }
    // For example, without load_frameLayout the message ends in "loadFrameLayout" and the later
    // lookups are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

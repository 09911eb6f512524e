/*
 * Binds the mine music layout, a LinearLayout root whose only bound child is an included no-data
 * status layout wrapped in its own LayoutStatusNoDataBinding. inflate feeds bind, which throws
 * NullPointerException naming choose_music_empty if that include is absent.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.quarenia.common.databinding.LayoutStatusNoDataBinding;

public final class FragmentMineMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutStatusNoDataBinding chooseMusicEmpty;

  private FragmentMineMusicBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutStatusNoDataBinding chooseMusicEmpty) {
    this.rootView = rootView;
    this.chooseMusicEmpty = chooseMusicEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root is returned; attaching, when asked for, happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineMusicBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.choose_music_empty;
      // The include is found as a plain View and checked for null before the nested binding's bind
      // is called on it.
      View chooseMusicEmpty = rootView.findViewById(R.id.choose_music_empty);
      if (chooseMusicEmpty == null) {
        break missingId;
      }
      LayoutStatusNoDataBinding binding_chooseMusicEmpty = LayoutStatusNoDataBinding.bind(chooseMusicEmpty);

      // A root that is not a LinearLayout throws ClassCastException here instead of the
      // missing-view error.
      return new FragmentMineMusicBinding((LinearLayout) rootView, binding_chooseMusicEmpty);
    }
    // Only choose_music_empty can be missing, so id always holds that resource when this line
    // runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

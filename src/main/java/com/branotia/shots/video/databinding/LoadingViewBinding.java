/*
 * Turns the loading_view layout into a typed holder of its views. It exposes a single TextView,
 * idTvLoadingmsg, under a FrameLayout root. inflate builds the tree and passes it to bind. bind
 * returns a binding only if that TextView is found, and otherwise throws a NullPointerException
 * naming it.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class LoadingViewBinding implements ViewBinding {
  /**
   * The FrameLayout given to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView idTvLoadingmsg;

  private LoadingViewBinding(@NonNull FrameLayout rootView, @NonNull TextView idTvLoadingmsg) {
    this.rootView = rootView;
    this.idTvLoadingmsg = idTvLoadingmsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params come from the parent when one is given, but it is added only
    // through the addView call that follows.
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports the name of its field.
    int id;
    String missingId;
    // With only one required view, the only possible error message ends in idTvLoadingmsg.
    missingId: {
      id = R.id.id_tv_loadingmsg;
      missingId = "idTvLoadingmsg";
      TextView idTvLoadingmsg = rootView.findViewById(id);
      if (idTvLoadingmsg == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new LoadingViewBinding((FrameLayout) rootView, idTvLoadingmsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

/**
 * Binding class for resource layout file {@code res/layout/ijk_custom_layout_standard_controller.xml}.
 */
@SuppressWarnings("unchecked")
public final class IjkCustomLayoutStandardControllerBinding implements ViewBinding {
  /**
   * Root RelativeLayout with twenty required child views. bind fails unless all of them are
   * present, and each final field is set once in the constructor.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * {@link FrameLayout} field resolved using view ID
   * {@code adContent}
   */
  @NonNull
  public final FrameLayout adContent;

  /**
   * {@link ImageView} field resolved using view ID
   * {@code back}
   */
  @NonNull
  public final ImageView back;

  /**
   * {@link LinearLayout} field resolved using view ID
   * {@code bottom_container}
   */
  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * {@link ProgressBar} field resolved using view ID
   * {@code bottom_progress}
   */
  @NonNull
  public final ProgressBar bottomProgress;

  /**
   * {@link LinearLayout} field resolved using view ID
   * {@code complete_container}
   */
  @NonNull
  public final LinearLayout completeContainer;

  /**
   * {@link TextView} field resolved using view ID
   * {@code curr_time}
   */
  @NonNull
  public final TextView currTime;

  /**
   * {@link ImageView} field resolved using view ID
   * {@code fullscreen}
   */
  @NonNull
  public final ImageView fullscreen;

  /**
   * {@link ImageView} field resolved using view ID
   * {@code iv_battery}
   */
  @NonNull
  public final ImageView ivBattery;

  /**
   * {@link ImageView} field resolved using view ID
   * {@code iv_play}
   */
  @NonNull
  public final ImageView ivPlay;

  /**
   * {@link ImageView} field resolved using view ID
   * {@code iv_refresh}
   */
  @NonNull
  public final ImageView ivRefresh;

  /**
   * {@link ImageView} field resolved using view ID
   * {@code iv_replay}
   */
  @NonNull
  public final ImageView ivReplay;

  /**
   * {@link ProgressBar} field resolved using view ID
   * {@code loading}
   */
  @NonNull
  public final ProgressBar loading;

  /**
   * {@link ImageView} field resolved using view ID
   * {@code lock}
   */
  @NonNull
  public final ImageView lock;

  /**
   * {@link SeekBar} field resolved using view ID
   * {@code seekBar}
   */
  @NonNull
  public final SeekBar seekBar;

  /**
   * {@link ImageView} field resolved using view ID
   * {@code start_play}
   */
  @NonNull
  public final ImageView startPlay;

  /**
   * {@link TextView} field resolved using view ID
   * {@code sys_time}
   */
  @NonNull
  public final TextView sysTime;

  /**
   * {@link ImageView} field resolved using view ID
   * {@code thumb}
   */
  @NonNull
  public final ImageView thumb;

  /**
   * {@link FrameLayout} field resolved using view ID
   * {@code thumb_content}
   */
  @NonNull
  public final FrameLayout thumbContent;

  /**
   * {@link TextView} field resolved using view ID
   * {@code title}
   */
  @NonNull
  public final TextView title;

  /**
   * {@link LinearLayout} field resolved using view ID
   * {@code top_container}
   */
  @NonNull
  public final LinearLayout topContainer;

  /**
   * {@link TextView} field resolved using view ID
   * {@code total_time}
   */
  @NonNull
  public final TextView totalTime;

  /**
   * Parameters follow the same order as the field list and the lookups in bind. Any reordering
   * must be matched in the constructor call at the end of bind.
   */
  private IjkCustomLayoutStandardControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContent, @NonNull ImageView back,
      @NonNull LinearLayout bottomContainer, @NonNull ProgressBar bottomProgress,
      @NonNull LinearLayout completeContainer, @NonNull TextView currTime,
      @NonNull ImageView fullscreen, @NonNull ImageView ivBattery, @NonNull ImageView ivPlay,
      @NonNull ImageView ivRefresh, @NonNull ImageView ivReplay, @NonNull ProgressBar loading,
      @NonNull ImageView lock, @NonNull SeekBar seekBar, @NonNull ImageView startPlay,
      @NonNull TextView sysTime, @NonNull ImageView thumb, @NonNull FrameLayout thumbContent,
      @NonNull TextView title, @NonNull LinearLayout topContainer, @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.adContent = adContent;
    this.back = back;
    this.bottomContainer = bottomContainer;
    this.bottomProgress = bottomProgress;
    this.completeContainer = completeContainer;
    this.currTime = currTime;
    this.fullscreen = fullscreen;
    this.ivBattery = ivBattery;
    this.ivPlay = ivPlay;
    this.ivRefresh = ivRefresh;
    this.ivReplay = ivReplay;
    this.loading = loading;
    this.lock = lock;
    this.seekBar = seekBar;
    this.startPlay = startPlay;
    this.sysTime = sysTime;
    this.thumb = thumb;
    this.thumbContent = thumbContent;
    this.title = title;
    this.topContainer = topContainer;
    this.totalTime = totalTime;
  }

  /**
   * Returns the RelativeLayout that was passed to bind, the same object inflate produced.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IjkCustomLayoutStandardControllerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IjkCustomLayoutStandardControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated layout root. The parent, if any, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.ijk_custom_layout_standard_controller, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IjkCustomLayoutStandardControllerBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so after a break it holds the ID that was not found.
    int id;
    // Lookups run in a fixed order and stop at the first null. Later views are not checked, so
    // fixing one missing ID may reveal the next.
    missingId: {
      id = R.id.adContent;
      // findViewById casts to the declared type. A view with this ID but another class causes
      // ClassCastException here, not the missing-ID exception.
      FrameLayout adContent = rootView.findViewById(id);
      if (adContent == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_progress;
      ProgressBar bottomProgress = rootView.findViewById(id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.complete_container;
      LinearLayout completeContainer = rootView.findViewById(id);
      if (completeContainer == null) {
        break missingId;
      }

      id = R.id.curr_time;
      TextView currTime = rootView.findViewById(id);
      if (currTime == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = rootView.findViewById(id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = rootView.findViewById(id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_replay;
      ImageView ivReplay = rootView.findViewById(id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = rootView.findViewById(id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.start_play;
      ImageView startPlay = rootView.findViewById(id);
      if (startPlay == null) {
        break missingId;
      }

      id = R.id.sys_time;
      TextView sysTime = rootView.findViewById(id);
      if (sysTime == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = rootView.findViewById(id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.thumb_content;
      FrameLayout thumbContent = rootView.findViewById(id);
      if (thumbContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = rootView.findViewById(id);
      if (totalTime == null) {
        break missingId;
      }

      // Argument order must match the constructor. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new IjkCustomLayoutStandardControllerBinding((RelativeLayout) rootView, adContent,
          back, bottomContainer, bottomProgress, completeContainer, currTime, fullscreen,
          ivBattery, ivPlay, ivRefresh, ivReplay, loading, lock, seekBar, startPlay, sysTime, thumb,
          thumbContent, title, topContainer, totalTime);
    }
    // Resolves the numeric ID to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a partly bound object, so callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds a StatusLayoutManager preloaded with four status views (empty, loading, not logged in,
 * network error) inflated from app layouts. Callers obtain a helper through create, chain the
 * setters for the content view and listeners, then call get. get requires a retry listener and
 * puts a plain error view in place of a missing content view. The status views are final fields,
 * so every manager built by one helper receives the same view instances.
 */
package com.branotia.shots.video.base.uimanager.status;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.branotia.shots.video.R;

public class StatusLayoutHelper {
	
	/**
	 * Each call makes a new helper with its own freshly inflated status views.
	 */
	public static StatusLayoutHelper create(Context context) {
		
		return new StatusLayoutHelper(context);
	}
	
	private final View emptyLayout;
	
	private final View loadingLayout;
	
	private final View notLoginLayout;
	
	private final View netWorkErrorLayout;
	
	private final Context context;
	
	private StatusLayoutHelper(Context context) {
		
		this.context = context;
		LayoutInflater mInflater = LayoutInflater.from(context);
		
		// With a null parent the views stay unattached for the manager to place, and the root
		// element's layout attributes from the XML are not applied.
		emptyLayout = mInflater.inflate(R.layout.layout_status_not_data, null);
		loadingLayout = mInflater.inflate(R.layout.layout_status_loading, null);
		notLoginLayout = mInflater.inflate(R.layout.layout_status_not_login, null);
		netWorkErrorLayout = mInflater.inflate(R.layout.layout_status_not_network, null);
	}
	
	private View contentLayout;
	
	private OnLoadingOverTimeListener onLoadingOverTimeListener;
	
	private OnRetryActionListener onRetryActionListener;
	
	private OnStatusLayoutChangedListener statusLayoutChangedListener;
	
	public StatusLayoutHelper setContentLayout(View contentLayout) {
		
		this.contentLayout = contentLayout;
		return this;
	}
	
	public StatusLayoutHelper setOnRetryActionListener(OnRetryActionListener listener) {
		
		this.onRetryActionListener = listener;
		return this;
	}
	
	public StatusLayoutHelper setStatusLayoutChangedListener(OnStatusLayoutChangedListener listener) {
		
		this.statusLayoutChangedListener = listener;
		return this;
	}
	
	/**
	 * Throws IllegalArgumentException when no retry listener is set. The status-changed listener
	 * is passed on as set, even if null.
	 */
	public StatusLayoutManager get() {
		
		if (contentLayout == null) {
			contentLayout = createErrorView();
		}
		if (onRetryActionListener == null) {
			throw new IllegalArgumentException("The onRetryActionListener can not be null." +
					"Please invoke setOnRetryActionListener() method.");
		}
		
		// Also registers the ids of the retry and login-now views inside the status layouts and
		// switches off the overlapping helper mode.
		return StatusLayoutManager.newBuilder(context)
				.setEmptyLayout(emptyLayout)
				.setContentLayout(contentLayout)
				.setLoadingLayout(loadingLayout)
				.setNotLoginLayout(notLoginLayout)
				.setNetWorkErrorLayout(netWorkErrorLayout)
				.setRetryViewId(R.id.tv_state_try_again)
				.setLoginNowViewId(R.id.tv_state_login_now)
				.setUseOverlapStatusLayoutHelper(false)
				.setOnRetryActionListener(onRetryActionListener)
				.setOnStatusLayoutChangedListener(statusLayoutChangedListener)
				.build();
	}
	
	/**
	 * Fallback content: a match-parent frame on the theme colour holding white "Error!" text at
	 * 22sp. The text view gets default params, so it sits at the frame's top-left.
	 */
	private FrameLayout createErrorView() {
		
		FrameLayout frameLayout = new FrameLayout(context);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		frameLayout.setLayoutParams(lp);
		frameLayout.setBackgroundResource(R.color.app_theme_color);
		
		TextView textView = new TextView(context);
		textView.setText("Error!");
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(22);
		frameLayout.addView(textView);
		
		return frameLayout;
	}
}

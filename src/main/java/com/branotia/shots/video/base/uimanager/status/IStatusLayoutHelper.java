/*
 * Package-private contract for replacing a parent's content view with a status view and restoring
 * it.
 */
package com.branotia.shots.video.base.uimanager.status;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 *
 * 状态帮助理接口类
 *
 */

interface IStatusLayoutHelper {
	
	Context getContext();
	
	ViewGroup getParentLayout();
	
	View getContentLayout();
	
	View getCurrentLayout();
	
	boolean showStatusLayout(View newStatusLayout);
	
	boolean restoreLayout();
	
	void releaseAllView();
}

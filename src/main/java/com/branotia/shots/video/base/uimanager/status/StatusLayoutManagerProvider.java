/*
 * Builds one StatusLayoutManager through the subclass's createStatusLayoutManager on first request
 * and caches it.
 */
package com.branotia.shots.video.base.uimanager.status;

public abstract class StatusLayoutManagerProvider {
	
	private StatusLayoutManager statusLayoutManager;
	
	public StatusLayoutManager getStatusLayoutManager() {
		
		if (statusLayoutManager == null) {
			// If creation returns null, the next call tries again.
			statusLayoutManager = createStatusLayoutManager();
		}
		return statusLayoutManager;
	}
	
	protected abstract StatusLayoutManager createStatusLayoutManager();
	
}

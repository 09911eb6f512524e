/*
 * Event reporting how many author videos arrived and whether loading was paging.
 */
package com.branotia.shots.video.module.home.model

data class LoadAuthorVideoCompleteEvent(val size: Int, val isLoadMore: Boolean)

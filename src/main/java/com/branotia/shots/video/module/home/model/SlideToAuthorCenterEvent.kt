/*
 * Event naming the home page a slide to the author centre began on.
 */
package com.branotia.shots.video.module.home.model

data class SlideToAuthorCenterEvent(val currentPage: ToAuthorCenterPageType)

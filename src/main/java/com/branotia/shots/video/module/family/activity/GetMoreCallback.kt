package com.branotia.shots.video.module.family.activity

import android.app.Activity
import com.branotia.shots.video.module.mine.activity.MissionActivity
import com.quarenia.common.utils.RouteUtils

/**
 * Confirm action of the "V-Coins inadequate" dialog: opens the task screen, where coins are
 * earned, and closes the page that ran short.
 */
class GetMoreCallback(private val activity: Activity) : () -> Unit {

    override fun invoke() {
        // The task screen is started first, with this page as context, and the page is finished
        // after that.
        RouteUtils.goToActivity(activity, MissionActivity::class.java)
        activity.finish()
    }
}

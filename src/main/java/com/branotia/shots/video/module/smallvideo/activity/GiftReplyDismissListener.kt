/*
 * When a gift dialog closes, refreshes a video's leader info after a 300 ms delay, but only if
 * this listener's index still equals the activity's mPosition. The timer subscription is stored in
 * the activity's disposable field, and its callback runs on the main thread.
 */
package com.branotia.shots.video.module.smallvideo.activity

import android.annotation.SuppressLint
import com.quarenia.common.widget.dialog.gift.GiftLeaveDialogFragment
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class GiftReplyDismissListener(
    private val index: Int,
    private val activity: SmallVideoPlayerActivity,
    private val videoId :String
) : GiftLeaveDialogFragment.OnDismissListener {
    override fun onDismiss() {
        // A mismatch means the activity is showing another item, so no refresh is scheduled.
        if (index == activity.mPosition) {
            activity.disposable = Flowable.timer(300, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                    activity.updateCurrentVideoLeaderInfo(videoId)
               }
        }
    }
}

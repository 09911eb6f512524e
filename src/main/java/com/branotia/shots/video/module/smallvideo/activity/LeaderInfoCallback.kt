/*
 * Rebuilds one video item's gift preview flipper and leaderboard images from the leaderboard data
 * this callback receives. The flipper is stopped and emptied, one GiftPreView is added per entry,
 * and flipping restarts only if it was running before and the holder still allows previews.
 */
package com.branotia.shots.video.module.smallvideo.activity

import com.branotia.shots.video.module.smallvideo.adapter.SmallVideoTikTokAdapter
import com.branotia.shots.video.module.widget.GiftPreView
import com.quarenia.common.widget.dialog.gift.data.BeanGiftComment
import com.quarenia.common.widget.dialog.gift.data.OnGiftLeaderBordDataCallback

class LeaderInfoCallback(
    private val itemHolder : SmallVideoTikTokAdapter.VideoHolder,
    private val activity: SmallVideoPlayerActivity,
    private val videoId: String
) : OnGiftLeaderBordDataCallback {

    override fun callback(data: MutableList<BeanGiftComment>) {
        // Captured before stopFlipping so the earlier running state can be restored after the
        // rebuild.
        val flipping = itemHolder.viewFlipper.isFlipping
        if (data != null) {
            itemHolder.viewFlipper.stopFlipping()
            itemHolder.viewFlipper.removeAllViews()
            data.forEach {
                val preView = GiftPreView(activity.mContext)
                preView.setData(it.formatGiftBean(videoId))
                itemHolder.viewFlipper.addView(preView)
            }
            // An empty list is passed as null, the same value the else branch uses.
            itemHolder.leaderBoard.updateImg(if (data.isEmpty()) null else data, activity)
            if (flipping && itemHolder.showGiftPreView) {
                itemHolder.viewFlipper.startFlipping()
            }
        } else {
            itemHolder.leaderBoard.updateImg(null, activity)
        }
    }
}

/*
 * Reuses the parent share dialog for one video and only swaps in the invite layout.
 * showShareDialog passes the video as the "videoInfo" parcelable argument and sets the callback
 * directly on the instance.
 */
package com.branotia.shots.video.module.share

import android.os.Bundle

import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.model.UserVideoInfo

class InviteShareDialogFragment : ShareDialogFragment() {

    companion object {
        fun showShareDialog(videoInfo: UserVideoInfo, callBack: ShareCallBack): InviteShareDialogFragment {
            val dialogFragment = InviteShareDialogFragment()
            val argsBundle = Bundle()
            argsBundle.putParcelable("videoInfo", videoInfo)
            dialogFragment.arguments = argsBundle
            dialogFragment.callBack = callBack
            return dialogFragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_share_invite
    }

}

/*
 * Offers the ShareDialogFragment share sheet for a user's video moment with its own layout, hiding
 * the delete and dislike entries and showing report after the base setup.
 */
package com.branotia.shots.video.module.share

import android.os.Bundle
import android.view.View

import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.model.UserVideoInfo

import com.branotia.shots.video.databinding.DialogFragmentShareMomentBinding

class ShareMomentDialogFragment : ShareDialogFragment() {
    private val mLayout get() = DialogFragmentShareMomentBinding.bind(requireView())
    companion object {
        fun showShareDialog(
            videoInfo: UserVideoInfo,
            familyId: String?,
            callBack: ShareDialogFragment.ShareCallBack
        ): ShareMomentDialogFragment {
            // videoInfo and familyId travel in the arguments Bundle, with familyId possibly null,
            // while callBack is set directly as a field.
            val bundle = Bundle()
            bundle.putParcelable("videoInfo", videoInfo)
            bundle.putString("familyId", familyId)
            val dialogFragment = ShareMomentDialogFragment()
            dialogFragment.arguments = bundle
            dialogFragment.callBack = callBack
            return dialogFragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_share_moment
    }

    override fun initView() {
        // The base setup runs first, and these visibility settings are applied after it.
        super.initView()
        mLayout.layoutDelete.visibility = View.GONE
        mLayout.layoutDislike.visibility = View.GONE
        mLayout.layoutReport.visibility = View.VISIBLE
    }
}

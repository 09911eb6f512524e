/*
 * Shows one image from a URL in a dialog that closes on a tap anywhere. `instance` stores the URL
 * in `imgUrl`. `initView` then makes the image view a centred square as wide as the screen. It
 * loads the URL only when it is non-empty, and dismisses on clicks on the root view.
 */
package com.branotia.shots.video.module.mine.fragment

import android.text.TextUtils
import android.view.Gravity
import android.widget.FrameLayout
import com.branotia.shots.video.R
import com.quarenia.common.base.BaseDialogFragment
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils
import com.branotia.shots.video.databinding.DialogFragmentPreviewImgBinding

/**
 * @Description 点击图片查看图片
 */
class PreviewImgDialogFragment : BaseDialogFragment() {
    /**
     * Rebuilt from `requireView()` on every access, so it works only once the view exists.
     */
    private val mLayout get() = DialogFragmentPreviewImgBinding.bind(requireView())

    companion object {
        fun instance(imgUrl: String): PreviewImgDialogFragment {
            val dialogFragment = PreviewImgDialogFragment()
            dialogFragment.imgUrl = imgUrl
            return dialogFragment
        }
    }

    var imgUrl = ""

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_preview_img
    }

    override fun getCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun initView() {
        // Both sides use the screen width, so a 1080 px wide screen gives a 1080×1080 image area.
        mLayout.ivImg.layoutParams = FrameLayout.LayoutParams(
            UIUtils.getScreenWidth(context!!),
            UIUtils.getScreenWidth(context!!)
        ).apply {
            this.gravity = Gravity.CENTER
        }
        // With an empty URL nothing is loaded and the image view stays blank.
        if (!TextUtils.isEmpty(imgUrl)) {
            GlideUtils.loadAvatar(imgUrl, mLayout.ivImg)
        }
        requireView().findViewById<FrameLayout>(R.id.rootView)!!.setOnClickListener {
            dismiss()
        }
    }
}

/*
 * Inflates ViewPreGiftBinding into this FrameLayout once and fills it from a GiftBean on each
 * setData call.
 */
package com.branotia.shots.video.module.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.quarenia.common.databinding.ViewPreGiftBinding
import com.quarenia.common.model.GiftBean
import com.quarenia.common.utils.glide.GlideUtils

/**
 * One gift entry of the video's flipper: sender avatar and name, gift icon, name and count.
 */
class GiftPreView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the inflated views become children of this layout itself.
     */
    private val binding = ViewPreGiftBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(bean: GiftBean) {
        GlideUtils.loadAvatar(bean.avatar, binding.ivAvatar)
        GlideUtils.loadGiftImage(context, bean.giftIcon, binding.ivGift)
        binding.tvName.text = bean.nickName
        binding.tvGiftName.text = bean.giftName
        // The multiplier sign is a fixed string and the count sits in its own view, so a count of
        // 3 shows as "x" beside "3".
        binding.tvGiftX.text = "x"
        binding.tvGiftCount.text = bean.giftCount.toString()
    }
}

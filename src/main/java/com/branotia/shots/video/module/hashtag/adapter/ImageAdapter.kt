/*
 * Supplies pages for a zhpan BannerViewPager: each page inflates item_banner_view and loads the
 * banner's image into its imageView with 5dp rounded corners through GlideUtils. The class is
 * open, so it can be subclassed.
 */
package com.branotia.shots.video.module.hashtag.adapter

import com.branotia.shots.video.R
import com.branotia.shots.video.module.hashtag.model.BeanBannerHashtag
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

open class ImageAdapter : BaseBannerAdapter<BeanBannerHashtag>() {
    override fun bindData(
        holder: BaseViewHolder<BeanBannerHashtag>, data: BeanBannerHashtag, position: Int, pageSize: Int) {
        GlideUtils.loadRoundedCornersImage(
            holder.itemView.context,
            data.image,
            UIUtils.dp2px(holder.itemView.context,5f),
            holder.findViewById(R.id.imageView)
        )
    }
    override fun getLayoutId(viewType: Int): Int = R.layout.item_banner_view
}

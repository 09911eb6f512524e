/*
 * Supplies pages for a youth Banner: each page is a full-size, center-cropped ImageView, and
 * binding loads the banner item's image with 5dp rounded corners through GlideUtils. The adapter
 * keeps its own list reference beside the base adapter's list. setData swaps both together, so the
 * size check at bind time is made against the same list the banner shows.
 */
package com.branotia.shots.video.module.hashtag.adapter

import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.branotia.shots.video.module.hashtag.model.BeanBannerHashtag
import com.quarenia.common.utils.DisplayUtil
import com.quarenia.common.utils.glide.GlideUtils
import com.youth.banner.adapter.BannerAdapter

class BannerImageAdapter(private var mData: MutableList<BeanBannerHashtag>) :
    BannerAdapter<BeanBannerHashtag, BannerImageAdapter.BannerViewHolder>(mData) {
    /**
     * Replaces the adapter's own reference and the base adapter's list, and redraws everything.
     */
    fun setData(data: MutableList<BeanBannerHashtag>){
        mData = data
        setDatas(data)
    }
    inner class BannerViewHolder(imageView: ImageView) : RecyclerView.ViewHolder(imageView) {
        var imageView: ImageView
        init {
            this.imageView = imageView
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerViewHolder(imageView)
    }

    override fun onBindView(holder: BannerViewHolder, data: BeanBannerHashtag, position: Int, size: Int) {
        // Skips loading when position is past this adapter's list; with three items, position 3
        // returns at once and the ImageView is left unchanged.
        if (position >=mData.size) return
        GlideUtils.loadRoundedCornersImage(
            holder.imageView.context,
            data.image,
            DisplayUtil.dipToPx(5),
            holder.imageView
        )
    }

}

/*
 * Binds rows of a paged family list and keeps the join button, reviewing mark and level icon in
 * step with each FamilyBean. The constructor's userId is compared with the signed-in user's id
 * from UserModel to decide whether the list belongs to that user, and type limits when the
 * reviewing mark may appear. A full bind goes through convert(holder, item). A bind with payloads
 * only refreshes the join button, so callers that change join can notify with any payload and skip
 * reloading images.
 */
package com.branotia.shots.video.module.family.adapter

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.quarenia.common.model.FamilyBean
import com.quarenia.common.model.UserModel
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils

class MyFamilyAdapter(val userId: String, val type: Int) :
    BaseQuickAdapter<FamilyBean, BaseViewHolder>(R.layout.item_my_family),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: FamilyBean) {
        holder.setText(R.id.tvName, item.familyName)
        holder.setText(R.id.tvCount, item.memberNums.toString())
        holder.setText(R.id.tvIntroduce, item.introduce)

        // There is no join button when the signed-in user leads this family or owns the list being
        // shown. Otherwise join == 1 shows Joined and any other value shows Join.
        if (item.leader?.userId == UserModel.getInstance().getUserUid() || userId == UserModel.getInstance()
                .getUserUid()
        ) {
            holder.setGone(R.id.tvButton, true)
        } else {
            holder.setVisible(R.id.tvButton, true)
            if (item.join == 1) {
                holder.setText(R.id.tvButton, "Joined")
                holder.setBackgroundResource(R.id.tvButton, R.drawable.bg_2e2f49_radius13)
            } else {
                holder.setBackgroundResource(R.id.tvButton, R.drawable.bg_pink_gradient_radius13)
                holder.setText(R.id.tvButton, "Join")
            }
        }

        // The reviewing mark needs all three conditions: list type 1, family status 0 and the list
        // being the signed-in user's own.
        if (type == 1 && item.status == 0 && userId == UserModel.getInstance().getUserUid()) {
            holder.setVisible(R.id.ivReviewing, true)
        } else {
            holder.setGone(R.id.ivReviewing, true)
        }

        val imageView = holder.getView<ImageView>(R.id.ivCover)
        GlideUtils.loadRoundedCornersFamilyCover(
            context,
            item.photoProfile,
            UIUtils.dp2px(context, 4f),
            imageView
        )


        val ivCoverFrame = holder.getView<ImageView>(R.id.ivCoverFrame)
        val coverFrame = item.coverFrame
        // Clearing the Glide request before dropping the drawable keeps a load started for an
        // earlier item from landing in this reused frame.
        if (!TextUtils.isEmpty(coverFrame)) {
            GlideUtils.loadImageNotDefault(context, item.coverFrame, ivCoverFrame)
        } else {
            Glide.with(context).clear(ivCoverFrame)
            ivCoverFrame.setImageDrawable(null)
        }

        // The last level-icon target is kept in tvLevel's tag under the key R.id.tvLevel. Clearing
        // it first cancels a load still pending for the previous item, and resetting the drawables
        // keeps nothing stale on screen while the new icon loads.
        val tvLevel = holder.getView<TextView>(R.id.tvLevel)
        (tvLevel.getTag(R.id.tvLevel) as? SimpleTarget<*>)?.let { Glide.with(context).clear(it) }
        tvLevel.setCompoundDrawables(null, null, null, null)
        Glide.with(context)
            .load(item.familyLevelIcon)
            .into(object : SimpleTarget<Drawable>() {
                // Bounds are set to the icon's own size before it is attached, because
                // setCompoundDrawables draws nothing without bounds; a 48x24 icon gets Rect(0, 0,
                // 48, 24).
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // 设置 Drawable 的大小
                    resource.bounds = Rect(
                        0, 0, resource.intrinsicWidth, resource.intrinsicHeight
                    )
                    val textView = holder.getView<TextView>(R.id.tvLevel)
                    textView.setCompoundDrawables(
                        null,
                        null,
                        resource,
                        null
                    )
                }
            }).also { tvLevel.setTag(R.id.tvLevel, it) }

    }

    /**
     * Any non-empty payload list takes the light path. An empty list falls back to the full bind
     * through the base class.
     */
    override fun convert(holder: BaseViewHolder, item: FamilyBean, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.convert(holder, item, payloads)
        } else {
            if (item.join == 1) {
                holder.setText(R.id.tvButton, "Joined")
                holder.setBackgroundResource(R.id.tvButton, R.drawable.bg_2e2f49_radius13)
            } else {
                holder.setBackgroundResource(R.id.tvButton, R.drawable.bg_pink_gradient_radius13)
                holder.setText(R.id.tvButton, "Join")
            }
        }

    }

}

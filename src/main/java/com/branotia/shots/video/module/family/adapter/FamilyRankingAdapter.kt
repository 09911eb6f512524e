/*
 * Binds family ranking cards in a full or a small layout, chosen by small. Each card shows the
 * name, member count, introduction, a Join/Joined button hidden on the current user's own family,
 * a rounded cover with an optional frame, and a level icon drawn as tvLevel's end drawable. Full
 * mode adds a horizontal FamilyRankingVideoAdapter strip that opens SmallVideoPlayerActivity on
 * tap. Small mode drops the strip, the button and the bottom view, and uses a tighter margin. The
 * payload overload redraws only the join button.
 */
package com.branotia.shots.video.module.family.adapter

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.branotia.shots.video.module.smallvideo.activity.SmallVideoPlayerActivity
import com.quarenia.common.model.FamilyBean
import com.quarenia.common.model.UserModel
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.network.model.UserPageType
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils
import com.quarenia.common.utils.setMargins

class FamilyRankingAdapter(val small: Boolean = false) : BaseQuickAdapter<FamilyBean, BaseViewHolder>(R.layout.item_family_ranking), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: FamilyBean) {
        helper.setText(R.id.tvName, item.familyName)
        helper.setText(R.id.tvCount, item.memberNums.toString())
        helper.setText(R.id.tvContent, item.introduce)
        // leader is nullable: a family without one compares null against the current uid, so the
        // button shows unless that uid is null too.
        if (item.leader?.userId == UserModel.getInstance().userUid) {
            helper.setGone(R.id.tvButton, true)
        } else {
            helper.setVisible(R.id.tvButton, true)
            if (item.join == 1) {
                helper.setText(R.id.tvButton, "Joined")
                helper.setBackgroundResource(R.id.tvButton, R.drawable.bg_2e2f49_radius13)
            } else {
                helper.setBackgroundResource(R.id.tvButton, R.drawable.bg_pink_gradient_radius13)
                helper.setText(R.id.tvButton, "Join")
            }
        }
        GlideUtils.loadRoundedCornersFamilyCover(context, item.photoProfile, UIUtils.dp2px(context, 4F), helper.getView(R.id.ivCover))
        val ivCoverFrame = helper.getView<ImageView>(R.id.ivCoverFrame)
        if (!TextUtils.isEmpty(item.coverFrame)) {
            GlideUtils.loadImageNotDefault(context, item.coverFrame, ivCoverFrame)
        } else {
            // Clearing the pending Glide request before nulling the drawable stops a frame load
            // from an earlier row landing on this recycled view.
            Glide.with(context).clear(ivCoverFrame)
            ivCoverFrame.setImageDrawable(null)
        }
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
        if (!small) {
        helper.itemView.setMargins(0, UIUtils.dp2px(context, 20f), 0, 0)
        recyclerView.visibility = View.VISIBLE
        val list = item.medias
        if (list != null) {
            if (list.size > 0) {
                recyclerView.visibility = View.VISIBLE
                recyclerView.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // A new inner adapter and layout manager are created on every bind. The click
                // handler captures this item's list and id.
                val rankingVideoAdapter = FamilyRankingVideoAdapter()
                rankingVideoAdapter.setOnItemClickListener { _, _, position ->
                    val from = UserPageType.Empty
                    SmallVideoPlayerActivity.go2This(
                        context,
                        list,
                        position,
                        (list[position] as UserVideoInfo).id,
                        from,
                        null,
                        false,
                        item.id
                    )
                }
                recyclerView.adapter = rankingVideoAdapter
                rankingVideoAdapter.setList(item.medias)
            } else {
                recyclerView.visibility = View.GONE
            }
        } else {
            recyclerView.visibility = View.GONE
        }
        // The bottom view shows only when layoutPosition equals data.size; with 5 items, only a
        // holder at layout position 5 shows it.
        if (helper.layoutPosition == data.size) {
            helper.setVisible(R.id.bottom, true)
        } else {
            helper.setGone(R.id.bottom, true)
        }
    }else{
            // This overrides whatever the leader and join checks above set on the button.
            helper.setGone(R.id.tvButton, true)
        helper.itemView.setMargins(0, UIUtils.dp2px(context, 5f), 0, 0)
        recyclerView.visibility = View.GONE
        helper.setGone(R.id.bottom, true)
        }
        val tvLevel = helper.getView<TextView>(R.id.tvLevel)
        (tvLevel.getTag(R.id.tvLevel) as? SimpleTarget<*>)?.let { Glide.with(context).clear(it) }
        tvLevel.setCompoundDrawables(null, null, null, null)
        Glide.with(context).load(item.familyLevelIcon)
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    //resource 为加载的图片
                    resource.bounds =
                        Rect(0, 0, resource.intrinsicWidth, resource.intrinsicHeight)
                    val tvLevel =
                        helper.getView<TextView>(R.id.tvLevel)
                    tvLevel.setCompoundDrawables(null, null, resource, null)
                }
            }).also { tvLevel.setTag(R.id.tvLevel, it) }
    }

    /**
     * The payload content is ignored and the button is redrawn from item.join, so the caller must
     * update the bean before notifying. The leader and small-mode checks are not rerun here.
     */
    override fun convert(helper: BaseViewHolder, item: FamilyBean, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.convert(helper, item, payloads)
        } else {
            if (item.join==1) {
                helper.setText(R.id.tvButton, "Joined")
                helper.setBackgroundResource(R.id.tvButton, R.drawable.bg_2e2f49_radius13)
            } else {
                helper.setBackgroundResource(R.id.tvButton, R.drawable.bg_pink_gradient_radius13)
                helper.setText(R.id.tvButton, "Join")
            }
        }
    }
}

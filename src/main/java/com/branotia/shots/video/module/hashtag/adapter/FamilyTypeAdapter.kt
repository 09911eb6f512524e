/*
 * Lays out family category cards: each card shows "<title> families" above a nested vertical list
 * of that category's families from FamilyRankingAdapter, and tapping a family opens
 * FamilyDetailsActivity with that family's id. Card width and side margins are set again on every
 * bind, from the screen width and the card's position in the list. A bind with a payload only
 * restyles the tv_action text as checked in, while a bind with an empty payload runs the full
 * bind.
 */
package com.branotia.shots.video.module.hashtag.adapter

import android.os.Bundle
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.branotia.shots.video.module.family.activity.FamilyDetailsActivity
import com.branotia.shots.video.module.family.adapter.FamilyRankingAdapter
import com.quarenia.common.model.HashTagFamilyBean
import com.quarenia.common.recyclerview.LinearLayoutManagerTry
import com.quarenia.common.utils.setMargins
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.UIUtils

class FamilyTypeAdapter :
    BaseQuickAdapter<HashTagFamilyBean, BaseViewHolder>(R.layout.item_hashtag_family) {
    override fun convert(holder: BaseViewHolder, item: HashTagFamilyBean) {
        holder.setText(R.id.tvTitle, "${item.title} families")
        var recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManagerTry(context, RecyclerView.VERTICAL)
        // A new layout manager and nested adapter are built on every bind, so a recycled card
        // never keeps the previous category's families.
        var mFamilyRankingAdapter = FamilyRankingAdapter(true)
        mFamilyRankingAdapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            // position indexes item.list, the same list handed to the nested adapter below, so it
            // picks out the family that was tapped.
            bundle.putString("familyId", (item.list[position]).id)
            RouteUtils.goToActivity(context, FamilyDetailsActivity::class.java, bundle)
        }
        recyclerView.adapter = mFamilyRankingAdapter
        mFamilyRankingAdapter.setList(item.list)
        //设置宽度
        val lp = holder.itemView.layoutParams
        // For example, on a 360dp-wide screen a card is 312dp wide.
        lp.width = UIUtils.getScreenWidth(context) - UIUtils.dp2px(context, 48f)
        holder.itemView.layoutParams = lp

        // Sets 6dp on both sides by default; the branches below override this for the first card,
        // the last card and a card that stands alone.
        holder.itemView.setMargins(
            UIUtils.dp2px(context, 6f),
            0,
            UIUtils.dp2px(context, 6f),
            0
        )

        // With three cards the side margins come out as 12/6, 6/6 and 6/12dp, and a single card
        // gets 12dp on both sides.
        if (data.size > 1) {
            if (holder.layoutPosition == 0) {
                holder.itemView.setMargins(
                    UIUtils.dp2px(context, 12f),
                    0,
                    UIUtils.dp2px(context, 6f),
                    0
                )
            }
            if (holder.layoutPosition == data.size - 1) {
                holder.itemView.setMargins(
                    UIUtils.dp2px(context, 6f),
                    0,
                    UIUtils.dp2px(context, 12f),
                    0
                )
            }

        } else {
            holder.itemView.setMargins(
                UIUtils.dp2px(context, 12f),
                0,
                UIUtils.dp2px(context, 12f),
                0
            )
        }

    }

    override fun convert(
        holder: BaseViewHolder,
        item: HashTagFamilyBean,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            super.convert(holder, item, payloads)
        } else {
            val textView = holder.getView<TextView>(R.id.tv_action)
            textView.text = "Checked in"
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_8C8B9A))
            textView.setBackgroundResource(R.drawable.bg_gary_unselect_radius11)
        }
    }
}

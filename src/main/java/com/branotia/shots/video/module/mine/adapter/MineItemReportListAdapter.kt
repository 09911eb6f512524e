/*
 * Shows a report-reason list as a plain RecyclerView with one extra header row in front of the
 * data, so adapter position p maps to mDataList[p - 1]. Each entry's level is returned as its view
 * type and picks the layout: 1 is a title row, 2 is a clickable content row, 0 uses the header
 * layout, and anything else uses a centre-line layout. Only content rows report clicks, passing
 * their BeanReport to mOnItemClickListener.
 */
package com.branotia.shots.video.module.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.model.BeanReport
import com.quarenia.common.utils.StatisticHelper

class MineItemReportListAdapter(private val mDataList: List<BeanReport>, private val mContext: Context) :
    androidx.recyclerview.widget.RecyclerView.Adapter<MineItemReportListAdapter.VH>() {

    companion object {
        const val ITEM_TYPE_HEAD = 0
        const val ITEM_TYPE_TITLE = 1
        const val ITEM_TYPE_CONTENT = 2
    }

    interface OnItemClickListener {
        fun OnItemClick(data: BeanReport)
    }

    var mOnItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view: View
        return when (viewType) {
            ITEM_TYPE_HEAD -> {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_report_list_head, parent, false)
                VH(view)
            }
            ITEM_TYPE_TITLE -> {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_report_list_body, parent, false)
                VH(view)
            }
            ITEM_TYPE_CONTENT -> {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_report_list_foot, parent, false)
                VH(view)
            }
            else -> {
                view = LayoutInflater.from(mContext).inflate(R.layout.include_layout_center_line, parent, false)
                VH(view)
            }
        }
    }

    override fun getItemCount(): Int {
        // The count is one more than the data so the header occupies position 0. An empty list
        // still shows the header.
        return mDataList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) return ITEM_TYPE_HEAD
        // A level of 0 inflates the header layout for that entry, which then binds nothing.
        return mDataList[position - 1].level
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        when (getItemViewType(position)) {
            ITEM_TYPE_TITLE -> holder.title?.text = mDataList[position - 1].name
            ITEM_TYPE_CONTENT -> if (holder.content != null) {
                //基础数据
                val data = mDataList[position - 1]
                //内容
                holder.content!!.text = data.name

                //分割线，只有三级结束才显示
                if (position >= 0 && position < mDataList.size) {
                    // mDataList[position] is the entry after the bound one. The line shows when a
                    // level-2 entry is followed by a different level. Because of the bounds check,
                    // the final entry never shows it: with 3 entries, position 3 fails 3 < 3.
                    val now = mDataList[position]
                    if (data.level == 2 && now.level != 2) holder.splitLine?.visibility = View.VISIBLE
                }
                holder.itemView.setOnClickListener { view: View? ->
                    StatisticHelper.viewOnClick(view)
                    if (null != mOnItemClickListener) mOnItemClickListener!!.OnItemClick(data)
                }
            }
            else -> {}
        }
    }

    inner class VH(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        /**
         * Each field is looked up in every inflated layout and stays null where that layout lacks
         * the id, so binding uses safe calls.
         */
        val title: TextView?

        val content: TextView?
        val splitLine: View?

        init {
            title = itemView.findViewById(R.id.tv_item_report_list_body_title)
            content = itemView.findViewById(R.id.tv_item_report_list_foot_content)
            splitLine = itemView.findViewById(R.id.include_item_report_list_foot_split)
        }
    }
}

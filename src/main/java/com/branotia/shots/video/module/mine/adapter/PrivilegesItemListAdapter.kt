/*
 * Plain RecyclerView adapter for privilege tiers. setData replaces the list and the viewer's level
 * together and then rebinds every row. Tiers at or below that level get the active flower icon and
 * the upgrade background, and the rest get the dimmed pair.
 */
package com.branotia.shots.video.module.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.model.PrivilegeItem

class PrivilegesItemListAdapter(private val mContext: Context) :
    RecyclerView.Adapter<PrivilegesItemListAdapter.VH>() {

    /**
     * The list stays null until setData runs, and the item count is 0 in that state.
     */
    private var mDataList: List<PrivilegeItem>? = null

    private var level: Int = 0

    fun setData(mDataList: List<PrivilegeItem>, level:Int) {
        this.mDataList = mDataList
        this.level = level
        // A full rebind is used because a level change can alter every row, not only the changed
        // items.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_level_privileges, parent, false)
        return VH(view)
    }

    override fun getItemCount(): Int {
        return if(mDataList == null) 0 else mDataList!!.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Binding is only requested for positions below getItemCount, which is 0 while the list is
        // null, so the assertion holds after setData.
        val bean = mDataList!![position]
        holder.level.text = "Lv.${bean.level}"
        holder.flowerCount.text = bean.num.toString()
        holder.ivFlower.setImageResource(if(level>=bean.level) R.mipmap.ic_flower_privileges else R.mipmap.ic_flower_unable)
        // Both branches set a background, so recycled views never keep another tier's state.
        holder.rootview.setBackgroundResource(if(level>=bean.level) R.drawable.bg_my_level_upgrade else R.drawable.bg_my_level_upgrade_un)
    }

    /**
     * The views are looked up once per holder and then reused on every bind.
     */
    inner class  VH(itemView: View): RecyclerView.ViewHolder(itemView){
        val flowerCount:TextView = itemView.findViewById(R.id.tv_flower_count)!!
        val level:TextView = itemView.findViewById(R.id.tv_level)!!
        val rootview: ConstraintLayout = itemView.findViewById(R.id.rootview)!!
        val ivFlower: ImageView = itemView.findViewById(R.id.iv_flower)!!
    }
}

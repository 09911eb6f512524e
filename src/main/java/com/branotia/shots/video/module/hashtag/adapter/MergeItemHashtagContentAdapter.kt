/*
 * Supplies a fixed four rows. Each row inflates the merged hashtag content layout and gives its
 * nested RecyclerView a horizontal LinearLayoutManager. This adapter holds no data and sets no
 * adapter on the nested list, so nothing is bound into it.
 */
package com.branotia.shots.video.module.hashtag.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.branotia.shots.video.R

class MergeItemHashtagContentAdapter : RecyclerView.Adapter<MergeItemHashtagContentAdapter.HashtagContentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HashtagContentViewHolder {
        val view = View.inflate(parent.context, R.layout.item_merge_hashtag_content, null)
        return HashtagContentViewHolder(view)
    }

    override fun onBindViewHolder(holder: HashtagContentViewHolder, position: Int) {
        holder.recyclerView.apply {

            // A new layout manager is assigned on every bind, including rebinds of recycled
            // holders.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        }
    }

    override fun getItemCount(): Int {
        // Always 4 rows, since there is no data list.
        return 4
    }

    inner class HashtagContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The !! throws a NullPointerException when the holder is created if the layout lacks this
         * id.
         */
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_merge_hashtag_video_cover)!!

    }

}

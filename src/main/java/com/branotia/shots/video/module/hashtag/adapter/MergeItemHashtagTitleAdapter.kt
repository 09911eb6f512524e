/*
 * Fills a fixed four title rows with constant text and icons, choosing between two sets by whether
 * the position is even or odd. No data list or click handling is involved.
 */
package com.branotia.shots.video.module.hashtag.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.branotia.shots.video.R

class MergeItemHashtagTitleAdapter : RecyclerView.Adapter<MergeItemHashtagTitleAdapter.HashtagTitleViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HashtagTitleViewHolder {
        val view = View.inflate(parent.context, R.layout.item_merge_hashtag_title, null)
        return HashtagTitleViewHolder(view)
    }

    override fun onBindViewHolder(holder: HashtagTitleViewHolder, position: Int) {
        // Positions 0 and 2 get ic_has_1 with the first title and count. Positions 1 and 3 get
        // ic_has_2 with the second.
        if (position % 2 == 0) {
            holder.apply {
                icon.setImageResource(R.mipmap.ic_has_1)
                title.text = "Show the peak moment"
                playCount.text = "234K Views"
            }
        } else {
            holder.apply {
                icon.setImageResource(R.mipmap.ic_has_2)
                title.text = "I Am a Singer"
                playCount.text = "61K Views"
            }
        }
    }

    override fun getItemCount(): Int {
        // Always 4 rows, so positions 0 to 3 alternate between the two sets.
        return 4
    }

    inner class HashtagTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each lookup uses !!, so a layout missing any of these ids throws a NullPointerException
         * when the holder is created.
         */
        val icon: ImageView = itemView.findViewById(R.id.iv_hash_tag_merge_title_icon)!!

        val title: TextView = itemView.findViewById(R.id.tv_hash_tag_merge_title_title)!!

        val playCount: TextView = itemView.findViewById(R.id.tv_hash_tag_merge_title_play_count)!!

    }

}

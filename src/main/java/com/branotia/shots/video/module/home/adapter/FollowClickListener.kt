/*
 * Handles a click on a friend-list row by registering an Action with SingleCall, adding a
 * TripartiteLoginValid for the adapter's context, and then calling doCall; the Action passes the
 * row to the adapter's listener.
 */
package com.branotia.shots.video.module.home.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.branotia.shots.video.module.home.model.BeanMyFollowOrMyFansList
import com.branotia.shots.video.module.mine.interceptor.action.Action
import com.branotia.shots.video.module.mine.interceptor.action.SingleCall
import com.branotia.shots.video.module.mine.valid.TripartiteLoginValid

internal class FollowClickListener(private val adapter: ItemFriendListAdapter1, private val holder: BaseViewHolder, private val item: BeanMyFollowOrMyFansList) :
    View.OnClickListener {
    override fun onClick(view: View) {
        SingleCall.getInstance().addAction(object : Action {
            override fun call() {

                // The listener is read when the Action runs, not when the click arrives, so a null
                // listener makes the click do nothing.
                val listener = adapter.mListener
                listener?.onItemFollowClick(holder.layoutPosition, item, holder.getView<TextView>(R.id.tv_item_friend_list_follow), holder.getView<TextView>(R.id.tv_item_friend_list_fans))
            }
        }).addValid(TripartiteLoginValid(adapter.context)).doCall()
    }
}

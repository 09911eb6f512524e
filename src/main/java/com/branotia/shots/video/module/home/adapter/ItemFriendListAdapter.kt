/*
 * Binds IUser items into friend-list rows showing nickname, id, follower count, avatar with an
 * optional frame, and a follow button whose label and style depend on the titleType given at
 * construction. Tapping the row opens the author page. Tapping follow passes the row's position,
 * item, follow view and fans view to the listener registered through setOnItemChildClick. When the
 * follow change is done, calling fansNumberChang updates that row's count and button. Follow
 * status values 0, 1 and 2 are shared by convert, fansNumberChang and both style setters.
 */
package com.branotia.shots.video.module.home.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.impl.IUser
import com.branotia.shots.video.module.mine.interceptor.action.SingleCall
import com.branotia.shots.video.module.mine.valid.TripartiteLoginValid
import com.branotia.shots.video.util.Util
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.model.FriendTitleType
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.glide.GlideUtils
import com.quarenia.common.utils.loadAvatar

/**
 * titleType picks the button styling and the fans text format for every row. LoadMoreModule adds
 * the base adapter's load-more support.
 */
class ItemFriendListAdapter<T : IUser>(private var titleType: FriendTitleType = FriendTitleType.Empty, mData: MutableList<T>? = null) : BaseQuickAdapter<T, ItemFriendListAdapter<T>.VH>(R.layout.item_friend_list, mData), LoadMoreModule {

    /**
     * The layout must contain every id looked up here, including one from com.faceunity.R. A
     * missing view gives a null that fails on assignment to these non-null properties.
     */
    inner class VH(itemView: View) : BaseViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById(R.id.iv_item_friend_list_avatar)
        val ivAvatarFrame: ImageView = itemView.findViewById(com.faceunity.R.id.ivAvatarFrame)
        val root: ConstraintLayout = itemView.findViewById(R.id.item_friend_root)
        val name: TextView = itemView.findViewById(R.id.tv_item_friend_list_name)
        val id: TextView = itemView.findViewById(R.id.tv_item_friend_list_id)
        val fans: TextView = itemView.findViewById(R.id.tv_item_friend_list_fans)
        val follow: TextView = itemView.findViewById(R.id.tv_item_friend_list_follow)
    }

    override fun convert(holder: VH, item: T) {
        holder.name.text = item.nickname
        holder.id.text = "QuareNiaID:" + item.hashId
        // For SearchUser, MyFollow and TaFollow this text is replaced further down by the
        // R.string.fans format.
        holder.fans.text = "Followers:" + item.convertFansNumber()
        holder.avatar.loadAvatar(item.avatar)
        //设置头像框
        if (!TextUtils.isEmpty(item.getAvatarFrame())) {
            // Both branches set visibility because holders are reused, so a recycled row would
            // otherwise keep an earlier item's frame.
            holder.ivAvatarFrame.visibility = View.VISIBLE
            GlideUtils.loadImageNotDefault(holder.itemView.context, item.getAvatarFrame(), holder.ivAvatarFrame)
        } else {
            holder.ivAvatarFrame.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            val context = holder.itemView.context
            val userId = item.userId
            Util.startAuthorPage(context, userId)
        }

        holder.follow.setOnClickListener {
            // layoutPosition is read when the tap happens, not at bind time, so it follows later
            // list changes. The action is registered along with a TripartiteLoginValid check
            // before doCall.
            SingleCall.getInstance().addAction {
                if (mListener != null) {
                    mListener!!.onItemFollowClick(holder.layoutPosition, item, holder.follow, holder.fans)
                }

            }.addValid(TripartiteLoginValid(holder.itemView.context)).doCall()
        }
        holder.root.setOnClickListener {
            Util.startAuthorPage(holder.itemView.context, item.userId)
        }
        // When logged out, visibility is left alone, so the row keeps its layout or recycled
        // state. When logged in, the follow button is hidden only on the current user's own row.
        if (UserModel.getInstance().isLogin) {
            holder.follow.visibility = if (item.userId == UserModel.getInstance().userUid) View.GONE else View.VISIBLE
        }

        // Follow-list types use setFollowChangeStatus, where 1 and 2 look the same. Fans-list
        // types use setFollowStatus, which shows mutual follow separately. Any other type keeps
        // whatever the button last showed.
        when (titleType) {
            FriendTitleType.SearchUser, FriendTitleType.MyFollow, FriendTitleType.TaFollow -> {
                setFollowChangeStatus(holder.follow, item.getFollowStatus())
                holder.fans.visibility = View.VISIBLE
                holder.fans.text = String.format(StringUtils.getString(R.string.fans), item.convertFansNumber())
            }

            FriendTitleType.TaFans, FriendTitleType.MyFans -> {
                setFollowStatus(holder.follow, item.getFollowStatus())
            }

            else -> {}
        }

    }

    //粉丝数增加减少
    fun fansNumberChang(isAdd: Boolean, fans: String?, followView: TextView) {
        // An abbreviated count containing 'w' is left as it is. Any other non-numeric text makes
        // toInt throw. For example, "12" with isAdd gives 13, while "0" on unfollow is not lowered
        // below zero.
        if (fans != null && !fans.contains('w')) {
            val `val` = fans.toInt()
            if (isAdd) {
                // Writes the count into the fans view of the same row as followView.
                showFansCount(followView, `val` + 1)
            } else if (`val` > 0) {
                showFansCount(followView, `val` - 1)
            }
        }
        // The button status changes even when the count was not parsed. On MyFans, adding gives
        // status 2 (mutual); everywhere else it gives 1.
        if (isAdd) {
            if (titleType == FriendTitleType.MyFans) {
                //粉丝页面 互相关注
                setFollowStatus(followView, 2)
            } else {
                //关注页面 已关注
                setFollowStatus(followView, 1)
            }
        } else {
            //取消关注
            setFollowStatus(followView, 0)
        }
    }

    /**
     * Walks up the ancestors and searches each one's subtree, so the first ancestor holding a fans
     * view, normally the row itself, wins. If none is found, nothing changes. The format matches
     * convert for the same titleType.
     */
    private fun showFansCount(followView: View, count: Int) {
        var parent = followView.parent as? View
        while (parent != null) {
            val fansView = parent.findViewById<TextView>(R.id.tv_item_friend_list_fans)
            if (fansView != null) {
                fansView.text = when (titleType) {
                    FriendTitleType.SearchUser, FriendTitleType.MyFollow, FriendTitleType.TaFollow ->
                        String.format(StringUtils.getString(R.string.fans), count.toString())
                    else -> "Followers:$count"
                }
                return
            }
            parent = parent.parent as? View
        }
    }

    //关注改变状态(查找和我的关注界面)
    fun setFollowChangeStatus(followView: TextView, status: Int) {
        // Status 0 gets the gradient background; 1 and 2 share the gray style. Any other value
        // leaves the view unchanged.
        when (status) {
            0 -> {
                followView.text = StringUtils.getString(R.string.un_follow)
                followView.setBackgroundResource(R.drawable.global_rectangle_button_color_gradation)
                followView.setTextColor(StringUtils.getColor(R.color.color_E2E2E2))
            }

            1, 2 -> {
                followView.text = StringUtils.getString(R.string.follow)
                followView.setBackgroundResource(R.drawable.rectangle_gray)
                followView.setTextColor(StringUtils.getColor(R.color.color_E2E2E2))
            }
        }
    }

    //关注改变状态(粉丝界面和Ta的粉丝界面)
    fun setFollowStatus(followView: TextView, status: Int) {
        // For status 0, the back_follow label is shown only on MyFans. Status 2 gets its own
        // dou_follow label. Values outside 0 to 2 leave the view unchanged.
        when (status) {
            0 -> {
                val resId = if (titleType == FriendTitleType.MyFans) R.string.back_follow else R.string.un_follow
                followView.text = StringUtils.getString(resId)
                followView.setBackgroundResource(R.drawable.global_rectangle_button_color_gradation)
                followView.setTextColor(StringUtils.getColor(R.color.color_E2E2E2))
            }

            1 -> {
                followView.text = StringUtils.getString(R.string.follow)
                followView.setBackgroundResource(R.drawable.rectangle_gray)
                followView.setTextColor(StringUtils.getColor(R.color.color_E2E2E2))
            }

            2 -> {
                followView.text = StringUtils.getString(R.string.dou_follow)
                followView.setBackgroundResource(R.drawable.rectangle_gray)
                followView.setTextColor(StringUtils.getColor(R.color.color_E2E2E2))
            }
        }
    }

    //item点击监听器
    interface OnItemChildClickListener {
        /**
         * The type parameter lets the callback receive the adapter's item type without a cast.
         */
        fun <T : IUser> onItemFollowClick(position: Int, bean: T, followView: TextView, fansView: TextView)
    }

    /**
     * Only one listener is held. It stays null until setOnItemChildClick, so until then a follow
     * tap calls no listener.
     */
    private var mListener: OnItemChildClickListener? = null

    fun setOnItemChildClick(listener: OnItemChildClickListener) {
        mListener = listener
    }
}

/*
 * Shows a list that mixes title rows of type 1 with user rows of type 0, and each user row has a
 * selection checkbox. Both row types get the nickname. Only user rows get an avatar, follower
 * count, description and checkbox. Payload binds on user rows flip the model's selected flag and
 * redraw only the checkbox, while title rows ignore payload binds.
 */
package com.branotia.shots.video.module.mine.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.model.BeanCategoryUser
import com.quarenia.common.utils.glide.GlideUtils

class SelectCategoryUserAdapter :
    BaseMultiItemQuickAdapter<BeanCategoryUser.User, BaseViewHolder>() {

    /**
     * Each item's reported type must be one of these two keys: type 1 rows inflate the title
     * layout and type 0 rows inflate the full user layout.
     */
    init {
        addItemType(1, R.layout.item_select_user_title)
        addItemType(0, R.layout.item_select_user)
    }

    override fun convert(holder: BaseViewHolder, item: BeanCategoryUser.User) {

        // This is set for both row types, so both layouts need a tvName view. It is the only thing
        // drawn on a title row.
        holder.setText(R.id.tvName, item.nickname)
        if (holder.itemViewType == 0) {
            GlideUtils.loadAvatar(item.avatar, holder.getView<ImageView>(R.id.ivAvatar))
            holder.setText(R.id.tvFansNum, "Followers:" + item.fans_number)
            // A null or empty description is replaced by a fixed placeholder sentence, so the row
            // never shows a blank line.
            holder.setText(R.id.tvDes, if (TextUtils.isEmpty(item.des)) "I forgot to introduce myself" else item.des)
            if (item.selected) {
                holder.setImageResource(R.id.ivStatus, R.mipmap.ic_checkbox_selected)
            } else {
                holder.setImageResource(R.id.ivStatus, R.mipmap.ic_checkbox_unselected)
            }
        }
    }

    override fun convert(
        holder: BaseViewHolder,
        item: BeanCategoryUser.User,
        payloads: List<Any>
    ) {
        // Title rows have no checkbox, so payload refreshes on them return early and their
        // selected flag is never toggled.
        if (holder.itemViewType == 1) {
            return
        }
        if (payloads.isEmpty()) {
            super.convert(holder, item, payloads)
        } else {
            //局部刷新
            item.selected = !item.selected
            if (item.selected) {
                holder.setImageResource(R.id.ivStatus, R.mipmap.ic_checkbox_selected)
            } else {
                holder.setImageResource(R.id.ivStatus, R.mipmap.ic_checkbox_unselected)
            }
        }
    }


}

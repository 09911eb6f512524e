/*
 * Shows a bottom dialog with a paged list of audience members for one owner id, under a title that
 * shows the member count. showQuery stores the owner id and count, then shows the dialog. initView
 * builds the adapter, links load-more to the next page, and fetches page 1. getUserInfo fetches a
 * page, refreshes the title from the returned total, appends rows and ends paging when a page is
 * short. Tapping a row posts an event, unless the dialog was opened by the anchor, who gets a
 * toast instead.
 */
package com.branotia.live.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.live.R
import com.branotia.live.databinding.DialogLayoutUserListBinding
import com.branotia.live.model.LiveModel
import com.branotia.live.model.LiveUserInfo
import com.quarenia.common.adapter.BaseSimpleAdapter
import com.quarenia.common.base.BaseDialogFragment
import com.quarenia.common.network.model.BaseActionEvent
import com.quarenia.common.recyclerview.LinearLayoutManagerTry
import com.quarenia.common.utils.DisplayUtil
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.launchWhenCreated
import com.quarenia.common.utils.loadAvatar
import com.quarenia.common.utils.loadImg
import org.greenrobot.eventbus.EventBus

class UserListDialogFragment : BaseDialogFragment() {
    private lateinit var mLayout: DialogLayoutUserListBinding
    /**
     * Set first by showQuery, then overwritten by every getTitle call.
     */
    private var mMemberCount = 0
    /**
     * A 1-based page number that is raised before each load-more fetch.
     */
    private var pageIndex = 1
    private val pageSize = 15
    private var mOwnerId = ""
    private var mAdapter: BaseSimpleAdapter<LiveUserInfo>? = null
    private var isAnchor = false

    companion object {
        fun instance(isAnchor: Boolean) =
            UserListDialogFragment().apply {
                this.isAnchor = isAnchor
            }
    }

    override fun getLayoutId(): Int {
        // No layout id is returned here, because getLayoutView supplies the inflated binding root
        // instead.
        return 0
    }

    override fun getLayoutView(): View {
        mLayout = DialogLayoutUserListBinding.inflate(layoutInflater)
        return mLayout.root
    }

    override fun initView() {
        // Until the first response arrives, this shows the count that was passed to showQuery.
        mLayout.tvTitle.text = getTitle(mMemberCount)
        mAdapter = BaseSimpleAdapter<LiveUserInfo>(
            R.layout.item_live_user
        ) { holder: BaseViewHolder, item: LiveUserInfo ->
            holder.setText(R.id.tv_name, item.nickname)
            holder.setText(R.id.tv_level, item.level.toString())
            holder.getView<ImageView>(R.id.iv_avatar).loadAvatar(item.avatar)
            holder.getView<ImageView>(R.id.iv_level).loadImg(item.levelIcon)
            holder.getView<ViewGroup>(R.id.layout_level).background =
                GradientDrawable().apply {
                    cornerRadius = UIUtils.dp2px(requireContext(), 7f).toFloat()
                    // Parses each string as a color; a malformed one makes Color.parseColor throw
                    // IllegalArgumentException.
                    colors = item.getLevelBgColors().map {
                        Color.parseColor(it)
                    }.toIntArray()
                }

            holder.itemView.setOnClickListener {
                StatisticHelper.viewOnClick(it)
                // The anchor only sees a toast, and no event is posted.
                if (isAnchor) {
                    ToastUtils.showSmallToast(getString(R.string.live_no_router_tip))
                } else {
                    EventBus.getDefault()
                        .post(BaseActionEvent("event_author", item.userId))
                }
            }
        }
        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            pageIndex++
            getUserInfo()
        }

        mLayout.recycler.adapter = mAdapter
        mLayout.recycler.layoutManager =
            LinearLayoutManagerTry(mLayout.recycler.context)
        getUserInfo()
    }

    private fun getUserInfo() {
        launchWhenCreated {
            val result = LiveModel.getLiveUserList(mOwnerId, pageIndex, pageSize)
            // If page 1 fails, nothing is rolled back and the list is left as it was.
            if (result?.liveUserList == null && pageIndex > 1) {
                // A failed later page is retried on the next load-more request.
                pageIndex--
                mAdapter?.loadMoreModule?.loadMoreFail()
            }
            result?.run {
                // The title takes the server total even when the user list is null.
                mLayout.tvTitle.text = getTitle(total)
                liveUserList?.let { users ->
                    mAdapter?.run {
                        // Page 1 replaces the existing rows instead of adding to them.
                        if (pageIndex == 1)
                            data.clear()
                        addData(users)
                        loadMoreModule.loadMoreComplete()
                        // With pageSize 15, a page of 9 rows ends paging; a full page of 15 lets
                        // another load-more run.
                        if (users.isEmpty() || users.size < pageSize)
                            loadMoreModule.loadMoreEnd()
                    }
                }
            }
        }
    }

    private fun getTitle(memberCount: Int): SpannableStringBuilder {
        mMemberCount = memberCount
        // For example, "Audience (12)": the number starts at index 10, so the spans cover "(12)"
        // from index 9 to the end.
        val builder = SpannableStringBuilder("Audience ($mMemberCount)")
        builder.setSpan(
            ForegroundColorSpan(StringUtils.getColor(R.color.colorWhite50)),
            builder.indexOf(mMemberCount.toString()) - 1, builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            AbsoluteSizeSpan(12, true),
            builder.indexOf(mMemberCount.toString()) - 1, builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getDimAmount(): Float {
        // The content behind the dialog is not dimmed.
        return 0F
    }

    override fun getHeight(): Int {
        // This is 45% of the screen height; for example, a 2000 px screen gives 900.
        return (DisplayUtil.getScreenHeight(context) * 0.45).toInt()
    }

    //显示查询dialog
    fun showQuery(activity: FragmentActivity, ownerId: String, memberCount: Int) {
        // The owner id must be set before the dialog is shown, because initView fetches the list
        // with it.
        mOwnerId = ownerId
        mMemberCount = memberCount
        showDialog(activity)
    }
}

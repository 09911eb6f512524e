/*
 * Shows the user's blocked accounts in a RecyclerView built in code, fetching them page by page
 * from UserModel.getBlacklist and adding each page to one shared adapter. The page counter index
 * and mAdapter are shared by the row binder, the load-more listener and loadBlacklist. mAdapter is
 * lateinit and only assigned in initView, so loadBlacklist must not run before initView. Each
 * row's button asks for confirmation, then calls UserModel.addOrRemoveBlock with false, and on
 * success removes the row and shows an empty-state text once no rows remain.
 */
package com.branotia.shots.video.module.mine.fragment

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.model.BeanUserBlacklist
import com.branotia.shots.video.module.mine.model.UserModel
import com.quarenia.common.adapter.BaseSimpleAdapter
import com.quarenia.common.base.BaseFragment
import com.quarenia.common.base.CommonDialogFragment
import com.quarenia.common.recyclerview.LinearLayoutManagerTry
import com.quarenia.common.utils.launchWhenResumed
import com.quarenia.common.utils.loadAvatar
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.Utils

/**
 * 用户拉黑列表
 */
class BlackAccountFragment : BaseFragment() {

    /**
     * One-based page number sent to getBlacklist; the value 1 makes loadBlacklist replace the list
     * instead of appending to it.
     */
    private var index = 1
    private val pageSize = 15

    private lateinit var mAdapter: BaseSimpleAdapter<BeanUserBlacklist>


    override fun getContentLayoutId(): Int = 0

    override fun getContentLayoutView(): RecyclerView {
        return RecyclerView(requireContext()).apply {
            setBackgroundColor(StringUtils.getColor(R.color.app_theme_color))
        }
    }

    override fun initView(view: View?) {
        (view as? RecyclerView)?.apply {
            layoutManager = LinearLayoutManagerTry(requireContext())
            mAdapter = BaseSimpleAdapter<BeanUserBlacklist>(
                R.layout.item_friend_list,
                listener = { helper, item ->
                    helper.getView<ImageView>(R.id.iv_item_friend_list_avatar).loadAvatar(
                        item.avatar
                    )
                    helper.setText(R.id.tv_item_friend_list_name, item.nickname)
                    helper.setText(
                        R.id.tv_item_friend_list_id,
                        "Followers：${Utils.getFormatExp(item.likes)}"
                    )
                    helper.setText(R.id.tv_item_friend_list_fans, item.des)
                    helper.getView<View>(R.id.tv_item_friend_list_fans).visibility = View.VISIBLE
                    setBlockStatus(helper.getView(R.id.tv_item_friend_list_follow), item)
                }
            ).apply {
                // Automatic loading at the list end is off, so the next page comes only through
                // this listener, which advances index before calling loadBlacklist so the request
                // asks for the following page.
                loadMoreModule.isAutoLoadMore = false
                loadMoreModule.setOnLoadMoreListener {
                    index++
                    loadBlacklist()
                }
            }
            adapter = mAdapter
        }
    }

    override fun initData() {
        loadBlacklist()
    }

    private fun loadBlacklist() {
        launchWhenResumed {
            // A null result stands for a failed request and is handled separately from an empty
            // page.
            val list = UserModel.getBlacklist(index, pageSize, requireContext())
            if (list != null) {
                mAdapter.loadMoreModule.loadMoreComplete()
                // The first page replaces whatever the adapter holds, and later pages are appended
                // after the existing rows.
                if (index == 1) {
                    mAdapter.setNewInstance(list)
                } else {
                    mAdapter.addData(list)
                }
                // The empty view is set only when the adapter has no rows after merging, so an
                // empty later page does not hide rows already loaded.
                if (mAdapter.data.isEmpty()) {
                    setEmptyPage(mAdapter)
                }
                // A page shorter than pageSize is taken as the last one: with pages of 15 and then
                // 7 rows, loading ends after the second request.
                if (list.isNullOrEmpty() || list.size < pageSize) {
                    mAdapter.loadMoreModule.loadMoreEnd(false)
                }
            } else {
                // On failure the spinner is stopped and loading is ended with true, unlike the
                // false passed after a short page.
                mAdapter.loadMoreModule.loadMoreComplete()
                mAdapter.loadMoreModule.loadMoreEnd(true)
            }
        }
    }

    /**
     * Builds a new centred white TextView on each call and sets it as the adapter's empty view.
     */
    fun setEmptyPage(adapter: BaseSimpleAdapter<BeanUserBlacklist>) {
        TextView(context).apply {
            text = "No blocked accounts"
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            adapter.setEmptyView(this)
        }
    }

    /**
     * Every row in this list is a blocked user, so the button always reads Unblock.
     */
    private fun setBlockStatus(textView: TextView, item: BeanUserBlacklist) {
        textView.text = "Unblock"
        textView.setTextColor(StringUtils.getColor(R.color.color_E2E2E2))
        textView.setBackgroundResource(R.drawable.global_rectangle_button_color_gradation)
        textView.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            val msg = getString(R.string.tip_add_un_blacklist)
            CommonDialogFragment.instance(content = msg, confirmClick = {
                launchWhenResumed {
                    val isRemove = UserModel.addOrRemoveBlock(
                        item.userId,
                        false,
                        requireContext()
                    )
                    // The row is removed only when the unblock call reports success; on failure
                    // the row stays and nothing is shown.
                    if (isRemove) {
                        mAdapter.remove(item)
                        if (mAdapter.data.isEmpty()) {
                            setEmptyPage(mAdapter)
                        }
                    }
                }
            }).showDialog(this)
        }
    }
}

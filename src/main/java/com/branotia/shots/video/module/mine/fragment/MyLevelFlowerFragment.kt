/*
 * Shows flower privileges in a three-column grid without making any request of its own. Items
 * arrive only through `addData()`, and refresh and load-more are turned off.
 */
package com.branotia.shots.video.module.mine.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.branotia.shots.video.module.mine.adapter.MyLevelFlowerAdapter
import com.branotia.shots.video.module.mine.model.PrivilegeItem
import com.quarenia.common.base.BasePullRefreshFragment
import com.quarenia.common.model.UserModel
import com.quarenia.common.recyclerview.GridSpacingItemDecoration
import com.quarenia.common.utils.UIUtils

class MyLevelFlowerFragment : BasePullRefreshFragment<PrivilegeItem>() {

    /**
     * Before the fragment has loaded, items are only stored in `mDate`; after that they go
     * straight to `setData()`.
     */
    override fun addData(datas: List<PrivilegeItem>) {
        if (isLoaded) {
            setData(datas)
        } else {
            mDate.addAll(datas)
        }
    }

    override fun enabledLoadMore() = false

    override fun enabledRefresh() = false

    override fun firstLoad() = true

    override fun getGridItemDecoration() =
        GridSpacingItemDecoration(3, UIUtils.dp2px(mContext, 10f), false)

    override fun getLayoutManager(): RecyclerView.LayoutManager = object:GridLayoutManager(context, 3) {
        override fun canScrollVertically(): Boolean {
            return true
        }
    }

    override fun lazyInit() {
        // Shows whatever `addData()` stored before loading, passing a copy so `setData()` works on
        // a list separate from `mDate`. With nothing stored, the grid stays empty.
        if (mDate.size > 0) setData(ArrayList(mDate))
    }

    override fun refresh() {}

    override fun setAdapter() = MyLevelFlowerAdapter(UserModel.getInstance().level)

    override fun setLoadMore() {}


}

/*
 * Shows avatar frames in a three-column grid with pull-to-refresh and load-more turned off.
 * `lazyInit()` requests the whole avatar list once through `PersonalApiService` and shows a
 * loading state until the request ends. It passes the list to `setData()` only when the response
 * has code 200 and data. `refresh()` and `setLoadMore()` do nothing, since neither gesture is
 * enabled, and the adapter receives the user's level when it is created.
 */
package com.branotia.shots.video.module.mine.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.branotia.shots.video.module.mine.adapter.MyLevelAvatarFrameAdapter
import com.branotia.shots.video.module.mine.model.BeanPersonalBg
import com.branotia.shots.video.network.api.PersonalApiService
import com.quarenia.common.base.BasePullRefreshFragment
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.recyclerview.GridSpacingItemDecoration
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils

class MyLevelAvatarFrameFragment : BasePullRefreshFragment<BeanPersonalBg>() {

    override fun enabledLoadMore() = false

    override fun enabledRefresh() = false

    override fun firstLoad() = true

    /**
     * 10 dp spacing across three columns, matching the span count in `getLayoutManager()`.
     */
    override fun getGridItemDecoration() = GridSpacingItemDecoration(3, UIUtils.dp2px(mContext, 10f), false)

    override fun getLayoutManager(): RecyclerView.LayoutManager = object:GridLayoutManager(context, 3) {
        override fun canScrollVertically(): Boolean {
            return true
        }
    }

    override fun lazyInit() {
        showLoading()
        NetWorkManager.create(PersonalApiService::class.java)
            .getPersonalAvatarList()
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponsesAsList<BeanPersonalBg>>() {
                override fun doOnNext(t: BaseResponsesAsList<BeanPersonalBg>) {
                    // Any other code, or null data, leaves the grid unchanged; `onComplete()`
                    // still hides the loading state.
                    if (t.code == 200 && t.data != null) {
                        setData(t.data!!)
                    }
                }

                // On failure the message is logged and shown as a toast, and loading is hidden
                // here because `onComplete()` is not called after an error.
                override fun doOnError(e: Throwable, isNet: Boolean) {
                    LogUtils.e("PersonalApiService", e.message.toString())
                    ToastUtils.showSmallToast(e.message)
                    hideLoading()
                }
                override fun onComplete() {
                    hideLoading()
                }
            })
            .disposable(PublicParamsHelper.getWeakDisposable())
    }

    override fun refresh() {}

    /**
     * `level` is read once, when the adapter is created.
     */
    override fun setAdapter() = MyLevelAvatarFrameAdapter(UserModel.getInstance().level)

    override fun setLoadMore() {}
}

/*
 * Lists the users the signed-in user has invited, one page at a time, inside a pull-to-refresh
 * screen. refresh fetches the page given by pageIndex and pageSize and hands it to setData. A tap
 * on a row's avatar opens that author's page, and a tap on its follow button sends a follow or
 * unfollow request. Rows change their follow state only when a FollowStateNoticeEvent arrives and
 * its id matches.
 */
package com.branotia.shots.video.module.mine.activity

import android.view.View
import com.branotia.shots.video.R
import com.branotia.shots.video.module.home.model.BeanBaseAuthor
import com.branotia.shots.video.module.mine.adapter.InviteUserAdapter
import com.branotia.shots.video.network.api.InviteApiService
import com.branotia.shots.video.util.Util
import com.quarenia.common.base.BasePullRefreshActivity
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.model.FollowStateNoticeEvent
import com.quarenia.common.network.model.FriendTitleType
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.ToastUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InviteUserActivity : BasePullRefreshActivity<BeanBaseAuthor>() {
    override fun getHeadTitle(): String = "Invitation Details"


    /**
     * Only these two child views send taps to onItemChildClickListener.
     */
    override fun addChildClickViewIds() {
        mAdapter.addChildClickViewIds(R.id.ivAvatar)
        mAdapter.addChildClickViewIds(R.id.tvFollow)
    }

    override fun refresh() {
        // Only the first load shows the blocking dialog; isFirst is cleared so later refreshes
        // skip it.
        if (isFirst) {
            uiManager.showLoadingDialog()
            isFirst = false
        }
        NetWorkManager.create(InviteApiService::class.java)
                .getInviteDetailList(pageIndex, pageSize)
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponsesAsList<BeanBaseAuthor>>() {
                    override fun doOnNext(response: BaseResponsesAsList<BeanBaseAuthor>) {
                        // A response that isn't code 200, or that has null data, is dropped
                        // without calling setData.
                        if (response.code == 200 && response.data != null) {
                            setData(response.data!!)
                        }
                    }

                    override fun doOnError(e: Throwable, isNetError: Boolean) {
                        LogUtils.e("vshot", e.message.toString())
                        ToastUtils.showSmallToast(e.message)
                        uiManager.hideLoadingDialog()
                    }

                    override fun onComplete() {
                        uiManager.hideLoadingDialog()
                    }
                })
                .disposable(PublicParamsHelper.getWeakDisposable())
    }

    override fun onItemChildClickListener(
            view: View?, data: BeanBaseAuthor, position: Int) {
        when (view?.id) {
            R.id.ivAvatar -> {
                Util.startAuthorPage(this, data.userId)
            }
            R.id.tvFollow -> {
                // Status 1 or 2 sends an unfollow, 0 sends a follow, and any other value does
                // nothing. The row isn't changed here; it updates when the matching event reaches
                // onFansNumberEvent.
                when (data.followStatus) {
                    1, 2 -> {
                        Util.cancelFollowAuthor(data.userId, FriendTitleType.TaAuthorHomePage)
                    }
                    0 -> {
                        Util.requestFollowAuthor(data.userId, FriendTitleType.TaAuthorHomePage)
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread, as notifyItemChanged requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFansNumberEvent(event: FollowStateNoticeEvent) {
        // Every row whose userId matches is updated, so duplicates all change. Status becomes 1 or
        // 0 only, so a row that was 2 reads 1 after a follow event.
        for ((pos, element) in mAdapter.data.withIndex()) {

            if ((element.userId == event.id)) {
                element.followStatus = if (event.isFollow) 1 else 0
                mAdapter.notifyItemChanged(pos)
            }
        }
    }

    override fun setAdapter(): InviteUserAdapter {
        return InviteUserAdapter()
    }

}

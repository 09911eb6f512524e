/*
 * Shows a paged, pull-to-refresh list of one family's members, fetched by the family id read from
 * the launching intent. initView stores that id before the base setup runs, and refresh requests
 * the current page, passing successful data to setData and showing the server message otherwise.
 * Tapping a row opens that user's author page. Tapping the follow button, after a login check,
 * sends a follow or unfollow request, and rows change only when a follow-state event arrives on
 * the main thread.
 */
package com.branotia.shots.video.module.family.activity

import android.text.TextUtils
import android.view.View
import com.branotia.shots.video.R
import com.branotia.shots.video.module.family.adapter.FamilyMemberAdapter
import com.branotia.shots.video.module.login.activity.LoginActivity
import com.branotia.shots.video.network.api.FamilyApiService
import com.branotia.shots.video.util.Util
import com.quarenia.common.base.BasePullRefreshActivity
import com.quarenia.common.model.BeanMyFollowOrMyFansList
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.model.FollowStateNoticeEvent
import com.quarenia.common.network.model.FriendTitleType
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.ToastUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 大家庭管理成员界面
 */
class FamilyMemberActivity : BasePullRefreshActivity<BeanMyFollowOrMyFansList>() {

    override fun getHeadTitle(): String = "Member"

    var familyId = ""
    override fun initView() {
        // Assigned before super.initView() runs; a missing intent or extra leaves it empty, which
        // makes refresh do nothing.
        familyId = intent?.getStringExtra("familyId").orEmpty()
        super.initView()
    }


    override fun setAdapter(): FamilyMemberAdapter {
        return FamilyMemberAdapter(2)
    }

    override fun refresh() {
        // Without a family id no request is sent, so the list stays empty and no loading indicator
        // appears.
        if (TextUtils.isEmpty(familyId)) {
            return
        }
        // The loading indicator is shown only until a request has completed once.
        if (isFirst) {
            showLoading()
        }
        NetWorkManager.create(FamilyApiService::class.java)
            .getMemberList(familyId, pageIndex, pageSize)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponsesAsList<BeanMyFollowOrMyFansList>>() {
                override fun doOnNext(t: BaseResponsesAsList<BeanMyFollowOrMyFansList>) {
                    // Only code 200 with non-null data fills the list; any other response,
                    // including 200 with null data, just shows the server message.
                    if (t.code == 200 && t.data != null) {
                        setData(t.data)
                    } else {
                        ToastUtils.showSmallToast(t.msg)
                    }
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    hideLoading()
                    ToastUtils.showSmallToast(t.message)
                }

                // The loading flag is cleared on completion or error, but isFirst is reset only on
                // completion, so the loading indicator is shown again if the request fails.
                override fun onComplete() {
                    hideLoading()
                    isFirst = false
                }

            })
            .disposable(PublicParamsHelper.getWeakDisposable())
    }

    override fun addChildClickViewIds() {
        // Registers the follow button so taps on it reach onItemChildClickListener.
        mAdapter.addChildClickViewIds(R.id.tvFollow)
    }

    override fun onItemChildClickListener(
        view: View?,
        data: BeanMyFollowOrMyFansList,
        position: Int
    ) {
        // Logged-out users are sent to login and no follow request is made.
        if (!UserModel.getInstance().isLogin) {
            RouteUtils.goToActivity(this, LoginActivity::class.java)
            return
        }
        when (view?.id) {
            R.id.tvFollow -> {
                // Status "0" triggers a follow, "1" and "2" both trigger an unfollow, and any
                // other value is ignored. The row is not changed here; it updates only through
                // onFollowStateNoticeEvent.
                when (data.followStatus) {
                    "0" -> {
                        Util.requestFollowAuthor(data.userId, FriendTitleType.Empty)
                    }

                    "1", "2" -> {
                        Util.cancelFollowAuthor(data.userId, FriendTitleType.Empty)
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }

    override fun onItemClickListener(data: BeanMyFollowOrMyFansList, position: Int) {
        Util.startAuthorPage(this, data.userId)
    }

    /**
     * 关注状态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onFollowStateNoticeEvent(event: FollowStateNoticeEvent) {
        // Every row with the matching user id is updated, not just the first. A follow sets "1"
        // and an unfollow sets "0", so a row that was "2" becomes "1" after a follow.
        for ((index, data) in mDate.withIndex()) {
            if (data.userId == event.id) {
                data.followStatus = if (event.isFollow) "1" else "0"
                mAdapter.notifyItemChanged(index, data.followStatus)
            }
        }
    }

}

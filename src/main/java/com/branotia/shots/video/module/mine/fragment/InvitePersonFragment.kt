/*
 * Shows a list of users in one of two modes: recommended users (isPopular) or the current user's
 * followed friends, on top of a pull-to-refresh list base. lazyInit triggers the first refresh().
 * refresh() builds paging parameters, calls the API for the mode, and passes the response either
 * to the adapter directly (recommended) or to setData (followed). Item clicks follow the author
 * and open a share dialog, or open the author page. The EventBus registration made in
 * onActivityCreated is undone in onDestroyView, and while registered, follow-state events update
 * matching rows in place.
 */
package com.branotia.shots.video.module.mine.fragment

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.branotia.dataplatform.utils.CTParamUtils
import com.branotia.shots.video.R
import com.branotia.shots.video.module.home.model.BeanBaseAuthor
import com.branotia.shots.video.module.home.model.BeanFriendInfo
import com.branotia.shots.video.module.mine.adapter.InvitePersonAdapter
import com.branotia.shots.video.module.share.ShareAuthorDialogFragment
import com.branotia.shots.video.network.api.InviteApiService
import com.branotia.shots.video.network.api.UserAuthorApiService
import com.branotia.shots.video.util.DownloadListener
import com.branotia.shots.video.util.Util
import com.google.firebase.analytics.FirebaseAnalytics
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.quarenia.common.base.BasePullRefreshFragment
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.model.FollowStateNoticeEvent
import com.quarenia.common.network.model.FriendTitleType
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.EReport
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * isPopular is fixed at construction, and every mode-dependent branch below reads it.
 */
class InvitePersonFragment(
    private val isPopular: Boolean = false  //true-查询推荐用户列表,false-查询我的关注好友列表
) : BasePullRefreshFragment<BeanFriendInfo>() {

    /**
     * Stays true except during a "change" click, when refresh() shows a spinning icon instead of a
     * loading dialog.
     */
    private var isNeedLoading = true
    /**
     * Holds the last started rotation so that either response path can stop it.
     */
    private var mAnim: ObjectAnimator? = null

    override fun setAdapter(): InvitePersonAdapter =
        InvitePersonAdapter()

    override fun getContentLayoutId(): Int = R.layout.fragment_invite_video

    /**
     * Pull-to-refresh is offered only for the followed list; the recommended list is paged with
     * the change button instead.
     */
    override fun enabledRefresh(): Boolean = !isPopular

    override fun enabledLoadMore(): Boolean = false

    /**
     * Returning false leaves the first request to lazyInit.
     */
    override fun firstLoad(): Boolean = false

    override fun getEmptyView(): Int = R.layout.layout_status_not_data_top

    /**
     * Ten is sent as pageSize and is also the threshold for wrapping the recommended pages.
     */
    override fun setPageSize(): Int = 10

    /**
     * Registration happens each time the view's activity is created and is paired with the
     * unregister in onDestroyView, so the subscriber is not registered twice.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        super.onActivityCreated(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun initData() {

    }

    override fun initView(view: View) {
        super.initView(view)
        // In recommended mode, load-more is disabled, the tip is hidden and the change button is
        // shown. goneTopMargin is zeroed so the list has no top margin while the view it is
        // anchored to is gone.
        if (isPopular) {
            mAdapter.loadMoreModule.isEnableLoadMore = false
            mAdapter.loadMoreModule.isAutoLoadMore = false
            getView()!!.findViewById<TextView>(R.id.tvTip)!!.visibility = View.GONE
            getView()!!.findViewById<LinearLayout>(R.id.ll_change)!!.visibility = View.VISIBLE
            val mSmartRefreshLayout = getView()!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
            val layoutParams = mSmartRefreshLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.goneTopMargin = 0
        } else {
            mAdapter.loadMoreModule.isEnableLoadMore = true
            mAdapter.loadMoreModule.isAutoLoadMore = true
            getView()!!.findViewById<TextView>(R.id.tvTip)!!.visibility = View.VISIBLE
            getView()!!.findViewById<LinearLayout>(R.id.ll_change)!!.visibility = View.GONE
        }

        // Example: with pageIndex at 2, a click requests page 3. isNeedLoading is reset right
        // after refresh() returns, which is safe because the observer has already read it by then.
        getView()!!.findViewById<LinearLayout>(R.id.ll_change)!!.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            isNeedLoading = false
            pageIndex++
            refresh()
            isNeedLoading = true
        }
    }

    /**
     * 刷新数据
     */
    override fun refresh() {
        // Only a change click spins the icon: one 360-degree turn over 1200 ms. It is cancelled in
        // doOnNext or doOnError.
        if (!isNeedLoading) {
            val animator =
                ObjectAnimator.ofFloat(getView()?.findViewById<View>(R.id.iv_change), "rotation", 0f, 360f)
            animator.setAutoCancel(false)
            animator.duration = 1200
            animator.start()
            mAnim = animator
        }
        val params = HashMap<String, Any>()
        params["pageSize"] = pageSize
        params["pageIndex"] = pageIndex

        // The recommended mode calls InviteApiService, and the followed mode calls
        // UserAuthorApiService. Both are wrapped by the same transformer.
        val inviteApi =
            if (isPopular) NetWorkManager.create(InviteApiService::class.java).getPopularUserList(
                params
            ).compose(WeakObservableTransformer())
            else NetWorkManager.create(UserAuthorApiService::class.java)
                .getMyFollowList(params)
                .compose(WeakObservableTransformer())
        inviteApi
            .subscribeWith(object : BaseObserver<BaseResponsesAsList<BeanFriendInfo>>(
                requireContext(),
                isNeedLoading || !isLoaded
            ) {
                override fun doOnNext(t: BaseResponsesAsList<BeanFriendInfo>) {
                    mAnim?.cancel()
                    if (t.code == 200 && t.data != null) {
                        if (isPopular) {
                            // A short page ends the cycle. For example, 7 results with pageSize 10
                            // resets pageIndex to 0, so the next click asks for page 1 again.
                            if (t.data!!.size < pageSize) pageIndex = 0

                            // The recommended list is replaced as a whole, not appended.
                            mAdapter.setList(t.data)
                        } else setData(t.data)
                    } else {
                        // A non-200 code or null data also restarts the recommended paging and
                        // shows the server message.
                        if (isPopular) pageIndex = 0
                        ToastUtils.showSmallToast(t.msg)
                    }
                }

                override fun doOnError(e: Throwable, isNull: Boolean) {
                    mAnim?.cancel()
                    if (isPopular) pageIndex = 0
                    ToastUtils.showSmallToast(e.message)
                }
            })!!.disposable(PublicParamsHelper.getWeakDisposable())
    }

    override fun addChildClickViewIds() {
        // Only these two row views deliver clicks to onItemChildClickListener.
        mAdapter.addChildClickViewIds(R.id.ivFollow)
        mAdapter.addChildClickViewIds(R.id.ivAvatar)
    }

    override fun onItemChildClickListener(view: View?, data: BeanFriendInfo, position: Int) {
        when (view?.id) {
            R.id.ivFollow -> {
                // A follow request is sent only when the status is 0. The share dialog opens in
                // either case.
                if (data.getFollowStatus() == 0)
                    Util.requestFollowAuthor(data.userId, FriendTitleType.TaAuthorHomePage)

                val fragment = ShareAuthorDialogFragment.instance(
                    BeanBaseAuthor(data),
                    null,
                    object : ShareAuthorDialogFragment.ShareCallBack {
                        override fun onCustomButton(
                            clickType: String,
                            videoId: String,
                            url: String,
                            listener: DownloadListener
                        ) {
                        }

                        override fun onSuccess() {
                        }

                        // The location label depends on mode and follow status. Recommended rows
                        // report follow or unfollow, and followed rows always report
                        // "invite_followed". The label goes to both Firebase and EReport.
                        override fun onEvent(platform: String) {
                            var status = ""
                            if (isPopular) {
                                status = when (data.getFollowStatus()) {
                                    0 -> "popularcreator_unfollow"
                                    else -> "popularcreator_follow"
                                }
                            } else
                                status = "invite_followed"
                            // Firebase 统计
                            val bundle = Bundle()
                            bundle.putString("platform", platform)
                            bundle.putString("userId", UserModel.getInstance().userUid)
                            bundle.putString("authorId", data.userId)
                            bundle.putString("which_location", status)
                            FirebaseAnalytics.getInstance(mContext)
                                .logEvent("share_author", bundle)
                            val jsonObject =
                                CTParamUtils.shareAuthor(data.userId, platform, status)
                            EReport.reportEvent("video_author", jsonObject)
                        }
                    }
                )
                // The tag is empty, so the dialog cannot be looked up by tag later.
                fragment.show(requireFragmentManager(), "")
            }
            R.id.ivAvatar -> Util.startAuthorPage(
                mContext, data.userId
            )
        }
    }

    /**
     * This is the single entry for the first request, and it logs which mode was loaded.
     */
    override fun lazyInit() {
        refresh()
        if (isPopular) LogUtils.me("Popular_Person") else LogUtils.me("My_Person")
    }

    /**
     * EventBus主线程订阅:
     * 关注状态监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFansNumberEvent(event: FollowStateNoticeEvent) {
        // Every row whose userId matches is updated, including duplicates. Its status becomes 1
        // for follow and 0 otherwise, and only that row is redrawn.
        mAdapter.data.forEachIndexed { index, beanFriendInfo ->
            val bean = beanFriendInfo as BeanFriendInfo
            if (bean.userId == event.id) {
                bean.setFollowStatus(if (event.isFollow) 1 else 0)
                mAdapter.notifyItemChanged(index)
            }
        }
    }
}

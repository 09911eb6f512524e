/*
 * Shows a two-column grid of videos in one of two modes chosen at construction: popular videos
 * from InviteApiService, or the user's collection from UserVideoApiService. In collection mode the
 * list uses pull-to-refresh and the base class's setData. In popular mode there is no refresh or
 * load-more, and the ll_change button steps through pages. Each response replaces the whole list,
 * and pageIndex wraps to 0 after a short page or any failure. Tapping an item's play view opens
 * the player on the whole list. The share view opens a share dialog whose callbacks download,
 * count shares and report analytics.
 */
package com.branotia.shots.video.module.mine.fragment

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.branotia.dataplatform.utils.CTParamUtils
import com.branotia.shots.video.R
import com.branotia.shots.video.event.PauseOrResumeVideoEvent
import com.branotia.shots.video.model.AddShareModel
import com.branotia.shots.video.module.mine.adapter.InviteVideoAdapter
import com.branotia.shots.video.module.mine.interceptor.action.SingleCall
import com.branotia.shots.video.module.mine.valid.TripartiteLoginValid
import com.branotia.shots.video.module.share.InviteShareDialogFragment
import com.branotia.shots.video.module.share.ShareDialogFragment
import com.branotia.shots.video.module.smallvideo.activity.SmallVideoPlayerActivity
import com.branotia.shots.video.network.api.InviteApiService
import com.branotia.shots.video.network.api.UserVideoApiService
import com.branotia.shots.video.util.DownloadHelper
import com.branotia.shots.video.util.DownloadListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.quarenia.common.base.BasePullRefreshFragment
import com.quarenia.common.model.BeanUserVideoList
import com.quarenia.common.model.UserModel
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.model.UserPageType
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.recyclerview.GridSpacingItemDecoration
import com.quarenia.common.utils.EReport
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils

import org.greenrobot.eventbus.EventBus

class InviteVideoFragment : BasePullRefreshFragment<UserVideoInfo> {

    private var mAnim: ObjectAnimator? = null
    /**
     * Selects the data source and paging style, and it is set only by the one-argument
     * constructor. With the no-argument constructor the fragment stays in collection mode.
     */
    private var isPopular = false
    /**
     * Stays true except for the duration of an ll_change click. refresh reads it synchronously to
     * decide between the spinning icon and the observer flag.
     */
    private var isNeedLoading = true

    constructor() {

    }

    constructor(isPopular: Boolean) {
        this.isPopular = isPopular
    }

    override fun initData() {
    }

    override fun setAdapter(): InviteVideoAdapter {
        return InviteVideoAdapter()
    }

    override fun initView(view: View) {
        super.initView(view)
        if (isPopular) {
            this.view?.findViewById<LinearLayout>(R.id.ll_change)!!.visibility = View.VISIBLE
            // Popular mode pages only through the ll_change button, so the adapter's own load-more
            // is switched off.
            mAdapter.loadMoreModule.isEnableLoadMore = false
            mAdapter.loadMoreModule.isAutoLoadMore = false
        } else {
            this.view?.findViewById<LinearLayout>(R.id.ll_change)!!.visibility = View.GONE
            mAdapter.loadMoreModule.isEnableLoadMore = true
            mAdapter.loadMoreModule.isAutoLoadMore = true
        }
        // Loads the next batch without the loading dialog, showing the spinning icon instead
        this.view?.findViewById<LinearLayout>(R.id.ll_change)!!.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            isNeedLoading = false
            // Popular mode pages by hand: each tap asks for the next page, and refresh resets
            // pageIndex to 0 on a short page or any failure so the list wraps around.
            pageIndex++
            refresh()
            // Resetting right after refresh() returns is enough, because refresh has already read
            // the flag while building the animator and the observer. The network result arrives
            // later and does not read it.
            isNeedLoading = true
        }
        // The span count of 2 matches the GridLayoutManager built in getLayoutManager.
        this.view?.findViewById<RecyclerView>(R.id.mRecyclerView)!!.addItemDecoration(GridSpacingItemDecoration(2, UIUtils.dp2px(mContext, 10f), false))
        (this.view?.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)?.layoutParams as ConstraintLayout.LayoutParams).marginStart = UIUtils.dp2px(mContext, 10f)
        (this.view?.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)?.layoutParams as ConstraintLayout.LayoutParams).marginEnd = UIUtils.dp2px(mContext, 10f)
    }

    /**
     * The same value is sent as both pageCount and pageSize. It is also the threshold below which
     * popular mode wraps back to the first page.
     */
    override fun setPageSize(): Int {
        return 10
    }

    /**
     * Pull-to-refresh exists only in collection mode, since popular mode reloads through the
     * button instead.
     */
    override fun enabledRefresh(): Boolean {
        return !isPopular
    }

    override fun enabledLoadMore(): Boolean {
        return false
    }

    /**
     * Only views registered here are delivered to onItemChildClickListener.
     */
    override fun addChildClickViewIds() {
        mAdapter.addChildClickViewIds(R.id.cvShare)
        mAdapter.addChildClickViewIds(R.id.ivPlay)
    }

    override fun onItemChildClickListener(v: View?, data: UserVideoInfo, position: Int) {
        when (v?.id) {
            R.id.ivPlay -> {
                // Passes the whole loaded list and the tapped position so the player starts on
                // this item within the current list.
                SmallVideoPlayerActivity.go2This(mContext, mDate, position, data.id, UserPageType.Empty, null, false)
            }
            R.id.cvShare -> {
                var f =
                    InviteShareDialogFragment.showShareDialog(data, object : ShareDialogFragment.ShareCallBack {
                        override fun onCustomButton(clickType: String, videoId: String, url: String, listener: DownloadListener?) {
                            // Only the "Download" custom button is handled, and any other
                            // clickType is ignored.
                            if (clickType == "Download") {
                                downloadVideo(videoId, url, listener)
                            }
                        }

                        override fun onSuccess() {
                            ToastUtils.showSmallToast("Share successfully")
                            // shareNum is bumped on the in-memory item only inside the addShare
                            // callback.
                            AddShareModel.getInstance().addShare(data.id) {
                                data.shareNum = data.shareNum + 1
                            }
                        }

                        override fun onEvent(platform: String) {
                            // The same location label goes to both the Firebase event and the
                            // EReport event.
                            val whichLocation = if (isPopular) "popular_video" else "favourite"
                            val bundle = Bundle()
                            bundle.putString("platform", platform)
                            bundle.putString("userId", UserModel.getInstance().getUserUid())
                            bundle.putString("videoId", data.id)
                            bundle.putString("which_location", whichLocation)
                            var firebaseAnalytics =
                                    FirebaseAnalytics.getInstance(context!!)
                            firebaseAnalytics.logEvent("share_video", bundle)

                            val map = CTParamUtils.shareVideo(data.id, data.authorId, "invite_friend", platform, data.source_recall, data.rec_version, whichLocation)
                            EReport.reportEvent("video_share", map)
                        }
                    })
                f.show(parentFragmentManager, "")
            }
        }
    }

    /**
     * The action is queued on SingleCall together with a TripartiteLoginValid before doCall. When
     * it runs, it first posts a pause event on the EventBus and then starts the file download with
     * the dialog's listener.
     */
    private fun downloadVideo(videoId: String, url: String, listener: DownloadListener?) {
        SingleCall.getInstance().addAction {
            EventBus.getDefault().post(PauseOrResumeVideoEvent(true))
            DownloadHelper.downloadVideoFile(context!!, url, videoId, listener)
        }.addValid(TripartiteLoginValid(context)).doCall()
    }

    /**
     * The first request is issued from lazyInit instead.
     */
    override fun firstLoad(): Boolean {
        return false
    }

    override fun refresh() {
        if (!isNeedLoading) {
            // The animator is only created for button-driven reloads. It makes one 1200 ms turn
            // and is cancelled when the response or the error arrives.
            mAnim = ObjectAnimator.ofFloat(view?.findViewById(R.id.iv_change), "rotation", 0f, 360f)
            mAnim?.apply {
                setAutoCancel(false)
                duration = 1200
                start()
            }
        }
        val params = HashMap<String, Any>()
        params["pageCount"] = pageSize
        params["pageSize"] = pageSize
        params["pageIndex"] = pageIndex
        val observable = if (isPopular) {
            NetWorkManager.create(InviteApiService::class.java).getPopularVideoList(params)
                .compose(WeakObservableTransformer())
        } else {
            NetWorkManager.create(UserVideoApiService::class.java).getVideoCollectionList(params)
                .compose(WeakObservableTransformer())
        }
        // The second argument is true for normal loads or before isLoaded is set, so a button
        // reload after the first load passes false.
        observable.subscribeWith(object : BaseObserver<BeanUserVideoList>(requireContext(), isNeedLoading || !isLoaded) {
            override fun doOnNext(responses: BeanUserVideoList) {
                mAnim?.cancel()
                if (responses.code == 200 && responses.data != null) {
                    // Popular mode always replaces the list. Collection mode clears only when
                    // pageIndex is 1 and appends otherwise.
                    if (pageIndex == 1 || isPopular) mDate.clear()
                    mDate.addAll(responses.data)
                    if (!isPopular) {
                        setData(responses.data)
                    } else {
                        // For example, with pageSize 10 a response of 7 items is shown and
                        // pageIndex becomes 0, so the next tap requests page 1 again.
                        if (responses.data.size < pageSize) pageIndex = 0
                        mAdapter.setList(responses.data)
                    }
                } else {
                    // On a non-200 code or null data the current list is kept and the server
                    // message is toasted.
                    if (isPopular) pageIndex = 0
                    ToastUtils.showSmallToast(responses.msg)
                }
            }

            override fun doOnError(t: Throwable, isNull: Boolean) {
                // The same wrap-around as a short page, so the next tap starts from page 1.
                if (isPopular) pageIndex = 0
                mAnim?.cancel()
                ToastUtils.showSmallToast(t.message)
            }
        }).disposable(PublicParamsHelper.getWeakDisposable())
    }

    override fun getEmptyView(): Int {
        return R.layout.layout_status_not_data_top
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_invite_video
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context,2)
    }

    /**
     * In popular mode the base class's data handling is followed by marking load-more as ended.
     */
    override fun setData(datas: List<UserVideoInfo>) {
        super.setData(datas)
        if (isPopular) {
            mAdapter.loadMoreModule.loadMoreEnd(true)
        }
    }

    
    override fun lazyInit() {
        // The tag only goes to the log. The data load is the same refresh for both modes.
        val tag = if (isPopular) "Popular_Video" else "My_Video"
        refresh()
        LogUtils.me(tag)
    }
}

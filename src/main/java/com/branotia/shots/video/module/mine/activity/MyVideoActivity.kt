/*
 * Lists the user's videos on a pull-to-refresh page built on BasePullRefreshActivity. refresh
 * requests one page by pageIndex and pageSize and passes accepted data to setData, and
 * MyVideoAdapter renders the rows. Clicks on a row's promote button or thumbnail either open
 * submission for that video or play it.
 */
package com.branotia.shots.video.module.mine.activity

import android.view.View
import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.adapter.MyVideoAdapter
import com.branotia.shots.video.module.mine.model.BeanOrder
import com.branotia.shots.video.network.api.VSHotApiService
import com.branotia.shots.video.util.Util
import com.quarenia.common.base.BasePullRefreshActivity
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.model.UserPageType
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.ToastUtils

class MyVideoActivity : BasePullRefreshActivity<BeanOrder>() {

    override fun refresh() {
        // isFirst is cleared before the request, so only the first call shows the blocking dialog,
        // even if that request fails.
        if (isFirst) {
            uiManager.showLoadingDialog()
            isFirst = false
        }
        NetWorkManager.create(VSHotApiService::class.java).getVideo(pageIndex, pageSize)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponsesAsList<BeanOrder>>() {
                override fun doOnNext(responses: BaseResponsesAsList<BeanOrder>) {
                    // Data reaches setData only when code is 200 and data is non-null; any other
                    // response leaves the list as it was.
                    if (responses.code == 200 && responses.data != null) {
                        setData(responses.data)
                    }
                }

                // The error is logged and shown as a toast, and the dialog is hidden here as well
                // as in onComplete, so both outcomes close it.
                override fun doOnError(t: Throwable, isNull: Boolean) {
                    LogUtils.e("vshot", t.message.toString())
                    ToastUtils.showSmallToast(t.message)
                    uiManager.hideLoadingDialog()
                }

                override fun onComplete() {
                    uiManager.hideLoadingDialog()
                }
            }).disposable(PublicParamsHelper.getWeakDisposable())
    }

    override fun getHeadTitle(): String {
        return "My Video"
    }

    override fun setAdapter(): MyVideoAdapter {
        return MyVideoAdapter();
    }

    /**
     * Registers the two row views whose clicks are routed to onItemChildClickListener.
     */
    override fun addChildClickViewIds() {
        mAdapter.addChildClickViewIds(R.id.tvPromote)
        mAdapter.addChildClickViewIds(R.id.ivVideoThumb)
    }

    override fun onItemChildClickListener(v: View?, data: BeanOrder, position: Int) {
        when (v?.id) {
            //投稿
            R.id.tvPromote -> {
                SubmitOrderActivity.startActivity(this@MyVideoActivity, data);
            }
            // Plays this single video by its mid, with UserPageType.Empty as the page type.
            R.id.ivVideoThumb -> {
                // 视频
                Util.startVideoPlayerPageToSingle(data.mid, UserPageType.Empty)
            }
        }
    }
}

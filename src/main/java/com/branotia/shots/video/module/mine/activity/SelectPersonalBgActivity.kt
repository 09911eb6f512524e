/*
 * Lists the selectable profile backgrounds in a pull-refresh screen with both refresh and
 * load-more disabled, so the list is fetched through `refresh` only. Tapping an item either blocks
 * it behind a level dialog when it is locked, or asks the server to apply it. On success the
 * activity returns result code 9902 carrying the image url and a gif flag, then finishes, so the
 * caller can show the new background directly.
 */
package com.branotia.shots.video.module.mine.activity

import android.content.Intent
import com.branotia.shots.video.module.mine.adapter.SelectPersonalBgAdapter
import com.branotia.shots.video.module.mine.model.BeanPersonalBg
import com.branotia.shots.video.network.api.PersonalApiService
import com.quarenia.common.base.BasePullRefreshActivity
import com.quarenia.common.base.CommonDialogFragment
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.ToastUtils

class SelectPersonalBgActivity : BasePullRefreshActivity<BeanPersonalBg>() {

    override fun getHeadTitle(): String = "Personalized Background"

    override fun enabledRefresh(): Boolean = false

    override fun enabledLoadMore(): Boolean = false

    override fun setAdapter(): SelectPersonalBgAdapter =
        SelectPersonalBgAdapter()

    /**
     * The `isFirst` flag limits the loading dialog to the first fetch. A non-200 code or null data
     * is ignored without any message.
     */
    override fun refresh() {
        if (isFirst) {
            uiManager.showLoadingDialog()
            isFirst = false
        }
        NetWorkManager.create(PersonalApiService::class.java).getPersonalBgList()
            .compose<BaseResponsesAsList<BeanPersonalBg>>(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponsesAsList<BeanPersonalBg>>() {

                override fun doOnNext(t: BaseResponsesAsList<BeanPersonalBg>) {
                    if (t.code == 200 && t.data != null) {
                        setData(t.data!!)
                    }

                }

                override fun doOnError(t: Throwable, isNetworkError: Boolean) {
                    LogUtils.e("PersonalApiService", t.message.toString())
                    ToastUtils.showSmallToast(t.message)
                    uiManager.hideLoadingDialog()
                }

                override fun onComplete() {
                    uiManager.hideLoadingDialog()
                }
            })
            .disposable(PublicParamsHelper.getWeakDisposable())
    }

    /**
     * A response other than 200 leaves the screen open without a toast, and only the dialog is
     * hidden on completion.
     */
    private fun setPersonalBackground(data: BeanPersonalBg) {
        uiManager.showLoadingDialog()
        NetWorkManager.create(PersonalApiService::class.java)
            .usePersonalBackground(data.id)
            .compose<BaseResponse>(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse>() {

                override fun doOnNext(t: BaseResponse) {
                    if (t.code == 200) {
                        ToastUtils.showSmallToast("Change successfully")
                        var intent = Intent()
                        intent.putExtra("url", data.pic)
                        // This check is case-sensitive, so "bg.gif" gives true and "bg.GIF" gives
                        // false.
                        intent.putExtra("gif", data.pic.endsWith(".gif"))
                        // The caller must check for 9902 to read the "url" and "gif" extras.
                        setResult(9902, intent)
                        finish()
                    }

                }

                override fun doOnError(t: Throwable, isNetworkError: Boolean) {
                    LogUtils.e("PersonalApiService", t.message.toString())
                    ToastUtils.showSmallToast(t.message)
                    uiManager.hideLoadingDialog()
                }

                override fun onComplete() {
                    uiManager.hideLoadingDialog()
                }
            })
            .disposable(PublicParamsHelper.getWeakDisposable())
    }

    /**
     * Only `lock` equal to 1 blocks the item; any other value goes straight to the server request.
     */
    override fun onItemClickListener(data: BeanPersonalBg, position: Int) {
        if (data.lock == 1) {
            val commonDialogFragment = CommonDialogFragment.instance(
                "Grade not up to standard",
                "You must reach the required level to use the Background image.",
                null,
                "To upgrade",
                false,
                null,
                {
                    // The upgrade action opens `MissionActivity` and closes this picker, so
                    // returning does not come back here.
                    RouteUtils.goToActivity(this@SelectPersonalBgActivity, MissionActivity::class.java)
                    finish()
                }
            )
            commonDialogFragment.show(supportFragmentManager, "")
        } else {
            setPersonalBackground(data)
        }
    }


}

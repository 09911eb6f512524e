/*
 * Lists diamond-to-coin conversion templates and converts diamonds on tap. lazyInit calls the
 * overridden refresh, which fetches the templates and passes a successful list to setData;
 * pull-to-refresh is disabled. Tapping a row's tvDiamondsCount calls toCoins with that template's
 * diamond cost. toCoins checks the balance held by the host activity and then posts the
 * conversion. On success it broadcasts "update_coin" and hands the count back to the activity.
 * Both steps cast mContext to MyIncomeActivity, so this fragment must be hosted by that activity.
 */
package com.branotia.shots.video.module.mine.fragment

import android.view.View
import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.activity.MyIncomeActivity
import com.branotia.shots.video.module.mine.adapter.Convert2CoinsAdapter
import com.branotia.shots.video.network.api.OrderApiService
import com.quarenia.common.base.BasePullRefreshFragment
import com.quarenia.common.eventbus.BaseEventBus
import com.quarenia.common.model.BeanCoins
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.RequestParamUtil
import com.quarenia.common.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

class Convert2CoinsFragment : BasePullRefreshFragment<BeanCoins>() {

    override fun setAdapter(): Convert2CoinsAdapter {
        return Convert2CoinsAdapter()
    }

    /**
     * Holds the balance read from the activity at the start of each conversion attempt; it is only
     * written in toCoins.
     */
    var mMyDiamond = 0

    override fun lazyInit() {
        // The only call that loads templates here, because enabledRefresh returns false and
        // firstLoad returns false.
        refresh()
    }

    override fun initData() {

    }

    override fun enabledRefresh(): Boolean {
        return false
    }

    override fun loadMoreEndGone(): Boolean {
        return true
    }

    override fun firstLoad(): Boolean {
        return false
    }

    /**
     * Takes the place of the base pull-refresh loading. Only a 200 code with non-null data reaches
     * setData; any other response leaves the list untouched and shows nothing, while a failure
     * shows the error message as a toast.
     */
    override fun refresh() {
        NetWorkManager.create<OrderApiService>(OrderApiService::class.java)
            .getConvertTemplate()
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponsesAsList<BeanCoins>>(mContext, true) {
                override fun doOnNext(responses: BaseResponsesAsList<BeanCoins>) {
                    if (responses.code == 200 && responses.data != null) {
                        setData(responses.data)
                    }
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    ToastUtils.showSmallToast(t.message)
                }
            }).disposable(PublicParamsHelper.getWeakDisposable())
    }

    override fun addChildClickViewIds() {
        // Without this registration, taps on tvDiamondsCount would not reach
        // onItemChildClickListener.
        mAdapter.addChildClickViewIds(R.id.tvDiamondsCount)
    }

    override fun onItemChildClickListener(v: View?, data: BeanCoins, position: Int) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            R.id.tvDiamondsCount -> {
                toCoins(data.diamonds)
            }
        }
    }

    /**
     * count is the template's diamond cost. With a balance of 80 and a cost of 100, the method
     * shows the "not enough" toast and returns before any request. With a balance of 150, the
     * request is sent with body {"diamonds":100}.
     */
    private fun toCoins(count: Int) {
        mMyDiamond = (mContext as MyIncomeActivity).getDiamond()
        if (mMyDiamond < count) {
            ToastUtils.showSmallToast("There is not enough diamonds")
            return
        }
        NetWorkManager.create<OrderApiService>(OrderApiService::class.java)
            .toCoins(RequestParamUtil.toBody("{\"diamonds\":$count}"))
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse>(mContext, true) {
                override fun doOnNext(responses: BaseResponse) {
                    // A response with a non-200 code is ignored silently: no toast, no event, no
                    // balance update.
                    if (responses.code == 200) {
                        ToastUtils.showSmallToast("successfully")
                        // Other screens can listen for this "update_coin" action on the default
                        // EventBus to reload their coin data.
                        EventBus.getDefault().post(BaseEventBus<Any>().apply { action = "update_coin" })
                        (mContext as MyIncomeActivity).setMyDiamond(count)
                    }
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    ToastUtils.showSmallToast(t.message)
                }
            }).disposable(PublicParamsHelper.getWeakDisposable())

    }

}

/*
 * Shows a pull-to-refresh list of one user's families and lets the viewer join or leave each
 * family. Pages are loaded through refresh, which starts from lazyInit. A button tap on a row
 * calls join, which asks the server to join or exit, flips the row's join flag in place and
 * redraws that row. A successful change posts an "update_family" event, which this fragment also
 * receives in finishEvent while it is registered between initView and onDestroy.
 */
package com.branotia.shots.video.module.family.fragment

import android.os.Bundle
import android.view.View
import com.branotia.shots.video.R
import com.branotia.shots.video.module.family.activity.FamilyDetailsActivity
import com.branotia.shots.video.module.family.adapter.MyFamilyAdapter
import com.branotia.shots.video.module.login.activity.LoginActivity
import com.branotia.shots.video.network.api.FamilyApiService
import com.quarenia.common.base.BasePullRefreshFragment
import com.quarenia.common.base.CommonDialogFragment
import com.quarenia.common.eventbus.BaseEventBus
import com.quarenia.common.model.FamilyBean
import com.quarenia.common.model.MyFamilyBean
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyFamilyFragment(userId: String = "") : BasePullRefreshFragment<FamilyBean>() {

    /** Kept in the arguments, so the list that the system recreates is still this user's. */
    val userId: String get() = requireArguments().getString("userId", "")

    init {
        // Inside init, userId means the constructor parameter and not the property, so the given
        // value is what gets stored under "userId".
        arguments = Bundle().apply { putString("userId", userId) }
    }

    /**
     * The adapter gets the user id read back from the arguments.
     */
    override fun setAdapter() = MyFamilyAdapter(userId, 0)

    override fun initView(view: View) {
        super.initView(view)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * firstLoad is false, and loading starts in lazyInit, which calls refresh.
     */
    override fun firstLoad() = false

    override fun initData() {

    }

    override fun lazyInit() {
        refresh()
    }

    override fun refresh() {
        // The loading view shows only until one request completes. An error hides it but leaves
        // isFirst true, so the next refresh shows it again.
        if (isFirst) {
            showLoading()
        }
        NetWorkManager.create(FamilyApiService::class.java)
            .getFamilyList(userId, pageIndex, pageSize)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponses<MyFamilyBean>>() {
                override fun doOnNext(responses: BaseResponses<MyFamilyBean>) {
                    // A page list reaches setData only when the code is 200 and data is non-null.
                    // Any other reply only shows the server's message.
                    if (responses.code == 200 && responses.data != null) {
                        setData(responses.data.list)
                    } else {
                        ToastUtils.showSmallToast(responses.msg)
                    }
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    hideLoading()
                    ToastUtils.showSmallToast(t.message)
                }

                override fun onComplete() {
                    isFirst = false
                    hideLoading()
                }
            })
            .disposable()
    }

    override fun addChildClickViewIds() {
        // Only taps on tvButton reach onItemChildClickListener as child clicks.
        mAdapter.addChildClickViewIds(R.id.tvButton)
    }

    override fun onItemChildClickListener(v: View?, data: FamilyBean, position: Int) {
        if (v?.id == R.id.tvButton) {
            // The login check comes before the double-click guard, so a logged-out tap always
            // opens the login screen.
            if (!UserModel.getInstance().isLogin()) {
                RouteUtils.goToActivity(mContext, LoginActivity::class.java)
                return
            }
            if (Utils.isFastDoubleClick()) {
                return
            }
            // A join value of 1 means the user is already a member, so leaving needs confirmation
            // in a dialog, while joining is sent at once.
            if (data.join == 1) {
                CommonDialogFragment.instance(
                    "",
                    "Are you sure you want to leave the family?You may miss the highlights after quitting.",
                    "Quit",
                    "Cancel",
                    confirmClick = {
                        join(data, position)
                    }).show(requireFragmentManager(), "")
            } else {
                join(data, position)
            }

        }
    }

    override fun onItemClickListener(data: FamilyBean, position: Int) {
        if (Utils.isFastDoubleClick()) {
            return
        }
        RouteUtils.goToActivity(
            mContext, FamilyDetailsActivity::class.java, Bundle().apply {
                putString("familyId", data.id)
            })
    }

    private fun join(data: FamilyBean, position: Int) {
        NetWorkManager.create(FamilyApiService::class.java)
            .joinOrExit(data.id, if (data.join == 1) 2 else 1)
            .compose(WeakObservableTransformer()).run {
                subscribeWith(object : BaseObserver<BaseResponse>(mContext, true) {
                    override fun doOnNext(responses: BaseResponse) {
                        if (responses.code == 200) {
                            ToastUtils.showSmallToast("successfully")
                            // The flag is flipped locally instead of reloading the list: 1 becomes
                            // 0 and any other value becomes 1, which matches the request just
                            // sent.
                            data.also {
                                it.join = if (it.join == 1) {
                                    0
                                } else {
                                    1
                                }
                            }
                            // Passing a payload asks the adapter for a partial rebind of just this
                            // row.
                            mAdapter.notifyItemChanged(position, true)
                            // This fragment is itself a subscriber, so the event also reaches its
                            // own finishEvent.
                            EventBus.getDefault().post(BaseEventBus<Any>().apply {
                                action = "update_family"
                            })
                        } else {
                            ToastUtils.showSmallToast(responses.msg)
                        }
                    }

                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        ToastUtils.showSmallToast(t.message)
                    }
                })
            }.disposable(PublicParamsHelper.getWeakDisposable())
    }

    /**
     * The event is delivered on the main thread because the handler edits the adapter's data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishEvent(event: BaseEventBus<Any>) {
        when (event.action) {
            "update_family" -> {
                // Removes items whose id equals the event's data text, from the last back, so a
                // removal shifts no index still to be checked.
                mAdapter.data.indices.reversed().forEach { i ->
                    if (mAdapter.data[i].id == event.data.toString()) {
                        mAdapter.removeAt(i)
                    }
                }
            }
        }
    }
}

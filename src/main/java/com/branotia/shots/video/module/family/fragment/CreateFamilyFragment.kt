/*
 * Shows a paged list of families loaded for one user ID, and lets the viewer join or leave each
 * family or open its details. The user ID goes from the fragment arguments into the adapter and
 * into each getCreateList request, whose page index and size come from the base class. Loading
 * starts from lazyInit, which calls refresh. A successful join or exit request flips the item's
 * join flag in place, redraws that row and posts an "update_family" event on the default EventBus
 * for any subscriber.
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
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.Utils

import org.greenrobot.eventbus.EventBus

/**
 * 创建的家族
 */
class CreateFamilyFragment(userId: String) : BasePullRefreshFragment<FamilyBean>() {

    /** Kept in the arguments, so the list that the system recreates is still this user's. */
    val userId: String get() = requireArguments().getString("userId", "")

    /**
     * Runs for both constructors; with the no-argument one it stores an empty userId, which stands
     * until other arguments are set on the fragment.
     */
    init {
        arguments = Bundle().apply { putString("userId", userId) }
    }

    /**
     * The no-argument constructor lets the system recreate the fragment; it then hands back the
     * saved arguments, so getCreateList and the pending-review check still see the user.
     */
    constructor() : this("")

    override fun setAdapter(): MyFamilyAdapter {
        // The adapter gets the same userId that the list is requested for.
        return MyFamilyAdapter(userId, 1)
    }

    override fun initData() {}
    /**
     * Returning false leaves the first request to lazyInit, which calls refresh.
     */
    override fun firstLoad(): Boolean {
        return false
    }

    override fun lazyInit() {
        refresh()
    }

    override fun refresh() {
        // The loading view shows only while isFirst is true, so later pages and refreshes load
        // without it.
        if (isFirst) showLoading()
        NetWorkManager.create(FamilyApiService::class.java).getCreateList(userId, pageIndex, pageSize).compose(
            WeakObservableTransformer()
        ).subscribeWith(object : BaseObserver<BaseResponsesAsList<FamilyBean>>() {
            override fun doOnNext(responses: BaseResponsesAsList<FamilyBean>) {
                // A 200 code with null data is handled like a failure: msg is toasted and setData
                // is not called, so the list keeps what it already had.
                if (responses.code == 200 && responses.data != null) {
                    setData(responses.data)
                } else {
                    ToastUtils.showSmallToast(responses.msg)
                }
            }

            // In RxJava an error ends the stream without onComplete, so the loading view must be
            // hidden here too or a failed first load would leave it showing.
            override fun doOnError(t: Throwable, isNull: Boolean) {
                hideLoading()
                ToastUtils.showSmallToast(t.message)
            }

            // onComplete clears isFirst and hides loading; doOnError only hides loading, so a
            // failed first load leaves isFirst true.
            override fun onComplete() {
                isFirst = false
                hideLoading()
            }
        }).disposable()
    }

    override fun addChildClickViewIds() {
        mAdapter.addChildClickViewIds(R.id.tvButton)
    }

    override fun onItemChildClickListener(v: View?, data: FamilyBean, position: Int) {
        // 加入或者退出
        when (v?.id) {
            R.id.tvButton -> {
                // A logged-out user is sent to LoginActivity, and no dialog or request follows.
                if (!UserModel.getInstance().isLogin) {
                    RouteUtils.goToActivity(mContext, LoginActivity::class.java)
                    return
                }
                // Only checked after login, so a fast second tap on the button is dropped before
                // it can open a second dialog or send a second request.
                if (Utils.isFastDoubleClick()) return
                // join == 1 means already joined: leaving needs confirmation, and join runs only
                // from the callback given to the dialog. Any other value joins at once.
                if (data.join == 1) CommonDialogFragment.instance(
                    "",
                    "Are you sure you want to leave the family?You may miss the highlights after quitting.",
                    "Quit",
                    "Cancel",
                    false,
                    { join(data, position) },
                    null,

                ).show(requireFragmentManager(), "")
                else {
                    join(data, position)
                }
            }
        }
    }

    override fun onItemClickListener(data: FamilyBean, position: Int) {
        // 0表示待审核，其他状态都行
        if (data.status == 0 && userId.equals(UserModel.getInstance().userUid)) {
            CommonDialogFragment.instance(
                "",
                "Family information will be reviewed within 24 hours after submission, please be patient.",
                null,
                "Ok",
                true,
            ).show(requireFragmentManager(), "")
            return
        }

        // The double-click guard comes after the review dialog, so that dialog is not throttled.
        if (Utils.isFastDoubleClick()) return
        val bundle = Bundle()
        bundle.putString("familyId", data.id)
        RouteUtils.goToActivity(mContext, FamilyDetailsActivity::class.java, bundle)
    }

    /**
     * 注意： join字段为1 时，说明是已加入，请求传2退出，否则传1加入
     */
    private fun join(data: FamilyBean, position: Int) {
        // Example: join 1 sends 2 to exit; join 0, or any other value, sends 1 to join.
        NetWorkManager.create(FamilyApiService::class.java).joinOrExit(data.id, if (data.join == 1) 2 else 1).compose(
            WeakObservableTransformer()
        ).subscribeWith(object : BaseObserver<BaseResponse>(mContext, true) {
            override fun doOnNext(responses: BaseResponse) {
                if (responses.code == 200) {
                    ToastUtils.showSmallToast("successfully")
                    // Mirrors the request: 1 becomes 0 and anything else becomes 1. The bean in
                    // the adapter's list is changed in place, and the payload passed with
                    // notifyItemChanged reaches that row's bind call.
                    data.join = if (data.join == 1) 0 else 1
                    mAdapter.notifyItemChanged(position, true)
                    // The event carries only the action string, no data.
                    val baseEventBus: BaseEventBus<*> = BaseEventBus<Any?>()
                    baseEventBus.action = "update_family"
                    EventBus.getDefault().post(baseEventBus)
                } else {
                    ToastUtils.showSmallToast(responses.msg)
                }
            }

            // On error the join flag is left unchanged, so the row keeps showing its old state.
            override fun doOnError(t: Throwable, isNull: Boolean) {
                ToastUtils.showSmallToast(t.message)

            }
        }).disposable(PublicParamsHelper.getWeakDisposable())
    }
}

/*
 * Shows one tab of family rankings, chosen by familyType among hot, new and featured, and lets the
 * viewer join or leave a family or open its details. refresh runs in the lifecycle coroutine
 * scope, calls the FamilyModel loader that matches the type with !isLoaded, the page index and the
 * page size, and hands any non-null list to setData. The first load waits for lazyInit. Join and
 * exit both go through joinOrExit, which flips the item's flag in place and posts "update_family"
 * on EventBus.
 */
package com.branotia.shots.video.module.family.fragment

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.branotia.shots.video.R
import com.branotia.shots.video.module.family.activity.FamilyDetailsActivity
import com.branotia.shots.video.module.family.adapter.FamilyRankingAdapter
import com.branotia.shots.video.module.family.model.FamilyModel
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
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.Utils

import org.greenrobot.eventbus.EventBus

/**
 * 家族排行榜
 */
class FamilyRankingFragment(familyType: Int) : BasePullRefreshFragment<FamilyBean>() {

    /** Kept in the arguments, so a tab that the system recreates shows the same families. */
    val familyType: Int get() = requireArguments().getInt("familyType")

    init {
        arguments = Bundle().apply { putInt("familyType", familyType) }
    }


    /**
     * These are the only values that refresh matches against familyType.
     */
    companion object {
        /**
         * 热家族
         */
        const val FAMILY_HOT = 1

        /**
         * 新家族
         */
        const val FAMILY_NEW = 2

        /**
         * 精选家族
         */
        const val FAMILY_FEATURE = 3
    }


    /**
     * The system recreates a tab through this, then hands back its saved arguments, so a restored
     * hot or new tab keeps its type.
     */
    constructor() : this(FAMILY_FEATURE)

    override fun setAdapter(): FamilyRankingAdapter {
        return FamilyRankingAdapter()
    }

    override fun initView(view: View) {
        super.initView(view)
    }

    override fun initData() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Returning false switches off the base class's refresh option, so this tab has no
     * pull-to-refresh.
     */
    override fun enabledRefresh(): Boolean {
        return false
    }

    override fun firstLoad(): Boolean {
        return false
    }

    override fun lazyInit() {
        refresh()
    }

    override fun refresh() {
        // launchWhenCreated suspends the block while the lifecycle is below CREATED, and
        // lifecycleScope is cancelled when the fragment is destroyed, so setData never runs after
        // that point.
        lifecycleScope.launchWhenCreated {
            var list: List<FamilyBean>? = null
            // A familyType outside the three constants matches no branch, so list stays null and
            // nothing is set.
            when (familyType) {
                FAMILY_HOT -> {
                    // Example: before the tab is marked loaded, isLoaded is false, so true is
                    // passed; afterwards false is passed.
                    list = FamilyModel.getHotFamilyList(mContext, !isLoaded, pageIndex, pageSize)
                }
                FAMILY_NEW -> {
                    list = FamilyModel.getNewFamilyList(mContext, !isLoaded, pageIndex, pageSize)
                }
                FAMILY_FEATURE -> {
                    list = FamilyModel.getFeaturedFamilyList(
                        mContext,
                        !isLoaded,
                        pageIndex,
                        pageSize
                    )
                }
            }
            // A null result leaves the current list as it is.
            list?.let {
                setData(it)
            }
        }

    }

    override fun addChildClickViewIds() {
        // 在adapter子view中如果设置了点击等监听事件,需要在这里添加id
        mAdapter.addChildClickViewIds(R.id.tvButton)
    }

    override fun onItemChildClickListener(v: View?, data: FamilyBean, position: Int) {
        // 加入或者退出
        when (v?.id) {
            R.id.tvButton -> {
                if (!UserModel.getInstance().isLogin) {
                    RouteUtils.goToActivity(mContext, LoginActivity::class.java)
                    return
                }
                // Checked after login, so a fast repeat tap opens no second dialog and sends no
                // second request.
                if (Utils.isFastDoubleClick()) return
                // 1 已加入
                if (data.join == 1) {
                    CommonDialogFragment.instance(
                        "",
                        "Are you sure you want to leave the family?You may miss the highlights after quitting.",
                        "Quit",
                        "Cancel",
                        false,
                        { join(data, position) },
                        null,
                    ).show(requireFragmentManager(), "")
                } else {
                    join(data, position)
                }


            }
        }
    }

    /**
     * Unlike the created-families list, every status opens details here, with no double-click
     * guard.
     */
    override fun onItemClickListener(data: FamilyBean, position: Int) {
        val bundle = Bundle()
        bundle.putString("familyId", data.id)
        RouteUtils.goToActivity(mContext, FamilyDetailsActivity::class.java, bundle)

    }


    private fun join(data: FamilyBean, position: Int) {
        /**
         * 注意： join字段为1 时，说明是已加入，请求传2退出，否则传1加入
         */

        NetWorkManager.create(FamilyApiService::class.java)
            .joinOrExit(data.id, if (data.join == 1) 2 else 1)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse>(mContext, true) {
                override fun doOnNext(responses: BaseResponse) {
                    if (responses.code == 200) {
                        ToastUtils.showSmallToast("join successfully")
                        // 1 becomes 0 and anything else becomes 1, matching the request that
                        // succeeded, and only this row is redrawn.
                        data.join = if (data.join == 1) 0 else 1
                        mAdapter.notifyItemChanged(position, true)
                        val baseEventBus: BaseEventBus<Any> = BaseEventBus<Any>()
                        baseEventBus.action = "update_family"
                        // Any EventBus subscriber to "update_family" hears of the change; the
                        // event carries no family data.
                        EventBus.getDefault().post(baseEventBus)
                    } else {
                        ToastUtils.showSmallToast(responses.msg)
                    }
                }

                // The flag is left unchanged on error, so the button keeps its old state.
                override fun doOnError(t: Throwable, isNull: Boolean) {
                    ToastUtils.showSmallToast(t.message)
                }

            }).disposable(PublicParamsHelper.getWeakDisposable())
    }
}

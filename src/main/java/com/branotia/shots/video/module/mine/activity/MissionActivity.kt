/*
 * Shows the daily mission list through the pull-to-refresh base activity, with a rule dialog and a
 * banner that opens the invite screen. refresh loads pages from the mission API. Each row's button
 * either claims a finished mission's reward or opens the main screen on its first tab. A
 * successful claim reloads the list and shows a reward dialog; dismissing that dialog may lead
 * into a level-upgrade dialog. Both dialog fragments are kept in fields and reused on later
 * claims.
 */
package com.branotia.shots.video.module.mine.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.branotia.shots.video.R
import com.branotia.shots.video.module.MainActivity
import com.branotia.shots.video.module.mine.adapter.MissionAdapter
import com.branotia.shots.video.module.mine.fragment.GetExpOrCoinDialogFragment
import com.branotia.shots.video.module.mine.fragment.LevelUpgradeDialogFragment
import com.branotia.shots.video.module.mine.model.BeanMission
import com.branotia.shots.video.network.api.VSHotApiService
import com.quarenia.common.base.BasePullRefreshActivity
import com.quarenia.common.base.CommonDialogFragment
import com.quarenia.common.model.BaseConfig
import com.quarenia.common.model.LevelBean
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils

class MissionActivity : BasePullRefreshActivity<BeanMission>() {
    override fun getContentLayoutId(): Int {
        return R.layout.activity_mission
    }

    override fun getHeadTitle(): String {
        return "Daily Mission"
    }

    /**
     * The more icon is made visible and wired up before super.initView runs; the banner layout is
     * built afterwards.
     */
    override fun initView() {
        findViewById<ImageView>(R.id.ivMore).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivMore).setOnClickListener { onMoreClick(it) }
        super.initView()
        // The banner spans the screen minus 12 dp of margin on each side and keeps a 1004:488
        // ratio. For example, on a 1080 px screen at density 3, the width is 1080 − 72 = 1008 and
        // the height is 1008 × 488 / 1004 = 489 after integer division.
        val width = (UIUtils.getScreenWidth(this) - UIUtils.dp2px(this, 24f))
        val height = width * 488 / 1004
        val layoutParams = ConstraintLayout.LayoutParams(
            width,
            height
        )
        // These new LayoutParams replace the ones from the layout file, centring the banner
        // horizontally and placing it directly below the toolbar.
        layoutParams.startToStart = ConstraintSet.PARENT_ID
        layoutParams.endToEnd = ConstraintSet.PARENT_ID
        layoutParams.topToBottom = findViewById<View>(R.id.toolbar).id
        layoutParams.marginStart = UIUtils.dp2px(this, 12f)
        layoutParams.marginEnd = UIUtils.dp2px(this, 12f)
        findViewById<ImageView>(R.id.ivBanner).layoutParams = layoutParams
        // inviteBgVersion is appended as the query string, so a new version value produces a
        // different image URL.
        GlideUtils.loadImage(
            this,
            String.format(
                "http://cdn.example/banners/bg_mission_banner.webp?%s",
                BaseConfig.getInstance().inviteBgVersion
            ),
            findViewById<ImageView>(R.id.ivBanner)
        )
        findViewById<ImageView>(R.id.ivBanner).setOnClickListener { onBannerClick(it) }
    }

    override fun setAdapter(): MissionAdapter {
        return MissionAdapter()
    }

    /**
     * tvButton inside each row is the view registered here for child clicks.
     */
    override fun addChildClickViewIds() {
        mAdapter.addChildClickViewIds(R.id.tvButton)
    }

    /**
     * A mission can be claimed once complete_time has reached all_times and its type is not 7. For
     * example, 3 of 3 with type 2 claims the reward, while 2 of 3, or any mission of type 7, opens
     * MainActivity with tabIndex 0.
     */
    override fun onItemChildClickListener(v: View?, data: BeanMission, position: Int) {
        if (data.complete_time >= data.all_times && data.type != 7) {
            receiveReward(data)
        } else {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("tabIndex", 0)
            startActivity(intent)
        }
    }

    private fun onMoreClick(view: View) {
        StatisticHelper.viewOnClick(view)
        val dialog = CommonDialogFragment.instance(
            "Mission Rule",
            "Missions will be updated at 5am everyday",
            null,
            "I got it",
            true
        )
        dialog.show(supportFragmentManager, "")
    }

    private fun onBannerClick(view: View) {
        StatisticHelper.viewOnClick(view)
        RouteUtils.goToActivity(this, InviteActivity::class.java)
    }

    /**
     * Both dialogs are created on first use and then reused, with their data updated on each
     * claim.
     */
    var upDialog: LevelUpgradeDialogFragment? = null
    var mDialog: GetExpOrCoinDialogFragment? = null

    override fun refresh() {
        // The loading dialog appears only on the first load; later refreshes, including those
        // after a claim, run without it.
        if (isFirst) {
            uiManager.showLoadingDialog()
            isFirst = false
        }
        NetWorkManager.create(VSHotApiService::class.java)
            .getPersonMissionList(pageIndex, pageSize)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponsesAsList<BeanMission>>() {
                override fun doOnNext(response: BaseResponsesAsList<BeanMission>) {
                    // A response with a code other than 200, or without data, leaves the current
                    // list unchanged.
                    if (response.code == 200 && null != response.data) {
                        setData(response.data)
                    }
                }

                // An error shows its message as a toast and hides the loading dialog, because
                // onComplete does not follow an error.
                override fun doOnError(t: Throwable, isNull: Boolean) {
                    LogUtils.e("myMission", t.message.toString())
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
     * The claim request sends the mission id together with its exp, coins and all_times values.
     */
    private fun receiveReward(item: BeanMission) {
        val params = HashMap<String, Any>()
        params["mission_id"] = item.id
        params["exp"] = item.exp
        params["coins"] = item.coins
        params["all_times"] = item.all_times
        NetWorkManager.create(VSHotApiService::class.java).receiveReward(params)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponses<LevelBean>>(this@MissionActivity, true) {
                override fun doOnNext(response: BaseResponses<LevelBean>) {
                    if (response.code == 200 && null != response.data) {
                        // The list is reloaded straight away, so the claimed row updates while the
                        // reward dialog is showing.
                        refresh()
                        if (null == mDialog) {
                            mDialog = GetExpOrCoinDialogFragment.instance(response.data)
                        } else {
                            mDialog?.setDate(response.data)
                        }
                        // The dismiss callback is set again on every claim and captures this
                        // response. When levelUp is set, a visible upgrade dialog is dismissed
                        // first and then shown again with the new LevelBean.
                        mDialog?.setDismiss {
                            if (response.data.levelUp) {
                                if (null == upDialog) {
                                    upDialog = LevelUpgradeDialogFragment.instance(response.data)
                                }
                                if (null != upDialog && upDialog!!.isVisible) {
                                    upDialog?.dismiss()
                                }
                                upDialog?.levelBean = response.data
                                upDialog?.show(supportFragmentManager, "up")
                            }
                        }
                        mDialog?.show(supportFragmentManager, "getCoinExp")
                    }
                }

                // A failed claim is logged and the list is still reloaded.
                override fun doOnError(t: Throwable, isNull: Boolean) {
                    LogUtils.e("myMission", t.message.toString())
                    refresh()
                }
            })
            .disposable(PublicParamsHelper.getWeakDisposable())
    }
}

/*
 * Lets the user spend V-Coins to promote one video. The caller passes the video as a BeanVideoBase
 * extra; initView shows its cover, title and owner and builds a three-column grid of coin amounts,
 * while loadData fetches the rate table and the coin balance in two parallel requests. Picking an
 * amount updates the chosen-coins and estimated-consumption texts, and the pay button compares
 * that amount with the balance. A shortfall leads either to the pay screen or to a missions
 * dialog, depending on openPay; otherwise the order is posted and, on success, VSHotActivity opens
 * in place of this screen.
 */
package com.branotia.shots.video.module.mine.activity

import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.branotia.shots.video.R
import com.branotia.shots.video.base.AppActivity
import com.branotia.shots.video.module.mine.adapter.SelectCoinsAdapter
import com.branotia.shots.video.module.mine.model.BeanOrder
import com.branotia.shots.video.module.mine.model.BeanRate
import com.branotia.shots.video.module.mine.model.BeanVideoBase
import com.branotia.shots.video.network.api.VSHotApiService
import com.branotia.shots.video.util.Util
import com.quarenia.common.activity.PayActivity
import com.quarenia.common.base.CommonDialogFragment
import com.quarenia.common.constants.H5Constants
import com.quarenia.common.eventbus.BaseEventBus
import com.quarenia.common.model.BaseConfig
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.model.BaseActionEvent
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.recyclerview.GridSpacingItemDecoration
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils

import com.branotia.shots.video.databinding.ActivitySubmitOrderBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.view.ViewGroup

/**
 * @Description:  提交订单
 */
class SubmitOrderActivity : AppActivity() {
    /**
     * Binds on first access to the first child of the window's content frame, so it must not be
     * read before the layout from getContentLayoutId is in place.
     */
    private val mLayout by lazy { ActivitySubmitOrderBinding.bind(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)) }

    companion object {

        /**
         * Every overload stores the video under the "video_base" key that initView reads back; the
         * first two convert their model with BeanVideoBase.format first.
         */
        fun startActivity(context: Context, beanOrder: BeanOrder) {
            val intent = Intent(context, SubmitOrderActivity::class.java)
            intent.putExtra("video_base", BeanVideoBase.format(beanOrder))
            context.startActivity(intent)
        }

        fun startActivity(context: Context, userVideoInfo: UserVideoInfo) {
            val intent = Intent(context, SubmitOrderActivity::class.java)
            intent.putExtra("video_base", BeanVideoBase.format(userVideoInfo))
            context.startActivity(intent)
        }

        fun startActivity(context: Context, beanVideoBase: BeanVideoBase) {
            val intent = Intent(context, SubmitOrderActivity::class.java)
            intent.putExtra("video_base", beanVideoBase)
            context.startActivity(intent)
        }
    }

    /**
     * Created in initView; setRate and submitOrder read it, so they rely on initView having run
     * first.
     */
    lateinit var adapter: SelectCoinsAdapter

    /**
     * Holds the offered amounts (coin_scope) and hot_rate; stays null until getRate gets a 200
     * reply with data, and while null an item click changes only the selection.
     */
    var beanRate: BeanRate? = null

    /**
     * Balance from the last successful getCoins call; it stays 0 until then and keeps its old
     * value when a later call fails.
     */
    var myCoins: Int = 0

    /**
     * Null when the launch intent has no "video_base" extra; setUI then shows nothing and the
     * order carries an empty mediaIds.
     */
    var video: BeanVideoBase? = null

    /**
     * Shared by the back, guide and pay views; each click is reported to StatisticHelper before it
     * is dispatched by view id.
     */
    private val click = View.OnClickListener { v ->
        StatisticHelper.viewOnClick(v!!)
        when (v.id) {
            R.id.ivBack -> finish()
            R.id.tvPay -> submitOrder()
            R.id.ivGuide -> {
                Util.goToWebActivity(this, getString(R.string.title_guide_lines), H5Constants.H5_PRODUCT.GUIDE_LINE, true, false)
            }
        }
    }

    /**
     * Holds HTML markup so that Html.fromHtml in initView renders the time span in the given
     * color.
     */
    val consumeHint = "It is estimated that the recommendation will be completed within " +
            "<font color='#F64E89'>24 hours</font> after the launch"

    override fun getContentLayoutId(): Int = R.layout.activity_submit_order

    override fun getContentView(): View = mLayout.recyclerView

    override fun initView() {
        video = intent.getParcelableExtra("video_base")

        mLayout.toolbar.ivBack.setOnClickListener(click)
        mLayout.ivGuide.setOnClickListener(click)
        mLayout.tvPay.setOnClickListener(click)

        mLayout.toolbar.tvTitle.text = "V-Hot"
        mLayout.tvConsumeTip.text = Html.fromHtml(consumeHint)

        // The span count of 3 must match the one given to the spacing decoration, or the gaps are
        // computed for the wrong column layout.
        mLayout.recyclerView.layoutManager = GridLayoutManager(this, 3)
        mLayout.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3, UIUtils.dp2px(this, 8f), false
            )
        )

        adapter = SelectCoinsAdapter()
        // Tapping the already selected cell does nothing. A new position moves the selection and,
        // once the rate is loaded, shows the amount and the estimated consumption, which is the
        // amount times hot_rate: picking 200 with a hot_rate of 3 gives 600.
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.selectIndex != position) {
                adapter.selectIndex = position
                beanRate?.let {
                    mLayout.tvSelectCoin.text = it.coin_scope[position].toString() + " V-Coins"
                    mLayout.tvConsume.text = (it.coin_scope[position] * it.hot_rate).toString()
                }
            }
        }
        mLayout.recyclerView.adapter = adapter

        setUI()
    }

    private fun setUI() {
        video?.let {
            GlideUtils.loadRoundedCornersImage(
                this,
                StringUtils.getCoverImage(it.coverImage, it.url),
                UIUtils.dp2px(this, 2f),
                mLayout.ivCover
            )
            // An empty title hides the title view; any other title is set and shown.
            if (it.title.isEmpty()) {
                mLayout.tvVideoTitle.visibility = View.GONE
            } else {
                mLayout.tvVideoTitle.text = it.title
                mLayout.tvVideoTitle.visibility = View.VISIBLE
            }
            mLayout.tvName.text = it.nickname + "\u0027s video"
        }
    }

    /**
     * Fills the grid with the offered amounts and starts the texts from the amount at index 0 and
     * its consumption.
     */
    private fun setRate() {
        beanRate?.let {
            adapter.setList(it.coin_scope)
            mLayout.tvSelectCoin.text = it.coin_scope[0].toString() + " V-Coins"
            mLayout.tvConsume.text = (it.coin_scope[0] * it.hot_rate).toString()
        }
        // getRate also hides the loading dialog shown in loadData when the rate call fails or
        // returns no data.
        uiManager.hideLoadingDialog()
    }

    /**
     * Both requests run at once, but only getRate closes the loading dialog, so it can close
     * before the balance arrives.
     */
    override fun loadData() {
        uiManager.showLoadingDialog()
        getRate()
        getCoins()
    }

    private fun getRate() {
        NetWorkManager.create(VSHotApiService::class.java)
            .getRate()
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponses<BeanRate>>() {
                override fun doOnNext(responses: BaseResponses<BeanRate>) {
                    responses.let {
                        // Only a 200 code with data replaces beanRate; any other reply keeps the
                        // old value and leaves closing the dialog to onComplete.
                        if (it.code == 200) {
                            if (it.data != null) {
                                beanRate = it.data
                                setRate()
                            }
                        }
                    }
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    LogUtils.e("myLevelInfo", t.message.toString())
                    ToastUtils.showSmallToast(t.message)
                    uiManager.hideLoadingDialog()
                }

                override fun onComplete() {
                    uiManager.hideLoadingDialog()
                }
            })
            .disposable(PublicParamsHelper.getWeakDisposable())
    }

    private fun getCoins() {
        NetWorkManager.create(VSHotApiService::class.java)
            .getCoinsCount()
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponses<Int>>() {
                override fun doOnNext(responses: BaseResponses<Int>) {
                    responses.let {
                        if (it.code == 200) {
                            if (it.data != null) {
                                myCoins = it.data!!
                                mLayout.tvMyCoins.text = "$myCoins V-Coins"
                            }
                        }
                    }
                }

                // A failure only shows a toast; myCoins keeps its previous value and the dialog is
                // left to getRate.
                override fun doOnError(t: Throwable, isNull: Boolean) {
                    LogUtils.e("myLevelInfo", t.message.toString())
                    ToastUtils.showSmallToast(t.message)
                }

                override fun onComplete() {
                }
            })
            .disposable(PublicParamsHelper.getWeakDisposable())
    }

    private fun submitOrder() {
        // Amount at the selected index, or 0 before the rate loads. The comparison is strict: with
        // a balance of 300, an amount of 500 takes the shortfall branch, while 300 or less goes on
        // to the order request.
        var s = beanRate?.coin_scope?.get(adapter.selectIndex) ?: 0
        if (s > myCoins) {
            // A value of 1 sends the user to PayActivity with the current balance as the "coins"
            // extra; any other value opens a dialog whose button goes to MissionActivity and
            // closes this screen.
            if (BaseConfig.instance.openPay == 1) {
                ToastUtils.showSmallToast("Insufficient balance")
                RouteUtils.goToActivity(
                    this@SubmitOrderActivity,
                    PayActivity::class.java,
                    bundleOf("coins" to myCoins)
                )
            } else {
                val fragment = CommonDialogFragment.instance("V-Coins inadequate",
                    "You can get more by doing tasks",
                    null,
                    "GetMore",
                    false,
                    null,
                    {
                    RouteUtils.goToActivity(this@SubmitOrderActivity, MissionActivity::class.java)
                    finish()
                })
                fragment.show(supportFragmentManager, "")
            }
        } else {

            // The request body carries the chosen amount and the video id, or an empty string when
            // no video was passed in.
            val map = HashMap<String, Any>()
            map["amount"] = s
            map["mediaIds"] = video?.id ?: ""
            uiManager.showLoadingDialog()
            NetWorkManager.create(VSHotApiService::class.java)
                .submitOrder(map)
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse>() {
                    override fun doOnNext(responses: BaseResponse) {
                        responses.let {
                            // Success needs both a 200 code and non-null data. Any other reply
                            // leaves the screen open. finish() only schedules the close, so the
                            // event, toast and VSHotActivity launch that follow still run with
                            // this activity as their context.
                            if (it.code == 200) {
                                if (it.data != null) {
                                    finish()
                                    EventBus.getDefault()
                                        .post(BaseActionEvent("updateOrder", 0))
                                    ToastUtils.showSmallToast("Successful purchase")
                                    RouteUtils.goToActivity(this@SubmitOrderActivity, VSHotActivity::class.java)
                                }
                            }
                        }
                    }

                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        LogUtils.e("myLevelInfo", t.message.toString())
                        ToastUtils.showSmallToast(t.message)
                        uiManager.hideLoadingDialog()
                    }

                    override fun onComplete() {
                        uiManager.hideLoadingDialog()
                    }
                })
                .disposable(PublicParamsHelper.getWeakDisposable())
        }

    }

    /**
     * V-Coins变化时及时刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForbiddenLoadMoreEvent(event: BaseEventBus<Any>) {
        // Only the "update_coin" action is handled; it re-queries the balance so the shortfall
        // check in submitOrder uses the new figure.
        if (event.action == "update_coin") {
            getCoins()
        }
    }

}

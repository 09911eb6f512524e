/*
 * Shows the user's coin and diamond balances, a grid of recharge packages, promotional banners and
 * links to related screens, and runs a Paytm purchase when a package is tapped. initView wires one
 * shared click listener, sizes images from the screen width, builds the banners from embedded JSON
 * and asks LiveModel whether to show the live-data link. loadData fetches balances and packages
 * together and fills the grid, so it needs initView to have run first, because the adapter it
 * fills is created there. Tapping a package submits an order by its skuId, and the returned
 * PaytmOrder is handed to the Paytm TransactionManager with request code 9987. The result arrives
 * in onActivityResult, where a TXN_SUCCESS status posts an "update_coin" event that this activity
 * handles by reloading the balances.
 */
package com.branotia.shots.video.module.mine.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.branotia.dataplatform.utils.CTParamUtils
import com.branotia.live.activity.MoreDataActivity
import com.branotia.live.model.LiveModel
import com.branotia.shots.video.R
import com.branotia.shots.video.base.AppActivity
import com.branotia.shots.video.module.hashtag.adapter.ImageAdapter
import com.branotia.shots.video.module.hashtag.model.BeanBannerHashtag
import com.branotia.shots.video.network.api.VSHotApiService
import com.branotia.shots.video.util.Util
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.paytm.pgsdk.TransactionManager
import com.quarenia.common.adapter.RechargeAdapter
import com.quarenia.common.constants.H5Constants
import com.quarenia.common.eventbus.BaseEventBus
import com.quarenia.common.interfaces.GiftApiService
import com.quarenia.common.model.BaseConfig
import com.quarenia.common.model.BeanCoins
import com.quarenia.common.model.BeanOrderPay
import com.quarenia.common.model.BeanRecharge
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.api.GlobalApiService
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.recyclerview.GridSpacingItemDecoration
import com.quarenia.common.utils.EReport
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils
import com.zhpan.bannerview.BannerViewPager

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class WalletActivity : AppActivity() {
    /**
     * Created in initView and filled by loadData; reading it before initView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: RechargeAdapter
    /**
     * Packages from the last successful range request; it stays null until then, so package taps
     * before loading do nothing. Grid positions index this list because the same list is handed to
     * the adapter.
     */
    private var rechargeList: List<BeanRecharge>? = null
    /**
     * Last balance fetched by loadData or getCoinsNum; its diamonds value is forwarded to
     * MyIncomeActivity.
     */
    var mBeanCoins: BeanCoins? = null
    /**
     * Starts empty and is replaced by the three-item list in initBanner; the pager click handler
     * indexes it by page position.
     */
    private var mBannerData: List<BeanBannerHashtag> = listOf()
    private lateinit var mBannerAdapter: ImageAdapter

    /**
     * One listener shared by every clickable view registered in initView; each click is first
     * recorded through StatisticHelper and then dispatched by view id, and an id not matched here
     * does nothing.
     */
    val click = View.OnClickListener {
        StatisticHelper.viewOnClick(it)
        when (it.id) {
            R.id.ivBack -> finish()
            R.id.tvNext ->{
                RouteUtils.goToActivity(this, MyRecordActivity::class.java)
            }
            // The coins label and the second coins card lead to the same screen.
            R.id.tvCoinsMore,R.id.layoutVCoins2->{
                RouteUtils.goToActivity(this,
                    MyIncomeActivity::class.java,
                    Bundle().apply {
                        // The key is added only when a balance has loaded and diamonds is
                        // non-null; otherwise MyIncomeActivity receives a bundle with no "diamond"
                        // entry.
                        mBeanCoins?.diamonds?.let { putInt("diamond", it) }
                    }
                )
            }
            // The convert label and the second diamonds card both open MissionActivity.
            R.id.tvConvert,R.id.layoutDiamomds2->{
                RouteUtils.goToActivity(this, MissionActivity::class.java)
            }
            R.id.tvVSHot->{
                RouteUtils.goToActivity(this, VSHotActivity::class.java)
            }
            R.id.tvTermsService->{
                Util.goToWebActivity(
                    this, getString(R.string.user_agreement), H5Constants.getUserAgreement(),
                    true, false
                )
            }
            // Besides opening the invite screen, the same "wallet_invite" event name is logged to
            // Firebase Analytics with no parameters and to EReport with parameters from
            // CTParamUtils.
            R.id.ivInvite->{
                RouteUtils.goToActivity(this, InviteActivity::class.java)
                FirebaseAnalytics.getInstance(this).logEvent("wallet_invite", null)
                val invite = CTParamUtils.wallet_invite()
                EReport.reportEvent("wallet_invite", invite)
            }
            // This link is only reachable when checkUser has made it visible.
            R.id.tvLiveData->{
                RouteUtils.goToActivity(this, MoreDataActivity::class.java)

            }
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_wallet
    }

    override fun getContentView(): View {
        return findViewById(R.id.tvServiceTitle)
    }

    override fun initView() {
        // tvNext is restyled into a visible white text button reading Record, with its background
        // removed.
        findViewById<TextView>(R.id.tvNext).text = "Record"
        findViewById<TextView>(R.id.tvNext).setTextColor(ContextCompat.getColor(this, R.color.white))
        findViewById<TextView>(R.id.tvNext).background = null
        findViewById<TextView>(R.id.tvNext).visibility = View.VISIBLE

        findViewById<ImageView>(R.id.ivBack).setOnClickListener(click)
        findViewById<TextView>(R.id.tvNext).setOnClickListener(click)
        findViewById<TextView>(R.id.tvCoinsMore).setOnClickListener(click)
        findViewById<ConstraintLayout>(R.id.layoutVCoins2).setOnClickListener(click)
        findViewById<TextView>(R.id.tvConvert).setOnClickListener(click)
        findViewById<ConstraintLayout>(R.id.layoutDiamomds2).setOnClickListener(click)
        findViewById<TextView>(R.id.tvVSHot).setOnClickListener(click)
        findViewById<TextView>(R.id.tvTermsService).setOnClickListener(click)
        findViewById<ImageView>(R.id.ivInvite).setOnClickListener(click)
        findViewById<TextView>(R.id.tvLiveData).setOnClickListener(click)

        findViewById<TextView>(R.id.tvTitle).text = "Wallet"
        // Three-column package grid whose layout manager refuses vertical scrolling, so the grid
        // itself never scrolls.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = object : GridLayoutManager(this, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // Adds 8dp spacing between the cells of the three-column grid.
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            GridSpacingItemDecoration(3, UIUtils.dp2px(this, 8F), false)
        )
        adapter = RechargeAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // A tap submits an order for the skuId at that position; taps are ignored while
        // rechargeList is still null.
        adapter.setOnItemClickListener { adapter, view, position ->
            rechargeList?.let {
                getCoinRechargeRange(it[position].skuId)
            }
        }

        // Only an openPay value of exactly 1 shows the recharge title, grid, tip and terms link;
        // any other value hides all four, so no package can be tapped.
        if (BaseConfig.getInstance().openPay == 1) {
            findViewById<TextView>(R.id.tvRechargeTitle).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvRechargeTip).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTermsService).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvRechargeTitle).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            findViewById<TextView>(R.id.tvRechargeTip).visibility = View.GONE
            findViewById<TextView>(R.id.tvTermsService).visibility = View.GONE
        }

        GlideUtils.loadRoundedCornersImageNotDefault(
            this, R.mipmap.ic_wallet_invite_banner, UIUtils.dp2px(this, 4F),
            findViewById<ImageView>(R.id.ivInvite)
        )

        // The invite banner fills the screen width minus 15dp on each side, at a 332:64 ratio, and
        // multiplying before dividing keeps integer precision. For example, a 1080px screen where
        // 30dp is 90px gives width 990 and height 64 * 990 / 332 = 190.
        val width = UIUtils.getScreenWidth(this) - UIUtils.dp2px(this, 30F)
        val height = 64 * width /332
        val params = ConstraintLayout.LayoutParams(width, height)
        val margin = UIUtils.dp2px(this, 15F)
        // 0 is ConstraintLayout's parent id, so the fixed-width banner is centred horizontally and
        // placed below the terms link.
        params.startToStart = 0
        params.endToEnd = 0
        params.topToBottom = R.id.tvTermsService
        params.setMargins(margin, margin, margin, 0)
        findViewById<ImageView>(R.id.ivInvite).layoutParams = params

        // Both card backgrounds use a 1002:320 ratio at the same width; with width 990 the height
        // is 990 * 320 / 1002 = 316. Two separate but identical params objects are built, one per
        // view.
        val height2 = width * 320/ 1002
        val paramsIncome = ConstraintLayout.LayoutParams(width, height2)
        paramsIncome.topToTop = 0
        paramsIncome.startToStart = 0
        paramsIncome.endToEnd = 0

        val params2 = ConstraintLayout.LayoutParams(width, height2)
        params2.topToTop = 0
        params2.startToStart = 0
        params2.endToEnd = 0

        findViewById<ImageView>(R.id.ivIncomeBg).layoutParams = paramsIncome
        findViewById<ImageView>(R.id.ivVCoinsBg).layoutParams = params2

        initBanner()

        // The live-data link's visibility is decided by the boolean LiveModel.checkUser passes to
        // its callback.
        checkUser()
    }

    private fun checkUser(){
        // True shows the live-data link; false removes it from the layout with GONE.
        LiveModel.checkUser {
            if (it) {
                findViewById<TextView>(R.id.tvLiveData).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tvLiveData).visibility = View.GONE
            }
        }
    }

    private fun initBanner() {
        // Both tile banners are parsed from embedded JSON rather than fetched, each with linkType
        // 1 and a linkContent object that is later passed to Util.commonRouter.
        val beanBanner1: BeanBannerHashtag = Gson().fromJson(
            "{\n" +
                    "                \"type\": 0,\n" +
                    "                \"image\": \"http:\\/\\/media.clipapp.example\\/topic\\/4c9f7634a88d609461caf91b8c31a82b.png\",\n" +
                    "                \"url\": null,\n" +
                    "                \"playTime\": 5,\n" +
                    "                \"linkType\": 1,\n" +
                    "                \"linkContent\": {\n" +
                    "                    \"link\": \"hashTagDetail\",\n" +
                    "                    \"topic\": \"#HaribhariDuniya\"\n" +
                    "                }\n" +
                    "            }",
            BeanBannerHashtag::class.java
        )
        val beanBanner: BeanBannerHashtag = Gson().fromJson(
            "{\n" +
                    "                \"type\": 0,\n" +
                    "                \"image\": \"http:\\/\\/media.clipapp.example\\/topic\\/talentbanner-new.jpg\",\n" +
                    "                \"url\": null,\n" +
                    "                \"playTime\": 5,\n" +
                    "                \"linkType\": 1,\n" +
                    "                \"linkContent\": {\n" +
                    "                    \"link\": \"talent\"\n" +
                    "                }\n" +
                    "            }",
            BeanBannerHashtag::class.java
        )
        // Both tiles load their images with 5dp rounded corners.
        GlideUtils.loadRoundedCornersImage(
            context, beanBanner1.image, UIUtils.dp2px(context, 5f),
            findViewById<ImageView>(R.id.ivActivity1)
        )
        GlideUtils.loadRoundedCornersImage(
            context, beanBanner.image, UIUtils.dp2px(context, 5f),
            findViewById<ImageView>(R.id.ivActivity2)
        )
        findViewById<ImageView>(R.id.ivActivity1).setOnClickListener {
            StatisticHelper.viewOnClick(it)
            if (beanBanner1 == null) {
                return@setOnClickListener
            }
            // A tap routes only when linkType is nonzero and linkContent is present; the embedded
            // JSON satisfies both.
            if (beanBanner1.linkType == 0 || beanBanner1.linkContent == null) {
                return@setOnClickListener
            }
            Util.commonRouter(context, beanBanner1.linkType, beanBanner1.linkContent)
        }
        findViewById<ImageView>(R.id.ivActivity2).setOnClickListener {
            StatisticHelper.viewOnClick(it)
            if (beanBanner == null) {
                return@setOnClickListener
            }
            // Same routing rule as the first tile, applied to the second banner.
            if (beanBanner.linkType == 0 || beanBanner.linkContent == null) {
                return@setOnClickListener
            }
            Util.commonRouter(context, beanBanner.linkType, beanBanner.linkContent)
        }

        // The TypeToken keeps the List element type that erasure would drop, so Gson builds
        // BeanBannerHashtag items rather than generic maps.
        val itemType = object : TypeToken<List<BeanBannerHashtag?>?>() {}.type
        // The pager's three entries come from this embedded JSON array; parseString throws if the
        // text is not valid JSON.
        val jsonElement =
            JsonParser.parseString(" [\n    {\n                \"type\": 0,\n                \"image\": \"http:\\/\\/media.clipapp.example\\/topic\\/邀请好友Banner入口.jpg\",\n                \"url\": null,\n                \"playTime\": 5,\n                \"linkType\": 1,\n                \"linkContent\": {\n                    \"link\": \"invite\"\n                }\n            },\n            {\n                \"type\": 0,\n                \"image\": \"http:\\/\\/media.clipapp.example\\/topic\\/image.jpg\",\n                \"url\": null,\n                \"playTime\": 5,\n                \"linkType\": 1,\n                \"linkContent\": {\n                    \"link\": \"hashTagDetail\",\n                    \"topic\": \"#VaccineLaga\"\n                }\n            },\n            {\n                \"type\": 0,\n                \"image\": \"http:\\/\\/media.clipapp.example\\/topic\\/dfedff68e64cfa4712ed1da2e5e77cf1.jpg\",\n                \"url\": null,\n                \"playTime\": 5,\n                \"linkType\": 1,\n                \"linkContent\": {\n                    \"link\": \"hashTagDetail\",\n                    \"topic\": \"#NoTobacco\"\n                }\n            }\n  ]")
                .asJsonArray
        val list: List<BeanBannerHashtag> = Gson().fromJson(jsonElement, itemType)
        mBannerData = list
        mBannerAdapter = ImageAdapter()
        // The click handler reads mBannerData by position, which lines up because the same list is
        // passed to create below.
        val bannerPager = findViewById<BannerViewPager<BeanBannerHashtag>>(R.id.banner)
        bannerPager
            .setLifecycleRegistry(lifecycle)
            .setAdapter(mBannerAdapter)
            .setOnPageClickListener(BannerViewPager.OnPageClickListener { clickView, position ->
                val bannerHashtag: BeanBannerHashtag = mBannerData[position]
                // Pages with linkType 0 or no linkContent neither route nor report analytics,
                // because the return comes before both.
                if (bannerHashtag.linkType == 0 || bannerHashtag.linkContent == null) {
                    return@OnPageClickListener
                }
                Util.commonRouter(
                    bannerPager.context,
                    bannerHashtag.linkType, bannerHashtag.linkContent
                )
                // linkContent is serialized with Gson and reparsed into an org.json JSONObject,
                // the form CTParamUtils.clickBanner receives; the same JSON string also goes into
                // the Firebase bundle beside linkType.
                val jsonObject =
                    JSONObject(Gson().toJson(bannerHashtag.linkContent))
                val banner = Bundle()
                banner.putInt("linkType", bannerHashtag.linkType)
                banner.putString("linkContent", Gson().toJson(bannerHashtag.linkContent))
                FirebaseAnalytics.getInstance(bannerPager.context).logEvent("click_banner", banner)
                val reportBack = CTParamUtils.clickBanner(
                    bannerHashtag.linkType,
                    jsonObject
                )
                EReport.reportEvent("click_banner", reportBack)
            })
        // The pager takes half the screen width after three 15dp gaps, at a 163:200 ratio. For a
        // 1080px screen where 45dp is 135px, width is 945 / 2 = 472 and height is 472 * 200 / 163
        // = 579.
        val width: Int =
            (UIUtils.getScreenWidth(bannerPager.context) - UIUtils.dp2px(
                bannerPager.context,
                15F * 3
            )) / 2
        val height: Int = width * 200 / 163
        // Only the height is applied; the width stays whatever the layout declares.
        findViewById<BannerViewPager<BeanBannerHashtag>>(R.id.banner).layoutParams.height =
            height
        // create receives mBannerData, the same list the click handler indexes by position.
        findViewById<BannerViewPager<BeanBannerHashtag>>(R.id.banner)
            .create(mBannerData)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun loadData() {
        // The loading dialog shown here is hidden by either observer callback, after success or
        // after an error from either request.
        uiManager.showLoadingDialog()
        val userCoins = NetWorkManager.create(GiftApiService::class.java)
            .getUserCoins()
            .compose(WeakObservableTransformer())

        val coinRechargeRange =
            NetWorkManager.create(VSHotApiService::class.java).getCoinRechargeRange()
                .compose(WeakObservableTransformer())

        // zip emits only after both the balance and the package responses arrive; if either
        // request fails, the error goes to doOnError and nothing is updated.
        Observable.zip(userCoins, coinRechargeRange,
            BiFunction { t1: BaseResponses<BeanCoins>, t2: BaseResponsesAsList<BeanRecharge> ->
                if (t1.code == 200 && t1.data != null) {
                    // Each half is applied only on code 200 with non-null data, so a failed
                    // balance reply does not stop the package list from showing, and the reverse
                    // also holds.
                    mBeanCoins = t1.data
                    // Coins and diamonds are each written to two labels.
                    findViewById<TextView>(R.id.tvCoins).text = "${t1.data.coins}"
                    findViewById<TextView>(R.id.tvDiamomds).text = "${t1.data.diamonds}"
                    findViewById<TextView>(R.id.tvCoins2).text = "${t1.data.coins}"
                    findViewById<TextView>(R.id.tvDiamomds2).text = "${t1.data.diamonds}"
                }
                if (t2.code == 200 && t2.data != null) {
                    rechargeList = t2.data
                    // rechargeList is assigned before setList so item taps index the same list the
                    // grid shows.
                    adapter.setList(rechargeList)
                }
                // The combined value carries no meaning; the observer uses the emission only to
                // hide the dialog.
                false
            })
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<Boolean>() {
                override fun doOnNext(responses: Boolean) {
                    uiManager.hideLoadingDialog()
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    uiManager.hideLoadingDialog()
                }
            })
            .disposable(PublicParamsHelper.getWeakDisposable())
    }

    /**
     * Runs on the main thread for BaseEventBus posts; only the "update_coin" action, posted after
     * a successful recharge in onActivityResult, triggers a balance reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForbiddenLoadMoreEvent(baseEvent: BaseEventBus<Any>) {
        if ("update_coin" == baseEvent.action) {
            getCoinsNum()
        }
    }

    //请求余额接口
    private fun getCoinsNum() {
        // Reloads only the balance, not the package list, into the same four labels loadData
        // fills. On error the message is logged and shown as a toast; the dialog is hidden on
        // either completion or error.
        uiManager.showLoadingDialog()
        NetWorkManager.create(GiftApiService::class.java).getUserCoins()
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponses<BeanCoins>>() {
                override fun doOnNext(responses: BaseResponses<BeanCoins>) {
                    if (responses.code == 200 && responses.data != null) {
                        mBeanCoins = responses.data
                        findViewById<TextView>(R.id.tvCoins).text = "${responses.data.coins}"
                        findViewById<TextView>(R.id.tvDiamomds).text = "${responses.data.diamonds}"
                        findViewById<TextView>(R.id.tvCoins2).text = "${responses.data.coins}"
                        findViewById<TextView>(R.id.tvDiamomds2).text = "${responses.data.diamonds}"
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

    //充值
    private fun getCoinRechargeRange(skuId : Int) {
        // Posts submitOrder for the chosen skuId; only a code 200 reply with data goes on to start
        // the payment, and any other reply ends with just the dialog hidden.
        uiManager.showLoadingDialog()
        NetWorkManager.create(GlobalApiService::class.java)
            .submitOrder(skuId)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponses<BeanOrderPay>>() {
                override fun doOnNext(responses: BaseResponses<BeanOrderPay>) {
                    if (responses.code == 200 && responses.data != null) {
                        LogUtils.e("testPay",responses.data.toString())
                        // The order object from the server is passed unchanged to the payment
                        // step.
                        pay(responses.data.paytmOrder)
                    }
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    LogUtils.e("myLevelInfo", t.message.toString())
                    uiManager.hideLoadingDialog()
                }

                override fun onComplete() {
                    uiManager.hideLoadingDialog()
                }
            })
            .disposable(PublicParamsHelper.getWeakDisposable())
    }

    /**
     * Every callback here only writes to the log; the outcome the screen acts on is read in
     * onActivityResult instead.
     */
    private fun pay(paytmOrder: PaytmOrder) {
        val transactionManager =
            TransactionManager(paytmOrder, object : PaytmPaymentTransactionCallback {
                override fun onTransactionResponse(inResponse: Bundle?) {
                    if (inResponse!=null) {
                        LogUtils.me("onTransactionResponse==" + inResponse)
                    }
                }

                override fun networkNotAvailable() {
                    LogUtils.me("networkNotAvailable")
                }

                override fun clientAuthenticationFailed(inErrorMessage: String?) {
                    if (inErrorMessage!=null) {
                        LogUtils.me("clientAuthenticationFailed==" + inErrorMessage)
                    }
                }

                override fun someUIErrorOccurred(inErrorMessage: String?) {
                    if (inErrorMessage!=null) {
                        LogUtils.me("someUIErrorOccurred==" + inErrorMessage)
                    }
                }

                override fun onErrorLoadingWebPage(iniErrorCode: Int, inErrorMessage: String?, inFailingUrl: String?) {
                    LogUtils.me("onErrorLoadingWebPage0==" + iniErrorCode)
                    if (inErrorMessage!=null) {
                        LogUtils.me("onErrorLoadingWebPage1==" + inErrorMessage)
                    }
                    if (inFailingUrl!=null) {
                        LogUtils.me("onErrorLoadingWebPage2==" + inFailingUrl)
                    }
                }

                override fun onBackPressedCancelTransaction() {
                    LogUtils.me("onBackPressedCancelTransaction")
                }

                override fun onTransactionCancel(inErrorMessage: String?, inResponse: Bundle?) {
                    if (inErrorMessage!=null) {
                        LogUtils.me("onTransactionCancel==" + inErrorMessage)
                    }
                    // Unlike the other callbacks, the response bundle is logged even when it is
                    // null.
                    LogUtils.me("onTransactionCancel1==" + inResponse)
                }

                override fun onErrorProceed(p0: String?) {
                    if (p0!=null) {
                        LogUtils.me("onErrorProceed==" + p0)
                    }
                }
            })

        // 9987 is the request code onActivityResult checks, so both values must stay equal or
        // payment results are ignored.
        transactionManager.startTransaction(this, 9987)


    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Handles only the payment request code with a non-null intent; the inner check also
        // requires a "response" extra, and its requestCode test repeats the outer one.
        if (requestCode == 9987 && data != null) {
                if (requestCode == 9987 && data.hasExtra("response")) {
//will get the response in bundle
                    LogUtils.me("nativeSdkForMerchantMessage===" + data.getStringExtra("nativeSdkForMerchantMessage"))
                    LogUtils.me("response===" + data.getStringExtra("response"))
                    // Empty or missing response text is skipped before JSON parsing.
                    if (!TextUtils.isEmpty(data.getStringExtra("response"))){
                        val jsonObject = JSONObject(data.getStringExtra("response")!!)
                        // Only a STATUS of exactly "TXN_SUCCESS" counts as success; any other
                        // status, or a missing STATUS key, ends with no message to the user.
                        if (jsonObject.has("STATUS") && jsonObject.optString("STATUS") ==
                                "TXN_SUCCESS"){
                            ToastUtils.showSmallToast("Recharge successfully")
                            // The posted "update_coin" event reaches onForbiddenLoadMoreEvent,
                            // which reloads the balance through getUserCoins instead of reading it
                            // from the payment response.
                            EventBus.getDefault().post(
                                BaseEventBus<Any>().apply { action = "update_coin" })
                        }
                    }

                }
        }
    }
}

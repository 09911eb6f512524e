/*
 * Shows a bottom-anchored gift picker and sends the chosen gift with a count. Tab pages of
 * GiftPageFragment report taps through mGiftItemListener, and the number picker reports counts;
 * both lead to sendGift. sendGift checks login and the coin balance, then either offers a diamond
 * exchange, opens the top-up page, or takes the coins off the local balance. refreshCountdown then
 * starts the animation through OnSendGift and calls giveAwayGift, at once in live mode or after a
 * 2-second timer that merges repeat sends. The dialog must be built with instance() and given
 * setData() before any send or trophy tap, because both getters throw while their field is null.
 */
package com.quarenia.common.widget.dialog.gift

import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.branotia.dataplatform.utils.CTParamUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.quarenia.common.activity.PayActivity
import com.quarenia.common.adapter.ViewPager2Adapter
import com.quarenia.common.base.BaseDialogFragment
import com.quarenia.common.base.CommonDialogFragment
import com.quarenia.common.databinding.DialogLayoutGiftBinding
import com.quarenia.common.event.GiftEvent
import com.quarenia.common.eventbus.BaseEventBus
import com.quarenia.common.model.BeanCoins
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.model.BaseActionEvent
import com.quarenia.common.network.model.CommentChangType
import com.quarenia.common.utils.EReport
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.widget.dialog.gift.data.BeanDataGift
import com.quarenia.common.widget.dialog.gift.data.DataGiveGiftRequestParams
import com.quarenia.common.widget.dialog.gift.data.GiftModel
import com.quarenia.common.widget.dialog.gift.data.OnGiftItemListener
import com.quarenia.common.widget.dialog.gift.data.OnGiftNumEffectAndPackage
import com.quarenia.common.widget.dialog.gift.data.OnSendGift
import com.quarenia.common.widget.dialog.gift.view.GiftPageFragment
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Coroutines started with launch here run on Dispatchers.Default through scopeDelegate, not on the
 * fragment's lifecycleScope, which only updateIncome uses.
 */
class GiftDialogFragment : BaseDialogFragment(), CoroutineScope {
    /**
     * Set only by instance(). It chooses an immediate send over the 2-second delay, starts with
     * the picker shown and the tip and trophy hidden, and keeps the selection when the dialog is
     * dismissed.
     */
    private var isLive = false
    /**
     * Index into mFragments of the page on screen, kept current by the page-change callback.
     */
    private var mCurrentPosition = 0
    /**
     * Id of the gift whose send is under way, 0 when none is. refreshCountdown sets it and
     * giveAwayGiftSuccess clears it.
     */
    var mCurrentGiftId = 0
    /**
     * The gift picked on the page, or null after reset; sendGift does nothing while it is null.
     */
    private var mCurrentGiftBean: BeanDataGift? = null

    private lateinit var mLayout: DialogLayoutGiftBinding
    /**
     * Balance loaded by updateIncome. While it is still null, sendGift returns without any
     * message.
     */
    var mBeanCoins: BeanCoins? = null
    private var mOnSendGiftListener: OnSendGift? = null
    private var mGiveRequestParams: DataGiveGiftRequestParams? = null

    override fun getGravity(): Int = Gravity.BOTTOM

    private val scopeDelegate = CoroutineScope(Dispatchers.Default + Job())
    override val coroutineContext: CoroutineContext
        get() = scopeDelegate.coroutineContext

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getCanceledOnTouchOutside(): Boolean = true
    override fun getDimAmount(): Float = 0F

    /**
     * No layout resource is given; getLayoutView inflates the view binding instead.
     */
    override fun getLayoutId(): Int = 0

    fun setData(giveBean: DataGiveGiftRequestParams) {
        this.mGiveRequestParams = giveBean
    }

    /**
     * Throws through getMGiveRequestParams if setData has not been called first.
     */
    fun updateRoomId(roomId: String) {
        getMGiveRequestParams()?.resourceId = roomId
    }

    /**
     * requireNonNull throws a NullPointerException with the given message whenever setData has not
     * run.
     */
    private fun getMGiveRequestParams(): DataGiveGiftRequestParams = Objects.requireNonNull(this.mGiveRequestParams, "请在show()里赋值GiveGiftRequestBean")!!
    /**
     * Only instance() sets this listener, so a fragment built any other way throws here on the
     * first send.
     */
    private fun getMOnSendGiftListener(): OnSendGift {
        return Objects.requireNonNull(mOnSendGiftListener, "请在show()里赋值OnSendGiftListener")!!
    }

    override fun getLayoutView(): View {
        mLayout = DialogLayoutGiftBinding.inflate(LayoutInflater.from(context))
        return mLayout.root
    }

    /**
     * Clears the picked gift and the picker each time the dialog closes; reset returns early in
     * live mode.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        reset()
    }

    /**
     * batterNum is the count to send. For example, with a price of 10 and a count of 3, 30 coins
     * are needed; holding 50 takes the direct path and leaves 20.
     */
    private fun sendGift(batterNum: Int) {
        LogUtils.gift("sendGift---:$batterNum")
        if(!UserModel.getInstance().isLogin){
            EventBus.getDefault().post(BaseActionEvent("event_login"))
            dismiss()
            return
        }
        val giftBean = mCurrentGiftBean
        if (giftBean != null) {
            // Outside live mode, a different gift is refused while an earlier send still has a
            // non-zero mCurrentGiftId.
            if (mCurrentGiftId!=0 && mCurrentGiftId != giftBean.id) {
                if(!isLive){
                    ToastUtils.showSmallToast("The gift is not ready")
                    return
                }
            }
            val beanCoins = mBeanCoins ?: return
            val dCions = giftBean.price * batterNum
            if (beanCoins.coins < dCions) {
                // The rate is a Float, so the division keeps the fraction. For example, with 50
                // needed, 20 held and a rate of 10, the result is 3; a shortfall of 25 gives 2.5,
                // which the message rounds up to the 3 whole diamonds the exchange takes.
                val needDs = ((dCions - beanCoins.coins) / beanCoins.diamondToCoinRate).toFloat()
                // Diamonds that cover the need, an equal balance included, offer the exchange;
                // fewer fall through to the top-up page.
                if (needDs <= beanCoins.diamonds) {
                    val fragment = CommonDialogFragment.instance(
                        "V-Coins exchange ",
                        "Balance is insufficient, exchange " + ceil(needDs).toInt() + " diamonds to "
                                + (dCions - beanCoins.coins) + " VCoins？",
                        null, "I'm sure", false,
                        null, {
                            // This runs only if the exchange is confirmed. The countdown gets
                            // needDiamond 1 and the local coins stay as they are; updateIncome
                            // reloads them after the request.
                            giftBean.totalCount = batterNum + pendingCount(giftBean)
                            giftBean.number = batterNum
                            LogUtils.gift("单次多个赠送:number:" + giftBean.totalCount)
                            refreshCountdown(giftBean, 1)
                        }
                    )
                    fragment.show(childFragmentManager, "")
                } else {
                    ToastUtils.showSmallToast("Insufficient balance")
                    RouteUtils.goToActivity(context, PayActivity::class.java, bundleOf("coins" to mBeanCoins?.coins))
                }
            } else {
                // pendingCount has to be read before refreshCountdown disposes the timer. A first
                // send of 1 leaves 1 waiting; a send of 3 within 2 seconds makes 4, and 4 goes in
                // one request.
                giftBean.number = batterNum
                giftBean.totalCount = batterNum + pendingCount(giftBean)
                LogUtils.gift("单次多个赠送:number:" + giftBean.totalCount)
                refreshCountdown(giftBean, 0)
                // Taking the coins off locally updates the shown balance at once; the server
                // balance is loaded again after the request.
                beanCoins.coins = beanCoins.coins - dCions
                mLayout.tvPopGiftCoin.text = beanCoins.coins.toString()
            }
        }
    }

    private fun refreshCountdown(beanDataGift: BeanDataGift, needDiamond: Int) {
        // The animation adds up what each send shows, so it gets this send's own number.
        getMOnSendGiftListener()?.showGift(beanDataGift.copy(totalCount = beanDataGift.number))
        // Marks this gift as in flight, so sendGift blocks other gifts outside live mode.
        mCurrentGiftId = beanDataGift.id
        if (isLive) {
            giveAwayGift(beanDataGift, needDiamond)
        } else {
            // Outside live mode the send is delayed by 2 seconds. Disposing the previous timer
            // means a repeat send of the same gift within that window restarts the wait and sends
            // the counts added up over it (see pendingCount).
            disposable?.dispose()
            disposable = Flowable.timer(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { giveAwayGift(beanDataGift, needDiamond) }
        }
    }

    /**
     * The count still waiting on the 2-second timer, which a repeat send of the same gift adds to;
     * 0 when nothing waits, as in live mode, where each send goes at once.
     */
    private fun pendingCount(giftBean: BeanDataGift): Int =
        if (disposable?.isDisposed == false) giftBean.totalCount else 0

    /**
     * The tabs and pages are built before the picker listener, which indexes mFragments with
     * mCurrentPosition.
     */
    override fun initView() {
        initClick()
        initTabAndViewPager2()
        if (isLive) {
            mLayout.tvTip.visibility = View.GONE
            mLayout.ivTrophy.visibility = View.GONE
            mLayout.recycler.visibility = View.VISIBLE
        }
        // After a send, the picked item on the current page gets itemEnable false; onPackage sets
        // it back to true.
        mLayout.recycler.setOnItemSelectListener(object : OnGiftNumEffectAndPackage {
            override fun onEffect(batterNum: Int) {
                sendGift(batterNum)
                mCurrentGiftBean?.run {
                    mFragments[mCurrentPosition].itemEnable(this, false)
                }
            }

            override fun onPackage(batterNum: Int) {
                mCurrentGiftBean?.run {
                    mFragments[mCurrentPosition].itemEnable(this, true)
                }

            }

        })
        // Paired with unregister in onDestroy, so the coin-update subscriber lives as long as the
        // fragment.
        EventBus.getDefault().register(this)
        updateIncome()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only the "update_coin" action reloads the balance, and only while the fragment is added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRechargeResult(event: BaseEventBus<String>) {
        if (event.action == "update_coin") {
            if (isAdded) {
                updateIncome()
            }
        }
    }

    /**
     * launchWhenCreated holds the block until the lifecycle reaches CREATED. A null result from
     * getCoinsAndDiamond keeps the previous balance and text.
     */
    private fun updateIncome() {
        lifecycleScope.launchWhenCreated {
            mLayout.tvPopGiftCoin.run {
                GiftModel.getCoinsAndDiamond()?.let { beanCoins ->
                    mBeanCoins = beanCoins
                    mLayout.tvPopGiftCoin.text = beanCoins.coins.toString()
                }
            }
        }

    }

    /**
     * Shared by every GiftPageFragment created in initTabAndViewPager2.
     */
    private val mGiftItemListener = object : OnGiftItemListener {
        // A direct send from the page always sends a count of 1 of the tapped gift.
        override fun onSend(giftBean: BeanDataGift) {
            mCurrentGiftBean = giftBean
            sendGift(1)
        }

        override fun onSelect(giftBean: BeanDataGift) {
            // Switching to another gift while the timer still waits sends the waiting count of the
            // old gift at once, so it is not lost.
            if (mCurrentGiftBean != null && Objects.requireNonNull(mCurrentGiftBean)!!.id != giftBean.id) {
                if (disposable != null && !disposable!!.isDisposed) {
                    disposable?.dispose()
                    giveAwayGift(mCurrentGiftBean!!, 1)
                }
            }
            mCurrentGiftBean = giftBean
            // The new pick starts from a count of 0; onLongSelect leaves the count as it was.
            mCurrentGiftBean?.totalCount = 0
            mLayout.recycler.updateNum(giftBean.id, giftBean.combination)
            // The views are switched only when the picker is still hidden.
            if (mLayout.recycler.visibility != View.VISIBLE) {

                mLayout.recycler.visibility = View.VISIBLE
                mLayout.tvTip.visibility = View.INVISIBLE
                mLayout.ivTrophy.visibility = View.INVISIBLE
            }
        }

        override fun onLongSelect(giftBean: BeanDataGift) {
            if (mCurrentGiftBean != null && Objects.requireNonNull(mCurrentGiftBean)!!.id != giftBean.id) {
                if (disposable != null && !disposable!!.isDisposed) {
                    disposable?.dispose()
                    giveAwayGift(mCurrentGiftBean!!, 1)
                }
            }
            mCurrentGiftBean = giftBean
            mLayout.recycler.updateNum(giftBean.id, giftBean.combination)
            mLayout.recycler.visibility = View.VISIBLE
            mLayout.tvTip.visibility = View.INVISIBLE
            mLayout.ivTrophy.visibility = View.INVISIBLE
        }

    }
    /**
     * The pending 2-second send timer. While it is not disposed, a send is waiting and
     * pendingCount adds to it.
     */
    private var disposable: Disposable? = null
    private fun initClick() {
        // Top-up asks for login first and closes the dialog; otherwise it opens PayActivity with
        // the known coins.
        mLayout.tvPopGiftTopUp.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            if(!UserModel.getInstance().isLogin){
                EventBus.getDefault().post(BaseActionEvent("event_login"))
                dismiss()
            }else{
                RouteUtils.goToActivity(context, PayActivity::class.java, bundleOf("coins" to mBeanCoins?.coins))
            }
        }
        // Posts a rank event for the current resource and recipient; it throws if setData was
        // never called.
        mLayout.ivTrophy.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            EventBus.getDefault().post(
                BaseActionEvent(
                    "event_rank",
                    getMGiveRequestParams().resourceId,
                    getMGiveRequestParams().toUserId
                )
            )
        }
    }

    /**
     * The count is read before launch, so later changes to the bean do not change this request.
     * The request itself runs on Dispatchers.Default.
     */
    private fun giveAwayGift(beanDataGift: BeanDataGift, needDiamond: Int) {
        val totalCount = beanDataGift.totalCount
        launch {
            val response = GiftModel.giveAwayGift(
                getMGiveRequestParams().resourceId,
                beanDataGift.id,
                totalCount,
                needDiamond,
                isLive
            )
            // Called on the main thread, in order with the sends that write the same fields.
            withContext(Dispatchers.Main) {
                giveAwayGiftSuccess(response, beanDataGift)
            }
            // The balance is reloaded after every request, whether or not it succeeded.
            updateIncome()
        }

    }

    private fun giveAwayGiftSuccess(response: BaseResponse?, giftBean: BeanDataGift) {
        // Only code 200 counts as success. A numeric data value arrives as a Double and becomes
        // the event id; any other type gives 0.
        if (response != null && response.code == 200) {
            val id = if (response.data is Double) {
                (response.data as Double).toInt()
            } else {
                0
            }
            // The event total is price times count; for example, 10 × 4 gives 40.
            val event = GiftEvent(
                "",
                getMGiveRequestParams().resourceId,
                giftBean.skuImg,
                giftBean.price * giftBean.totalCount,
                id,
                giftBean.totalCount,
                giftBean.getCommentTemplate()
            )
            EventBus.getDefault().post(event)
            reportGiveSuccessEvent()
        }
        // Cleared whatever the outcome, so other gifts can be sent and the next send counts from 0
        // again.
        mCurrentGiftId = 0
        giftBean.totalCount = 0
        getMOnSendGiftListener()?.run {
            onScroll(true)
        }
    }

    private fun reportGiveSuccessEvent() {
        // The report uses the gift currently picked, read when the response arrives.
        mCurrentGiftBean?.run {
            val params = CTParamUtils.giftToVideo(
                getMGiveRequestParams().resourceId,
                UserModel.getInstance().userUid,
                CommentChangType.convert(getMGiveRequestParams().type),
                this.currency,
                this.id,
                this.totalCount,
                this.price
            )
            EReport.reportEvent("gift_give", params)
        }
    }

    /**
     * One tab only, so mFragments ends up with a single page.
     */
    private val mTabTitle by lazy { arrayListOf("Popular") }
    private val mFragments by lazy { ArrayList<GiftPageFragment>() }

    private fun initTabAndViewPager2() {
        //初始化Tab、ViewPager、Fragment
        if (mFragments.isEmpty()) {
            mLayout.tabLayoutPopGift.run {
                for ((index, title) in mTabTitle.withIndex()) {
                    addTab(newTab(), index, index == 0)
                    mFragments.add(GiftPageFragment(title, mGiftItemListener))
                }
            }
        }

        mLayout.vp2PopGift.run {
            // Swiping is turned off, so pages change only through the tabs.
            isUserInputEnabled = false
            adapter = ViewPager2Adapter(requireActivity(), mFragments)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    StatisticHelper.viewOnPageSelected(position)
                    super.onPageSelected(position)
                    // Tracks the page index, and asks the newly shown page to refresh its gift
                    // data.
                    mCurrentPosition = position
                    mFragments[mCurrentPosition].notifyGiftData()
                }
            })
        }
        //*建立Tab和ViewPager2的联動
        TabLayoutMediator(mLayout.tabLayoutPopGift, mLayout.vp2PopGift) { tab, position ->
            tab.text = mTabTitle[position]
        }.attach()
    }

    /**
     * In live mode the selection and picker stay as they are between openings.
     */
    private fun reset() {
        if (this.isLive) {
            return
        }
        mCurrentGiftBean = null
        mLayout.recycler.updateNum(-1, null)
        mLayout.recycler.visibility = View.INVISIBLE
        mLayout.tvTip.visibility = View.VISIBLE
        mLayout.ivTrophy.visibility = View.VISIBLE
        // The size check stops an index error when no page exists yet.
        if (mFragments.size > mCurrentPosition) mFragments[mCurrentPosition].reset()
    }

    companion object {
        const val TAB_HOT = "Popular"
        @JvmOverloads
        fun instance(onSendGift: OnSendGift, isLive: Boolean = false): GiftDialogFragment {
            val fragment = GiftDialogFragment()
            fragment.isLive = isLive
            fragment.mOnSendGiftListener = onSendGift
            return fragment
        }
    }
}

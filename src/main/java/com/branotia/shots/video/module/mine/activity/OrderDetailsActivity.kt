/*
 * Shows one order: takes an id from the launching Intent, fetches the order through
 * VSHotApiService.getOrderInfo, and fills the bound views with the cover, order fields, a status
 * label with icon, a progress bar and engagement counts. initView wires the clicks and
 * pull-to-refresh, and both load paths go through loadData. A successful response is stored in
 * orderDetails and passed to setDate, which is where the views get filled. The stored orderDetails
 * is later reused by the add button to start SubmitOrderActivity.
 */
package com.branotia.shots.video.module.mine.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.branotia.shots.video.R
import com.branotia.shots.video.base.AppActivity
import com.branotia.shots.video.module.mine.model.BeanOrderDetails
import com.branotia.shots.video.module.mine.model.BeanVideoBase
import com.branotia.shots.video.network.api.VSHotApiService
import com.branotia.shots.video.util.Util
import com.quarenia.common.constants.H5Constants
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils
import com.branotia.shots.video.databinding.ActivityOrderDetailsBinding
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.widget.TextView
import android.view.ViewGroup

class OrderDetailsActivity : AppActivity() {
    /**
     * Binds to the first child of the window's content frame, so it must not be read before the
     * layout from getContentLayoutId is set; lazy delays that lookup until its first use.
     */
    private val mLayout by lazy { ActivityOrderDetailsBinding.bind(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)) }
    override fun getContentView(): View {
        return mLayout.ivGuide
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_order_details
    }

    override fun initView() {
        // A missing extra becomes an empty string, which makes loadData return without sending any
        // request.
        videoId = intent.getStringExtra("videoId") ?: ""
        mLayout.toolbar.ivBack.setOnClickListener(click)
        mLayout.ivGuide.setOnClickListener(click)
        findViewById<TextView>(R.id.tvAdd)!!.setOnClickListener(click)
        mLayout.toolbar.tvTitle.text = "Order Details"
        loadData()
        // Each pull runs loadData again; the spinner is stopped later in onComplete or doOnError.
        findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)!!.isEnabled = true
        findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)!!.setOnRefreshListener {
            loadData()
        }
    }

    override fun loadData() {
        if(videoId.isEmpty()) return
        // Only the first load shows the blocking dialog; later pull-to-refresh loads rely on the
        // swipe spinner instead.
        if(isFirst) {
            isFirst = false
            getUIManager().showLoadingDialog()
        }
        NetWorkManager.create(VSHotApiService::class.java).getOrderInfo(videoId).compose(WeakObservableTransformer()).subscribeWith(object : BaseObserver<BaseResponses<BeanOrderDetails>>(){
            override fun doOnNext(t: BaseResponses<BeanOrderDetails>) {
                // Responses with any other code, or with null data, are dropped without notice,
                // leaving the earlier orderDetails and views unchanged; onComplete still hides the
                // dialog and the spinner.
                if(t.code==200 && t.data!=null){
                    orderDetails = t.data
                    setDate()
                }
            }
            override fun doOnError(t: Throwable, isNull: Boolean) {
                LogUtils.e("myLevelInfo", t.message.toString())
                ToastUtils.showSmallToast(t.message)
                getUIManager().hideLoadingDialog()
                if(findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)!!.isRefreshing) findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)!!.isRefreshing = false
            }

            override fun onComplete() {
                getUIManager().hideLoadingDialog()
                if(findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)!!.isRefreshing) findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)!!.isRefreshing = false
            }
        }).disposable(PublicParamsHelper.getWeakDisposable())
    }

    private fun setDate(){
        // All video fields below come from the first element of detail.
        orderDetails?.apply {
            val context: Context = this@OrderDetailsActivity
            GlideUtils.loadRoundedCornersImage(context,StringUtils.getCoverImage(detail[0].coverImage,detail[0].url),UIUtils.dp2px(context,2f),mLayout.ivCover)
            findViewById<TextView>(R.id.tvVideoTitle)!!.text = detail[0].title
            mLayout.tvName.text = "${detail[0].nickname}'s video"
            mLayout.tvOrderId.text=orderCode.toString()
            mLayout.tvOrderTime.text=created_at
            mLayout.tvOrderAmount.text="*$amount"
            mLayout.tvOrderDeliveryTime.text="${detail[0].extra}h"
            //actionStatus: 0 under auditing, 2 delivering, 3 completed, 4 not passed, 5 video deleted, others launching
            var vors = getResources().getString(R.string.order_completed)
            val icon:Int
            val statusTip:String
            // Maps actionStatus to a short label, an icon drawn left of it, and a longer tip
            // string from resources; for example, 4 gives "Not passed" with ic_status_unpassed and
            // the order_unpassed text.
            when(detail[0].actionStatus){
                0->{
                    vors = getResources().getString(R.string.order_auditing)
                    statusTip = "Under Auditing"
                    icon = R.mipmap.ic_status_under
                }2->{
                    vors = getResources().getString(R.string.order_delivering)
                    statusTip = "Delivering"
                    icon = R.mipmap.ic_status_launching
                }3->{
                    vors = getResources().getString(R.string.order_completed)
                    statusTip = "Completed"
                    icon = R.mipmap.ic_status_complete
                }4->{
                    vors = getResources().getString(R.string.order_unpassed)
                    statusTip = "Not passed"
                    icon = R.mipmap.ic_status_unpassed
                }5->{
                    vors = getResources().getString(R.string.order_delete)
                    statusTip = "Video has been deleted"
                    icon = R.mipmap.ic_status_delete
                }else->{
                icon = R.mipmap.ic_status_under
                statusTip = "Launching"
            }
            }
            mLayout.tvStatus.text=statusTip
            val drawable:Drawable? = getDrawable(icon)
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; a null drawable just leaves the left slot empty.
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            mLayout.tvStatus.setCompoundDrawables(drawable,null,null,null)
            mLayout.tvStatusTip.text=vors
            detail[0].content.apply {
                mLayout.tvNumber.text = "$current/$all"
                // A current of zero or less hides the bar instead of giving it a width.
                if(current>0){
                    // The width is the screen width minus 24dp, times current/all, with current
                    // capped at all so the bar never overruns its track; e.g. 1008px available
                    // with current 5 and all 10 gives 504px, and current 15 gives the full 1008px.
                    val lp = ConstraintLayout.LayoutParams((((UIUtils.getScreenWidth(context) - UIUtils.dp2px(context,24f))*(if(current>all)all else current)).toFloat()/all).toInt(), UIUtils.dp2px(context,6f))
                    // New LayoutParams carry no constraints, so the bar is pinned again to the
                    // top-start of process_bg.
                    lp.startToStart = R.id.process_bg
                    lp.topToTop = R.id.process_bg
                    findViewById<View>(R.id.vProgress)!!.layoutParams = lp
                    findViewById<View>(R.id.vProgress)!!.visibility = View.VISIBLE
                }else{
                    findViewById<View>(R.id.vProgress)!!.visibility = View.GONE
                }
                mLayout.tvTime.text = "${time}hours"
                mLayout.tvPlayVolume.text = watchNum.toString()
                findViewById<TextView>(R.id.tvLike)!!.text = likeNum.toString()
                if(TextUtils.isEmpty(commentNum)){
                    // INVISIBLE rather than GONE keeps the space of the count and its label, so
                    // the neighbouring views stay where they are.
                    findViewById<TextView>(R.id.tvComments)!!.visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tvCommentsTip)!!.visibility = View.INVISIBLE
                }else{
                    findViewById<TextView>(R.id.tvComments)!!.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvCommentsTip)!!.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvComments)!!.text = commentNum.toString()
                }
                findViewById<TextView>(R.id.tvFollowers)!!.text = followNum.toString()
                mLayout.tvShare.text = shareNum.toString()
                mLayout.tvViews.text = homeWatchNum.toString()
            }
        }
    }

    var isFirst = true
    val statusHint = "The video should comply with <font color='#368AE3'>Community Rules</font> Dear user, the unconsumed amount will be returned to your <font color='#368AE3'>wallet</font> within 4-48 hours</string>"
    var videoId = ""
    var orderDetails:BeanOrderDetails?=null
    /**
     * Shared by the back, guide and add views; it records each click through StatisticHelper and
     * then dispatches on the view id.
     */
    val click = View.OnClickListener {
        StatisticHelper.viewOnClick(it)
        when (it.id) {
            R.id.ivBack -> finish()
            R.id.tvAdd -> {
                // Does nothing until a load has succeeded, then passes the first detail entry's
                // media id, title, nickname, cover and url to SubmitOrderActivity.
                orderDetails?.apply {
                    SubmitOrderActivity.startActivity(this@OrderDetailsActivity, BeanVideoBase(detail[0].mediaId,detail[0].title,detail[0].nickname,detail[0].coverImage,detail[0].url))
                }
            }
            R.id.ivGuide -> {
                Util.goToWebActivity(this, getString(R.string.title_guide_lines), H5Constants.H5_PRODUCT.GUIDE_LINE, true, false)
            }
            else -> {
            }
        }
    }
    companion object{
        /**
         * The id is stored under the key videoId, which initView reads back.
         */
        fun startActivity(context:Context,orderId:String){
            context.startActivity(Intent(context, OrderDetailsActivity::class.java).apply {
                putExtra("videoId",orderId)
            })
        }
    }
}

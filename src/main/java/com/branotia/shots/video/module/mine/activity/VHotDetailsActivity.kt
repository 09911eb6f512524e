/*
 * Shows the report for one placed order. initView reads the id from the launching intent, wires
 * the click handlers and starts loadData. loadData requests the order placement report, stores the
 * result in orderDetails and calls setDate, which fills the cover, title, author, order time,
 * amount and engagement counters from the first entry of the detail list. The click handler also
 * reads orderDetails, so "add" does nothing until a successful response has arrived. A loading
 * dialog is shown for each request and hidden again on error or on completion.
 */
package com.branotia.shots.video.module.mine.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.branotia.shots.video.R
import com.branotia.shots.video.base.AppActivity
import com.branotia.shots.video.module.mine.model.BeanOrderDetails
import com.branotia.shots.video.module.mine.model.BeanVideoBase
import com.branotia.shots.video.network.api.VSHotApiService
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

class VHotDetailsActivity : AppActivity() {
    companion object {
        /**
         * The id is stored under the "videoId" extra, the same key initView reads back into
         * videoId.
         */
        fun startActivity(context: Context, orderId: String) {
            context.startActivity(
                Intent(
                    context,
                    VHotDetailsActivity::class.java
                ).apply {
                    putExtra("videoId", orderId)
                }
            )
        }
    }

    /**
     * Stays empty when the extra is absent, which makes loadData return without any request.
     */
    var videoId = ""
    override fun getContentLayoutId(): Int {
        return R.layout.activity_v_hot_details
    }

    override fun getContentView(): View {
        return findViewById<TextView>(R.id.tvCurrentTip)
    }

    override fun initView() {
        videoId = intent?.getStringExtra("videoId")?:""
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(click)
        findViewById<TextView>(R.id.tvAdd).setOnClickListener(click)
        findViewById<TextView>(R.id.tvViewOrder).setOnClickListener(click)
        findViewById<TextView>(R.id.tvViewOrderTip).setOnClickListener(click)
        findViewById<TextView>(R.id.tvTitle).text = "V-Hot"
        loadData()
    }
    /**
     * Null until a response with code 200 and non-null data arrives; setDate and the "add" click
     * both do nothing while it is null.
     */
    var orderDetails : BeanOrderDetails? = null
    /**
     * Every field comes from detail[0], so a response with an empty detail list would fail here.
     * The cover URL comes from StringUtils.getCoverImage using coverImage and url, drawn with a
     * 2dp corner radius.
     */
    private fun setDate(){
        orderDetails?.also {
            this.let { it1->
                GlideUtils.loadRoundedCornersImage(it1, StringUtils.getCoverImage(it.detail[0].coverImage,it.detail[0].url),
                    UIUtils.dp2px(it1,2f),findViewById<ImageView>(R.id.ivCover))
            }

            it.detail[0].content.also {content->
                findViewById<TextView>(R.id.tvVideoTitle).text = it.detail[0].title;
                findViewById<TextView>(R.id.tvName).text = it.detail[0].nickname+"'s video";
                findViewById<TextView>(R.id.tvOrderTime).text = it.created_at;
                // The same amount is shown twice: for example, amount 50 shows "*50" here and "50"
                // in tvCoins.
                findViewById<TextView>(R.id.tvOrderAmount).text = "*"+it.amount;
                findViewById<TextView>(R.id.tvCoins).text = it.amount.toString();


                findViewById<TextView>(R.id.tvPlayVolume).text = content.watchNum.toString();//播放量
                findViewById<TextView>(R.id.tvLike).text = content.likeNum.toString();//点赞
                // An empty or null commentNum hides both the count and its label. INVISIBLE keeps
                // their space, so the layout does not shift.
                if (TextUtils.isEmpty(content.commentNum)) {
                    findViewById<TextView>(R.id.tvComments).visibility = View.INVISIBLE //评论
                    findViewById<TextView>(R.id.tvCommentsTip).visibility = View.INVISIBLE //评论
                }else{
                    findViewById<TextView>(R.id.tvComments).visibility = View.VISIBLE //评论
                    findViewById<TextView>(R.id.tvCommentsTip).visibility = View.VISIBLE //评论
                    findViewById<TextView>(R.id.tvComments).text = content.commentNum.toString();//评论
                }
                findViewById<TextView>(R.id.tvFollowers).text = content.followNum.toString();//关注者
                findViewById<TextView>(R.id.tvShare).text = content.shareNum.toString();//分享
                findViewById<TextView>(R.id.tvViews).text = content.homeWatchNum.toString();//V-hot view
                findViewById<TextView>(R.id.tvDelivery).text = content.deliveryCompletion.toString();//交付完成度
                findViewById<TextView>(R.id.tvTotalInteraction).text = content.totalInteraction.toString() ;//总互动
            }
        }
    }

    override fun loadData() {
        // With no id, neither the dialog nor the request starts.
        if (TextUtils.isEmpty(videoId)) {
            return
        }
        uiManager.showLoadingDialog()
        NetWorkManager.create(VSHotApiService::class.java).orderPlacementReport(videoId)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponses<BeanOrderDetails>>() {
                override fun doOnNext(responses: BaseResponses<BeanOrderDetails>) {
                    // Responses with any other code, or with null data, leave the screen
                    // unchanged. The dialog is still closed by onComplete.
                    if (responses.code == 200&&responses.data!=null) {
                        orderDetails = responses.data
                        setDate()
                    }
                }

                // The dialog is hidden here as well, because an RxJava stream that ends in an
                // error does not call onComplete.
                override fun doOnError(t: Throwable, isNull: Boolean) {
                    LogUtils.e("myLevelInfo", t.message.toString())
                    ToastUtils.showSmallToast(t.message)
                    uiManager.hideLoadingDialog()
                }

                override fun onComplete() {
                    uiManager.hideLoadingDialog()
                }
            }).disposable(PublicParamsHelper.getWeakDisposable())
    }

    val click = View.OnClickListener {
        StatisticHelper.viewOnClick(it)
        when (it.id) {
            R.id.ivBack -> {
                this.finish()
            }
            R.id.tvAdd -> {
                // Builds the video passed to SubmitOrderActivity from the first detail entry: its
                // mediaId, title, nickname, coverImage and url.
                orderDetails?.also {
                    SubmitOrderActivity.startActivity(this, BeanVideoBase(it.detail[0].mediaId,
                        it.detail[0].title,it.detail[0].nickname,it.detail[0].coverImage,it.detail[0].url,))
                }
            }
            // Both the link and its tip text open the order details screen with the same videoId
            // passed to this screen.
            R.id.tvViewOrder, R.id.tvViewOrderTip -> {
                OrderDetailsActivity.startActivity(this,videoId)
            }
        }
    }
}

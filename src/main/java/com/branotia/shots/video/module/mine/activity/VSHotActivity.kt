/*
 * Shows the user's orders in a paged list under a horizontal strip of their own videos and a coin
 * balance. initView builds the strip, then loads it with getVideoList and fills tvCoins with
 * getCoins. refresh loads the order list using the base class's pageIndex and pageSize, and
 * pull-to-refresh is turned off. Main-thread events run these loads again. The myVideo list is
 * shared by the click listener and both strip listeners. After each successful load it ends in a
 * placeholder item that opens the recording page once the permissions are granted.
 */
package com.branotia.shots.video.module.mine.activity

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.adapter.OrderListAdapter
import com.branotia.shots.video.module.mine.adapter.VideoListAdapter
import com.branotia.shots.video.module.mine.model.BeanOrder
import com.branotia.shots.video.network.api.VSHotApiService
import com.branotia.shots.video.util.Util
import com.quarenia.common.base.BasePullRefreshActivity
import com.quarenia.common.base.CommonDialogFragment
import com.quarenia.common.constants.H5Constants
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.model.BaseActionEvent
import com.quarenia.common.network.model.UserPageType
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.DividerLine
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class VSHotActivity : BasePullRefreshActivity<BeanOrder>() {

    /**
     * Assigned in initView, so the click listener and getVideoList must not use it before initView
     * has run.
     */
    lateinit var videoAdapter: VideoListAdapter
    /**
     * Holds the server videos plus one trailing placeholder with empty set. The same list is
     * passed to setList, so its indices match the adapter's positions.
     */
    var myVideo = arrayListOf<BeanOrder>()

    /**
     * One listener shared by the three views bound in initView. Each click is reported to
     * StatisticHelper before it is dispatched by view id.
     */
    val click = View.OnClickListener {
        StatisticHelper.viewOnClick(it)
        when (it.id) {
            //点击更多服务
            R.id.layoutMore -> {
                RouteUtils.goToActivity(this, MyVideoActivity::class.java)
            }

            //推广打赏设置
            R.id.tvPromote -> {
                // A size above 1 means at least one real video besides the placeholder. For
                // example, two videos plus the placeholder gives 3 and passes, while the
                // placeholder alone gives 1 and is ignored.
                if (myVideo.size>1)
                    SubmitOrderActivity.startActivity(this,myVideo[videoAdapter.selectIndex])
            }

            //推广说明
            R.id.ivGuide -> {
                Util.goToWebActivity(this,
                    getString(R.string.title_guide_lines),
                    H5Constants.H5_PRODUCT.GUIDE_LINE,
                    true,
                    false)
            }
        }
    }

    override fun getContentLayoutId(): Int {
        //绑定布局
        return R.layout.activity_vs_hot
    }

    override fun getHeadTitle(): String {
        //设置头部标题
        return "V-Hot"
    }

    override fun enabledRefresh(): Boolean {
        //不允许刷新
        return false
    }

    override fun setAdapter(): OrderListAdapter {
        return OrderListAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateData(event: BaseActionEvent) {
        // "updateOrder" reloads both the orders and the coins, "update_coin" reloads only the
        // coins, and "insertVideo" rebuilds the video strip.
        when (event.action) {
            "updateOrder" -> {
                // Resetting to the first page makes refresh fetch the list from its start again.
                pageIndex = 1
                refresh()
                getCoins()//刷新金额
            }

            "update_coin" -> getCoins()

            "insertVideo" ->{
                getVideoList()
            }
        }
    }

    override fun addChildClickViewIds() {
        //绑定子控件的ID，便于在onItemChildClickListener 中进行操作
        mAdapter.addChildClickViewIds(R.id.tvPromote)
    }

    override fun onItemClickListener(data: BeanOrder, position: Int) {
        //单项点击事件
        OrderDetailsActivity.startActivity(this, data.id)
    }

    override fun onItemChildClickListener(
        v: View?,
        data: BeanOrder,
        position: Int,
    ) {
        //单项里面的子点击事件
        when (data.actionStatus) {
            // Orders with status 0, 1 or 2 reopen the submit page with the whole order. Every
            // other status opens the details page by id.
            0,1,2 -> {
                //进入提交订单界面
                SubmitOrderActivity.startActivity(this, data)
            }
            else -> {
                OrderDetailsActivity.startActivity(this, data.id)
            }
        }
    }

    override fun refresh() {
        //刷新页面，获取数据
        if (isFirst) {
            getUIManager().showLoadingDialog()
            isFirst = false
        }

        NetWorkManager.create(VSHotApiService::class.java)
            .getOrderList(pageIndex, pageSize)
            .compose(WeakObservableTransformer())
            .subscribeWith(object :
                BaseObserver<BaseResponsesAsList<BeanOrder>>() {
                override fun doOnNext(responses: BaseResponsesAsList<BeanOrder>) {
                    // Only a 200 code with non-null data reaches setData. Any other response is
                    // dropped without a message, though onComplete still hides the dialog.
                    if (responses.code == 200 && responses.data != null) {
                        setData(responses.data)
                    }
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    LogUtils.e("vshot", t.message.toString())
                    ToastUtils.showSmallToast(t.message)
                    getUIManager().hideLoadingDialog()
                }

                override fun onComplete() {
                    getUIManager().hideLoadingDialog()
                }
            })
            .disposable(PublicParamsHelper.getWeakDisposable())
    }

    /**
     * Always requests page 1 with 20 items and replaces the whole strip, so a reload never appends
     * to older entries.
     */
    private fun getVideoList(){


        NetWorkManager.create(VSHotApiService::class.java)
            .getVideo(1, 20)
            .compose(WeakObservableTransformer())
            .subscribeWith(object :
                BaseObserver<BaseResponsesAsList<BeanOrder>>() {
                override fun doOnNext(responses: BaseResponsesAsList<BeanOrder>) {
                    if (responses.code == 200 && responses.data != null) {
                        // Clearing first keeps exactly one placeholder at the end after repeated
                        // "insertVideo" events.
                        myVideo.clear()
                        myVideo.addAll(responses.data)
                        // The placeholder goes after the real items. With 3 videos the list has 4
                        // entries, and position 3 opens the recorder.
                        myVideo.add(BeanOrder().also {
                            it.empty = true
                        })
                        videoAdapter.setList(myVideo)
                    }
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    LogUtils.e("vshot", t.message.toString())
                    ToastUtils.showSmallToast(t.message)
                    getUIManager().hideLoadingDialog()
                }

                override fun onComplete() {
                    getUIManager().hideLoadingDialog()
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
                    if (responses.code == 200 && responses.data != null) {
                        // The view is looked up on every response. A balance of 120 is shown as
                        // "120 V-Coins".
                        findViewById<TextView>(R.id.tvCoins).text =
                            "${responses.data} V-Coins"
                    }
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    LogUtils.e("myLevelInfo", t.message.toString())
                    ToastUtils.showSmallToast(t.message)
                }

                // Left empty because getCoins shows no loading dialog that would need hiding.
                override fun onComplete() {
                }

            })
            .disposable(PublicParamsHelper.getWeakDisposable())
    }

    override fun initView() {
        super.initView()
        findViewById<ConstraintLayout>(R.id.layoutMore).setOnClickListener(click)
        findViewById<TextView>(R.id.tvPromote).setOnClickListener(click)
        findViewById<ImageView>(R.id.ivGuide).setOnClickListener(click)

        videoAdapter = VideoListAdapter()
        videoAdapter.addChildClickViewIds(R.id.ivPlay)
        // Tapping the placeholder starts recording. Tapping a real video only updates selectIndex,
        // which the promote button later reads, and only when the position differs from the
        // current one.
        videoAdapter.setOnItemClickListener { adapter, view, position ->
            if (myVideo==null) return@setOnItemClickListener
            if (myVideo[position].empty) {
                startRecordPage()
            }else{
                if (videoAdapter.selectIndex!=position)
                    videoAdapter.selectIndex = position
            }
        }
        // Only the play icon is registered as a child click. A real video opens the single-video
        // player by its mid, while the placeholder starts recording as an item tap does.
        videoAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.ivPlay ->{
                    if (myVideo==null) return@setOnItemChildClickListener
                    if (myVideo[position].empty) {
                        startRecordPage()
                    }else{
                        Util.startVideoPlayerPageToSingle(myVideo[position].mid,
                            UserPageType.Empty)
                    }
                }
            }
        }
        // The strip scrolls horizontally and is not reversed. Each configuration call looks the
        // RecyclerView up again by id.
        findViewById<RecyclerView>(R.id.videoRecyclerView).layoutManager =
            LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL,
                false)
        findViewById<RecyclerView>(R.id.videoRecyclerView).addItemDecoration(DividerLine(DividerLine.HORIZONTAL).apply {
            // The gap between strip items is 5 pt, converted to px with pt2px.
            size = UIUtils.pt2px(this@VSHotActivity, 5)
        })
        findViewById<RecyclerView>(R.id.videoRecyclerView).adapter = videoAdapter

        // The strip and the coin balance load independently. Their responses can arrive in either
        // order.
        getVideoList()

        //获取V-coins
        getCoins()
    }

    /**
     * EasyPermissions calls this method again when the request with this code is fully granted.
     * That is why it takes no arguments.
     */
    @AfterPermissionGranted(9958)
    private fun startRecordPage(){
        val perms = perms
        // The video selector opens only when every permission in perms is held. Otherwise a
        // request is made, and its success leads back here through the annotation.
        if (EasyPermissions.hasPermissions(this, *perms)) {
            Util.startVideoSelectorPage(this)
        } else {
            requestPermissions()
        }
    }

    override fun setPerms(): Array<String> {
        // Camera, audio and both storage permissions are all checked together before the recorder
        // opens.
        return arrayOf(Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    override fun onPermissionsDenied() {
        // Called when the user refuses the request. It only shows a toast and does not retry.
        ToastUtils.showSmallToast(getString(R.string.permission_tip_product))
    }

    override val go2Setting: Boolean
        get() = true

    override fun startSetting() {
        // Puts a confirmation dialog in front of the base behaviour. "Cancel" runs an empty
        // callback, while "Enable it" calls super.startSetting().
        CommonDialogFragment.instance("Enable permission",
            "Please enable the storage and camera and audio permission in the phone settings",
            "Cancel",
            "Enable it",
            false,
            {

            },
            {
                super.startSetting()
            }).show(supportFragmentManager, "")
    }
}

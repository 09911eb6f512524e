/*
 * Shows the statistics screen after a live broadcast ends, together with the current user's
 * avatar, nickname and description. initView takes the result from the "extra_live_result"
 * parcelable extra or, if it is absent, fetches it by the "room_id" extra through LiveModel in a
 * coroutine; both paths end in showData, which writes the formatted figures into the binding.
 * mLayout is lateinit, so getContentLayoutView must have run before initView or showData touch it.
 * One shared click listener serves the close button and the three menu rows.
 */
package com.branotia.live.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.StringUtils
import com.branotia.live.R
import com.branotia.live.databinding.ActivityFinishLiveBinding
import com.branotia.live.model.FinishLiveBean
import com.branotia.live.model.LiveModel
import com.gyf.immersionbar.ImmersionBar
import com.quarenia.common.base.BaseActivity
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.model.BaseActionEvent
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.Utils
import com.quarenia.common.utils.glide.GlideUtils
import org.greenrobot.eventbus.EventBus

/**
 * description: 直播结束页
 **/
class FinishLiveActivity : BaseActivity() {

    private val TAG = FinishLiveActivity::class.java.simpleName

    lateinit var mLayout: ActivityFinishLiveBinding

    private var finishLiveBean: FinishLiveBean? = null
    private var liveId = ""

    /**
     * Each click is logged first and then handled by view id; wallet and feedback open nothing
     * here and are only posted as EventBus action events for a subscriber to handle.
     */
    private val click = View.OnClickListener {
        StatisticHelper.viewOnClick(it)
        when(it.id){
            R.id.iv_close -> finish()
            R.id.item_more_data -> RouteUtils.goToActivity(context, MoreDataActivity::class.java)
            R.id.item_my_wallet -> EventBus.getDefault().post(BaseActionEvent("event_my_wallet"))
            R.id.item_question_feedback -> EventBus.getDefault().post(BaseActionEvent("event_feedback"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the status bar transparent so the layout draws beneath it.
        ImmersionBar.with(this).transparentStatusBar().init()
    }

    override fun getContentLayoutId(): Int = R.layout.activity_finish_live

    override fun getContentLayoutView(): ConstraintLayout {
        // Every later view access goes through this binding, so an early call to initView would
        // throw on the uninitialized lateinit.
        mLayout = ActivityFinishLiveBinding.inflate(LayoutInflater.from(this))
        return mLayout.root
    }

    override fun initView() {
        finishLiveBean = intent?.getParcelableExtra("extra_live_result")
        liveId = intent?.getStringExtra("room_id") ?: ""
        // The bottom panel is shown only when the result came with the intent; a result fetched
        // later by getLiveInfo fills in the figures but leaves the panel hidden. With neither
        // extra nor a room id, the figures keep their layout defaults.
        if(null != finishLiveBean){
            showData(finishLiveBean!!)
            mLayout.viewBottom.visibility = View.VISIBLE
        }else{
            mLayout.viewBottom.visibility = View.GONE
            if(!TextUtils.isEmpty(liveId)){
                getLiveInfo(liveId)
            }
        }

        //个人信息
        GlideUtils.loadAvatar(UserModel.getInstance().userAvatar, mLayout.ivAvatar)
        mLayout.tvNickname.text = UserModel.getInstance().userName
        val desTxt = if(StringUtils.isEmpty(UserModel.getInstance().userDes)) getString(R.string.str_default_user_des) else UserModel.getInstance().userDes
        mLayout.tvLiveTips.text = desTxt

        mLayout.ivClose.setOnClickListener(click)

        mLayout.itemMoreData.setOnClickListener(click)
        mLayout.itemMyWallet.setOnClickListener(click)
        mLayout.itemQuestionFeedback.setOnClickListener(click)
    }

    override fun loadData() {

    }

    /**
     * 获取直播信息
     */
    private fun getLiveInfo(liveId: String){
        // The fetch runs in the activity's lifecycle scope and is cancelled with it; a null result
        // leaves every field as it was.
        lifecycleScope.launchWhenCreated {
            val result = LiveModel.getFinishLiveData(liveId)
            if(null != result){
                finishLiveBean = result
                showData(finishLiveBean!!)
            }
        }
    }

    private fun showData(bean: FinishLiveBean){
        // Counts are passed through Utils.getFormatExp, while liveTime is already a string and is
        // shown unchanged.
        mLayout.tvDiamondHarvest.text = Utils.getFormatExp(bean.diamonds)
        mLayout.tvAudienceSize.text = Utils.getFormatExp(bean.audienceTotal)
        mLayout.tvFansNum.text = Utils.getFormatExp(bean.fansNumber)
        mLayout.tvGiftGiversNum.text = Utils.getFormatExp(bean.sendGiftTotal)
        mLayout.tvSpeakersNum.text = Utils.getFormatExp(bean.toSpeakTotal)
        mLayout.tvLiveTime.text =  bean.liveTime
    }

}

/*
 * Shows the user's families from a network list and lets them tick families up to a configured
 * limit, then either hands the ticked families back to the caller or shares a video to them.
 * initView reads the intent extras first: the families already chosen, a family id to leave out,
 * the mode and a video id. refresh then loads the list, marks each family ticked if its id is
 * among those already chosen, and passes the result to the adapter. Item taps flip each family's
 * selected flag and recount. The next button either returns the selection or posts the share
 * request.
 */
package com.branotia.shots.video.module.family.activity

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.branotia.shots.video.module.family.adapter.SelectFamilyAdapter
import com.branotia.shots.video.network.api.FamilyApiService
import com.faceunity.R
import com.quarenia.common.base.BasePullRefreshActivity
import com.quarenia.common.base.CommonDialogFragment
import com.quarenia.common.model.BaseConfig
import com.quarenia.common.model.FamilyBean
import com.quarenia.common.model.MyFamilyBean
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils

/**
 * 选择同步到那个家庭圈
 */
class SelectFamilyActivity : BasePullRefreshActivity<FamilyBean>() {
    override fun getHeadTitle() = "My Family"

    /**
     * Seeded from the size of the incoming selection, then recounted from the adapter's data by
     * setSelected; onItemClickListener compares it with maxSize to block new picks.
     */
    var selectCount = 0
    /**
     * Read once from the shared config when the activity is created.
     */
    var maxSize = BaseConfig.instance.maxShareFamilies

    companion object{
        // 分享到家庭圈
        const val TYPE_SHARE = 1
        // 选择后返回结果
        const val TYPE_SELECT = 2
    }
    //1分享到家庭圈,其他使用
    var type = TYPE_SHARE
    /**
     * Holds the families chosen before this screen opened; refresh matches against their ids, and
     * select mode refills it with the current picks before returning it.
     */
    var selectData = arrayListOf<FamilyBean>()
    /**
     * Label prefix for the next button; it is joined with the counts, for example "Share(2/3)".
     */
    var nextTxt = "Save"
    var videoId = ""
    /**
     * When set, the family with this id is left out of the list built in refresh.
     */
    var familyId :String ?=null
    val click : View.OnClickListener = View.OnClickListener {
        // 统计点击
        StatisticHelper.viewOnClick(it)
        when(it.id) {
            R.id.tvNext -> {
                if (type== TYPE_SELECT){
                    val intent = Intent()
                    // Only items whose selected flag is 1 are returned, under the same "my_family"
                    // key the screen reads on start.
                    val list = mAdapter.data.filter {
                        it.selected == 1
                    }
                    selectData.clear()
                    selectData.addAll(list)
                    intent.putParcelableArrayListExtra("my_family", selectData)
                    setResult(2323,intent)
                    finish()
                }else {
                    shareToFamily()
                }
            }
        }
    }

    override fun enabledRefresh(): Boolean {
        return false
    }

    override fun setAdapter(): SelectFamilyAdapter {
        return SelectFamilyAdapter()
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(com.branotia.shots.video.R.id.tvNext).visibility = View.VISIBLE
        findViewById<TextView>(com.branotia.shots.video.R.id.tvNext).setOnClickListener(click)
        // The incoming list's size seeds selectCount, so the limit already counts these families
        // before the list loads.
        intent.getParcelableArrayListExtra<FamilyBean>("my_family").apply {
            if (intent.hasExtra("my_family") && this != null) {
                selectData = intent.getParcelableArrayListExtra("my_family") ?: return
                selectCount = selectData.size
            }
        }
        if (intent.hasExtra("familyId")) {
            familyId = intent.getStringExtra("familyId")
        }
        // Without the extra the mode is share; a value matching neither constant keeps the default
        // label "Save".
        type = intent.getIntExtra("type", TYPE_SHARE)
        when (type) {
            TYPE_SHARE -> {
                nextTxt = "Share"
            }
            TYPE_SELECT -> {
                nextTxt = "Save"
            }
        }
        if (intent.hasExtra("videoId")) {
            videoId = intent.getStringExtra("videoId")?:return
        }
    }

    override fun onItemClickListener(data: FamilyBean, position: Int) {
        // 限制最大选中数量
        if (selectCount >= maxSize && data.selected == 0) {
            CommonDialogFragment.instance(content = "You can sync to no more than three families every time.", confirm = "Ok", goneCancel = true).show(supportFragmentManager, "")
            return
        }
        // Muted families cannot be toggled; this check comes after the limit check, so at the
        // limit a muted item still shows the dialog.
        if (data.mute == 1) return
        if (data.selected == 1) {
            data.selected = 0
        } else {
            data.selected = 1
        }
        mAdapter.notifyItemChanged(position, 223)
        // Recounting every item, rather than adding or subtracting one, keeps selectCount equal to
        // the number of flags set in the adapter data.
        setSelected()
    }

    private fun setSelected(){
        selectCount=0
        for (mData in mAdapter.data){
            if (mData.selected==1){
                selectCount +=1
            }
        }
        // Produces labels such as "Save(1/3)".
        findViewById<TextView>(com.branotia.shots.video.R.id.tvNext).text = "$nextTxt($selectCount/$maxSize)"
    }
    override fun refresh() {
        // 第一次加载请求数据答应Loading  下拉刷新不打印
        if (isFirst) showLoading()
        NetWorkManager.create(FamilyApiService::class.java).getFamilyList(
            UserModel.getInstance().userUid, pageIndex, pageSize
        ).compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponses<MyFamilyBean>>() {
                override fun doOnNext(t: BaseResponses<MyFamilyBean>) {
                    if (t.code == 200) {
                        val list = arrayListOf<FamilyBean>()
                        if (selectData!=null){
                            // Fetched beans are matched to earlier picks by id, and each fetched
                            // item's selected flag is overwritten from that match.
                            val ids = selectData.map { bean ->
                                bean.id
                            }
                            t.data.list.forEach {
                                if (ids.contains(it.id)) {
                                    it.selected = 1
                                }else {
                                    it.selected = 0
                                }
                                // The family equal to familyId is skipped; every other family goes
                                // into the list.
                                if (familyId!=null&&familyId==it.id){
                                }else{
                                    list.add(it)
                                }
                            }
                            // Here the count in the label comes from selectData.size, not from a
                            // recount of the fetched items.
                            findViewById<TextView>(com.branotia.shots.video.R.id.tvNext).text = "$nextTxt(${selectData.size}/$maxSize)"
                        }else {
                            findViewById<TextView>(com.branotia.shots.video.R.id.tvNext).text = "$nextTxt(0/$maxSize)"
                        }
                        // The adapter receives data only on code 200; any other code shows the
                        // server message instead.
                        setData(list.toList())
                    } else {
                        ToastUtils.showSmallToast(t.msg)
                    }
                }

                override fun doOnError(e: Throwable, isNoNetWork: Boolean) {
                    hideLoading()
                    ToastUtils.showSmallToast(e.message)
                }

                override fun onComplete() {
                    // Loading is hidden on completion or error; BaseObserver does not run
                    // onComplete after an error.
                    hideLoading()
                    isFirst = false
                }
            }).disposable(PublicParamsHelper.getWeakDisposable())

    }

    /**
     * 同步到家庭圈
     */
    private fun shareToFamily(){
        // Selected ids are joined with commas, so ids "a" and "b" become "a,b"; with nothing
        // selected the method returns without sending a request.
        val list: List<FamilyBean> = mAdapter.data.filter { item ->
            item.selected == 1
        }
        if (list.isEmpty()) return
        val ids = list.joinToString(",") {
            it.id
        }
        showLoading()
        NetWorkManager.create(FamilyApiService::class.java).shareToFamilyMoment(ids,videoId)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse>() {
                override fun doOnNext(t: BaseResponse) {
                    if (t.code == 200) {
                        ToastUtils.showSmallToast("Share successfully")
                        // On success the screen closes without setting a result, unlike select
                        // mode.
                        this@SelectFamilyActivity.finish()
                    } else {
                        ToastUtils.showSmallToast(t.msg)
                    }
                }
                override fun doOnError(e: Throwable, isNoNetWork: Boolean) {
                    hideLoading()
                    ToastUtils.showSmallToast(e.message)
                }
                // The loading view is hidden here on completion, or in doOnError on failure.
                override fun onComplete() {
                    hideLoading()
                }
            }).disposable(PublicParamsHelper.getWeakDisposable())
    }
}

/*
 * Shows a family's contribution tasks and carries out the task the user taps. initView reads a
 * FamilyBean from the intent extras and builds the list adapter. Based on login and join state, it
 * either hides the header and loads only the tasks, or fills the header with the user's avatar,
 * name and points and loads both. Tapping a task's status view sends a logged-out user to login,
 * offers to join first when join is 0, then hands the task to taskMission. mFamilyBean supplies
 * the family id to every request, and joinFamily changes its join flag in place.
 */
package com.branotia.shots.video.module.family.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branotia.dataplatform.utils.CTParamUtils
import com.branotia.shots.video.R
import com.branotia.shots.video.base.AppActivity
import com.branotia.shots.video.event.FamilyEvent
import com.branotia.shots.video.module.family.adapter.FamilyMissionAdapter
import com.branotia.shots.video.module.family.model.FamilyEpxBean
import com.branotia.shots.video.module.family.model.FamilyMissionBean
import com.branotia.shots.video.module.login.activity.LoginActivity
import com.branotia.shots.video.network.api.FamilyApiService
import com.google.firebase.analytics.FirebaseAnalytics
import com.gyf.immersionbar.ImmersionBar
import com.quarenia.common.base.CommonDialogFragment
import com.quarenia.common.model.FamilyBean
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.EReport
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.Utils
import com.quarenia.common.utils.glide.GlideUtils
import org.greenrobot.eventbus.EventBus

class FamilyMissionActivity : AppActivity() {

    /**
     * Assigned in initView; getSelfData and signIn touch it in their callbacks, so they must not
     * run before initView.
     */
    lateinit var adapter: FamilyMissionAdapter

    /**
     * Stays null when the intent has no extras, in which case every request sends a null family
     * id.
     */
    var mFamilyBean: FamilyBean? = null
    override fun getContentLayoutId(): Int {
        return R.layout.activity_family_mission
    }

    override fun loadData() {
    }

    override fun initView() {
        // The bean is read from the "familyBean" extra; a missing key leaves mFamilyBean null.
        intent?.extras?.let { mFamilyBean = it.getParcelable("familyBean") }
        ImmersionBar.with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .init()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            StatisticHelper.viewOnClick(it)
            finish()
        }
        findViewById<TextView>(R.id.tvTitle).text = "About User Contribution"

        findViewById<View>(R.id.lineHeadBottom).visibility = View.GONE
        adapter = FamilyMissionAdapter()
        // Child clicks are registered only for tvStatus, so the listener sees no other view ids.
        adapter.addChildClickViewIds(R.id.tvStatus)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvStatus -> {
                    if (!UserModel.getInstance().isLogin) {
                        RouteUtils.goToActivity(this, LoginActivity::class.java)
                        return@setOnItemChildClickListener
                    }

                    //判断加入
                    if (mFamilyBean?.join == 0) {
                        // Only join == 0 opens the dialog; a null bean or any other join value
                        // takes the else branch straight to taskMission. The position captured at
                        // tap time is used again when the join request succeeds, so the task is
                        // whatever sits at that index then.
                        val dialog = CommonDialogFragment.instance(
                                content = "You need to join the family\nin order to do the task.",
                                confirm = "Join",
                                confirmClick = {
                                    joinFamily {
                                        taskMission(adapter.data[position] as FamilyMissionBean)
                                    }
                                }
                        )
                        // The dialog's confirm action only starts joinFamily; the task runs later,
                        // from the join success callback.
                        dialog.show(supportFragmentManager, "")
                    } else {
                        taskMission(adapter.data[position] as FamilyMissionBean)
                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
        // A logged-in user whose join is not 1 (including a null bean) gets no header and only the
        // task list. Logged-out users and joined members both fall through to the header path
        // below.
        if (UserModel.getInstance().isLogin) {
            if (mFamilyBean?.join != 1) {
                //已登录 未加入
                findViewById<ConstraintLayout>(R.id.layoutTop).visibility = View.GONE
                getSelfData()
                return
            }
        }

        findViewById<ConstraintLayout>(R.id.layoutTop).visibility = View.VISIBLE

        // The header shows the current UserModel's avatar and name, not any data from the family
        // bean.
        GlideUtils.loadAvatar(UserModel.getInstance().userAvatar, findViewById(R.id.ivAvatar))
        findViewById<TextView>(R.id.tvName).text = UserModel.getInstance().userName
        findViewById<TextView>(R.id.tvDes).text = "Contribution Points in [${mFamilyBean?.familyName}］"
        // Points and tasks are requested independently, so either part can fill in first or fail
        // alone with its own toast.
        getSelfEpx()
        getSelfData()
    }

    internal fun taskMission(bean: FamilyMissionBean) {
        // A task already done up to its limit ignores the tap, e.g. had_complete 1 and top_limit 1
        // returns here.
        if (bean.had_complete == bean.top_limit) {
            return
        }
        // Type 1 checks in on this screen. Types 2 and 3 post a FamilyEvent carrying the family id
        // and task type, then close this screen so a receiver elsewhere can act on it. Any other
        // type does nothing.
        when (bean.type) {
            1 -> {  //签到
                signIn()
            }
            2, 3 -> {
                EventBus.getDefault().post(FamilyEvent(mFamilyBean?.id, type = bean.type))
                finish()
            }
        }
    }

    private fun getSelfData() {
        // Requests the task list with the fixed arguments 1 and 20. On code 200 with data, it
        // replaces the adapter's whole list; otherwise it toasts the server message.
        NetWorkManager.create(FamilyApiService::class.java)
                .getFamilyMissionList(mFamilyBean?.id, 1, 20)
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponsesAsList<FamilyMissionBean>>() {
                    override fun doOnNext(responses: BaseResponsesAsList<FamilyMissionBean>) {
                        if (responses.code == 200 && responses.data != null) {
                            adapter.setList(responses.data)
                        } else {
                            ToastUtils.showSmallToast(responses.msg)
                        }
                    }

                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        ToastUtils.showSmallToast(t.message)
                    }

                    override fun onComplete() {
                    }
                })
                .disposable(PublicParamsHelper.getWeakDisposable())
    }

    internal fun getSelfEpx() {
        // Writes the week and total strings from the response into the header TextViews. It runs
        // from initView only on the header path, and again after each successful check-in to
        // refresh the points.
        NetWorkManager.create(FamilyApiService::class.java)
                .getSelfEpx(mFamilyBean?.id)
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponses<FamilyEpxBean>>() {
                    override fun doOnNext(responses: BaseResponses<FamilyEpxBean>) {
                        if (responses.code == 200 && responses.data != null) {
                            findViewById<TextView>(R.id.tvLastWeek).text = responses.data.week
                            findViewById<TextView>(R.id.tvTotalWeek).text = responses.data.total
                        } else {
                            ToastUtils.showSmallToast(responses.msg)
                        }
                    }

                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        ToastUtils.showSmallToast(t.message)
                    }

                    override fun onComplete() {
                    }
                })
                .disposable(PublicParamsHelper.getWeakDisposable())
    }

    /**
     * 签到
     */
    private fun signIn() {
        // Both analytics reports are sent before the request, so they are logged even when the
        // check-in fails.
        val paramsAt = CTParamUtils.signInFamily(mFamilyBean?.id, "family_mission")
        EReport.reportEvent("family", paramsAt)
        FirebaseAnalytics.getInstance(this).apply {
            val bundle = Bundle()
            bundle.putString("userId", UserModel.getInstance().userUid)
            bundle.putString("familyId", mFamilyBean?.id)
            logEvent("sign_in_family", bundle)
        }

        NetWorkManager.create(FamilyApiService::class.java)
                .signIn(mFamilyBean?.id)
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse>(this, true) {
                    override fun doOnNext(responses: BaseResponse) {
                        if (responses.isSuccess) {
                            ToastUtils.showSmallToast("Check In Successful")
                            // Redraws only row 0, with payload 1; no other row is refreshed. Then
                            // it reloads the points and posts a type 1 FamilyEvent.
                            adapter.notifyItemChanged(0, 1)
                            getSelfEpx()
                            EventBus.getDefault().post(FamilyEvent(mFamilyBean?.id, type = 1))
                        } else {
                            ToastUtils.showSmallToast(responses.msg)
                        }
                    }

                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        ToastUtils.showSmallToast(t.message)
                    }

                }
                )
                .disposable()
    }

    internal fun joinFamily(callback: () -> Unit) {
        // A second tap within the fast-click window returns silently, so repeated Join presses do
        // not send duplicate requests.
        if (Utils.isFastDoubleClick()) return
        NetWorkManager.create(FamilyApiService::class.java)
                .joinOrExit(mFamilyBean?.id, 1)
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse>(this, true) {
                    override fun doOnNext(responses: BaseResponse) {
                        if (responses.isSuccess) {
                            ToastUtils.showSmallToast("Join successfully")
                            // Marking the shared bean as joined makes later taps skip the join
                            // dialog. The callback runs before the type 4 event is posted.
                            mFamilyBean?.join=1
                            callback()
                            EventBus.getDefault().post(FamilyEvent(mFamilyBean?.id, type = 4))
                        } else {
                            ToastUtils.showSmallToast(responses.msg)
                        }
                    }

                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        // A network or parse failure shows a fixed message and never runs the
                        // callback, so the pending task is dropped.
                        ToastUtils.showSmallToast("Join error")
                    }
                })
                .disposable()
    }

}

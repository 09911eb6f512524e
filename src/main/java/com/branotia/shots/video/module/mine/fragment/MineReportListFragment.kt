/*
 * Loads the report categories for a report type, shows them in a RecyclerView and opens the report
 * edit screen when one is tapped. initData shows a loading layout and launches a coroutine in the
 * fragment's own Default-dispatcher scope. There, getReportList wraps the Rx network call in
 * suspendCoroutine and yields the response or null. Back on the main thread, the network-error
 * layout, the empty layout or the filled list is shown, and onDestroy cancels the scope.
 */
package com.branotia.shots.video.module.mine.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.adapter.MineItemReportListAdapter
import com.branotia.shots.video.module.mine.model.BeanReport
import com.branotia.shots.video.network.model.NetworkModel
import com.branotia.shots.video.util.Util
import com.quarenia.common.base.BaseFragment
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.ToastUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MineReportListFragment : BaseFragment(), CoroutineScope by CoroutineScope(Dispatchers.Default + Job()), MineItemReportListAdapter.OnItemClickListener {
    private val reportList = ArrayList<BeanReport>()
    private var reportType = 2
    private var videoId: String? = ""
    private var userId: String? = ""
    private lateinit var mAdapter: MineItemReportListAdapter

    override fun initView(view: View) {
        // arguments must be set, since !! throws otherwise; a missing report_type falls back to 2,
        // and missing ids stay null.
        reportType = arguments!!.getInt("report_type", 2)
        videoId = arguments!!.getString("videoId")
        userId = arguments!!.getString("authorId")

        val rlReport = requireView().findViewById<RecyclerView>(R.id.recycler_report)
        rlReport.layoutManager = LinearLayoutManager(rlReport.context)
        // reportList is handed to the adapter here and is later refilled in place by
        // handleReportListData, followed by notifyDataSetChanged.
        mAdapter = MineItemReportListAdapter(reportList, rlReport.context)
        mAdapter.mOnItemClickListener = this
        rlReport.adapter = mAdapter
    }

    override fun initData() {
        uiManager.showLoadingLayout()
        launch {
            val response = getReportList()
            withContext(Dispatchers.Main) {
                uiManager.restoreLayout();
                // A null response covers both an unsuccessful result and a request error, as
                // mapped in getReportList.
                if (response == null) {
                    uiManager.showNetworkErrorLayout()
                    ToastUtils.showSmallToast(getString(R.string.report_list_get_fail))
                } else {
                    handleReportListData(response.data)
                }
            }
        }
    }

    fun handleReportListData(beanReportList: List<BeanReport>) {
        // An empty result leaves any earlier items in reportList untouched and only switches to
        // the empty layout.
        if (beanReportList.size == 0) {
            uiManager.showEmptyLayout()
            return
        }
        reportList.clear()
        reportList.addAll(beanReportList)
        mAdapter.notifyDataSetChanged()
    }

    private suspend fun getReportList(): BaseResponsesAsList<BeanReport>? {
        // Each observer path resumes the continuation once: doOnNext passes the bean when
        // isSucceed is true and null otherwise, and doOnError passes null.
        return suspendCoroutine { continuation ->
            NetworkModel.getReportList(reportType)
                .subscribeWith(object : BaseObserver<BaseResponsesAsList<BeanReport>>() {
                    override fun doOnNext(bean: BaseResponsesAsList<BeanReport>) {
                        if (bean.isSucceed) continuation.resume(bean)
                        else continuation.resume(null)
                    }

                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        LogUtils.e("http", "举报列表获取失败: " + t.stackTrace)
                        continuation.resume(null)
                    }
                }).disposable(PublicParamsHelper.getWeakDisposable())
        }
    }

    override fun OnItemClick(data: BeanReport) {
        val title: String = getString(R.string.title_report)
        val bundle = Bundle()
        // The category's id and name, plus the ids this fragment received, are passed to
        // MineReportEditFragment, which reads them under these same keys.
        bundle.putInt("categoryId", data.id)
        bundle.putString("categoryName", data.name)
        bundle.putString("authorId", userId)
        bundle.putString("videoId", videoId)
        // The edit screen is started before the activity holding this list is finished, and
        // mContext must be an Activity or the cast throws.
        Util.startFragment(
            context,
            MineReportEditFragment::class.java,
            true,
            true,
            title,
            bundle = bundle
        )
        (mContext as Activity).finish()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_mine_report_list
    }

    override fun onRetryAction(view: View) {
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the Job behind this fragment's coroutine scope, so a pending list load is
        // cancelled together with the fragment.
        cancel()
    }
}

/*
 * Lets the user search the members of one family and pick one to appoint as admin, returning the
 * choice to the caller. The family id comes from the launching intent, and refresh() does nothing
 * without it. Each refresh cancels the previous request through the shared disposable, so only the
 * latest search can deliver results. The first page returned for an empty keyword is cached in
 * emptyData, and clearing the search box shows that cache again without a new request. Confirming
 * the dialog on a row sends that member back as the result and closes the screen.
 */
package com.branotia.shots.video.module.family.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import com.branotia.shots.video.R
import com.branotia.shots.video.module.family.adapter.FamilySearchMemberAdapter
import com.branotia.shots.video.network.api.FamilyApiService
import com.quarenia.common.base.BasePullRefreshActivity
import com.quarenia.common.base.CommonDialogFragment
import com.quarenia.common.model.BeanMyFollowOrMyFansList
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.ToastUtils
import io.reactivex.disposables.Disposable

class FamilySearchMemberActivity : BasePullRefreshActivity<BeanMyFollowOrMyFansList>() {
    /**
     * The single in-flight search; it is replaced on each refresh and disposed when the box is
     * cleared and on destroy.
     */
    var disposable: Disposable? = null
    var familyId: String = ""
    /**
     * Cache of the unfiltered first page, filled only by responses for an empty keyword at
     * pageIndex 1.
     */
    var emptyData = arrayListOf<BeanMyFollowOrMyFansList>()
    override fun getContentLayoutId() = R.layout.activity_family_search_member

    override fun getHeadTitle(): String {
        return "Add Admin"
    }

    override fun setAdapter(): FamilySearchMemberAdapter {
        return FamilySearchMemberAdapter()
    }


    @SuppressLint("CheckResult")
    override fun initView() {
        // Read before super.initView() so familyId is set before any later refresh call; a missing
        // extra leaves it empty, and refresh() then returns at once.
        familyId = this.intent?.getStringExtra("familyId") ?: ""
        super.initView()
        findViewById<EditText>(R.id.searchEdit).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Text that is empty or only whitespace counts as empty. Until a first load has
                // completed it loads the list again; after that the pending request is cancelled
                // and the cached list is restored.
                val keyword = s?.trim().toString()
                if (!TextUtils.isEmpty(keyword) || isFirst) {
                    refresh()
                } else {
                    disposable?.dispose()
                    setData(emptyData)
                }
            }
        })
    }

    override fun onItemClickListener(data: BeanMyFollowOrMyFansList, position: Int) {
        val dialog = CommonDialogFragment.instance(
            "",
            "Whether to be appointed as admin?",
            null,
            "Yes",
            false,
            null,
            {
                val bundle = Bundle()
                // The chosen member travels back under the key user_bean with result code 889,
                // which the calling screen must match to read it.
                bundle.putParcelable("user_bean", data)
                val intent = Intent()
                intent.putExtras(bundle)
                setResult(889, intent)
                finish()
            }
        )
        dialog.show(supportFragmentManager, "")
    }

    @SuppressLint("CheckResult")
    override fun refresh() {
        if (TextUtils.isEmpty(familyId)) return
        // The loading view is shown only until a first request completes; later searches refresh
        // without it.
        if (isFirst) showLoading()
        val keyword = findViewById<EditText>(R.id.searchEdit).text.toString()
        // Disposing first drops any older search, so its late response cannot overwrite the newer
        // list.
        disposable?.dispose()
        disposable = NetWorkManager.create(FamilyApiService::class.java)
            .searchMemberList(familyId, keyword, pageIndex, pageSize)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponsesAsList<BeanMyFollowOrMyFansList>>() {
                override fun doOnNext(responses: BaseResponsesAsList<BeanMyFollowOrMyFansList>) {
                    if (responses.code == 200 && responses.data != null) {
                        setData(responses.data)
                        // Only an unfiltered first page is cached, so paging or a keyword search
                        // never replaces what clearing the box restores.
                        if (TextUtils.isEmpty(keyword) && pageIndex == 1) {
                            emptyData.clear()
                            emptyData.addAll(responses.data)
                        }
                    } else {
                        // A non-200 code or null data leaves the list unchanged and only shows the
                        // server message.
                        ToastUtils.showSmallToast(responses.msg)
                    }
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    hideLoading()
                    ToastUtils.showSmallToast(t.message)
                }

                override fun onComplete() {
                    hideLoading()
                    // isFirst turns false only here, on completion, so after a failed first
                    // request the loading view shows again on the next attempt and an empty box
                    // still reloads.
                    isFirst = false

                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops a pending search from calling back into a destroyed activity.
        disposable?.dispose()
    }
}

/*
 * Lists a family's administrators and lets the family owner add, transfer or remove them through
 * FamilyApiService. refresh loads the list, maxCount and ownerId in one response, and ownerId then
 * decides whether the Add button shows and whether row taps open the action menu. Add opens
 * FamilySearchMemberActivity under request code 989, and the chosen user returns through
 * onActivityResult into addAdmin. After a code-200 response, each change edits mDate, the adapter
 * and the count label directly rather than reloading the list.
 */
package com.branotia.shots.video.module.family.activity

import android.content.Intent
import android.view.View
import com.branotia.shots.video.R
import com.branotia.shots.video.module.family.adapter.FamilyMemberAdapter
import com.branotia.shots.video.module.mine.fragment.CommonBottomDialogFragment
import com.branotia.shots.video.network.api.FamilyApiService
import com.branotia.shots.video.util.Util
import com.quarenia.common.base.BasePullRefreshActivity
import com.quarenia.common.base.CommonDialogFragment
import com.quarenia.common.model.BeanMyFollowOrMyFansList
import com.quarenia.common.model.FamilyAdminBean
import com.quarenia.common.model.FamilyBean
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.ToastUtils
import com.branotia.shots.video.databinding.ActivityFamilyAdminBinding
import android.view.ViewGroup

class FamilyAdminActivity : BasePullRefreshActivity<BeanMyFollowOrMyFansList>() {
    /**
     * Binds to the first child of the content view, so it must not be touched before the
     * activity's layout has been set.
     */
    private val mLayout by lazy { ActivityFamilyAdminBinding.bind(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)) }
    /**
     * Read from the "familyBean" extra; while it is null, refresh and addAdmin return early, so no
     * list is ever loaded.
     */
    private var mFamilyBean: FamilyBean? = null
    override fun setAdapter(): FamilyMemberAdapter {
        return FamilyMemberAdapter(1)
    }

    override fun initView() {
        mFamilyBean = intent?.extras?.getParcelable("familyBean")
        mLayout.toolbar.tvNext.text = " Add "
        mLayout.toolbar.tvNext.setOnClickListener {
            // Blocks opening the search screen once the current list has reached maxCount; the
            // dialog only informs and has no confirm action.
            if (mDate.size >= maxCount) {
                val comDialog = CommonDialogFragment.instance("", "The number of admins will not exceed $maxCount", "Cancel", "I'm sure", false)
                comDialog.show(supportFragmentManager, "")
                return@setOnClickListener
            }
            val intent = Intent(this, FamilySearchMemberActivity::class.java)
            intent.putExtra("familyId", mFamilyBean?.id)
            // Request code 989 must match the check in onActivityResult, or the picked user is
            // never added.
            startActivityForResult(intent, 989)
        }
        super.initView()
    }

    /**
     * maxCount starts at 5 and is replaced by each successful refresh; ownerId is filled from the
     * same response and gates both the Add button and the row menu.
     */
    var maxCount = 5
    var ownerId=""
    override fun refresh() {
        if (mFamilyBean == null) return
        // Shows the spinner only while isFirst is still true, so later loads happen without it.
        if (isFirst) {
            showLoading()
        }
        NetWorkManager.create(FamilyApiService::class.java)
                .getAdminList(mFamilyBean!!.id, pageIndex, pageSize)
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponses<FamilyAdminBean>>() {
                    override fun doOnNext(responses: BaseResponses<FamilyAdminBean>) {
                        // Success needs both code 200 and non-null data; any other reply shows the
                        // server message and leaves the list as it was.
                        if (responses.code == 200 && responses.data != null) {
                            maxCount = responses.data.maxCount
                            // For example, a count of 3 with maxCount 5 reads
                            // "Administrators(3/5)".
                            mLayout.tvCount.text="Administrators("+responses.data.count+"/"+maxCount+")"
                            setData(responses.data.list)
                            ownerId=responses.data.ownerId
                            // Only the owner sees the Add button; everyone else has it hidden.
                            if(ownerId==UserModel.getInstance().userUid){
                               mLayout.toolbar.tvNext.visibility=View.VISIBLE
                            } else{
                                mLayout.toolbar.tvNext.visibility=View.GONE
                            }
                        } else {
                            ToastUtils.showSmallToast(responses.msg)
                        }
                    }

                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        hideLoading()
                        ToastUtils.showSmallToast(t.message)
                    }

                    // onComplete runs only on success, so after an error isFirst stays true and
                    // the first-load spinner shows again on the next load.
                    override fun onComplete() {
                        hideLoading()
                        isFirst = false
                    }
                })
                .disposable(PublicParamsHelper.getWeakDisposable())
    }

    override fun onItemClickListener(data: BeanMyFollowOrMyFansList, position: Int) {
        // Non-owners get no menu, and the owner gets none on their own row.
        if(ownerId!=UserModel.getInstance().userUid)return
        if (data.userId == UserModel.getInstance().userUid) return
      // Menu positions 0, 1 and 2 map to the three labels in order: open the profile, transfer,
      // and remove. The last two act only after a second confirm dialog.
      val comDialog=CommonBottomDialogFragment.instance(listOf("View personal home page", "Transfer master admin", "Remove Deputy administrator")){pos,_->
            when (pos) {
                0 -> {
                    Util.startAuthorPage(this, data.userId)
                }
                1 -> {
                    val comDialog = CommonDialogFragment.instance("", "Are you sure", "Cancel", "I'm sure", false, confirmClick = {
                        transferAdmin(data)
                    })
                    comDialog.show(supportFragmentManager, "")
                }
                2 -> {
                     val comDialog = CommonDialogFragment.instance("", "Remove admin?", "Cancel", "Yes", false, confirmClick = {
                         removeAdmin(data)
                     })
                     comDialog.show(supportFragmentManager, "")


                 }
            }

        }
        comDialog.show(supportFragmentManager,"")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Takes the user from the "user_bean" extra whenever an Intent comes back under code 989.
        if (requestCode == 989 && data != null) {
            val bean = data.extras?.getParcelable<BeanMyFollowOrMyFansList>("user_bean")
            if (bean != null) {
                // Tags the new entry as 2 before it is added; transferAdmin later looks for the
                // entry tagged 1.
                bean.adminTag = 2
                addAdmin(bean)
            }
        }
    }

    private fun addAdmin(data: BeanMyFollowOrMyFansList) {
        //判断是否超限
        if (mDate.size >= maxCount) {
            val comDialog = CommonDialogFragment.instance("", "The number of admins will not exceed $maxCount", "Cancel", "I'm sure", false)
            comDialog.show(supportFragmentManager, "")
            return
        }
        if (mFamilyBean == null) return
        NetWorkManager.create(FamilyApiService::class.java)
                .addAdmin(mFamilyBean!!.id, data.userId)
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse>(this@FamilyAdminActivity, true) {
                    override fun doOnNext(responses: BaseResponse) {
                        if (responses.code == 200 && responses.data != null) {
                            // The list is not reloaded, so the entry is added both to mDate and to
                            // the adapter, and the label is rebuilt from mDate.size.
                            mDate.add(data)
                            mLayout.tvCount.text="Administrators("+mDate.size+"/"+maxCount+")"
                            mAdapter.addData(data)
                        } else {
                            ToastUtils.showSmallToast(responses.msg)
                        }
                    }

                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        ToastUtils.showSmallToast(t.message)
                    }
                }).disposable(PublicParamsHelper.getWeakDisposable())
    }



    private fun transferAdmin(data: BeanMyFollowOrMyFansList) {
        NetWorkManager.create(FamilyApiService::class.java)
                .transferAdmin(mFamilyBean!!.id, data.userId)
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse>(this@FamilyAdminActivity, true) {
                    override fun doOnNext(responses: BaseResponse) {
                        if (responses.code == 200 && responses.data != null) {
                            // first throws if no entry carries adminTag 1, so the list must hold
                            // exactly such an entry before a transfer.
                            val bean = mDate.first { it.adminTag == 1 }
                            data.adminTag = 1
                            mDate.remove(bean)
                            // data is removed before it is re-inserted at index 0, so it is not
                            // listed twice. For example, [A(1), B, C] with B chosen becomes [B(1),
                            // C], and the label shows 2 against maxCount.
                            mDate.remove(data)
                            mDate.add(0, data)
                            mAdapter.remove(bean)
                            mAdapter.remove(data)
                            mAdapter.addData(0, data)
                            // Hides Add right away; ownerId keeps its old value until the next
                            // refresh.
                            mLayout.toolbar.tvNext.visibility = View.GONE
                            ToastUtils.showSmallToast("Transfer successfully")
                            mLayout.tvCount.text="Administrators("+mDate.size+"/"+maxCount+")"
                        } else {
                            ToastUtils.showSmallToast(responses.msg)
                        }
                    }

                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        ToastUtils.showSmallToast(t.message)
                    }
                })
                .disposable(PublicParamsHelper.getWeakDisposable())
    }

    private fun removeAdmin(data: BeanMyFollowOrMyFansList) {
        NetWorkManager.create(FamilyApiService::class.java)
                .delAdmin(mFamilyBean!!.id, data.userId)
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse>(this@FamilyAdminActivity, true) {
                    override fun doOnNext(responses: BaseResponse) {
                        if (responses.code == 200 && responses.data != null) {
                            // Removes the same object from mDate and from the adapter, then
                            // recounts the label from mDate.size.
                            mDate.remove(data)
                            mAdapter.remove(data)
                            ToastUtils.showSmallToast("Remove successfully")
                            mLayout.tvCount.text="Administrators("+mDate.size+"/"+maxCount+")"
                        } else {
                            ToastUtils.showSmallToast(responses.msg)
                        }
                    }

                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        ToastUtils.showSmallToast(t.message)
                    }
                })
                .disposable(PublicParamsHelper.getWeakDisposable())
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_family_admin
    }

    override fun getHeadTitle(): String {
        return "Administrators"
    }

    /**
     * Both pull-to-refresh and load-more are off; no code here asks for a page beyond the first.
     */
    override fun enabledRefresh(): Boolean {
        return false
    }

    override fun enabledLoadMore(): Boolean {
        return false
    }

    /**
     * Each getAdminList call uses this as pageSize.
     */
    override fun setPageSize(): Int {
        return 10
    }
}

/*
 * Shows a list of users to follow, either as a flat list or, when an "ids" extra is passed,
 * grouped under category header rows, and preselects every user as soon as the data arrives. The
 * `data` list is shared with the adapter and carries each row's selected flag. `selectedUser`
 * mirrors those flags by id, and `setSelected` repaints the bottom buttons from its size after
 * every change. Submitting joins the selected ids and sends them to `addRecommandFollow`. On
 * success it posts an "update_follower" event and opens `MainActivity`. `loadData` depends on
 * `ids` having already been read from the intent in `initView`.
 */
package com.branotia.shots.video.module.mine.activity

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branotia.shots.video.R
import com.branotia.shots.video.base.AppActivity
import com.branotia.shots.video.module.MainActivity
import com.branotia.shots.video.module.mine.adapter.SelectCategoryUserAdapter
import com.branotia.shots.video.module.mine.model.BeanCategoryUser
import com.branotia.shots.video.network.api.UserCenterApiService
import com.quarenia.common.eventbus.BaseEventBus
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.recyclerview.GridSpacingItemDecoration
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils
import com.branotia.shots.video.databinding.ActivitySelectCategoryUserBinding
import org.greenrobot.eventbus.EventBus
import android.widget.TextView
import android.view.ViewGroup

class SelectCategoryUserActivity : AppActivity() {
    /**
     * Binds to the first child of the content frame, so it must not be touched before the layout
     * from `getContentLayoutId` has been inflated into the activity.
     */
    private val mLayout by lazy { ActivitySelectCategoryUserBinding.bind(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)) }

    var data = arrayListOf<BeanCategoryUser.User>()
    lateinit var adapter: SelectCategoryUserAdapter
    /**
     * When this is non-empty, it switches the title text and makes `loadData` request the
     * categorized list instead of the flat one.
     */
    var ids = ""
    /**
     * Used as a set of user ids, with each id mapped to itself. Its size alone decides the button
     * labels and whether submitting does anything.
     */
    private val selectedUser: HashMap<Int, Int> = HashMap()

    override fun getContentLayoutId(): Int {
        return R.layout.activity_select_category_user
    }

    override fun getContentView(): RecyclerView {
        return findViewById(R.id.recyclerView)
    }

    override fun initView() {
        if (intent.hasExtra("ids"))
            ids = intent.getStringExtra("ids") ?: ""
        // Only the categorized variant changes the title tip; with no ids, the layout's own text
        // stays.
        if (ids.isNotEmpty())
            findViewById<TextView>(R.id.tvTitleTips)!!.text = "Recommend excellent talent to you"
        mLayout.toolbar.lineHeadBottom.visibility = View.GONE
        mLayout.toolbar.ivBack.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            finish()
        }
        mLayout.toolbar.tvNext.visibility = View.VISIBLE
        mLayout.toolbar.tvNext.text = "Skip"
        mLayout.toolbar.tvNext.setBackgroundResource(0)
        mLayout.toolbar.tvNext.setTextColor(ContextCompat.getColor(this, R.color.color_8c8c8c))
        // Skip opens `MainActivity` without following anyone, and this activity is left on the
        // back stack.
        mLayout.toolbar.tvNext.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            startActivity(Intent(this, MainActivity::class.java))
        }
        mLayout.recyclerView.layoutManager = LinearLayoutManager(this)
        // One column with 22dp spacing between rows.
        mLayout.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                1, UIUtils.dp2px(
                    this, 22f
                ), false
            )
        )
        adapter = SelectCategoryUserAdapter()
        mLayout.recyclerView.adapter = adapter
        // `notifyItemChanged` only schedules a rebind, so the flag flipped below is already set
        // when the row is redrawn.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.notifyItemChanged(position)
            // item type 1 is a category header row and cannot be selected
            if (data[position].itemType != 1) {
                data[position].selected = !data[position].selected
                // Keeps the map in step with the row flag. Tapping user 42 twice adds 42 and then
                // removes it again.
                if (data[position].selected)
                    selectedUser[data[position].id] = data[position].id
                else if (selectedUser.containsKey(data[position].id))
                    selectedUser.remove(data[position].id)
                setSelected()
            }
        }
        findViewById<TextView>(R.id.tvSelect)!!.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            // With nothing selected the tap is ignored. Otherwise the ids are joined with commas,
            // so a map holding 7 and 12 yields "7,12" or "12,7", since `HashMap` iteration order
            // is unspecified.
            if (selectedUser.size >= 1) {
                var ids = ""
                selectedUser.forEach {
                    ids += if (ids.isEmpty()) it.value.toString() else ",${it.value}"
                }
                // This resolves to the `String` overload, which sends the follow request rather
                // than loading categories.
                getUserWithCategory(ids)
            }
        }
        findViewById<TextView>(R.id.tvSelectAll)!!.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            // Acts as a toggle. An empty selection selects everything, while any selection, even a
            // partial one, clears it all.
            if (selectedUser.size == 0) {
                selectAll()
            } else {
                clearSelect()
            }
        }
    }

    /**
     * Only rows with item type 0 are marked; header rows of type 1 are skipped. Clearing first
     * keeps the map equal to exactly the selectable rows, after which the whole list is redrawn.
     */
    private fun selectAll() {
        selectedUser.clear()
        data.forEach {
            if (it.itemType == 0) {
                it.selected = true
                selectedUser[it.id] = it.id
            }
        }
        setSelected()
        adapter.notifyDataSetChanged()
    }

    /**
     * Unmarks every type-0 row and empties the map, leaving the list unselected.
     */
    private fun clearSelect() {
        selectedUser.clear()
        data.forEach {
            if (it.itemType == 0) {
                it.selected = false
            }
        }
        setSelected()
        adapter.notifyDataSetChanged()
    }

    /**
     * With 3 users selected, the submit button turns to the gradient background and shows "(3
     * selected) ..." and the toggle reads "Cancel". At 0 it reverts to the grey prompt and "Select
     * All".
     */
    private fun setSelected() {
        if (selectedUser.size == 0) {
            findViewById<TextView>(R.id.tvSelect)!!.setBackgroundResource(R.drawable.bg_pink_unselect_radius22)
            findViewById<TextView>(R.id.tvSelect)!!.setTextColor(ContextCompat.getColor(this, R.color.color_B9ABB0))
            findViewById<TextView>(R.id.tvSelect)!!.text = "(0 selected) Select at least 1 talent"
            findViewById<TextView>(R.id.tvSelectAll)!!.text = "Select All"
        } else {
            findViewById<TextView>(R.id.tvSelect)!!.setBackgroundResource(R.drawable.bg_pink_gradient_radius22)
            findViewById<TextView>(R.id.tvSelect)!!.setTextColor(ContextCompat.getColor(this, R.color.white))
            findViewById<TextView>(R.id.tvSelect)!!.text = "(${selectedUser.size} selected) Enter QuareNia"
            findViewById<TextView>(R.id.tvSelectAll)!!.text = "Cancel"
        }
    }

    /**
     * The branch depends only on whether `ids` was supplied; the no-argument overload fetches the
     * grouped list.
     */
    override fun loadData() {
        if (ids.isEmpty())
            getUserNoCategory()
        else
            getUserWithCategory()
    }

    /**
     * Rows are appended to `data` without clearing it first, so a second call would duplicate
     * them. After loading, every user is preselected, and a non-200 code or null data only shows
     * the server message.
     */
    private fun getUserNoCategory() {
        uiManager.showLoadingDialog()
        NetWorkManager.create(UserCenterApiService::class.java).userNoCategory
            .compose<BaseResponsesAsList<BeanCategoryUser.User>>(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponsesAsList<BeanCategoryUser.User>>() {

                override fun doOnNext(responseAsList: BaseResponsesAsList<BeanCategoryUser.User>) {
                    if (responseAsList.code == 200 && responseAsList.data != null) {
                        data.addAll(responseAsList.data!!)
                        adapter.setList(data)
                        selectAll()
                    } else {
                        ToastUtils.showSmallToast(responseAsList.msg)
                    }

                }

                // This path only logs and hides the dialog, with no toast to the user.
                override fun doOnError(t: Throwable, isNetworkError: Boolean) {
                    LogUtils.e("categoryList", t.message.toString())
                    uiManager.hideLoadingDialog()
                }

                override fun onComplete() {
                    uiManager.hideLoadingDialog()
                }
            })
            .disposable(PublicParamsHelper.getWeakDisposable())
    }

    /**
     * Flattens the response into one list. Each category that has users becomes a type-1 header
     * row built from its name, followed by its users. For categories A with 2 users, B with 0 and
     * C with 1, the result is A, two users, C, one user: five rows, with B dropped.
     */
    private fun getUserWithCategory() {
        uiManager.showLoadingDialog()
        NetWorkManager.create(UserCenterApiService::class.java).getUserWithCategory(ids)
            .compose<BaseResponsesAsList<BeanCategoryUser>>(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponsesAsList<BeanCategoryUser>>() {

                override fun doOnNext(responseAsList: BaseResponsesAsList<BeanCategoryUser>) {
                    if (responseAsList.code == 200 && responseAsList.data != null) {
                        responseAsList.data?.forEach {
                            if (it.users.isNotEmpty()) {
                                data.add(BeanCategoryUser.User(it.category_name, 1))
                                data.addAll(it.users)
                            }
                        }
                        adapter.setList(data)
                        selectAll()
                    } else {
                        ToastUtils.showSmallToast(responseAsList.msg)
                    }

                }

                override fun doOnError(t: Throwable, isNetworkError: Boolean) {
                    LogUtils.e("getUserWithCategory", t.message.toString())
                    uiManager.hideLoadingDialog()
                    ToastUtils.showSmallToast(t.message)
                }

                override fun onComplete() {
                    uiManager.hideLoadingDialog()
                }
            })
            .disposable(PublicParamsHelper.getWeakDisposable())
    }

    /**
     * Sends the joined ids to be followed. Success requires code 200 and non-null data; it then
     * notifies listeners through `EventBus` and starts `MainActivity` without finishing this
     * screen.
     */
    private fun getUserWithCategory(userIds: String) {
        uiManager.showLoadingDialog()
        NetWorkManager.create(UserCenterApiService::class.java).addRecommandFollow(userIds)
            .compose<BaseResponse>(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse>() {

                override fun doOnNext(responseAsList: BaseResponse) {
                    if (responseAsList.code == 200 && responseAsList.data != null) {
                        EventBus.getDefault().post(BaseEventBus<Any>().apply {
                            action = "update_follower"
                        })
                        startActivity(Intent(this@SelectCategoryUserActivity,MainActivity::class.java))
                    } else {
                        ToastUtils.showSmallToast(responseAsList.msg)
                    }

                }

                override fun doOnError(t: Throwable, isNetworkError: Boolean) {
                    LogUtils.e("getUserWithCategory", t.message.toString())
                    uiManager.hideLoadingDialog()
                    ToastUtils.showSmallToast(t.message)
                }

                override fun onComplete() {
                    uiManager.hideLoadingDialog()
                }
            })
            .disposable(PublicParamsHelper.getWeakDisposable())
    }

}

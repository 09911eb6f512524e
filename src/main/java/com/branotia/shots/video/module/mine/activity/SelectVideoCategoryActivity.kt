/*
 * Shows a two-column grid of categories fetched from the server and lets the user toggle them,
 * then opens SelectCategoryUserActivity with the chosen ids once at least three are picked, or
 * with no ids through Skip. loadData fills both the data list and the adapter. Item clicks flip
 * each category's selected flag and mirror it into the selectedCategory map. setSelected restyles
 * the confirm button from the map's size, and the confirm click reads the same map to build the
 * ids. The back key does nothing.
 */
package com.branotia.shots.video.module.mine.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branotia.shots.video.R
import com.branotia.shots.video.base.AppActivity
import com.branotia.shots.video.module.mine.adapter.SelectCategoryAdapter
import com.branotia.shots.video.module.mine.model.BeanCategory
import com.branotia.shots.video.network.api.UserCenterApiService
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.recyclerview.GridSpacingItemDecoration
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.UIUtils

class SelectVideoCategoryActivity: AppActivity() {
    lateinit var adapter: SelectCategoryAdapter
    var data: List<BeanCategory>? = null
    /**
     * Maps category name to id for the current selection; two categories with the same name share
     * one entry, and the later id replaces the earlier one.
     */
    private val selectedCategory = java.util.HashMap<String, Int>()

    override fun getContentView(): RecyclerView {
        return findViewById(R.id.recyclerView)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_select_video_category
    }

    override fun initView() {
        // The back icon is hidden because back navigation is disabled in onBackPressed, leaving
        // Skip or Confirm as the only way forward.
        findViewById<View>(R.id.lineHeadBottom).visibility = View.GONE
        findViewById<ImageView>(R.id.ivBack).visibility = View.GONE
        findViewById<TextView>(R.id.tvNext).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvNext).setText("Skip")
        findViewById<TextView>(R.id.tvNext).setBackgroundResource(0)
        findViewById<TextView>(R.id.tvNext).setTextColor(ContextCompat.getColor(this, R.color.color_8c8c8c))
        findViewById<TextView>(R.id.tvNext).setOnClickListener {
            StatisticHelper.viewOnClick(it)
            RouteUtils.goToActivity(this, SelectCategoryUserActivity::class.java)
        }
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(GridSpacingItemDecoration(2, UIUtils.dp2px(this, 20f), false))
        adapter = SelectCategoryAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            adapter.notifyItemChanged(position)
            // Clicks before the list has loaded do nothing, because data is still null.
            data?.let {
                it[position].selected = !it[position].selected
                if(it[position].selected){
                    selectedCategory[it[position].name] =it[position].id
                }else if (selectedCategory.containsKey(it[position].name)){
                    selectedCategory.remove(it[position].name)
                }
                // Run after every toggle so the button text and style follow the map's new size.
                setSelected()
            }
        }
        findViewById<TextView>(R.id.tvSelect).setOnClickListener {
            StatisticHelper.viewOnClick(it)
            // Below three selections the click does nothing beyond logging it.
            if(selectedCategory.size>=3){
                var ids = ""
                // Joins the ids with commas, for example ids 4, 7 and 9 give "4,7,9"; the order
                // follows HashMap iteration, not the order of clicks.
                selectedCategory.entries.forEach { item->
                    if(ids.isEmpty()){
                        ids = "${item.value}"
                    }else{
                        ids += ",${item.value}"
                    }
                }
                RouteUtils.goToActivity(this, SelectCategoryUserActivity::class.java, Bundle().apply {
                    this.putString("ids", ids)
                })
            }
        }
    }

    private fun setSelected() {
        // For example, two selections show "(2 selected) Select at least 3 categories" in the
        // muted style, and a third switches it to the gradient "Confirm" style.
        if(selectedCategory.size<3){
            findViewById<TextView>(R.id.tvSelect).setBackgroundResource(R.drawable.bg_pink_unselect_radius22)
            findViewById<TextView>(R.id.tvSelect).setTextColor(ContextCompat.getColor(this, R.color.color_B9ABB0))
            findViewById<TextView>(R.id.tvSelect).setText("(${selectedCategory.size} selected) Select at least 3 categories")
        }else{
            findViewById<TextView>(R.id.tvSelect).setBackgroundResource(R.drawable.bg_pink_gradient_radius22)
            findViewById<TextView>(R.id.tvSelect).setTextColor(ContextCompat.getColor(this, R.color.white))
            findViewById<TextView>(R.id.tvSelect).setText("(${selectedCategory.size} selected) Confirm")
        }
    }

    override fun loadData() {
        uiManager.showLoadingDialog()
        NetWorkManager.create(UserCenterApiService::class.java).getCategoryList()
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponsesAsList<BeanCategory>>() {
                override fun onComplete() {
                    uiManager.hideLoadingDialog()
                }

                override fun doOnNext(responses: BaseResponsesAsList<BeanCategory>) {
                    // Only code 200 with a non-null list updates the screen; any other reply
                    // leaves the grid empty.
                    if(responses.code == 200 && responses.data!=null){
                        data = responses.data
                        adapter.setList(data)
                    }
                }

                // The error path hides the loading dialog itself, because an RxJava stream that
                // ends in an error never calls onComplete.
                override fun doOnError(t: Throwable, isNull: Boolean) {
                    LogUtils.e("categoryList","${t.message}")
                    uiManager.hideLoadingDialog()
                }
            }).disposable(PublicParamsHelper.getWeakDisposable())
    }

    /**
     * The body is empty and super is not called, so the back key neither closes nor leaves this
     * screen.
     */
    override fun onBackPressed() {
    }
}

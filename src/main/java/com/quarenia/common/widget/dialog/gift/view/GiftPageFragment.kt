/*
 * Shows one gift category in a paged grid with a page indicator, filled first from a JSON list
 * cached in SpUtils and then from a GiftModel fetch. Both paths append into mList and hand it to
 * ItemGiftAdapter. A successful first fetch rewrites the cache under the same giftType key. If the
 * cache has already filled mList, a fetch leaves the adapter alone but still refreshes the cache.
 * itemEnable dims every visible item except the chosen one.
 */
package com.quarenia.common.widget.dialog.gift.view

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quarenia.common.R
import com.quarenia.common.base.BaseFragment
import com.quarenia.common.databinding.FragmentPopGiftPageBinding
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.SpUtils
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.pagergrid.PagerGridLayoutManager
import com.quarenia.common.widget.dialog.gift.adapter.ItemGiftAdapter
import com.quarenia.common.widget.dialog.gift.data.BeanDataGift
import com.quarenia.common.widget.dialog.gift.data.GiftModel
import com.quarenia.common.widget.dialog.gift.data.OnGiftItemListener
import com.quarenia.common.widget.dialog.gift.data.OnGiftItemStatusListener
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("DEPRECATION")
class GiftPageFragment(private val giftType: String = "Popular", private var onGiftItemListener: OnGiftItemListener? = null) : BaseFragment() {

    private var mAdapter: ItemGiftAdapter? = null
    /**
     * This is set only in getContentLayoutView, so any method touching mLayout before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mLayout: FragmentPopGiftPageBinding
    /**
     * This is the page count last reported by the layout manager, which the indicator needs on
     * every page change.
     */
    private var pageTotal = 0
    private val pageSize = 40
    private var pageIndex = 1
    /**
     * This is the enabled state last applied by itemEnable, so repeated calls with the same state
     * do nothing.
     */
    private var isEnable = true
    /**
     * The TypeToken keeps the generic List<BeanDataGift> type, which Gson needs to read and write
     * the cache.
     */
    private val type: Type = object : TypeToken<List<BeanDataGift>>() {}.type

    override fun getContentLayoutId(): Int {
        return 0
    }

    override fun getContentLayoutView(): View? {
        mLayout = FragmentPopGiftPageBinding.inflate(layoutInflater)
        return mLayout.root
    }

    override fun initData() {
        loadData(false)
    }

    override fun initView(view: View) {
        mLayout.tvGiftNotData.visibility = View.INVISIBLE
        initRecyclerView(mLayout.recyclerGift)
        val giftString = SpUtils[giftType, ""] as String
        // On first run the default empty string makes Gson return null, so nothing is added.
        val list: MutableList<BeanDataGift>? = Gson().fromJson(giftString, type)
        if (list != null) {
            mList.addAll(list)
            mAdapter?.addData(mList)
        }
    }

    private fun initRecyclerView(recyclerGift: RecyclerView) {
        val adapter = ItemGiftAdapter()
        mAdapter = adapter
        adapter.onGiftItemListener = onGiftItemListener
        adapter.setOnGiftItemStatusListener(object : OnGiftItemStatusListener {
            override fun isEnable(giftBean: BeanDataGift, isEnable: Boolean) {
                itemEnable(giftBean, isEnable)
            }
        })
        recyclerGift.adapter = adapter

        // 指示器配置
        mLayout.indicatorTabGift.indicatorConfig
            .setNormalColor(StringUtils.getColor(R.color.gray))
            .setSelectedColor(StringUtils.getColor(R.color.colorAccent))
        // 分页网格布局
        val manager = PagerGridLayoutManager(recyclerGift, false, 2, 4, 1)
        manager.setPageListener(object : PagerGridLayoutManager.PageListener {
            // Here pageSize shadows the field and holds the number of pages, not items. The
            // indicator is hidden when everything fits on one page.
            override fun onPageSizeChanged(pageSize: Int) {
                pageTotal = pageSize
                mLayout.indicatorTabGift.visibility = if(pageTotal > 1) View.VISIBLE else View.GONE
            }
            override fun onPageSelect(pageIndex: Int) {
                mLayout.indicatorTabGift.onPageChanged(pageTotal, pageIndex)
            }
        })
        recyclerGift.layoutManager = manager
    }

    fun removeOnGiftItemListener(){
       onGiftItemListener = null
       mAdapter?.setOnGiftItemListener(null)
    }

    fun notifyGiftData(){
        mAdapter?.notifyGiftData()
    }

    fun reset(){
        mAdapter?.reset()
    }

    fun itemEnable(giftBean: BeanDataGift, isEnable: Boolean) {
        // For example, a first call with false dims the other items and a second call with false
        // returns here without touching any views.
        if (this.isEnable == isEnable) return
        for (i in mList.indices) {
            val obj = mList[i]
            // Child views are looked up by adapter position; positions with no attached view are
            // skipped.
            val childAt: View? = mLayout.recyclerGift.findViewHolderForAdapterPosition(i)?.itemView
            if (childAt != null) {
                if (obj != giftBean) {
                    // When disabled, every other visible item drops to 0.6 alpha while the chosen
                    // gift stays fully opaque.
                    childAt.alpha = if (isEnable) 1.0f else 0.6f
                } else {
                    childAt.alpha = 1.0f
                }
            }
        }
        this.isEnable = isEnable
    }

    // 拉取配置
    private fun loadData(isLoadMore: Boolean) {
        lifecycleScope.launchWhenCreated {
            // This call suspends inside lifecycleScope, and the category is uppercased, so
            // "Popular" is requested as "POPULAR".
            val gifts = GiftModel.getGiftsList(giftType.uppercase(), pageIndex, pageSize)
            if (gifts != null) {
                if (gifts.isSuccess()) {
                    val list = gifts.records.orEmpty().toMutableList()
                    if (list.isNotEmpty()) {
                        mLayout.tvGiftNotData.visibility = View.INVISIBLE
                        mLayout.recyclerGift.visibility = View.VISIBLE
                        // A first load fills the adapter only when mList is still empty, which
                        // avoids duplicating items already restored from the cache.
                        if (!isLoadMore && mList.isEmpty()) {
                            mList.addAll(list)
                            mAdapter?.addData(mList)
                        } else if (isLoadMore) {
                            mAdapter?.addData(mList)
                        }
                        if (!isLoadMore && list.isNotEmpty()) {
                            // 将拉取的配置写入Sp
                            withContext(Dispatchers.Default) {
                                SpUtils.put(giftType, GsonUtils.toJson(list, type))
                            }
                        }

                    } else {
                        mLayout.tvGiftNotData.visibility = View.VISIBLE
                        mLayout.recyclerGift.visibility = View.INVISIBLE
                    }
                }else {
                    mLayout.tvGiftNotData.visibility = View.VISIBLE
                    mLayout.tvGiftNotData.text = "Load Error!"
                    ToastUtils.showSmallToast(gifts.msg)
                }
            }else {
                LogUtils.e("gift","拉取礼物配置失败")
                ToastUtils.showSmallToast(StringUtils.getString(R.string.gift_config_error))
            }
        }
    }

    /**
     * This list is shared by the cache restore, loadData and itemEnable, and itemEnable uses its
     * indices as adapter positions.
     */
    private val mList: MutableList<BeanDataGift> by lazy {
        ArrayList()
    }
}

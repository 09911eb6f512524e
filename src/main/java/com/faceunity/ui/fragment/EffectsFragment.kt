/*
 * Shows a five-column grid of effects and applies the one the user taps, downloading its bundle
 * first when it is not yet on disk. The fragment's id argument picks the category that
 * EffectViewModel loads; each emitted list fills mEffectList, which the adapter displays. A tap
 * records the holder and passes the effect to selectEffect, which resolves a local bundle path
 * before notifying onEffectsListener. The listener setters must run before onCreateView, because
 * the adapter receives onFUControlListener only when it is built.
 */
package com.faceunity.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.OnEffectsListener
import com.faceunity.OnFUControlListener
import com.faceunity.R
import com.faceunity.download.IDownloadResult
import com.faceunity.entity.Effect
import com.faceunity.model.EffectViewModel
import com.faceunity.ui.adapter.EffectRecyclerAdapter
import com.faceunity.utils.FileUtils
import com.quarenia.common.base.BaseFragment
import com.quarenia.common.eventbus.BaseEventBus
import com.quarenia.common.recyclerview.GridSpacingItemDecoration
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EffectsFragment : BaseFragment() {

    private val TAG = javaClass.simpleName

    /**
     * Page number sent to loadData; while it is 1, each emitted list replaces the current contents
     * instead of being appended.
     */
    private var pageIndex = 1
    private val pageSize = 50

    /**
     * Category id from the arguments; -1 means none was given, and initData then loads nothing.
     */
    private var mEffectClassifyId = -1

    private var onEffectsListener: OnEffectsListener? = null
    private var onFUControlListener: OnFUControlListener? = null
    private var mEffectAdapter: EffectRecyclerAdapter? = null

    private val mEffectList: MutableList<Effect> by lazy { arrayListOf() }

    private val mViewModel: EffectViewModel by lazy {
        ViewModelProvider(this).get(EffectViewModel::class.java)
    }

    /**
     * Holder of the most recently tapped item, kept so a gift-cancel event can clear its selected
     * state.
     */
    private var mViewHolder: EffectRecyclerAdapter.EffectViewHolder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The list is built in code rather than inflated, which is why getContentLayoutId returns
        // 0.
        val rvEffect = RecyclerView(context!!).apply {
            setBackgroundColor(StringUtils.getColor(R.color.effect_pop_bg))
            layoutManager = GridLayoutManager(context, 5)
            addItemDecoration(
                GridSpacingItemDecoration(
                    5, dp2px(14f), true
                )
            )
            // The adapter shares mEffectList, so the observer below changes the list in place and
            // then notifies the adapter instead of replacing it.
            adapter = EffectRecyclerAdapter(context, onFUControlListener, mEffectList).apply {
                setOnItemClickListener { effect, holder ->
                    mViewHolder = holder
                    // Nothing happens beyond recording the holder when no effects listener has
                    // been set.
                    onEffectsListener?.run {
                        selectEffect(effect, holder)
                        onDescriptionChangeListener(effect.description)
                    }
                }
            }.also {
                mEffectAdapter = it
            }
        }
        // The `!!` throws if the view model emits null.
        mViewModel.mEffectList.observe(this) {
            if (pageIndex == 1 && mEffectList.isNotEmpty()) {
                mEffectList.clear()
            }
            mEffectList.addAll(it!!)
            mEffectAdapter?.notifyDataSetChanged()
        }
        return rvEffect
    }

    override fun initView(view: View) {
        // Paired with the unregister call in onDestroy so the event bus drops this fragment once
        // it is destroyed.
        EventBus.getDefault().register(this)
        mEffectClassifyId = arguments?.getInt("id", -1) ?: -1
    }

    override fun initData() {
        if (mEffectClassifyId == -1) return
        // Loading starts only once the lifecycle has at least reached CREATED, and lifecycleScope
        // cancels it when the fragment is destroyed.
        lifecycleScope.launchWhenCreated {
            mViewModel.loadData(requireContext(), mEffectClassifyId, pageIndex, pageSize)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 监听event事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BaseEventBus<String>) {
        when (event.action) {
            //礼物操作取消事件
            "event_gift_cancel" -> {
                // Clears the selection on the last tapped item's image; if no item has been
                // tapped, null is passed.
                mEffectAdapter?.setSelect(mViewHolder?.ivEffectImg, false)
            }
        }
    }

    private fun selectEffect(effect: Effect?, viewHolder: EffectRecyclerAdapter.EffectViewHolder?) {
        if (effect == null) return
        if (viewHolder == null) return
        val effectDir = FileUtils.getEffectPath(context, effect.type)
        val fileName = FileUtils.getEffectFileName(effect.bundleName)
        // Bundles shipped in the app's assets already carry a path and are selected without any
        // disk check.
        if (!effect.bundlePath.isNullOrEmpty() && effect.isSaveAsLocal) {
            //本地apk assets 下的特效
            Log.d(TAG, "initData: 本地apk assets下的特效: ${effect.bundlePath}")
            onEffectsListener?.onEffectSelected(effect)
        } else {//检测本地与目录中是否已存在该特效
            // Plain string concatenation, so no separator is added between directory and file
            // name.
            val effectFilePath = effectDir + fileName//特效文件本地存储路径
            // If the file already exists, its path is written into the effect so later taps can
            // reuse it.
            if (mViewModel.checkEffectOfLocalOrSave(effectDir, fileName)) {
                Log.d(TAG, "initData: 特效已存在: $effectFilePath")
                effect.bundlePath = effectFilePath
                onEffectsListener?.onEffectSelected(effect)
            } else {
                Log.d(TAG, "initData: 特效不存在: $effectFilePath")
                val localFilePath = File(effectFilePath)
                // The spinner replaces the not-downloaded icon during the download; both callbacks
                // below restore the icons.
                viewHolder.progressBar.visibility = View.VISIBLE
                viewHolder.ivUnDownload.visibility = View.INVISIBLE
                mViewModel.downSaveEffect(effect.bundleUrl, localFilePath, object : IDownloadResult {
                    override fun onError() {
                        Log.d(TAG, "onError: 特效下载失败")
                        viewHolder.progressBar.visibility = View.INVISIBLE
                        viewHolder.ivUnDownload.visibility = View.VISIBLE
                        ToastUtils.showSmallToast("Download error!")
                    }

                    override fun onSuccess() {
                        Log.d(TAG, "onSuccess: 特效下载成功")
                        // Marking it local sends later taps down the first branch, without a new
                        // disk check.
                        effect.isSaveAsLocal = true
                        effect.bundlePath = effectFilePath
                        viewHolder.progressBar.visibility = View.INVISIBLE
                        viewHolder.ivUnDownload.visibility = View.INVISIBLE
                        onEffectsListener?.onEffectSelected(effect)
                    }

                    override fun onProgress(progress: Int) {
                        Log.d(TAG, "onProgress: 特效下载中: $progress")
                        // The value is passed straight to the progress bar without scaling.
                        viewHolder.progressBar.progress = progress
                    }
                })
            }
        }
    }

    /**
     * Must be called before onCreateView, since the adapter takes this listener only when it is
     * created.
     */
    fun setFuControlListener(onFUControlListener: OnFUControlListener?) {
        this.onFUControlListener = onFUControlListener
    }

    fun setEffectsSelectListener(onEffectsListener: OnEffectsListener?) {
        this.onEffectsListener = onEffectsListener
    }

    override fun getContentLayoutId(): Int {
        return 0
    }

}

/*
 * Shows a bottom sheet of effect categories as tabs, each tab backed by an EffectsFragment page.
 * Categories cached as JSON under "effect_classify" become tabs as soon as the view exists. The
 * network request started in onActivityCreated fills the tabs only when the cache gave none.
 * Whichever list fills the tabs is written back to the cache once the fragment is resumed.
 * Listeners are handed to each page when it is built, so they should be set before the dialog's
 * view is created.
 */
package com.faceunity.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.OnEffectsListener
import com.faceunity.OnFUControlListener
import com.faceunity.databinding.DialogFragmentEffectsBinding
import com.faceunity.entity.BeanEffectClassify
import com.faceunity.entity.Effect
import com.faceunity.model.VideoEffectsApiService
import com.faceunity.ui.fragment.EffectsFragment
import com.faceunity.utils.DisplayUtil
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quarenia.common.adapter.FragmentPagerAdapter
import com.quarenia.common.base.BaseDialogFragment
import com.quarenia.common.eventbus.BaseEventBus
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.SpUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.widget.dialog.gift.GiftLeaveDialogFragment.OnDismissListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.Type

class EffectsDialogFragment : BaseDialogFragment() {
    companion object {

        const val EVENT_GIFT_CANCEL = "event_gift_cancel"

        fun instance(): EffectsDialogFragment {
            return EffectsDialogFragment()
        }
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        // The screen height is halved in integer pixels before scaling, so a 2001 px screen gives
        // 1000 * 0.8 = 800 px.
        return (DisplayUtil.getScreenHeight(context) / 2 * 0.8).toInt()
    }

    override fun getDimAmount(): Float {
        return 0.3f
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * Returns 0 because the view comes from getLayoutView through view binding rather than from a
     * layout resource.
     */
    override fun getLayoutId() = 0

    override fun initView() {}

    override fun getLayoutView(): View {
        // mLayout is assigned only here, and createTabAndViewPager and handleClassifyData both
        // read it, so the view must be inflated before either of them runs.
        mLayout = DialogFragmentEffectsBinding.inflate(layoutInflater)
        return mLayout.root
    }

    private lateinit var mLayout: DialogFragmentEffectsBinding
    private var onFUControlListener: OnFUControlListener? = null
    private var onEffectsListener: OnEffectsListener? = null
    private var onDismissListener: OnDismissListener? = null
    /**
     * Gson needs this reflected List<BeanEffectClassify> type both to parse the cached JSON and to
     * serialize the list back, because a plain class literal would lose the element type.
     */
    private val type: Type = object : TypeToken<List<BeanEffectClassify>>() {}.type
    /**
     * The pager adapter holds these same list instances, so adding to them and calling
     * notifyDataSetChanged is how new tabs appear. A non-empty mTitle also marks the tabs as
     * already filled.
     */
    private val mTitle: MutableList<String> by lazy { ArrayList() }
    private val mFragment: MutableList<Fragment> by lazy { ArrayList() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createTabAndViewPager()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The request starts after any cached categories have already been turned into tabs in
        // onViewCreated.
        initData()
    }

    private fun createTabAndViewPager() {
        mLayout.tabLayout.setupWithViewPager(mLayout.viewPager)
        mLayout.viewPager.adapter = FragmentPagerAdapter(childFragmentManager, mFragment, mTitle)
        mLayout.ivCancel.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            // Cancel broadcasts EVENT_GIFT_CANCEL on the default EventBus and also sends the
            // listener a cancel effect, so either kind of receiver can clear the current effect.
            EventBus.getDefault().post(BaseEventBus<Any>(EVENT_GIFT_CANCEL))
            onEffectsListener?.onEffectSelected(Effect.createCancelEffect())
        }
        val json = SpUtils.get("effect_classify", null)
        if (json != null) {
            val classify = Gson().fromJson<List<BeanEffectClassify>>(json as String?, type)
            // An empty cached list leaves the tabs blank until the network answer arrives.
            if (classify.isNotEmpty()) {
                handleClassifyData(classify)
            }
        }
    }

    private fun initData() {
        NetWorkManager.create(VideoEffectsApiService::class.java)
            .getEffectClassify()
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponsesAsList<BeanEffectClassify>>() {
                override fun doOnNext(responses: BaseResponsesAsList<BeanEffectClassify>) {
                    if (!responses.isSucceed) {
                        ToastUtils.showSmallToast(responses.msg)
                        return
                    }
                    // When the cache has already built the tabs, the fresh list is dropped and is
                    // never saved, so the tabs and the cache keep the first list that was stored.
                    if (mTitle.isNotEmpty()) return
                    handleClassifyData(responses.data)
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    ToastUtils.showSmallToast("Fail: ${t.message}")
                }
            })
            .disposable()
    }

    private fun handleClassifyData(classify: List<BeanEffectClassify>?) {
        if (classify.isNullOrEmpty()) return
        mTitle.addAll(classify.map { it.name })
        for (item in classify) {
            val fragment = EffectsFragment().apply {
                // Each page reads its category from the "id" argument and receives the listeners
                // held at this moment. Setting a listener later does not reach pages that are
                // already built.
                arguments = bundleOf("id" to item.id)
                setEffectsSelectListener(onEffectsListener)
                setFuControlListener(onFUControlListener)
            }
            mFragment.add(fragment)
        }
        // 当Tab数量<=5时，填充整个ViewPager；否则滚动显示全部项；
        mLayout.tabLayout.tabMode = if (mTitle.size > 5) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
        mLayout.viewPager.adapter?.notifyDataSetChanged()
        // Saving waits until the fragment is resumed and runs on a background dispatcher, which
        // keeps the disk write off the main thread. When classify came from the cache, it is
        // written back unchanged.
        lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.Default) {
                SpUtils.put("effect_classify", Gson().toJson(classify, type))
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss()
    }

    /**
     * Each setter returns this, so the calls can be chained after instance().
     */
    fun setFuControlListener(onFUControlListener: OnFUControlListener?): EffectsDialogFragment {
        this.onFUControlListener = onFUControlListener
        return this
    }

    fun setEffectsListener(onEffectsListener: OnEffectsListener?): EffectsDialogFragment {
        this.onEffectsListener = onEffectsListener
        return this
    }

    fun setDismissListener(onDismissListener: OnDismissListener?): EffectsDialogFragment {
        this.onDismissListener = onDismissListener
        return this
    }
}

/*
 * Searches audio by keyword and shows the results in a list with an empty-state view. Typing feeds
 * `searchMusic`, which records the key in `mLatestKey` before sending `searchAudio`. Each observer
 * captures its own key and compares it with `mLatestKey`, so stale responses are dropped. `mList`
 * is the same list object the adapter draws from. Results are therefore cleared and refilled in
 * place, followed by `notifyDataSetChanged`. Empty results, failed responses and errors all show
 * the empty view.
 */
package com.branotia.shots.video.module.mine.fragment

import android.text.Editable
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.adapter.MineItemChooseMusicAdapter
import com.branotia.shots.video.network.api.UserCenterApiService
import com.google.android.material.internal.TextWatcherAdapter
import com.video.clip.whole.record.beans.ChooseMusicBean
import com.quarenia.common.base.BaseFragment
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils

class SearchMusicFragment : BaseFragment() {
    /**
     * Null until `initView` finds it; every use is null-safe, so a response arriving without a
     * view changes nothing.
     */
    private var mEmptyView: View? = null
    private var mAdapter: MineItemChooseMusicAdapter? = null

    /**
     * Handed to the adapter as its backing list; assigning a new list here would leave the adapter
     * showing the old one.
     */
    private val mList by lazy { mutableListOf<ChooseMusicBean>() }

    /**
     * Key of the most recently sent request; each observer compares the text it captured against
     * this.
     */
    private var mLatestKey: String? = null

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_search_music
    }

    override fun initData() {

    }

    override fun initView(view: View?) {
        view?.let {
            mEmptyView = it.findViewById(R.id.include_empty_view)
            val inputEt = it.findViewById<EditText>(R.id.input_search_music)
            // Each text change with non-blank trimmed input starts its own request; only the
            // response for the latest key fills the list.
            inputEt.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable) {
                    val key = s.toString().trim()
                    // Clearing the field sends no request, so `mLatestKey` and the rows from the
                    // last search stay in place.
                    if (key.isNotEmpty()) {
                        searchMusic(key)
                    }
                }
            })

            val recycler = it.findViewById<RecyclerView>(R.id.recycler)
            recycler?.run {
                layoutManager = LinearLayoutManager(this.context)
                mAdapter = MineItemChooseMusicAdapter(mList, this.context, null)
                adapter = mAdapter
            }
        }
    }

    /**
     * Example: typing "ab" then "abc" sends two requests. If the "ab" reply arrives last, "ab" !=
     * "abc" and it is ignored.
     */
    private fun searchMusic(text: String) {
        mLatestKey = text
        NetWorkManager
                .create(UserCenterApiService::class.java)
                .searchAudio(text)
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponsesAsList<ChooseMusicBean>>() {
                    override fun doOnNext(responses: BaseResponsesAsList<ChooseMusicBean>) {
                        if (text != mLatestKey) return
                        if (responses.isSucceed) {
                            // The list is cleared before the emptiness check, so an empty result
                            // removes the previous rows instead of leaving them visible.
                            mList.clear()
                            if (responses.data.isEmpty()) {
                                mEmptyView?.visibility = View.VISIBLE
                                mAdapter?.notifyDataSetChanged()
                                return
                            }
                            mList.addAll(responses.data)
                            mEmptyView?.visibility = View.INVISIBLE
                            mAdapter?.notifyDataSetChanged()
                        } else {
                            ToastUtils.showSmallToast(responses.msg)
                            mEmptyView?.visibility = View.VISIBLE
                        }
                    }

                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        if (text != mLatestKey) return
                        // Network errors show the generic `empty_tip` text; the exception message
                        // goes only to the debug log.
                        ToastUtils.showSmallToast(StringUtils.getString(R.string.empty_tip))
                        mEmptyView?.visibility = View.VISIBLE
                        Log.d("searchMusic", "doOnError: 搜索音乐出错---> ${t.message}")
                    }
                })
                .disposable()
    }
}

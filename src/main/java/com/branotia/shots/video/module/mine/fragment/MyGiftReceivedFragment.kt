/*
 * Shows a paged ranking of users who sent gifts, for the user in `userId` and the period in
 * `type`. `instance()` writes both values into the fragment arguments, and `refresh()` reads them
 * back to request a page from `GiftModel`. The rows go to `setData()`, and tapping a row opens
 * that sender's author page.
 */
package com.branotia.shots.video.module.mine.fragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope

import com.branotia.shots.video.module.mine.adapter.MyGiftReceivedAdapter
import com.branotia.shots.video.util.Util
import com.quarenia.common.base.BasePullRefreshFragment
import com.quarenia.common.widget.dialog.gift.data.BeanReceivedGift
import com.quarenia.common.widget.dialog.gift.data.GiftModel

class MyGiftReceivedFragment: BasePullRefreshFragment<BeanReceivedGift>() {

    companion object {
        /**
         * Values for `type`, sent to `getFansRewardRanking` unchanged.
         */
        const val TYPE_TOTALLY = "TOTAL"
        const val TYPE_WEEKLY = "WEEK"
        const val TYPE_DAY = "DAY"
        fun instance(type: String, userId: String) = MyGiftReceivedFragment().apply {
            arguments = Bundle().apply {
                putString("type", type)
                putString("userId", userId)
            }
        }
    }

    /** Kept in the arguments, so a page that the system recreates asks for the same ranking. */
    private val type: String get() = requireArguments().getString("type", "")
    /**
     * Read from the arguments on every access; `requireArguments()` throws if the fragment was
     * built without them, and a missing key gives an empty string.
     */
    private val userId: String get() = requireArguments().getString("userId", "")
    override fun refresh() {
        lifecycleScope.launchWhenCreated {
            val result = GiftModel.getFansRewardRanking(mContext, pageIndex, pageSize, userId, type, isLoaded) ?: run {
                setData(emptyList())
                return@launchWhenCreated
            }
            setData(result)
        }
    }

    override fun lazyInit() {
        refresh()
    }

    override fun onItemClickListener(data: BeanReceivedGift, position: Int) {
        Util.startAuthorPage(mContext, data.userId)
    }

    override fun setAdapter() = MyGiftReceivedAdapter()


}

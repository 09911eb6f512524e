/*
 * Lists one author's videos, which refresh loads through VideoModelFactory in a lifecycle
 * coroutine. Tapping an item opens the small-video player at that position with the whole loaded
 * list. Loading starts lazily, and a ClearAuthorDataEvent naming a different author empties the
 * list.
 */
package com.branotia.shots.video.module.mine.fragment

import androidx.lifecycle.lifecycleScope
import com.branotia.shots.video.module.mine.impl.VideoModelFactory
import com.branotia.shots.video.module.smallvideo.activity.SmallVideoPlayerActivity
import com.branotia.shots.video.util.isNotEmptyOrNull
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.network.model.ClearAuthorDataEvent
import com.quarenia.common.network.model.UserPageType
import com.quarenia.common.utils.NetworkUtils
import com.quarenia.common.widget.LoadingView
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AuthorListFragment(
    private val currentPageType: UserPageType = UserPageType.LIST_PRODUCT_AUTHOR,
    var authorId: String
) : VideoListFragment(currentPageType) {

    /**
     * The no-argument constructor leaves authorId empty, which also makes onClearPageDataEvent
     * ignore every event.
     */
    constructor() : this(UserPageType.LIST_PRODUCT_AUTHOR, "")

    override fun onItemClickListener(data: UserVideoInfo, position: Int) {
        SmallVideoPlayerActivity.go2This(
            mContext,
            mDate,
            position,
            data.id,
            currentPageType,
        )
    }

    override fun lazyInit() {
        refresh()
    }

   // Drops the loaded list when another author's data is requested
   @Subscribe(threadMode = ThreadMode.MAIN)
   fun onClearPageDataEvent(event: ClearAuthorDataEvent){
       // For example, with authorId "a1", an event for "b2" clears the list, while an event for
       // "a1" keeps it.
       if (isNotEmptyOrNull(authorId) && event.authorId != authorId) {
           clear()
       }
   }

    override fun refresh() {
        if(NetworkUtils.isNetworkAvailable(getContext())) {
            // The loading view is shown only while isLoaded() is false.
            if(!isLoaded()) {
                showLoading()
            }
            lifecycleScope.launch {
                val result = VideoModelFactory.getAuthorVideoData(authorId, pageIndex, currentPageType)
                // The loading view is hidden whatever the result is. A null result or null data
                // leaves the list unchanged.
                hideLoading()
                result?.let {
                    it.data?.let { data ->
                        setData(data)
                    }
                }
            }
        } else{
            // When offline, no request is made and any loading view is removed.
            LoadingView.removeView()
        }
    }
}

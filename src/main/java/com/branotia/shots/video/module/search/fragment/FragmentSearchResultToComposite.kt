/*
 * Shows the combined search result page, where one keyword request fills four sections: matching
 * users, a single hashtag card, a single family card and a two-column video grid. searchContent,
 * from ISearchResult, drops a repeated keyword, fetches everything through SearchModel.searchToAll
 * and then passes each part to its handle method, which shows or hides that section's title,
 * "more" link and divider. mKeyword is the shared state behind the repeat guard, and onRetryAction
 * clears it so the same term can be fetched again. Follow and join taps update the bean in place
 * and redraw only the affected row or card, while "more" taps are only posted on EventBus.
 */
package com.branotia.shots.video.module.search.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.branotia.shots.video.databinding.FragmentSearchResultCompositeBinding
import com.branotia.shots.video.databinding.ItemSearchResultFamilyBinding
import com.branotia.shots.video.databinding.ItemSearchResultHashtagBinding
import com.branotia.shots.video.module.family.activity.FamilyDetailsActivity
import com.branotia.shots.video.module.family.model.FamilyModel
import com.branotia.shots.video.module.home.adapter.ItemFriendListAdapter
import com.branotia.shots.video.module.mine.impl.IUser
import com.branotia.shots.video.module.search.SearchModel
import com.branotia.shots.video.module.search.bean.BeanSearchAll
import com.branotia.shots.video.module.search.bean.BeanSearchFamily
import com.branotia.shots.video.module.search.bean.BeanSearchHashtag
import com.branotia.shots.video.module.search.bean.BeanSearchUsers
import com.branotia.shots.video.module.search.bean.ISearchResult
import com.branotia.shots.video.module.smallvideo.activity.SmallVideoPlayerActivity
import com.branotia.shots.video.util.Util
import com.branotia.shots.video.util.isEmptyOrNull
import com.quarenia.common.adapter.BaseSimpleAdapter
import com.quarenia.common.base.BaseFragment
import com.quarenia.common.model.UserModel
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.network.model.AuthorModel
import com.quarenia.common.network.model.BaseActionEvent
import com.quarenia.common.network.model.FriendTitleType
import com.quarenia.common.network.model.UserPageType
import com.quarenia.common.recyclerview.GridSpacingItemDecoration
import com.quarenia.common.recyclerview.LinearLayoutManagerTry
import com.quarenia.common.utils.launchWhenResumed
import com.quarenia.common.utils.loadAvatar
import com.quarenia.common.utils.loadCornersImg
import com.quarenia.common.utils.loadPortraitVideoCover
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.StringUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class FragmentSearchResultToComposite : BaseFragment(), ISearchResult {

    private lateinit var mLayout: FragmentSearchResultCompositeBinding

    /**
     * Bindings for the included family and hashtag cards, taken from mLayout in
     * getContentLayoutView, so they exist only after that method has run.
     */
    private lateinit var mFamilyLayout: ItemSearchResultFamilyBinding
    private lateinit var mHashtagLayout: ItemSearchResultHashtagBinding

    /**
     * Last keyword handed to searchContent, stored before the request finishes; an equal keyword
     * is ignored, so this must be reset to force a reload.
     */
    private var mKeyword: String = ""

    private lateinit var mUserAdapter: ItemFriendListAdapter<BeanSearchUsers>
    private lateinit var mVideoAdapter: BaseSimpleAdapter<UserVideoInfo>

    /**
     * Inflates the page and caches the two included card bindings; initView and every handle
     * method rely on these lateinit fields being set here first.
     */
    override fun getContentLayoutView(): View? {
        mLayout = FragmentSearchResultCompositeBinding.inflate(layoutInflater)
        mFamilyLayout = mLayout.includeFamily
        mHashtagLayout = mLayout.includeHashtag
        return mLayout.root
    }

    override fun getContentLayoutId(): Int {
        return 0
    }

    override fun onRetryAction(v: View?) {
        // clear the stored keyword so the same keyword is searched again
        val keyword = mKeyword
        mKeyword = ""
        searchContent(keyword)
    }

    override fun initView(view: View?) {
        // Pull-to-refresh and load-more are both off, so the page content changes only through
        // searchContent.
        mLayout.refreshView.apply {
            setEnableRefresh(false)
            setEnableLoadMore(false)
            setEnableOverScrollDrag(true)
        }
        initClick()
        mUserAdapter = ItemFriendListAdapter<BeanSearchUsers>(
            FriendTitleType.SearchUser
        ).apply {
            setOnItemChildClick(mUserItemClickListener)
        }
        // Each video cell derives its cover from the video url through StringUtils.getCoverImage,
        // with 3dp corners, and shows the author avatar, nickname and formatted collected count.
        mVideoAdapter = BaseSimpleAdapter<UserVideoInfo>(R.layout.item_search_result_video) { holder: BaseViewHolder, item: UserVideoInfo ->
            holder.getView<ImageView>(R.id.iv_video_cover).loadPortraitVideoCover(StringUtils.getCoverImage(null,item.url),dp2px(3f))
            holder.getView<ImageView>(R.id.cir_video_avatar).loadAvatar(item.avatar)
            holder.setText(R.id.tv_video_name, item.nickname)
            holder.setText(R.id.tv_video_like_num, item.convertCollectedNumber)
            holder.itemView.setOnClickListener {
                // Hands the player the whole current result list plus this cell's position and id,
                // so playback starts at the tapped video within the list.
                SmallVideoPlayerActivity.go2This(mContext, mVideoAdapter.data as ArrayList<UserVideoInfo>, holder.layoutPosition, item.id, UserPageType.Empty)
            }
        }

        //用户
        mLayout.recyclerUser.apply {
            layoutManager =
                LinearLayoutManagerTry(context)
            adapter = mUserAdapter
        }
        //视频
        mLayout.recycler.apply {
            // Two columns with 5dp spacing between cells.
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(GridSpacingItemDecoration(2, dp2px(5f), false))
            adapter = mVideoAdapter
        }
    }

    override fun initData() {
    }

    /**
     * Each "more" link only posts its fixed section name through lookMore; the fragment does
     * nothing else with the tap.
     */
    private fun initClick(){
        mLayout.lookMoreUser.setOnClickListener {
            lookMore("Users")
        }
        mLayout.lookMoreFamily.setOnClickListener{
            lookMore("Family")
        }
        mLayout.lookMoreHashtag.setOnClickListener{
            lookMore("Hashtags")
        }
        mLayout.lookMoreVideo.setOnClickListener{
            lookMore("Videos")
        }
    }

    override fun searchContent(keyword: String, isLoadMore: Boolean) {
        // Repeat guard: calling with "cat" twice fetches once, and a retry works only because
        // onRetryAction blanks mKeyword first.
        if (mKeyword == keyword) {
            return
        }
        mKeyword = keyword
        // An empty keyword is still stored, so a second empty call stops at the guard above
        // without reaching this branch again.
        if (mKeyword.isEmptyOrNull()) {
            getUIManager().showEmptyLayout()
            return
        }

        // The request runs in lifecycleScope and is cancelled with the fragment's lifecycle; since
        // mKeyword was already updated, a failed search is repeated only through onRetryAction.
        lifecycleScope.launch {
            val data: BeanSearchAll? = SearchModel.searchToAll(context, mKeyword)
            if (data != null) {
                //处理数据为空的情况
                if(data.esFamily == null && data.esTags == null && data.usersEsList.isNullOrEmpty() && data.esMediaList.isNullOrEmpty()){
                    getUIManager().showEmptyLayout()
                    return@launch
                }

                // Restores the content layout, which an earlier empty or error result may have
                // replaced, before the sections are refilled.
                getUIManager().restoreLayout()
                //用户
                handleUser(data.usersEsList)
                //话题
                handleHashTag(data.esTags)
                //family
                handleFamily(data.esFamily)
                //视频
                handleVideo(data.esMediaList)
            }
            // No data at all is treated as a failure, and which error layout appears depends on
            // login state.
            if (data == null) {
                //处理异常展示
                handleError()
            }
        }
    }

    private fun lookMore(type:String){
        EventBus.getDefault().post(BaseActionEvent("event_lookMore", type))
    }

    /**
     * Logged-in users get the network error layout, others the not-logged-in layout.
     */
    private fun handleError() {
        if (UserModel.getInstance().isLogin()) {
            getUIManager().showNetworkErrorLayout()
        } else {
            getUIManager().showNotLoginLayout()
        }
    }

    /**
     * A non-null tag shows the title, "more" link, divider and card and binds name, like and
     * member counts and cover; null hides all four views.
     */
    private fun handleHashTag(esTags: BeanSearchHashtag?) {
        if (esTags != null) {
            mLayout.apply {
                titleHashtag.isVisible = true
                lookMoreHashtag.isVisible = true
                viewSplitHashtag.isVisible = true
            }
            mHashtagLayout.root.isVisible = true
            mHashtagLayout.apply {
                tvItemSearchHashtagName.text = esTags.name
                tvItemSearchHashtagLike.text = esTags.convertLikeNum()
                tvItemSearchHashtagViews.text = esTags.convertMenberNum()
                ivItemSearchHashtagCover.loadCornersImg(
                    esTags.coverImage,
                    R.mipmap.img_default_tag,
                    radius = dp2px(10f)
                )
                // Opens the topic page by tag name rather than by an id.
                root.setOnClickListener {
                    Util.startToTopicPage(esTags.name)
                }
            }
        }
        if (esTags == null) {
            mLayout.apply {
                titleHashtag.isVisible = false
                lookMoreHashtag.isVisible = false
                viewSplitHashtag.isVisible = false
            }
            mHashtagLayout.root.isVisible = false
        }
    }

    /**
     * Same show-or-hide pattern as handleHashTag, for the single family card.
     */
    private fun handleFamily(esFamily: BeanSearchFamily?) {
        if (esFamily != null) {
            mLayout.apply {
                titleFamily.isVisible = true
                lookMoreFamily.isVisible = true
                viewSplitFamily.isVisible = true
            }
            mFamilyLayout.root.isVisible = true
            mFamilyLayout.apply {
                tvItemSearchFamilyName.text = esFamily.familyName
                tvItemSearchFamilyJoin.text = esFamily.getJoinStatus()
                tvItemSearchFamilyNum.text = esFamily.convertMemberNum()
                ivItemSearchFamilyCover.loadCornersImg(
                    esFamily.photoProfile,
                    R.drawable.bg_family_default,
                    radius = dp2px(5f)
                )
                // The join button background follows isJoin; joinOrOutFamily picks from the same
                // two drawables, so both places must change together.
                tvItemSearchFamilyJoin.setBackgroundResource(
                    if (esFamily.isJoin()) R.drawable.bg_transparent_border_white_radius27 else R.drawable.bg_pink_gradient_radius27
                )
                tvItemSearchFamilyJoin.setOnClickListener {
                    // The join or leave request runs only after the login interceptor lets it
                    // through.
                    Util.loginInterceptor(context){
                        joinOrOutFamily(esFamily)
                    }
                }
                root.setOnClickListener {
                    // Opens family details with the family id under the "familyId" key.
                    RouteUtils.goToActivity(
                        context,
                        FamilyDetailsActivity::class.java,
                        bundleOf("familyId" to (esFamily).id)
                    )
                }
            }
        }
        if (esFamily == null) {
            mLayout.apply {
                titleFamily.isVisible = false
                lookMoreFamily.isVisible = false
                viewSplitFamily.isVisible = false
            }
            mFamilyLayout.root.isVisible = false
        }
    }

    /**
     * A null or empty list hides the section including its recycler and returns before touching
     * the adapter, so the previous users stay in the hidden list.
     */
    private fun handleUser(usersEsList: List<BeanSearchUsers>?) {
        if (usersEsList.isNullOrEmpty()) {
            mLayout.apply {
                titleUser.isVisible = false
                lookMoreUser.isVisible = false
                recyclerUser.isVisible = false
                viewSplitUser.isVisible = false
            }
            return
        }
        mLayout.apply {
            titleUser.isVisible = true
            lookMoreUser.isVisible = true
            recyclerUser.isVisible = true
            viewSplitUser.isVisible = true
        }
        mUserAdapter.setNewInstance(usersEsList.toMutableList())
    }

    /**
     * Only the title and "more" link are toggled here; the grid view itself stays visible and
     * simply shows whatever the adapter holds.
     */
    private fun handleVideo(list: List<UserVideoInfo>?) {
        if(list.isNullOrEmpty()){
            mLayout.apply {
                titleVideo.isVisible = false
                lookMoreVideo.isVisible = false
            }
        }else{
            mLayout.apply {
                titleVideo.isVisible = true
                lookMoreVideo.isVisible = true
            }
        }
        // Unlike handleUser, the adapter receives the new list, or null, on every call.
        mVideoAdapter.setNewInstance(list?.toMutableList())
    }

    /**
     * Handles the follow button in user rows by calling the server, then mirroring the result in
     * the bean.
     */
    private val mUserItemClickListener = object : ItemFriendListAdapter.OnItemChildClickListener {
        override fun <T : IUser> onItemFollowClick(
            position: Int,
            bean: T,
            followView: TextView,
            fansView: TextView
        ) {
            launchWhenResumed {
                // Status 0 follows; 1 and 2 both unfollow and drop back to 0; any other value does
                // nothing.
                when (bean.getFollowStatus()) {
                    0 -> {
                        val result = AuthorModel.requestFollow(bean.userId, "list_search_composite")
                        // On failure the bean and row stay unchanged; on success the fan count and
                        // status change together and only this row is redrawn.
                        if (result) {
                            bean.fansNumPlus()
                            bean.setFollowStatus(1)
                            mUserAdapter.notifyItemChanged(position)
                        }
                    }
                    1, 2 -> {
                        val result = AuthorModel.requestCancelFollow(bean.userId)
                        if (result) {
                            bean.fansNumMinus()
                            bean.setFollowStatus(0)
                            mUserAdapter.notifyItemChanged(position)
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Sends the current status and id so FamilyModel can decide between joining and leaving the
     * family.
     */
    private fun joinOrOutFamily(item: BeanSearchFamily){
        launchWhenResumed {
            val result = FamilyModel.joinOrExitToFamily(requireContext(),item.status,item.id)
            if (result) {
                // The bean must flip its status before the text and background are recomputed from
                // it; only this included card is refreshed.
                item.updateJoinStatus()
                mFamilyLayout.tvItemSearchFamilyJoin.text = item.getJoinStatus()
                mFamilyLayout.tvItemSearchFamilyJoin.setBackgroundResource(if (item.isJoin()) R.drawable.bg_transparent_border_white_radius27 else R.drawable.bg_pink_gradient_radius27)
            }
        }
    }
}

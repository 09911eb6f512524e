/*
 * Shows one page-by-page list of user entries (own or another author's fans or follows) in a
 * RecyclerView wrapped in an XRefreshView. initView reads the "title" and "id" arguments, picks a
 * FriendTitleType from the title, starts the first load, then builds the refresh and list views.
 * Pull-down resets pageIndex to 1 and pull-up increments it; loadDataList sends both to one of
 * four API calls, and every success or error ends in handleFriendData, which replaces or appends
 * mDataList and stops the spinners. Between onCreate and onDestroy the fragment is registered on
 * EventBus to adjust one row's count and follow status.
 */
package com.branotia.shots.video.module.search.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.andview.refreshview.XRefreshView
import com.andview.refreshview.headerview.RefreshHeaderView
import com.branotia.shots.video.R
import com.quarenia.common.base.BaseFragment
import com.branotia.shots.video.module.home.adapter.ItemFriendListAdapter
import com.branotia.shots.video.module.home.model.BeanMyFollowOrMyFansList
import com.branotia.shots.video.module.home.model.ControlFansNumberEvent
import com.branotia.shots.video.module.home.model.FriendTitleType
import com.quarenia.common.model.UserModel
import com.branotia.shots.video.network.NetWorkManager
import com.branotia.shots.video.network.PublicParamsHelper
import com.branotia.shots.video.network.api.UserAuthorApiService
import com.branotia.shots.video.network.api.UserCenterApiService
import com.quarenia.common.network.base.BaseResponsesAsList
import com.branotia.shots.video.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchResultFragment : BaseFragment() {
    private var mView: View? = null
    private var adapter: ItemFriendListAdapter? = null
    /**
     * Count view and row data changed by onFansNumberEvent; the handler does nothing while either
     * is null.
     */
    private var followView: TextView? = null
    private var dataBean: BeanMyFollowOrMyFansList? = null
    private var title = ""//标题
    private var userId = "" //如果是我的粉丝和我的关注，userId = UserModel.getInstance().userUid
    private var authorId = "" //进入ta作者的列表，需要传authorId
    /**
     * Chooses append versus replace in handleFriendData, and whether a failed request rolls
     * pageIndex back.
     */
    private var isLoadMore = false
    /**
     * 1-based page number that generateParams sends with every request.
     */
    private var pageIndex = 1
    /**
     * One shared map that generateParams clears and refills, so each request receives this same
     * instance.
     */
    private val paramsMap = HashMap<String, Any>()
    private val mDataList = ArrayList<BeanMyFollowOrMyFansList>()
    /**
     * Stays Empty when the title matches no known type, and loadDataList then makes no request.
     */
    private var titleType = FriendTitleType.Empty


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy so events stop arriving once the fragment is
        // gone.
        EventBus.getDefault().register(this)
    }

    override fun getContentLayoutId(): Int = R.layout.fragment_friend_and_fans

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initData() {

    }

    override fun initView(view: View) {
        this.mView = view
        // Without arguments no type is chosen and no first load starts, but the views below are
        // still set up.
        if (arguments != null) {
            title = requireArguments().getString("title", "")
            authorId = requireArguments().getString("id", "")
            // The own-list cases always use the current user's uid; authorId is used only for the
            // author cases.
            userId = UserModel.getInstance().userUid
            titleType = when (title) {
                FriendTitleType.MyFans.titleType -> {
                    FriendTitleType.MyFans
                }
                FriendTitleType.MyFollow.titleType -> {
                    FriendTitleType.MyFollow
                }
                FriendTitleType.TaFans.titleType -> {
                    FriendTitleType.TaFans
                }
                FriendTitleType.TaFollow.titleType -> {
                    FriendTitleType.TaFollow
                }
                else -> {
                    titleType
                }

            }
            // The request starts before the adapter exists; handleFriendData reads the adapter
            // with a safe call, so a missing adapter only skips the refresh of the list.
            loadDataList()

        }
        initRefreshLayout()
        initRecyclerLayout()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFansNumberEvent(event: ControlFansNumberEvent) {
        // Events tagged TaAuthorHomePage are left to other screens; every other type updates the
        // held row.
        if (event.type != FriendTitleType.TaAuthorHomePage) {
            if (dataBean != null && adapter != null && followView != null) {
                val followNum: String = dataBean!!.convertFansNumber
                // Abbreviated counts (e.g. "1.2w") are not adjusted locally
                if (followNum.contains('w')) {
                    return
                }
                // A plain count such as "41" with isAdd true becomes "42" in the view.
                var num = followNum.toInt()
                if (event.isAdd) {
                    followView!!.text = (++num).toString()
                    if (dataBean != null) {
                        // On the own-fans list a follow sets status "2"; on every other list it
                        // sets "1".
                        if (title == FriendTitleType.MyFans.titleType) {
                            dataBean!!.followStatus = "2"
                            adapter!!.setFollowStatus(
                                followView!!,
                                dataBean!!.followStatus
                            )
                        } else {
                            dataBean!!.followStatus = "1"
                            adapter!!.setFollowStatus(
                                followView!!,
                                dataBean!!.followStatus
                            )
                        }
                    }
                } else {
                    // The count never goes below zero: "0" stays "0", though the status is still
                    // reset to "0".
                    if (num > 0) {
                        followView!!.text = (--num).toString()
                    }
                    dataBean!!.followStatus = "0"
                    adapter!!.setFollowStatus(followView!!, dataBean!!.followStatus)
                }
                // Redraws all rows, since the changed row's position is not tracked here.
                adapter!!.notifyDataSetChanged()
            }

        }
    }

    private fun initRecyclerLayout() {

        requireView().findViewById<RecyclerView>(R.id.recycler_friend)
            .layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_friend).setHasFixedSize(true)
        // The adapter wraps mDataList itself, so later clear and addAll calls show up after
        // notifyDataSetChanged.
        adapter = ItemFriendListAdapter(mContext, titleType, mDataList)
        requireView().findViewById<RecyclerView>(R.id.recycler_friend).adapter = adapter
    }

    private fun initRefreshLayout() {
        // Both directions start enabled; load-more is switched off later by handleFriendData when
        // a page comes back empty.
        requireView().findViewById<XRefreshView>(R.id.refresh_friend).setPullLoadEnable(true)
        requireView().findViewById<XRefreshView>(R.id.refresh_friend).setPullRefreshEnable(true)
        requireView().findViewById<XRefreshView>(R.id.refresh_friend)
            .setCustomHeaderView(RefreshHeaderView(context))
        requireView().findViewById<XRefreshView>(R.id.refresh_friend)
            .setMoveHeadWhenDisablePullRefresh(false)
        requireView().findViewById<XRefreshView>(R.id.refresh_friend)
            .enableRecyclerViewPullUp(false)
        requireView().findViewById<XRefreshView>(R.id.refresh_friend)
            .enablePullUpWhenLoadCompleted(false)
        requireView().findViewById<XRefreshView>(R.id.refresh_friend)
            .enableRecyclerViewPullUp(false)
        requireView().findViewById<XRefreshView>(R.id.refresh_friend)
            .setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
                override fun onRefresh(isPullDown: Boolean) {
                    // Re-enables pull-up, because reaching the last page turned it off.
                    requireView().findViewById<XRefreshView>(R.id.refresh_friend)
                        .setPullLoadEnable(true)
                    isLoadMore = false
                    // A refresh always restarts from the first page and replaces the list.
                    pageIndex = 1
                    loadDataList()
                }

                override fun onLoadMore(isSilence: Boolean) {
                    isLoadMore = true
                    // Advanced before the request, so generateParams sends the new page;
                    // handleError undoes this on failure.
                    pageIndex++
                    loadDataList()
                }
            })
    }

    private fun loadDataList() {
        // Fans types go to loadFansData and follow types to loadFollowData, each with the uid or
        // author id as the target.
        when (titleType) {
            FriendTitleType.MyFans -> {
                loadFansData(userId, FriendTitleType.MyFans)
            }
            FriendTitleType.TaFans -> {
                loadFansData(authorId, FriendTitleType.TaFans)
            }
            FriendTitleType.MyFollow -> {
                loadFollowData(userId, FriendTitleType.MyFollow)
            }
            FriendTitleType.TaFollow -> {
                loadFollowData(authorId, FriendTitleType.TaFollow)
            }
            else -> {
                //ignore
            }
        }
    }


    /**
     * The parameter userId hides the field and already holds the chosen uid or authorId.
     */
    private fun loadFansData(userId: String, titleType: FriendTitleType) {
        when (titleType) {
            FriendTitleType.MyFans -> {
                // Own fans come from searchUser on the user-center service; the other three lists
                // use the author service.
                NetWorkManager.create(UserCenterApiService::class.java)
                    .searchUser(generateParams(userId, titleType))
                    .compose(WeakObservableTransformer())
                    .subscribeWith(object :
                        BaseObserver<BaseResponsesAsList<BeanMyFollowOrMyFansList>>() {
                        override fun doOnNext(
                            bean: BaseResponsesAsList<BeanMyFollowOrMyFansList>,
                        ) {
                            // A response that is not marked succeeded is dropped without calling
                            // handleFriendData.
                            if (bean.isSucceed) {
                                handleFriendData(bean.data)
                            }
                        }

                        override fun doOnError(t: Throwable, isNull: Boolean) {
                            handleError()

                        }
                    })
                    .disposable(PublicParamsHelper.getWeakDisposable())
            }
            FriendTitleType.TaFans -> {
                NetWorkManager.create(UserAuthorApiService::class.java)
                    .getAuthorFansList(generateParams(userId, titleType))
                    .compose(WeakObservableTransformer())
                    .subscribeWith(object :
                        BaseObserver<BaseResponsesAsList<BeanMyFollowOrMyFansList>>() {
                        override fun doOnNext(
                            bean: BaseResponsesAsList<BeanMyFollowOrMyFansList>,
                        ) {
                            if (bean.isSucceed) {
                                handleFriendData(bean.data)
                            }
                        }

                        override fun doOnError(t: Throwable, isNull: Boolean) {
                            handleError()

                        }
                    })
                    .disposable(PublicParamsHelper.getWeakDisposable())
            }
            else -> {
            }

        }
    }

    /**
     * Same shape as loadFansData, for the follow lists, with the same success and error handling.
     */
    private fun loadFollowData(userId: String, titleType: FriendTitleType) {
        when (titleType) {
            FriendTitleType.MyFollow -> {
                NetWorkManager.create(UserAuthorApiService::class.java)
                    .getMyFollowList(generateParams(userId, titleType))
                    .compose(WeakObservableTransformer())
                    .subscribeWith(object :
                        BaseObserver<BaseResponsesAsList<BeanMyFollowOrMyFansList>>() {
                        override fun doOnNext(
                            bean: BaseResponsesAsList<BeanMyFollowOrMyFansList>,
                        ) {
                            if (bean.isSucceed) {
                                handleFriendData(bean.data)
                            }
                        }

                        override fun doOnError(t: Throwable, isNull: Boolean) {
                            handleError()

                        }
                    })
                    .disposable(PublicParamsHelper.getWeakDisposable())
            }
            FriendTitleType.TaFollow -> {
                NetWorkManager.create(UserAuthorApiService::class.java)
                    .getAuthorFollowList(generateParams(userId, titleType))
                    .compose(WeakObservableTransformer())
                    .subscribeWith(object :
                        BaseObserver<BaseResponsesAsList<BeanMyFollowOrMyFansList>>() {
                        override fun doOnNext(
                            bean: BaseResponsesAsList<BeanMyFollowOrMyFansList>,
                        ) {
                            if (bean.isSucceed) {
                                handleFriendData(bean.data)
                            }
                        }

                        override fun doOnError(t: Throwable, isNull: Boolean) {
                            handleError()

                        }
                    })
                    .disposable(PublicParamsHelper.getWeakDisposable())
            }
            else -> {
            }

        }
    }

    private fun handleError() {
        ToastUtils.showSmallToast(getString(R.string.load_fail))
        // Rolls back the page advanced by onLoadMore, e.g. a failed page 3 returns pageIndex to 2
        // so the next pull asks for page 3 again.
        if (isLoadMore && pageIndex > 1) pageIndex--
        handleFriendData(null)
    }


    /**
     * Null means an error: the refresh or load-more spinner is stopped and nothing else changes.
     */
    private fun handleFriendData(data: List<BeanMyFollowOrMyFansList>?) {
        if (isLoadMore) {
            if (requireView().findViewById<XRefreshView>(R.id.refresh_friend) != null) {
                requireView().findViewById<XRefreshView>(R.id.refresh_friend)
                    .stopLoadMore()
            }
            // An empty page during load-more marks the end of the data; onRefresh turns loading
            // back on.
            if (data != null && data.isEmpty()) {
                requireView().findViewById<XRefreshView>(R.id.refresh_friend)
                    .setPullLoadEnable(false) //是否还有更多
            }
        } else {
            // The old list is cleared only when new data arrived, so a failed refresh keeps what
            // was shown.
            if (data != null) mDataList.clear()
            if (requireView().findViewById<XRefreshView>(R.id.refresh_friend) != null) {
                requireView().findViewById<XRefreshView>(R.id.refresh_friend)
                    .stopRefresh()
            }
        }

        if (data == null) return
        mDataList.addAll(data)
        // The empty layout is shown only when the list is still empty after merging, e.g. a first
        // page with no entries.
        if (mDataList.isEmpty()) {
            uiManager.showEmptyLayout()
        }
        (requireView().findViewById<RecyclerView>(R.id.recycler_friend)
            .adapter)?.notifyDataSetChanged()

    }

    /**
     * Builds the query for the current pageIndex, e.g. own lists send {pageSize=12, pageIndex=1},
     * and author lists also send followUserId.
     */
    private fun generateParams(userId: String = "", titleType: FriendTitleType): HashMap<String, Any> {
        paramsMap.clear()
        // Only the TaFans and TaFollow types name a target user; the own lists send just the
        // paging values.
        if (titleType.titleType == FriendTitleType.TaFans.titleType ||
            titleType.titleType == FriendTitleType.TaFollow.titleType
        ) {
            paramsMap["followUserId"] = userId
        }
        // Fixed page size of 12 per request.
        paramsMap["pageSize"] = 12
        paramsMap["pageIndex"] = pageIndex
        return paramsMap
    }


}

/*
 * Shows a paged, pull-to-refresh list of users who are fans of, or followed by, either the
 * signed-in user or another author, chosen by a "title" argument. initView maps that string to a
 * FriendTitleType, starts the first page load, and wires the refresh layout and the adapter, which
 * shares mDataList with the fragment. loadDataList picks one of four API calls, and every result
 * or error ends in handleFriendData, which replaces the list on refresh or appends on load-more.
 * Follow taps go to Util, and the outcome comes back through EventBus events that update the
 * tapped row. pageIndex and isLoadMore are shared state: the refresh listener sets them before
 * each request, and the response handlers read them.
 */
package com.branotia.shots.video.module.home.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.branotia.shots.video.R
import com.branotia.shots.video.module.home.adapter.ItemFriendListAdapter
import com.branotia.shots.video.module.home.model.BeanFriendInfo
import com.branotia.shots.video.module.mine.impl.IUser
import com.branotia.shots.video.network.api.UserAuthorApiService
import com.branotia.shots.video.util.Util
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.quarenia.common.base.BaseFragment
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.model.ControlFansNumberEvent
import com.quarenia.common.network.model.FollowStateNoticeEvent
import com.quarenia.common.network.model.FriendTitleType
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class FriendAndFansFragment : BaseFragment() {

    private var mView: View? = null
    private var title: String = ""
    private var userId: String = ""
    private var authorId: String = ""
    /**
     * Page number sent as pageIndex; starts at 1, is reset to 1 on refresh and goes up by one for
     * each load-more.
     */
    private var pageIndex: Int = 1
    /**
     * True while the request in flight came from load-more; handleError and handleFriendData read
     * it to choose between appending and replacing, so it must be set before loadDataList runs.
     */
    private var isLoadMore: Boolean = false
    /**
     * Reused by every request; generateParams clears and refills it and returns this same map, so
     * its contents only describe the most recent request.
     */
    private var paramsMap: HashMap<String, Any> = HashMap()
    /**
     * Stays Empty when the title argument matches none of the four known titles, and then
     * loadDataList sends no request.
     */
    private var titleType: FriendTitleType = FriendTitleType.Empty
    /**
     * Backing list handed to the adapter by reference, so changes here show only after a
     * notifyDataSetChanged.
     */
    private val mDataList: ArrayList<BeanFriendInfo> = ArrayList()
    private var adapter: ItemFriendListAdapter<BeanFriendInfo>? = null
    /**
     * Row from the last follow tap; onFansNumberEvent updates exactly this bean and followView, so
     * a second tap before the event arrives moves the update to the new row.
     */
    private var dataBean: IUser? = null
    private var followView: TextView? = null
    override fun getContentLayoutId() = R.layout.fragment_friend_and_fans

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Arguments are read first because loadDataList needs titleType and the ids; without arguments
     * no load starts, and only the listeners and adapter are set up.
     */
    override fun initView(view: View) {
        mView = view
        if (arguments != null) {
            title = requireArguments().getString("title", "")
            authorId = requireArguments().getString("id", "")
            userId = UserModel.getInstance().userUid
            // Compares the string with each type's titleType; for example, a title equal to
            // FriendTitleType.TaFans.titleType selects TaFans, which later loads the fans of
            // authorId.
            when(title){
                FriendTitleType.MyFans.titleType->{
                    titleType = FriendTitleType.MyFans
                }
                FriendTitleType.MyFollow.titleType->{
                    titleType = FriendTitleType.MyFollow
                }
                FriendTitleType.TaFans.titleType->{
                    titleType = FriendTitleType.TaFans
                }
                FriendTitleType.TaFollow.titleType->{
                    titleType = FriendTitleType.TaFollow
                }
            }
            // handleFriendData reaches the adapter through the view with safe calls, so this load
            // does not depend on the adapter field being set yet.
            loadDataList()
        }
        initRefreshLayout()
        initRecyclerLayout()
    }

    /**
     * Applies the result of a follow or unfollow started from this list to the row saved by the
     * last tap; TaAuthorHomePage events are ignored, as are events arriving before any tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFansNumberEvent(event: ControlFansNumberEvent) {
        if(event.type == FriendTitleType.TaAuthorHomePage) return
        if(dataBean == null) return
        if(adapter == null) return
        if(followView == null) return
        // The count is read before fansNumPlus or fansNumMinus, so the shown number is computed
        // from the old value; for example, 7 becomes 8 on add, and 0 is left unchanged on remove
        // because the text is only written when srcNum > 0.
        val srcNum = dataBean!!.getFansNum()
        dataBean?.let{
            if(event.isAdd){
                followView!!.text = (srcNum + 1).toString()
                dataBean!!.fansNumPlus()
                // A new follow sets status 2 on the MyFans list and 1 elsewhere; the click handler
                // treats both as followed.
                if (title == FriendTitleType.MyFans.titleType)
                    dataBean!!.setFollowStatus(2)
                else dataBean!!.setFollowStatus(1)
                adapter!!.setFollowStatus(followView!!, dataBean!!.getFollowStatus())
            }else{
                if(srcNum > 0) followView!!.text = (srcNum - 1).toString()
                dataBean!!.fansNumMinus()
                dataBean!!.setFollowStatus(0)
                adapter!!.setFollowStatus(followView!!, dataBean!!.getFollowStatus())
            }
            // When the event carries a fans view, it gets the formatted fans string built from
            // convertFansNumber of the updated bean.
            val fansText = event.fansView
            fansText?.let {
                val fans = StringUtils.getString(R.string.fans)
                fansText.text = String.format(fans, dataBean!!.convertFansNumber())
            }
        }
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Sets the follow status of every row whose userId equals the event id, using 2 on MyFans, 1
     * elsewhere and 0 on unfollow; it changes only the beans and triggers no redraw itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateNoticeEvent(event: FollowStateNoticeEvent){
        for(bean in mDataList){
            if(bean.userId == event.id){
                if(event.isFollow){
                    bean.setFollowStatus(when(title){
                        FriendTitleType.MyFans.titleType->{
                            2
                        }
                        else->{
                            1
                        }
                    })
                }else{
                    bean.setFollowStatus(0)
                }
            }
        }
    }

    /**
     * Creates the adapter over mDataList with the resolved titleType, so initView must have set
     * the type before this runs.
     */
    private fun initRecyclerLayout(){
        requireView().findViewById<RecyclerView>(R.id.recycler_friend)!!.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_friend)!!.setHasFixedSize(true)
        adapter = ItemFriendListAdapter(titleType, mDataList)
        requireView().findViewById<RecyclerView>(R.id.recycler_friend)!!.adapter = adapter
        adapter!!.setOnItemChildClick(object: ItemFriendListAdapter.OnItemChildClickListener{
            override fun <T : IUser> onItemFollowClick(position: Int, bean: T, followView: TextView, fansView: TextView) {
                // Saved so that onFansNumberEvent can update this row when the follow result comes
                // back.
                dataBean = bean
                this@FriendAndFansFragment.followView = followView
                // Status 0 sends a follow request, and 1 or 2 sends an unfollow; any other value
                // does nothing.
                when(bean.getFollowStatus()){
                    0-> {
                        // 关注当前用户
                        Util.requestFollowAuthor(bean.userId, titleType, followView, fansView)
                    }
                    1,
                    2 ->{
                        // 取消关注
                        Util.cancelFollowAuthor(bean.userId, titleType,
                            followView, fansView)
                    }
                }
            }

        })
    }

    /**
     * Refresh restarts from page 1 and clears isLoadMore; load-more sets it and asks for the next
     * page.
     */
    private fun initRefreshLayout(){
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_friend)!!.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Re-enabled on refresh because handleFriendData turns load-more off after an
                // empty page.
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_friend)!!.setEnableLoadMore(true)
                isLoadMore = false
                pageIndex = 1
                loadDataList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                isLoadMore = true
                // pageIndex is bumped before the request and rolled back on failure, so after an
                // error the next load-more asks for the same page again.
                pageIndex++
                loadDataList()
            }

        })
    }

    /**
     * The My* types query with the signed-in user's uid and the Ta* types with the authorId
     * argument; Empty sends nothing.
     */
    private fun loadDataList(){
        when(titleType){
            FriendTitleType.MyFans->{
                loadFansData(userId, FriendTitleType.MyFans)
            }
            FriendTitleType.MyFollow->{
                loadFollowData(userId, FriendTitleType.MyFollow)
            }
            FriendTitleType.TaFans->{
               loadFansData(authorId, FriendTitleType.TaFans)
            }
            FriendTitleType.TaFollow->{
                loadFollowData(authorId, FriendTitleType.TaFollow)
            }
            else-> {

            }
        }
    }

    // 粉丝列表
    private fun loadFansData(userId:String,titleType: FriendTitleType){
        // The two branches differ only in the API method. A response with isSucceed passes its
        // list to handleFriendData, a response without it is not passed on, and errors go to
        // handleError.
        when(titleType){
            FriendTitleType.MyFans ->{
                // The observer is given the context and whether this is page 1.
                NetWorkManager.create(UserAuthorApiService::class.java)
                    .getMyFansList(generateParams(userId, titleType))
                    .compose(WeakObservableTransformer())
                    .subscribeWith(object : BaseObserver<BaseResponsesAsList<BeanFriendInfo>>(requireContext(), pageIndex == 1) {
                        override fun doOnNext(bean: BaseResponsesAsList<BeanFriendInfo>) {
                            if(bean.isSucceed){
                                handleFriendData(bean.data)
                            }
                        }
                        override fun doOnError(t: Throwable, isNull: Boolean) {
                            handleError()
                        }

                    })
                    .disposable(PublicParamsHelper.getWeakDisposable())
            }
            FriendTitleType.TaFans->{
                NetWorkManager.create(UserAuthorApiService::class.java)
                    .getAuthorFansList(generateParams(userId, titleType))
                    .compose(WeakObservableTransformer())
                    .subscribeWith(object : BaseObserver<BaseResponsesAsList<BeanFriendInfo>>(requireContext(), pageIndex == 1) {
                        override fun doOnNext(bean: BaseResponsesAsList<BeanFriendInfo>) {
                            if(bean.isSucceed){
                                handleFriendData(bean.data)
                            }
                        }
                        override fun doOnError(t: Throwable, isNull: Boolean) {
                            handleError()
                        }

                    })
                    .disposable(PublicParamsHelper.getWeakDisposable())
            }
            else-> {

            }
        }
    }
    //关注列表
    private fun loadFollowData(userId: String,titleType: FriendTitleType){
        when(titleType){
            // Same flow as loadFansData, except that the observer is built without arguments.
            FriendTitleType.MyFollow->{
                NetWorkManager.create(UserAuthorApiService::class.java)
                    .getMyFollowList(generateParams(userId, titleType))
                    .compose(WeakObservableTransformer())
                    .subscribeWith(object : BaseObserver<BaseResponsesAsList<BeanFriendInfo>>() {
                        override fun doOnNext(bean: BaseResponsesAsList<BeanFriendInfo>) {
                            if(bean.isSucceed){
                                handleFriendData(bean.data)
                            }
                        }
                        override fun doOnError(t: Throwable, isNull: Boolean) {
                            handleError()
                        }

                    })
                    .disposable(PublicParamsHelper.getWeakDisposable())
            }
            FriendTitleType.TaFollow->{
                NetWorkManager.create(UserAuthorApiService::class.java)
                    .getAuthorFollowList(generateParams(userId, titleType))
                    .compose(WeakObservableTransformer())
                    .subscribeWith(object : BaseObserver<BaseResponsesAsList<BeanFriendInfo>>() {
                        override fun doOnNext(bean: BaseResponsesAsList<BeanFriendInfo>) {
                            if(bean.isSucceed){
                                handleFriendData(bean.data)
                            }
                        }
                        override fun doOnError(t: Throwable, isNull: Boolean) {
                            handleError()
                        }

                    })
                    .disposable(PublicParamsHelper.getWeakDisposable())
            }
            else-> {

            }
        }
    }

    /**
     * Shows a toast, steps pageIndex back after a failed load-more (never below 1), then calls
     * handleFriendData(null) so the spinner stops.
     */
    private fun handleError(){
        ToastUtils.showSmallToast(StringUtils.getString(R.string.load_fail))
        if (isLoadMore && pageIndex > 1) pageIndex--
        handleFriendData(null)

    }

    /**
     * On load-more, finishes the footer and appends. On refresh, clears the list, redraws and
     * finishes the header, then adds the new items. For example, a refresh with 12 items clears
     * the list, adds 12 and redraws; a load-more returning an empty list finishes the footer,
     * disables load-more and adds nothing.
     */
    private fun handleFriendData(data: List<BeanFriendInfo>?){
        if(isLoadMore){
            if(view?.findViewById<SmartRefreshLayout>(R.id.refresh_friend) != null) requireView().findViewById<SmartRefreshLayout>(R.id.refresh_friend)!!.finishLoadMore()
            // Only an empty, non-null page disables load-more; the null passed after an error
            // leaves it on so the user can try again.
            if(data!= null && data.size == 0) view?.findViewById<SmartRefreshLayout>(R.id.refresh_friend)?.setEnableLoadMore(false)
        }else{
            // The old rows are cleared before the null check below, so a failed refresh leaves an
            // empty list.
            mDataList.clear()
            view?.findViewById<RecyclerView>(R.id.recycler_friend)?.adapter?.notifyDataSetChanged()
            if(view?.findViewById<SmartRefreshLayout>(R.id.refresh_friend) != null)requireView().findViewById<SmartRefreshLayout>(R.id.refresh_friend)!!.finishRefresh()
        }
        // Stops here on null, after the spinner is finished, so the empty layout does not show
        // and no further notify runs on error.
        data?: return
        mDataList.addAll(data)
        // The list is still empty after adding when, for example, a refresh returned zero items.
        if(mDataList.isEmpty()){
            uiManager.showEmptyLayout()
        }
        view?.findViewById<RecyclerView>(R.id.recycler_friend)?.adapter?.notifyDataSetChanged()
    }

    /**
     * TaFans and TaFollow send the target as followUserId, while My* requests carry no user id.
     * For example, TaFollow on page 3 gives followUserId=authorId, pageSize=12, pageIndex=3.
     */
    private fun generateParams(userId: String = "" ,titleType: FriendTitleType): HashMap<String, Any>{
        paramsMap.clear()
       if(titleType.titleType == FriendTitleType.TaFans.titleType ||
               titleType.titleType == FriendTitleType.TaFollow.titleType){
           paramsMap["followUserId"] = userId
       }
        // Page size is fixed at 12 for every request.
        paramsMap["pageSize"] = 12
        paramsMap["pageIndex"] = pageIndex

        return paramsMap
    }
}

/*
 * Runs a live-room screen on top of the streaming base activity and connects it to an IM chat
 * room. startLive stores the room identifiers, joins the chat room and starts polling the
 * online-user list every 5 seconds. Incoming custom chat-room messages are routed by their event
 * name into addMessage. addMessage shows most messages at once but merges gift messages that share
 * a giftKey and shows them only after 2 quiet seconds. Messages this user sends are both sent
 * through ChatRoomPresenterImpl and added to the local list. onDestroy cancels pending gift
 * timers, leaves the room and then removes the listeners.
 */
package com.branotia.live.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.branotia.live.R
import com.branotia.live.databinding.ActivityLiveBinding
import com.branotia.live.fragment.UserInfoDialogFragment
import com.branotia.live.fragment.UserListDialogFragment
import com.branotia.live.interfaces.LiveRoomListener
import com.branotia.live.model.CreateLiveBean
import com.branotia.live.model.LiveModel
import com.branotia.live.model.RoomBean
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMChatRoom
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.model.RoomMessage
import com.hyphenate.easeui.model.RoomMessageForChat
import com.hyphenate.easeui.model.RoomMessageForFollow
import com.hyphenate.easeui.model.RoomMessageForGift
import com.hyphenate.easeui.model.RoomMessageForJoin
import com.hyphenate.easeui.model.RoomMessageForSystem
import com.hyphenate.easeui.model.RoomMessageUserInfo
import com.hyphenate.easeui.modules.chat.LiveRoomChatRecyclerView
import com.hyphenate.easeui.modules.chat.model.ChatMessageListenerAdapter
import com.hyphenate.easeui.modules.chat.model.ChatRoomChangeListenerAdapter
import com.hyphenate.easeui.modules.chat.presenter.ChatRoomPresenterImpl
import com.quarenia.common.gift.LiveGiftViewHolder
import com.quarenia.common.model.BaseConfig
import com.quarenia.common.model.GiftBean
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.model.AuthorModel
import com.quarenia.common.utils.launchWhenCreated
import com.quarenia.common.utils.jsonToClass
import com.quarenia.common.utils.loadAvatar
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.widget.dialog.DialogEmojiInput
import com.quarenia.common.widget.dialog.gift.GiftDialogFragment
import com.quarenia.common.widget.dialog.gift.data.BeanDataGift
import com.quarenia.common.widget.dialog.gift.data.DataGiveGiftRequestParams
import com.quarenia.common.widget.dialog.gift.data.OnSendGift
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Subclasses must supply openMoreDialog and call setChatListView; until that call, every message
 * that reaches the chat list is dropped.
 */
abstract class LiveRoomActivity : LiveBaseActivity(), LiveRoomListener {
    protected lateinit var mLayout: ActivityLiveBinding
    /**
     * Supplies userId for the follow click and followStatus for the user-info dialog; while it is
     * null, the follow click does nothing.
     */
    protected var mRoomBean: RoomBean? = null

    /**
     * startLive first fills this from the presenter's cache, and a successful join fills it again,
     * so it can be null before the join finishes.
     */
    var mChatRoom: EMChatRoom? = null
    private var mInputDialog: DialogEmojiInput? = null
    var mGiftDialog: GiftDialogFragment? = null
    private var mUserInfoDialog: UserInfoDialogFragment? = null
    private var mUserListDialog: UserListDialogFragment? = null
    private var mLiveGiftViewHolder: LiveGiftViewHolder? = null

    private val tag = "liveChat"
    private var mChatList: LiveRoomChatRecyclerView? = null

    /**
     * Before the chat room is known, this falls back to member, so callers always get a permission
     * type.
     */
    protected fun getCurrentCharacter(): EMChatRoom.EMChatRoomPermissionType {
        return mChatRoom?.chatRoomPermissionType ?: EMChatRoom.EMChatRoomPermissionType.member
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .init();
    }

    /**
     * Disposing the gift timers first means queued gift lines that are still waiting are never
     * shown once the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mGiftDisposable.forEach {
            it.value?.dispose()
        }
        mGiftDisposable.clear()
        leaveRoom()
        removeChatListener()
    }

    /**
     * Polling restarts on resume only while live, and onPause disposes the stored subscription.
     */
    override fun onResume() {
        super.onResume()
        if (isLiving) {
            getThreeOnLineUser()
        }
    }

    /**
     * Holds only the latest polling subscription from getThreeOnLineUser.
     */
    private var disposable: Disposable? = null;
    override fun onPause() {
        super.onPause()
        disposable?.dispose();
    }

    /**
     * The count text is the value of mOnLineTotal at call time; later polls and join events update
     * the same text view.
     */
    open fun showTopLayout() {
        mLayout.tvOnlineCount.text = mOnLineTotal.toString()
        mLayout.layoutUser.visibility = View.VISIBLE
        mLayout.tvOnlineCount.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            openUserListDialog()
        }
    }

    fun showBottomLayout() {
        mLayout.layoutBottom.visibility = View.VISIBLE
    }

    /**
     * All five views share the click listener below, which dispatches on the view id.
     */
    override fun initView() {
        super.initView()
        mLayout.tvEdit.setOnClickListener(click)
        mLayout.ivGift.setOnClickListener(click)
        mLayout.ivMore.setOnClickListener(click)
        mLayout.ivCloseLive.setOnClickListener(click)
        mLayout.layoutTop.setOnClickListener(click)
        // The gift animation holder attaches to the root view and follows the activity lifecycle
        // itself.
        mLiveGiftViewHolder = LiveGiftViewHolder(context, mLayout.root)
        mLiveGiftViewHolder?.addToParent()
        mLiveGiftViewHolder?.subscribeActivityLifeCycle()
    }

    /**
     * mLayout is lateinit and is assigned only here, so touching it before this runs throws.
     */
    override fun getContentLayoutView(): View {
        mLayout = ActivityLiveBinding.inflate(layoutInflater)
        return mLayout.root
    }

    /**
     * The fields must be set before joinChatRoom, because the join, leave and send calls all use
     * imId. The owner is taken from the signed-in user.
     */
    override fun startLive(liveBean: CreateLiveBean) {
        imId = liveBean.imId
        token = liveBean.token
        roomId = liveBean.liveId
        roomName = liveBean.liveName
        ownerId = UserModel.getInstance().userUid
        ownerName = UserModel.getInstance().userName
        // This may return null before the join has finished; getCurrentCharacter copes with that
        // by falling back to member.
        mChatRoom = ChatRoomPresenterImpl.getChatRoom(imId)
        joinChatRoom()
        getThreeOnLineUser()
    }

    override fun switchCarmen() {
        switchCamera();
    }

    override fun mute(mute: Boolean) {
        muteLocalAudio(mute)
    }

    /**
     * The flag is stored before the base class call, so the base sees the new value.
     */
    override fun muteLocalAudio(enable: Boolean) {
        enableAudio = enable;
        super.muteLocalAudio(enableAudio)
    }

    override fun report(content: String) {
    }


    override fun openBeauty() {

    }

    abstract fun openMoreDialog()

    /**
     * Only RoomMessageUserInfo items react to taps, and they open the user dialog for that sender.
     */
    protected fun setChatListView(chatList: LiveRoomChatRecyclerView) {
        mChatList = chatList
        mChatList?.mOnChatRoomListener = object :
            LiveRoomChatRecyclerView.OnChatRoomClick {
            override fun itemClick(msg: RoomMessage) {
                if (msg is RoomMessageUserInfo) {
                    openUserOrAnchorDialog(
                        msg.userId.toString(), msg.nickname
                    )
                }
            }
        }
    }

    /**
     * This counter is never reset, so all calls to joinChatRoom share the same retry budget.
     */
    private var mChatRetryCount: Int = 0
    protected fun joinChatRoom() {
        ChatRoomPresenterImpl.joinChatRoom(imId, object : EMValueCallBack<EMChatRoom?> {
            override fun onSuccess(chatRoom: EMChatRoom?) {
                mChatRoom = chatRoom
                // The room from the callback is replaced right away by the presenter's cached
                // instance for the same imId.
                mChatRoom = ChatRoomPresenterImpl.getChatRoom(imId)
                addChatListener()
                // Listeners are registered before anything is sent, so replies that arrive after
                // the join are caught. The notice is local only and comes before the join line.
                addMessage(RoomMessageForSystem.createSystemChatMessage(BaseConfig.instance.liveChatRoomNotice))
                if (!isOwner)
                    sendJoinMessage("${getString(R.string.live_joined)}")
                LogUtils.d(tag, "joinChatRoom: 加入聊天室成功>>${chatRoom?.name}")
            }

            override fun onError(error: Int, errorMsg: String) {
                LogUtils.d(tag, "joinChatRoom: 加入聊天室失败>>${error} ${errorMsg}")
                // A failure retries while the counter is below 3. Once it reaches 3, the error
                // dialog is shown instead.
                if (mChatRetryCount < 3)
                    joinChatRoom()
                else
                    showErrorDialog("Failed to join the chat room", 2)
                mChatRetryCount++
            }
        })
    }

    private fun leaveRoom() {
        ChatRoomPresenterImpl.leaveChatRoom(imId)
    }

    /**
     * Each send helper needs userUid to parse as an Int. The helper sends the message to the room
     * and then adds it locally, so the sender sees it without an echo.
     */
    protected fun sendChatMessage(content: String) {
        val msg = RoomMessageForChat(
            UserModel.getInstance().userUid.toInt(),
            UserModel.getInstance().userName,
            UserModel.getInstance().userAvatar,
            UserModel.getInstance().level,
            UserModel.getInstance().levelIcon,
            UserModel.getInstance().levelBg,
            "chat",
            content
        )
        ChatRoomPresenterImpl.sendCustomMessage(msg, imId)
        addMessage(msg)
    }

    protected fun sendJoinMessage(content: String) {
        val msg = RoomMessageForJoin(
            UserModel.getInstance().userUid.toInt(), UserModel.getInstance().userName,
            UserModel.getInstance().userAvatar,
            UserModel.getInstance().level,
            UserModel.getInstance().levelIcon,
            UserModel.getInstance().levelBg,
            "join", content
        )
        ChatRoomPresenterImpl.sendCustomMessage(msg, imId)
        addMessage(msg)
    }

    protected fun sendFollowMessage(content: String) {
        val msg = RoomMessageForFollow(
            UserModel.getInstance().userUid.toInt(),
            UserModel.getInstance().userName,
            UserModel.getInstance().userAvatar,
            UserModel.getInstance().level,
            UserModel.getInstance().levelIcon,
            UserModel.getInstance().levelBg,
            "follow",
            content
        )
        ChatRoomPresenterImpl.sendCustomMessage(msg, imId)
        addMessage(msg)
    }

    /**
     * The key is "<uid>_<giftId>". For example, user 42 sending gift 7 gives "42_7", so repeated
     * sends of the same gift by the same user merge in addMessage.
     */
    protected fun sendGiftMessage(content: String, data: BeanDataGift) {
        val msg = RoomMessageForGift(
            UserModel.getInstance().userUid.toInt(),
            UserModel.getInstance().userName,
            UserModel.getInstance().userAvatar,
            UserModel.getInstance().level,
            UserModel.getInstance().levelIcon,
            UserModel.getInstance().levelBg,
            "gift", content,
            data.id,
            data.price,
            data.skuImg,
            data.skuName,
            data.effect,
            data.currency,
            data.totalCount,
            data.showType,
            "${UserModel.getInstance().userUid}_${data.id}"
        )
        ChatRoomPresenterImpl.sendCustomMessage(msg, imId)
        addMessage(msg)
    }

    protected fun sendSystemMessage(content: String) {
        // System messages carry user id 0 and no profile fields.
        val msg = RoomMessageForSystem(0, "system", content)
        ChatRoomPresenterImpl.sendCustomMessage(msg, imId)
        addMessage(msg)
    }

    private fun addChatListener() {
        ChatRoomPresenterImpl.addMessageChangeListener(mChatMessageChangeListenerAdapter)
        ChatRoomPresenterImpl.addChatRoomChangeListener(mChatRoomChangeListenerAdapter)
    }

    private fun removeChatListener() {
        ChatRoomPresenterImpl.removeMessageChangeListener(mChatMessageChangeListenerAdapter)
        ChatRoomPresenterImpl.removeChatRoomChangeListener(mChatRoomChangeListenerAdapter)
    }


    /**
     * Synchronized because IM callback threads and the UI thread both call it. Example: "42_7"
     * arrives twice within 2 s, each with giftNumber 1. The first is stored and a timer starts.
     * The second adds into the stored message, making its count 2, and restarts the timer. One
     * line with count 2 then appears 2 s after the last arrival.
     */
    @Synchronized
    protected fun addMessage(msg: RoomMessage?) {
        if (msg == null)
            return
        // The cast below relies on every "gift" event being a RoomMessageForGift.
        if ("gift" == msg.event) {
            val gift: RoomMessageForGift = msg as RoomMessageForGift;
            val temp = mGiftQue[gift.giftKey]
            // If no message with this key is waiting, this one becomes the pending entry.
            // Otherwise its count is added to the entry that is waiting.
            if (temp == null) {
                mGiftQue[gift.giftKey] = gift
                sendGiftMessage(gift)
            } else {
                temp.giftNumber += gift.giftNumber
                sendGiftMessage(temp)
            }
        } else {
            // Messages other than gifts skip the merging and are posted to the UI thread at once.
            runOnUiThread {
                mChatList?.addMessage(msg)
            }
        }
    }

    /**
     * Holds the pending merged gift message for each giftKey until its timer fires.
     */
    private val mGiftQue: HashMap<String, RoomMessageForGift> by lazy {
        hashMapOf()
    }

    /**
     * Holds at most one live timer per giftKey, so a new gift for the same key can cancel the old
     * timer.
     */
    private val mGiftDisposable: java.util.HashMap<String, Disposable> by lazy {
        hashMapOf()
    }

    /**
     * This works as a debounce: any earlier timer for the key is disposed, and a new 2-second
     * timer is stored. When it fires on the main thread, it shows the message and clears the key
     * from both maps.
     */
    private fun sendGiftMessage(msg: RoomMessageForGift) {
        mGiftDisposable[msg.giftKey]?.apply {
            dispose()
            mGiftDisposable.remove(msg.giftKey)
        }


        val disposable = Flowable.timer(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                mChatList?.addMessage(msg)
                mGiftQue.remove(msg.giftKey)
                mGiftDisposable.remove(msg.giftKey)
            }
        mGiftDisposable[msg.giftKey] = disposable
    }

    //分发IM类型自定义数据
    private fun dispatchCustomMessage(event: String?, params: MutableMap<String, String>?) {
        // The payload is a JSON string under "params". If it is missing, null reaches addMessage,
        // which ignores it.
        val p = params?.get("params")
        // An unrecognised event still produces a visible system line instead of being dropped.
        when (event) {
            "system" -> addMessage(
                if (p != null) jsonToClass(
                    p,
                    RoomMessageForSystem::class.java
                ) else null
            )

            "chat" -> addMessage(
                if (p != null) jsonToClass(
                    p,
                    RoomMessageForChat::class.java
                ) else null
            )

            "join" -> {
                runOnUiThread {
                    // A join raises the local count by one right away; the next poll replaces it
                    // with the server total.
                    mLayout.tvOnlineCount.text = (++mOnLineTotal).toString()
                }
                addMessage(
                    if (p != null) jsonToClass(
                        p,
                        RoomMessageForJoin::class.java
                    ) else null
                )
            }

            "follow" -> addMessage(
                if (p != null) jsonToClass(
                    p,
                    RoomMessageForFollow::class.java
                ) else null
            )

            "gift" -> {
                // A gift from another user plays its animation at once, while its chat line still
                // goes through the 2-second merge in addMessage.
                val data = if (p != null) jsonToClass(
                    p,
                    RoomMessageForGift::class.java
                ) else null
                if (data != null) {
                    sendGift(data.giftBean)
                }
                addMessage(data)
            }

            else -> addMessage(
                RoomMessageForSystem.createSystemChatMessage(
                    "unknown pares to message event"
                )
            )
        }
    }

    /**
     * Only custom messages of chat-room type are dispatched; every other message is just logged.
     */
    private val mChatMessageChangeListenerAdapter: ChatMessageListenerAdapter =
        object : ChatMessageListenerAdapter() {
            override fun onMessageReceived(messages: List<EMMessage?>?) {
                super.onMessageReceived(messages)
                messages?.forEach { message ->
                    if (message?.chatType == EMMessage.ChatType.ChatRoom && message.type == EMMessage.Type.CUSTOM) {
                        // The type check above makes this body an EMCustomMessageBody.
                        val customBody = message.body as EMCustomMessageBody
                        LogUtils.d(
                            tag,
                            "onMessageReceived: 收到直播间消息>>$customBody"
                        )
                        // This runs on the IM callback thread, which is why the handlers switch to
                        // the UI thread themselves.
                        dispatchCustomMessage(customBody.event(), customBody.params)
                    } else {
                        LogUtils.d(
                            tag,
                            "onMessageReceived: 收到直播间消息>> 未能识别的消息类型"
                        )
                    }
                }
            }
        }


    /**
     * The member events here only log; the online count changes only through join messages and
     * polling.
     */
    private val mChatRoomChangeListenerAdapter = object : ChatRoomChangeListenerAdapter() {
        override fun onMemberJoined(chatRoomId: String?, participant: String?) {
            super.onMemberJoined(chatRoomId, participant)
            LogUtils.d(tag, "onMemberJoined: 新成员加入>>$participant")
        }

        override fun onMemberExited(chatRoomId: String?, roomName: String?, participant: String?) {
            super.onMemberExited(chatRoomId, roomName, participant)
            LogUtils.d(tag, "onMemberExited: 成员退出>>$participant")
        }

        override fun onRemovedFromChatRoom(
            reason: Int,
            roomId: String?,
            roomName: String?,
            participant: String?
        ) {
            super.onRemovedFromChatRoom(reason, roomId, roomName, participant)
            LogUtils.d(tag, "onRemovedFromChatRoom: 聊天室人员被移除>>$participant")
        }
    }

    /**
     * The input dialog is built once and reused; every sent text goes through sendChatMessage.
     */
    private fun openSendMsgInputDialog() {
        if (mInputDialog == null)
            mInputDialog =
                DialogEmojiInput(context, object : DialogEmojiInput.OnInputDialogListener {
                    override fun inputSend(content: String) {
                        sendChatMessage(content)
                    }

                    override fun inputDismiss() {
                    }
                })
        mInputDialog?.showInput();
    }

    private fun openGiftDialog() {
        if (mGiftDialog == null) {
            // The callback plays the gift animation locally and then broadcasts the gift. Because
            // the broadcast also adds the message locally, the sender's own chat line appears
            // after the 2-second merge.
            mGiftDialog = GiftDialogFragment.instance(object : OnSendGift {
                override fun showGift(data: BeanDataGift) {
                    //显示发送礼物动画
                    val userId = UserModel.getInstance().userUid
                    val userName = UserModel.getInstance().userName
                    val userHeader = UserModel.getInstance().userAvatar
                    sendGift(data.formatGiftBean(userId, userName, userHeader))
                    //让房间里其他人看到
                    sendGiftMessage("${getString(R.string.send)}", data)

                }

                override fun onScroll(state: Boolean) {

                }

            }, true)
        }
        // The request parameters are set on every open, so they always hold the current ownerId
        // and roomId.
        mGiftDialog?.setData(DataGiveGiftRequestParams("live_room", ownerId, roomId))
        mGiftDialog?.showDialog(this)
    }

    /**
     * The animation is posted to the UI thread because the IM dispatch path calls this from a
     * background thread.
     */
    fun sendGift(dataGift: GiftBean) {
        LogUtils.gift("dataGift:${Gson().toJson(dataGift)}")
        runOnUiThread {
            mLiveGiftViewHolder?.showGift(dataGift)
        }
    }

    /**
     * The dialog is created once, with the isOwner value at first open. Each open queries again
     * using the current online total.
     */
    private fun openUserListDialog() {
        if (mUserListDialog == null)
            mUserListDialog = UserListDialogFragment.instance(isOwner)
        mUserListDialog?.showQuery(
            this,
            ownerId,
            mOnLineTotal
        )
    }


    /**
     * Clicks are recorded before dispatch; ids that are not listed are ignored.
     */
    protected val click = View.OnClickListener {
        StatisticHelper.viewOnClick(it)
        when (it.id) {
            // Closing the room goes through onBackPressed, so whatever back handling applies also
            // applies here.
            R.id.iv_close_live -> onBackPressed()
            R.id.iv_more -> openMoreDialog()
            R.id.iv_gift -> {//打开礼物dialog
                openGiftDialog()
            }

            R.id.tv_edit -> {
                openSendMsgInputDialog(); //打开输入聊天框dialog
            }

            R.id.layout_top -> {
                //打开主播信息dialog
                openUserOrAnchorDialog(ownerId, ownerName)
            }

            R.id.tv_follow -> {
                //关注主播
                mRoomBean?.let {
                    followAnchor(it.userId)
                }
            }
        }
    }

    /**
     * The request asks for page 1 with 3 users. All three avatars are hidden first, and one is
     * shown for each returned user. If 2 users come back, the third avatar stays hidden; any extra
     * entries are skipped by the when.
     */
    protected val task = Runnable {
        launchWhenCreated {
            LiveModel.getLiveUserList(ownerId, 1, 3)?.let {
                // The total also feeds openUserListDialog and later join increments.
                mOnLineTotal = it.total;
                mLayout.tvOnlineCount.text = "${it.total}"
                it.liveUserList?.let { list ->
                    mLayout.ivUserHead1.visibility = View.GONE
                    mLayout.ivUserHead2.visibility = View.GONE
                    mLayout.ivUserHead3.visibility = View.GONE
                    list.forEachIndexed { index, user ->
                        when (index) {
                            0 -> {
                                mLayout.ivUserHead1.visibility = View.VISIBLE
                                mLayout.ivUserHead1.loadAvatar(user.avatar)
                                mLayout.ivUserHead1.setOnClickListener {
                                    StatisticHelper.viewOnClick(it)
                                    openUserOrAnchorDialog(
                                        user.userId,
                                        user.nickname
                                    )
                                }
                            }
                            1 -> {
                                mLayout.ivUserHead2.visibility = View.VISIBLE
                                mLayout.ivUserHead2.loadAvatar(user.avatar)
                                mLayout.ivUserHead2.setOnClickListener {
                                    StatisticHelper.viewOnClick(it)
                                    openUserOrAnchorDialog(
                                        user.userId,
                                        user.nickname
                                    )
                                }
                            }
                            2 -> {
                                mLayout.ivUserHead3.visibility = View.VISIBLE
                                mLayout.ivUserHead3.loadAvatar(user.avatar)
                                mLayout.ivUserHead3.setOnClickListener {
                                    StatisticHelper.viewOnClick(it)
                                    openUserOrAnchorDialog(
                                        user.userId,
                                        user.nickname
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private var mOnLineTotal = 0;
    /**
     * The interval fires at once and then every 5 seconds on the io scheduler, and each tick
     * starts a new fetch through task.
     */
    protected fun getThreeOnLineUser() {
        disposable = Flowable.interval(0, 5, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
            .subscribe {
                task.run()
            };
    }


    /**
     * followStatus becomes 1 whatever the result is, while the follow button is hidden only when
     * the request succeeds.
     */
    fun followAnchor(authorId: String) {
        lifecycleScope.launchWhenCreated {
            AuthorModel.requestFollow(authorId, "unknown").let { result ->
                mRoomBean?.followStatus = 1
                mLayout.tvFollow.visibility = if (result) View.GONE else View.VISIBLE
            }

        }
    }


    /**
     * The dialog is built once with the isOwner value at first use. isMy marks whether the tapped
     * user is the signed-in user.
     */
    private fun openUserOrAnchorDialog(userId: String, nickname: String) {
        if (mUserInfoDialog == null)
            mUserInfoDialog = UserInfoDialogFragment.instance(isOwner)

        mUserInfoDialog?.showQuery(
            this,
            userId,
            nickname,
            UserModel.getInstance().isMy(userId),
            mRoomBean?.followStatus
        )
    }

    override fun finish() {
        super.finish()
        // The gift holder is cleared after finish, so running animations do not outlive the
        // screen.
        mLiveGiftViewHolder?.clear()
    }
}

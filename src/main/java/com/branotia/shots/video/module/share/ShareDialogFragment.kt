/*
 * Shows one video's share sheet, built by showShareDialog with the video and family id in its
 * arguments and the ShareCallBack and page label set directly on the instance. initView reads
 * those arguments and shows the delete row to the video's author or the dislike and report rows to
 * anyone else. It then routes every row's tap to the single click listener and fills a horizontal
 * list of chat conversations that the video can be sent to. Each tap either calls
 * ShareUtils.shareVideo for a platform or copy action, or hands the action to
 * ShareCallBack.onCustomButton. Results from external share screens come back through
 * onActivityResult, and the small classes after the fragment carry the chat-send, download,
 * cover-preload and delete-confirm callbacks.
 */
package com.branotia.shots.video.module.share

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.branotia.dataplatform.utils.CTParamUtils
import com.branotia.shots.video.R
import com.branotia.shots.video.module.family.activity.SelectFamilyActivity
import com.branotia.shots.video.module.listener.OnSendChatMessageCallback
import com.branotia.shots.video.module.mine.activity.SubmitOrderActivity
import com.branotia.shots.video.module.mine.adapter.ContactsQuickAdapter
import com.branotia.shots.video.network.api.VSHotApiService
import com.branotia.shots.video.util.ChatMessageHelper
import com.branotia.shots.video.util.DownloadListener
import com.branotia.shots.video.util.ShareUtils
import com.branotia.shots.video.util.Util
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.hyphenate.easeui.utils.LogUtil
import com.quarenia.common.base.BaseDialogFragment
import com.quarenia.common.base.CommonDialogFragment
import com.quarenia.common.constants.StaticFinalValues
import com.quarenia.common.model.UserModel
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.model.CommentChangType
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.EReport
import com.quarenia.common.utils.FileHelper
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils
import com.quarenia.common.utils.loading.ProgressLoadingDialog
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import pub.devrel.easypermissions.EasyPermissions

/**
 * 分享对话框
 */
open class ShareDialogFragment : BaseDialogFragment() {

    /**
     * Created and registered in initView; the download listeners below read it to share once a
     * file is ready, so it is null before initView runs.
     */
    var shareUtils: ShareUtils? = null
    /**
     * Read from the "videoInfo" argument in initView. The download listeners and sendVideo (as
     * JSON) also read it.
     */
    var videoInfo: UserVideoInfo? = null
    /**
     * Page label passed to every CTParamUtils/EReport call here; showShareDialog sets it from
     * CommentChangType.convert.
     */
    var mWhichPage = "unknown"   //来自哪个页面(埋点使用)
    /**
     * Filled by loadConversationData and handed to the contacts adapter as its list, so an index
     * in selects is read against this list when sending.
     */
    var mConversationData: MutableList<EaseConversationInfo> = mutableListOf()
    /**
     * Set by showShareDialog rather than through arguments; every use goes through ?. so a null
     * callback turns those actions into no-ops.
     */
    var callBack: ShareCallBack? = null
    /**
     * Created once per fragment; the Facebook share passes it in and onActivityResult feeds it
     * every result so facebookCallback can fire.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()
    /**
     * Loading dialog shared by the delete check and the Twitter cover wait; each flow replaces
     * this reference with a new dialog before showing it.
     */
    private var dialog: ProgressLoadingDialog? = null
    /**
     * Holds the Twitter cover polling subscription so a tick that finds the cover can stop the
     * remaining ticks.
     */
    private var disposable: Disposable? = null
    /**
     * Read from the "familyId" argument and forwarded to SelectFamilyActivity by the family row.
     */
    var familyId: String? = null

    /**
     * Every outcome closes the dialog, but only a successful Facebook share reports onSuccess and
     * the "facebook" event.
     */
    private val facebookCallback = object : FacebookCallback<Sharer.Result> {
        override fun onSuccess(result: Sharer.Result) {
            LogUtils.e("9527","share-onSuccess")
            callBack?.run {
                onSuccess()
                onEvent("facebook")
            }
            dismiss()
        }

        override fun onCancel() {
            LogUtils.e("9527","share-onCancel")
            dismiss()
        }

        override fun onError(error: FacebookException) {
            LogUtils.e("9527","share-onError")
            dismiss()
        }
    }

    /**
     * Write storage is the one permission this dialog asks for; the download and share rows check
     * the same permission before starting a download.
     */
    override fun setPerms(): Array<String> {
        return arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Runs when the storage request is refused; it only shows a toast, and the row that asked does
     * nothing more.
     */
    override fun onPermissionsDenied() {
        ToastUtils.showSmallToast(getString(R.string.permission_tip_product))
    }

    /**
     * Request codes 9527, 9528 and 9529 stand for Twitter, WhatsApp and Instagram in the when
     * below. Only 9527 needs RESULT_OK to count as success; 9528 or 9529 count with any result
     * code, so a WhatsApp result of RESULT_CANCELED still sends onEvent("whatsapp") and onSuccess.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passed on first and for every request code so that a Facebook share result reaches
        // facebookCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        //视频在其他APP, 直接返回成功
        if (requestCode == 9527 && resultCode == Activity.RESULT_OK ||
            requestCode == 9528 || requestCode == 9529
        ) {
            callBack?.let {
                when (requestCode) {
                    9527 -> it.onEvent("twitter")
                    9528 -> it.onEvent("whatsapp")
                    9529 -> it.onEvent("instagram")
                }
                it.onSuccess()
            }
        }

        // Any of the three codes closes the sheet whether or not it counted as success; other
        // codes leave it open.
        if (requestCode == 9527 ||
            requestCode == 9528 ||
            requestCode == 9529
        ) {
            dismiss()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * No dimming behind the sheet.
     */
    override fun getDimAmount() = 0f

    /**
     * A tap outside the sheet cancels it, as does the explicit outside view in click.
     */
    override fun getCanceledOnTouchOutside() = true


    override fun getLayoutId() = R.layout.dialog_fragment_share_and_send

    //查询视频是否正在V热, 再决定删除流程
    private fun getVideoIsHotting(video: UserVideoInfo) {
        // Blocks the sheet with a loading dialog until the server answers; onComplete or doOnError
        // closes it.
        dialog = ProgressLoadingDialog(context)
        dialog?.show()
        NetWorkManager.create(VSHotApiService::class.java)
            .videoHotting(video.id)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponses<Int>>() {
                override fun doOnNext(value: BaseResponses<Int>) {
                    // With a 200 code and data present, data 1 asks for confirmation first and any
                    // other value deletes at once; any other response also deletes at once,
                    // passing video.url.
                    if (value.code == 200 && value.data != null) {
                        if (value.data != 1) {//不可以删除
                            // This direct path passes a fixed string in place of video.url as the
                            // url argument.
                            callBack?.onCustomButton("Delete", video.id, "00001", null)
                        } else {
                            // The confirmation dialog is only built when a callback exists; its
                            // confirm button runs DeleteVideoAction, which passes the real url.
                            callBack?.let {
                                val instance = CommonDialogFragment.instance(
                                    title = "The video is being promoted",
                                    content = context!!.resources.getString(R.string.delete_video_hint),
                                    confirm = "Delete",
                                    confirmClick = DeleteVideoAction(it, video)
                                )
                                instance.show(requireFragmentManager(), "")
                            }
                        }
                    } else {
                        callBack?.onCustomButton("Delete", video.id, video.url, null)
                    }
                }

                override fun onComplete() {
                    dialog?.dismiss()
                }

                // Error path: the loading dialog is closed here, and no delete is requested.
                override fun doOnError(e: Throwable, isNet: Boolean) {
                    LogUtils.e("myLevelInfo", e.message.toString())
                    ToastUtils.showSmallToast(e.message)
                    dialog?.dismiss()
                }

            })
            .disposable(PublicParamsHelper.getWeakDisposable())
    }

    /**
     * Reads the arguments, sets role-based row visibility, wires taps, sizes the rows and loads
     * contacts, then asks for storage permission if it is missing.
     */
    @SuppressLint("CheckResult")
    override fun initView() {
        arguments?.let {
            videoInfo = it.getParcelable<UserVideoInfo>("videoInfo")
            familyId = it.getString("familyId")
        }

        // The video's author sees Delete; anyone else sees Dislike and Report. With no video, the
        // layout's own visibility stands.
        videoInfo?.let {
            if (it.authorId == UserModel.getInstance().userUid) {
                view?.findViewById<ConstraintLayout>(R.id.layout_delete)?.visibility = View.VISIBLE
                view?.findViewById<ConstraintLayout>(R.id.layout_dislike)?.visibility = View.GONE
                view?.findViewById<ConstraintLayout>(R.id.layout_report)?.visibility = View.GONE
            } else {
                view?.findViewById<ConstraintLayout>(R.id.layout_delete)?.visibility = View.GONE
                view?.findViewById<ConstraintLayout>(R.id.layout_dislike)?.visibility = View.VISIBLE
                view?.findViewById<ConstraintLayout>(R.id.layout_report)?.visibility = View.VISIBLE
            }
        }

        // Registered as a lifecycle observer so ShareUtils follows the fragment's lifecycle
        // events.
        shareUtils = ShareUtils()
        shareUtils?.let {
            lifecycle.addObserver(it)
        }


        // Every tappable row shares one listener, click, which dispatches on the view id.
        view?.findViewById<TextView>(R.id.tvCancel)?.setOnClickListener(click)

        view?.findViewById<ConstraintLayout>(R.id.layout_more)?.setOnClickListener(click)
        view?.findViewById<ConstraintLayout>(R.id.layout_download)?.setOnClickListener(click)
        view?.findViewById<ConstraintLayout>(R.id.layout_dislike)?.setOnClickListener(click)
        view?.findViewById<ConstraintLayout>(R.id.layout_report)?.setOnClickListener(click)
        view?.findViewById<ConstraintLayout>(R.id.layout_copy_url)?.setOnClickListener(click)
        view?.findViewById<View>(R.id.outside)?.setOnClickListener(click)

        view?.findViewById<ConstraintLayout>(R.id.layout_facebook)?.setOnClickListener(click)
        view?.findViewById<ConstraintLayout>(R.id.layout_twitter)?.setOnClickListener(click)
        view?.findViewById<ConstraintLayout>(R.id.layout_whatsapp)?.setOnClickListener(click)
        view?.findViewById<ConstraintLayout>(R.id.layout_instagram)?.setOnClickListener(click)

        view?.findViewById<ConstraintLayout>(R.id.layout_delete)?.setOnClickListener(click)
        view?.findViewById<ConstraintLayout>(R.id.layout_v_hot)?.setOnClickListener(click)
        view?.findViewById<ConstraintLayout>(R.id.layout_family)?.setOnClickListener(click)

        view?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener(click)

        // Integer division runs first, so the width is rounded down in steps of screen/22: a 1080
        // px screen gives 1080 / 22 = 49, then 49 * 4 = 196 px per row item.
        val viewWidth = UIUtils.getScreenWidth(context) / 22 * 4
        // The same width is given to the contacts adapter, so contact cells match the action rows.
        initContactsList(viewWidth)
        // One LayoutParams object is shared by every action row, all fixed at viewWidth and full
        // height.
        val layoutParams = LinearLayout.LayoutParams(viewWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        view?.findViewById<ConstraintLayout>(R.id.layout_more)?.layoutParams = layoutParams
        view?.findViewById<ConstraintLayout>(R.id.layout_download)?.layoutParams = layoutParams
        view?.findViewById<ConstraintLayout>(R.id.layout_dislike)?.layoutParams = layoutParams
        view?.findViewById<ConstraintLayout>(R.id.layout_report)?.layoutParams = layoutParams
        view?.findViewById<ConstraintLayout>(R.id.layout_copy_url)?.layoutParams = layoutParams
        view?.findViewById<ConstraintLayout>(R.id.layout_facebook)?.layoutParams = layoutParams
        view?.findViewById<ConstraintLayout>(R.id.layout_twitter)?.layoutParams = layoutParams
        view?.findViewById<ConstraintLayout>(R.id.layout_whatsapp)?.layoutParams = layoutParams
        view?.findViewById<ConstraintLayout>(R.id.layout_instagram)?.layoutParams = layoutParams
        view?.findViewById<ConstraintLayout>(R.id.layout_delete)?.layoutParams = layoutParams
        view?.findViewById<ConstraintLayout>(R.id.layout_v_hot)?.layoutParams = layoutParams
        view?.findViewById<ConstraintLayout>(R.id.layout_family)?.layoutParams = layoutParams
        // Asked on every opening while the permission is missing, not only when a download row is
        // tapped.
        if (!EasyPermissions.hasPermissions(context as Context, *perms))
            requestPermissions()
    }

    //已选中的联系人位置
    var selects: MutableList<Int> = ArrayList()

    /**
     * 初始化联系人列表
     */
    private fun initContactsList(viewWidth: Int) {


        // A layout with no send button gets no contact list: conversations are not loaded and the
        // list and divider are hidden.
        if (view?.findViewById<TextView>(R.id.tv_send_video) == null) {
            view?.findViewById<RecyclerView>(R.id.rv_conversation)?.visibility = View.GONE
            view?.findViewById<View>(R.id.view_line)?.visibility = View.GONE
        } else {
            // The send button stays unclickable until the adapter click listener records at least
            // one selection.
            view?.findViewById<TextView>(R.id.tv_send_video)?.isClickable = false
            //加载联系人列表数据
            loadConversationData()
            // Runs after loadConversationData so its emptiness check sees the loaded
            // conversations.
            initContactAdapter(viewWidth)

            // Sends the video and the typed text to every selected conversation, then clears the
            // text box, disables the button and hides the message panel.
            view?.findViewById<TextView>(R.id.tv_send_video)?.setOnClickListener {
                StatisticHelper.viewOnClick(it)
                for (select in selects) {
                    LogUtil.e("环信-------------发送视频给联系人--$select")
                    // The cast holds for entries built in loadConversationData, which stores
                    // EMConversation values in info.
                    val mConversation = mConversationData[select].info as EMConversation
                    sendVideo(
                        mConversation, view?.findViewById<EditText>(R.id.edit_send_video)?.text.toString(),
                        select)
                }
                view?.findViewById<EditText>(R.id.edit_send_video)?.setText("")
                view?.findViewById<TextView>(R.id.tv_send_video)?.isClickable = false
                view?.findViewById<ConstraintLayout>(R.id.cons_send_video_message)?.visibility =
                    View.GONE
            }
        }
    }

    /**
     * Hides the list and divider when no conversation had messages; the adapter is given
     * mConversationData itself as its data.
     */
    private fun initContactAdapter(viewWidth: Int) {
        view?.findViewById<RecyclerView>(R.id.rv_conversation)?.visibility =
            if (mConversationData.isEmpty()) View.GONE else View.VISIBLE
        view?.findViewById<View>(R.id.view_line)?.visibility =
            if (mConversationData.isEmpty()) View.GONE else View.VISIBLE
        val adapter = ContactsQuickAdapter(viewWidth)
        adapter.setNewInstance(mConversationData)
        view?.findViewById<RecyclerView>(R.id.rv_conversation)?.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
        }
        //环信会话列表点击事件
        adapter.setOnItemClickListener { baseAdapter, _, position ->
            val viewByPosition: View? = when (baseAdapter.getItemViewType(position)) {
                // View type 0 is not a contact, so tapping it only logs and leaves the selection
                // unchanged.
                0 -> {
                    //"更多"项, 仅打印日志
                    LogUtils.e("share_dialog", "More")
                    return@setOnItemClickListener
                }
                else -> {
                    //用户
                    adapter.getViewByPosition(position, R.id.tv_name)
                }
            }
            // Flips the name view's selected state so the cell shows whether it is picked.
            viewByPosition?.let {
                it.isSelected = !(it.isSelected)
            }

            // Toggles the position by value, since Kotlin's remove takes an element and removeAt
            // takes an index: selects [2, 5] and a tap on 5 leaves [2].
            if (selects.contains(position))
                selects.remove(position)
            else
                selects.add(position)

            // The message panel and send button are active only while at least one contact is
            // selected.
            if (selects.size > 0) {
                view?.findViewById<TextView>(R.id.tv_send_video)?.isClickable = true
                view?.findViewById<ConstraintLayout>(R.id.cons_send_video_message)?.visibility =
                    View.VISIBLE
            } else {
                view?.findViewById<TextView>(R.id.tv_send_video)?.isClickable = false
                view?.findViewById<ConstraintLayout>(R.id.cons_send_video_message)?.visibility =
                    View.GONE
            }
            for (select in selects) {
                LogUtil.e("环信--------发送视频给联系人-----已选：$select")
            }
        }
    }

    /**
     * 向环信会话发送视频消息
     */
    private fun sendVideo(conversation: EMConversation, msg: String, index: Int) {
        // The whole video object goes into the message as JSON, so the receiver gets every field
        // of UserVideoInfo.
        val toJsonString = GsonUtils.toJson(videoInfo)
        LogUtil.e("自定义消息------------------toJsonString:$toJsonString")
        val message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM)
        // The peer's avatar and nickname are read from the conversation's last message.
        // Conversations loaded here always have at least one message.
        val last = conversation.lastMessage
        val avatar = ChatMessageHelper.getAvatar(last)
        val nickName = ChatMessageHelper.getNickName(last)
        val attributeJson = ChatMessageHelper.createAttributeJson(
            message, EMMessage.Type.CUSTOM,
            conversation.conversationId(), avatar, nickName, toJsonString)

        LogUtil.e("环信-------------发送视频给联系人----" +
            "我:${UserModel.getInstance().userName}--发送给:$nickName--发送给avatar_to:$avatar")

        //本地保存
        EMClient.getInstance().chatManager().saveMessage(message)
        // The typed text travels in the callback and is only sent after this video message
        // succeeds.
        ChatMessageHelper.sendMessage(attributeJson, conversation.conversationId(),
            SendVideoCallback(this, index, msg, conversation, avatar, nickName))
    }

    //将消息发送到服务器
    internal fun sendMessageNet(ext: String, conversationId: String, message: EMMessage) {
        // Called from SendVideoCallback for the follow-up text; message and ext reach only the
        // callback object.
        ChatMessageHelper.sendMessage(ext, conversationId, SendMessageNetCallback(message, ext))
    }

    /**
     * Appends to mConversationData without clearing it first, so each call adds to what is already
     * there; a null or empty conversation map adds nothing.
     */
    fun loadConversationData() {
        var conversationList = EMClient.getInstance().chatManager().allConversations
        conversationList?.run {
            if (isEmpty()) {
                return
            }
            synchronized(this@ShareDialogFragment) {
                for (value in values) {
                    // Conversations with no messages are skipped, which keeps lastMessage
                    // available below.
                    if (value.allMessages.size != 0) {
                        val conversationInfo = EaseConversationInfo()
                        conversationInfo.info = value
                        val topString = value.extField
                        // A timestamp stored in the conversation's extField marks it as pinned and
                        // supplies its time; otherwise, for example with an empty extField, the
                        // time is the last message's msgTime.
                        if (!TextUtils.isEmpty(topString) && EaseCommonUtils.isTimestamp(topString)) {
                            conversationInfo.timestamp = topString.toLong()
                            conversationInfo.setTop(true)
                        } else {
                            conversationInfo.timestamp = value.lastMessage.msgTime
                        }
                        mConversationData.add(conversationInfo)
                    }
                }
            }
        }
    }


    /**
     * These show overrides only forward to the base class.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return super.show(transaction, tag)
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        super.showNow(manager, tag)
    }

    /**
     * 创建分享的dialog, familyId用于去往选择家庭页面
     */
    companion object {
        /**
         * Video and family id go into the arguments bundle; the page label and callback are set
         * straight on the new instance.
         */
        fun showShareDialog(
            type: String,
            videoInfo: UserVideoInfo,
            familyId: String?,
            callBack: ShareCallBack
        ): ShareDialogFragment {
            val shareDialog = ShareDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("videoInfo", videoInfo)
            bundle.putString("familyId", familyId)
            shareDialog.arguments = bundle
            //来自哪个页面(数据上报用)
            shareDialog.mWhichPage = CommentChangType.convert(type)
            shareDialog.callBack = callBack
            return shareDialog
        }
    }

    /**
     * Host-side hooks for the sheet's actions and results.
     */
    interface ShareCallBack {
        fun onSuccess()

        /**
         * 事件回调
         * --> copy_url : 复制链接
         * --> facebook , twitter , whatsapp , instagram : 分享平台
         */
        fun onEvent(platform: String)

        /**
         * clickType is one of "Delete", "Download", "Not Interested", "Report" or "More"; listener
         * is non-null only for downloads started by the Instagram and WhatsApp rows.
         */
        fun onCustomButton(clickType: String, videoId: String, url: String, listener: DownloadListener?)
    }

    /**
     *  view点击事件
     */
    @SuppressLint("CheckResult")
    val click = View.OnClickListener {
        // Each tap is reported to StatisticHelper first, then handled by id; rows that need the
        // video return early when videoInfo is null.
        StatisticHelper.viewOnClick(it)
        when (it.id) {
            //Copy Link
            R.id.layout_copy_url -> {
                // Copies through ShareUtils with an empty path and then reports "copy_url"; no
                // onSuccess is sent for a copy.
                videoInfo?.run {
                    shareUtils?.shareVideo(context, this, ShareUtils.COPY_TYPE,
                        "", null, null, null, this@ShareDialogFragment)
                    callBack?.onEvent("copy_url")
                } ?: return@OnClickListener
            }

            //Instagram
            R.id.layout_instagram -> {
                // Without the Instagram app installed, only a toast is shown.
                if (!Util.checkAppInstalled(context!!, "com.instagram.android")) {
                    ToastUtils.showSmallToast("Not installed Instagram!")
                    return@OnClickListener
                }
                // A video already downloaded is shared from its local file, whose path is the
                // download directory followed by "quarenia_", the id and ".mp4".
                if (FileHelper.hasVideoFile(videoInfo?.id!!)) {
                    shareUtils?.shareVideo(
                        context,
                        videoInfo,
                        ShareUtils.INSTAGRAM_TYPE,
                        StaticFinalValues.getDownloadVideoPath() + "quarenia_" + videoInfo?.id + ".mp4",
                        null,
                        null,
                        null,
                        this@ShareDialogFragment
                    )
                } else {
                    // No local file: with storage permission the host is asked to download, and
                    // InstagramDownloadListener shares the file once it arrives. Without
                    // permission, only the request is made, so the user has to tap again.
                    videoInfo?.run {
                        callBack?.let {
                            if (EasyPermissions.hasPermissions(
                                    context!!,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                            )
                                it.onCustomButton(
                                    "Download",
                                    id,
                                    getDownLoadUrl()!!,
                                    InstagramDownloadListener(this@ShareDialogFragment)
                                )
                            else
                                requestPermissions()
                        }
                    } ?: return@OnClickListener

                }
            }

            //Twitter
            R.id.layout_twitter -> {
                //本地缓存的封面文件
                val file = GlideUtils.getCacheFile(StringUtils.getCoverImage("", videoInfo?.url))
                // A cover already in Glide's cache is shared at once; otherwise the cover is
                // preloaded with DATA caching so the source file lands where getCacheFile looks.
                if (file == null) {
                    //如果本地没有封面，先下载封面，再从缓存获取后分享
                    Glide.with(context!!)
                        .load(StringUtils.getCoverImage("", videoInfo?.url))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                        .listener(CoverRequestListener(this@ShareDialogFragment))
                        .preload()

                    //已经开始下载封面,显示加载框,并等待文件下载好
                    dialog = ProgressLoadingDialog(context)
                    // Blocks the sheet while the cover loads; either the tick that finds it or the
                    // end of the range closes this dialog.
                    dialog?.show()
                    // The first tick comes after one second and checks the cache. A tick that finds
                    // the cover closes the loading dialog and ends the wait. The
                    // range allows ticks 0, 1 and 2.
                    disposable = Flowable.intervalRange(0, 3, 1, 1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            LogUtils.e("9527", "long==$it")
                            val file1 =
                                GlideUtils.getCacheFile(StringUtils.getCoverImage("", videoInfo?.url))
                            // Only a tick that finds the cached file shares it; earlier misses do
                            // nothing and wait for the next tick.
                            file1?.run {
                                shareUtils?.shareVideo(
                                    context, videoInfo, ShareUtils.TWITTER_TYPE,
                                    "", this, null, null, this@ShareDialogFragment)
                                dialog?.dismiss()
                                disposable?.dispose()
                            }
                        }
                        .doOnComplete {
                            // Runs only when all three ticks passed without a dispose, meaning the
                            // cover was never found.
                            dialog?.dismiss()
                            ToastUtils.showSmallToast("请重试")
                        }
                        .subscribe()
                } else {
                    //如果本地已存在封面，直接分享
                    shareUtils?.shareVideo(
                        context, videoInfo, ShareUtils.TWITTER_TYPE,
                        "", file, null, null, this@ShareDialogFragment)
                }
            }

            //Whatsapp
            R.id.layout_whatsapp -> {
                // Same flow as Instagram: check the app, share a local file if present, otherwise
                // download through the host with WhatsAppDownloadListener.
                if (!Util.checkAppInstalled(context!!, "com.whatsapp")) {
                    ToastUtils.showSmallToast("Not installed WhatsApp!")
                    return@OnClickListener
                }

                if (FileHelper.hasVideoFile(videoInfo?.id!!)) {
                    shareUtils?.shareVideo(
                        context,
                        videoInfo,
                        ShareUtils.WHATS_APP_TYPE,
                        StaticFinalValues.getDownloadVideoPath() + "quarenia_" + videoInfo?.id + ".mp4",
                        null,
                        null,
                        null,
                        this@ShareDialogFragment
                    )
                } else {
                    videoInfo?.run {
                        callBack?.let {
                            if (EasyPermissions.hasPermissions(
                                    context!!,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                            )
                                it.onCustomButton(
                                    "Download",
                                    id,
                                    getDownLoadUrl()!!,
                                    WhatsAppDownloadListener(this@ShareDialogFragment)
                                )
                            else
                                requestPermissions()
                        }
                    } ?: return@OnClickListener

                }
            }

            //Family
            R.id.layout_family -> {
                // Opens the family picker with type 1, the video id and the current family id,
                // then closes the sheet.
                val bundle = Bundle()
                bundle.putInt("type", 1)
                bundle.putString("videoId", videoInfo?.id)
                bundle.putString("familyId", familyId)
                RouteUtils.goToActivity(context, SelectFamilyActivity::class.java, bundle)
                dismiss()
            }

            //Facebook
            R.id.layout_facebook -> {
                // The Facebook result comes back through onActivityResult into callbackManager and
                // then facebookCallback, which closes the sheet.
                shareUtils?.shareVideo(
                    context, videoInfo, ShareUtils.FACEBOOK_TYPE,
                    "path", null, callbackManager, facebookCallback, this@ShareDialogFragment)
            }
            //Download  --> 下载权限判断
            R.id.layout_download -> {
                // An already downloaded video stops here with a toast, before any report or
                // permission check.
                if (FileHelper.hasVideoFile(videoInfo?.id!!)) {
                    ToastUtils.showSmallToast("Video downloaded！")
                    return@OnClickListener
                }

                videoInfo?.run {
                    //视频下载上报
                    val mParams = CTParamUtils.videoDownload(id,authorId,mWhichPage)
                    EReport.reportEvent(mWhichPage,mParams)

                    callBack?.let {
                        if (EasyPermissions.hasPermissions(
                                context!!,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        )
                            // No listener is passed, so nothing here reacts when this plain
                            // download finishes.
                            it.onCustomButton("Download", id, getDownLoadUrl()!!, null)
                        else
                            requestPermissions()
                    }
                } ?: return@OnClickListener

            }

            //V-Hot   --> 点击我的发布中的VHOT
            R.id.layout_v_hot -> {
                // The author's own video with status 3 gets an explanatory dialog; any other
                // video, or the author's video with another status, opens SubmitOrderActivity.
                if (context != null && videoInfo!=null){
                    if (videoInfo?.authorId == UserModel.getInstance().userUid//如果是自己的视频
                        && videoInfo?.status == 3)
                    {
                        var errorType = videoInfo?.status
                        val errorMsg = when {
                            errorType == 3 || errorType == 4 -> "V-hot is unavailable for this video, because it violates community rules"
                            errorType == 0 -> "V-hot is temporarily unavailable for video just uploaded in 60 minutes. Please come back later."
                            else -> {""}
                        }
                        val instance = CommonDialogFragment.instance(
                            content = errorMsg,
                            goneCancel = false,
                            confirm = "OK"
                        )
                        instance.show(requireFragmentManager(), "")
                    } else {
                        SubmitOrderActivity.startActivity(context!!,videoInfo!!)
                    }
                }
            }

            //Dislike  --> 对该视频不感兴趣
            R.id.layout_dislike -> {
                // Hands the action to the host, then reports the not-interested event with the
                // video and author ids and the page label.
                videoInfo?.let {
                    callBack?.let {
                            callBack ->
                        callBack.onCustomButton("Not Interested", it.id, it.url, null)
                    }
                    //视频不感兴趣上报
                    val mParams = CTParamUtils.notLikeClick(it.id,it.authorId,mWhichPage)
                    EReport.reportEvent(mWhichPage,mParams)
                } ?: return@OnClickListener
            }

            //Report
            R.id.layout_report -> {
                // Hands the action to the host, then reports the report event in the same way as
                // Dislike.
                videoInfo?.let {
                    callBack?.let { it1 ->
                        it1.onCustomButton("Report", it.id, it.url, null)
                    }
                    //视频举报上报
                    val mParams = CTParamUtils.reportClick(it.id, it.authorId, mWhichPage)
                    EReport.reportEvent(mWhichPage, mParams)
                } ?: return@OnClickListener

            }

            //More
            R.id.layout_more -> {
                // Only forwarded to the host; no event is reported.
                videoInfo?.let {
                    callBack?.let { it1 ->
                        it1.onCustomButton("More", it.id, it.url, null)
                    }
                } ?: return@OnClickListener
            }

            //Delete  --> 点击我的发布的删除
            R.id.layout_delete -> {
                // Delete always goes through the server's hotting check before the host is told.
                videoInfo?.let {
                    getVideoIsHotting(it)
                } ?: return@OnClickListener
            }

            //Cancel
            R.id.tvCancel -> {
                dismiss()
            }

            //Outside
            R.id.outside -> {
                dismiss()
            }

            //Close
            R.id.iv_close -> {
                dismiss()
            }
        }


    }

}

/**
 * Once the video card is sent, the text typed with it follows as a text message through
 * sendMessageNet; with no text, nothing more is sent. Failures are only logged.
 */
class SendVideoCallback(
    private val shareDialogFragment: ShareDialogFragment,
    private val index: Int,
    private val msg: String,
    private val conversation: EMConversation,
    private val avatar: String?,
    private val nickName: String?,
) : OnSendChatMessageCallback {
    /**
     * Runs after the video card is sent. The text goes out as a second CUSTOM message whose
     * attribute JSON is built as "TXT", with the raw text also stored under "content".
     */
    override fun onSuccess() {
        LogUtils.e("shareDialogFragment", "CustomMessageActivity: onSuccess")
        if (msg.isEmpty()) return
        val text = EMMessage.createSendMessage(EMMessage.Type.CUSTOM)
        val json = ChatMessageHelper.createTxtAttributeJson(text, "TXT", conversation.conversationId(), avatar, nickName, msg)
        text.setAttribute("content", msg)
        // Saved locally first so the text shows in the conversation before the network send.
        EMClient.getInstance().chatManager().saveMessage(text)
        shareDialogFragment.sendMessageNet(json, conversation.conversationId(), text)
    }

    override fun onError(code: Int, error: String?) {
        LogUtils.e("shareDialogFragment", "CustomMessageActivity: onError")
        LogUtils.e("myLevelInfo", "send message failed, code: $code, error: $error")
    }

    override fun onProgress(progress: Int, status: String?) {
        LogUtils.e("shareDialogFragment", "CustomMessageActivity: onProgress")
    }

}

class SendMessageNetCallback(private val message: EMMessage, private val ext: String) :
    OnSendChatMessageCallback {
    override fun onSuccess() {

    }

    override fun onError(code: Int, error: String?) {

    }

    override fun onProgress(progress: Int, status: String?) {

    }

}

//下载完成后分享到Instagram
class InstagramDownloadListener(private val fragment: ShareDialogFragment) : DownloadListener {
    fun onStart() {
    }

    override fun onProgress(progress: Int) {
    }

    /**
     * Shares the downloaded file at the given path to Instagram, using the fragment's current
     * context and video.
     */
    override fun onSuccess(path: String) {
        fragment.shareUtils?.shareVideo(
            fragment.context, fragment.videoInfo, ShareUtils.INSTAGRAM_TYPE,
            path ?: "", null, null, null, fragment)
    }

    override fun onFailed() {
    }
}

//下载完成后分享到WhatsApp
class WhatsAppDownloadListener(private val fragment: ShareDialogFragment) : DownloadListener {
    fun onStart() {
    }

    override fun onProgress(progress: Int) {
    }

    override fun onSuccess(path: String) {
        // Shares the downloaded file at the given path to WhatsApp, in the same way as the
        // Instagram listener.
        fragment.shareUtils?.shareVideo(
            fragment.context, fragment.videoInfo, ShareUtils.WHATS_APP_TYPE,
            path ?: "", null, null, null, fragment)
    }

    override fun onFailed() {
    }
}

//封面预加载监听
class CoverRequestListener(private val fragment: ShareDialogFragment) : RequestListener<Drawable> {
    /**
     * Only logs; returning false lets Glide carry on with its usual failure handling. The Twitter
     * polling then finds no file and ends with the retry toast.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        LogUtils.e("9527", "cover-onLoadFailed")
        return false
    }

    /**
     * Only logs; returning false keeps Glide's usual handling. The Twitter polling, not this
     * listener, picks up the cached file.
     */
    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        LogUtils.e("9527", "cover-onResourceReady")
        return false
    }
}

//确认删除正在V热的视频
class DeleteVideoAction(
    private val callBack: ShareDialogFragment.ShareCallBack,
    private val video: UserVideoInfo
) : () -> Unit {
    /**
     * Run by the confirmation dialog's confirm button; passes the video's real url, unlike the
     * direct delete path.
     */
    override fun invoke() {
        callBack.onCustomButton("Delete", video.id, video.url, null)
    }
}

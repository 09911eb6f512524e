/*
 * Gathers app-wide helpers into the Util singleton: page navigation, system intents, follow and
 * unfollow requests, media metadata, keyboard and status bar handling, and date formatting. Most
 * navigation helpers build an Intent or Bundle and pass it to SingleActivity, RouteUtils or
 * WebPageActivity. Some of them first go through loginInterceptor or ifPermissionGranted, and
 * those run their block only when the check passes. commonRouter maps a server-sent LinkContent to
 * one of these helpers. The follow helpers send a request through NetWorkManager and post EventBus
 * events, so other screens can update their follow state and fan counts.
 */
package com.branotia.shots.video.util

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Color
import android.graphics.drawable.Icon
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.branotia.dataplatform.utils.CTParamUtils
import com.branotia.live.activity.AudienceLiveActivity
import com.branotia.shots.video.R
import com.branotia.shots.video.VideoShotsApp
import com.branotia.shots.video.base.SingleActivity
import com.branotia.shots.video.jsbridge.WebPageActivity
import com.branotia.shots.video.module.MainActivity
import com.branotia.shots.video.module.family.activity.FamilyDetailsActivity
import com.branotia.shots.video.module.family.activity.FamilyRankingActivity
import com.branotia.shots.video.module.hashtag.activity.TopicVideoActivity
import com.branotia.shots.video.module.home.fragment.HomeSlideAuthorCenterFragment
import com.branotia.shots.video.module.login.activity.LoginActivity
import com.branotia.shots.video.module.message.fragment.MessageTipListFragment
import com.branotia.shots.video.module.mine.activity.GiftRankActivity
import com.branotia.shots.video.module.mine.activity.InviteActivity
import com.branotia.shots.video.module.mine.activity.MineSettingActivity
import com.branotia.shots.video.module.mine.activity.OrderDetailsActivity
import com.branotia.shots.video.module.mine.activity.TalentActivity
import com.branotia.shots.video.module.mine.activity.VHotDetailsActivity
import com.branotia.shots.video.module.mine.interceptor.action.SingleCall
import com.branotia.shots.video.module.mine.valid.TripartiteLoginValid
import com.branotia.shots.video.module.smallvideo.activity.SmallVideoPlayerActivity
import com.branotia.shots.video.module.smallvideo.activity.VideoSelectorActivity
import com.branotia.shots.video.network.api.UserAuthorApiService
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.permissionx.guolindev.PermissionX
import com.video.clip.whole.record.RecorderActivityNew
import com.video.clip.whole.record.beans.WBMediaBean
import com.quarenia.common.base.BaseFragment
import com.quarenia.common.constants.H5Constants
import com.quarenia.common.model.LinkContent
import com.quarenia.common.model.UserModel
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.model.WebPageEntity
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.model.ControlFansNumberEvent
import com.quarenia.common.network.model.FollowStateNoticeEvent
import com.quarenia.common.network.model.FriendTitleType
import com.quarenia.common.network.model.UserPageType
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.EReport
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.SpUtils
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.glide.GlideEngine

import java.io.File
import java.io.FileInputStream
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

object Util {

    /**
     * Returns true only when this app's process is in the foreground. On newer APIs it scans the
     * running processes for one whose name matches the package and whose importance is
     * IMPORTANCE_FOREGROUND. On older APIs it compares the package that owns the top task. In both
     * paths it returns false when the system gives no data, or when getRunningTasks throws
     * SecurityException.
     */
    fun isAppRunningForeground(ctx: Context): Boolean {
        val am = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            // Any process of this package counts only if its name equals the package name, so
            // secondary processes with a ":suffix" name are not matched.
            val runningTaskInfoList = am.runningAppProcesses ?: return false
            val activityName = ctx.packageName
            return runningTaskInfoList.any { it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && it.processName == activityName}
        } else {
            try {
                val taskList = am.getRunningTasks(1)
                if (taskList.size < 1) {
                    return false
                }
                val activityName = ctx.packageName
                return activityName.equals(taskList[0].baseActivity?.packageName, ignoreCase = true)
            } catch (e: SecurityException) {
                e.printStackTrace()
                return false
            }
        }
    }

    /**
     * 利用安卓8.0的新特性，为应用添加动态快捷方式
     */
    fun createShortcuts(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(context,MineSettingActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                putExtra("name", "孙三")
            }

            val shortcutManager: ShortcutManager = context.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
            // The dynamic shortcut is added only when the launcher reports pin support; otherwise
            // this method does nothing, as it does below Android O.
            if (shortcutManager.isRequestPinShortcutSupported) {
                val shortcutInfo = ShortcutInfo.Builder(context, "id")
                        .setIcon(Icon.createWithResource(context, R.mipmap.ic_launcher))
                        .setShortLabel("设置")
                        .setLongLabel("设置（加长版）")
                        .setIntent(intent).build()

                shortcutManager.addDynamicShortcuts(listOf(shortcutInfo))
            }

        }
    }

    /**
     * Opens the system document creator so the user can choose where to save a PNG. The result
     * comes back to the activity's onActivityResult under resultCode. ".png" is appended, so
     * fileName should be passed without an extension.
     */
    fun createFile(activity: FragmentActivity, fileName: String,resultCode:Int){
        activity.run {
            val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                // Filter to only show results that can be "opened", such as a
                // file (as opposed to a list of contacts or timezones).
                addCategory(Intent.CATEGORY_OPENABLE)

                // Create a file with the requested MIME type.
                type = "image/*"
                putExtra(Intent.EXTRA_TITLE, fileName+".png")
            }

            startActivityForResult(intent, resultCode)
        }
    }

    /**
     * Removes every character that is not an ASCII letter, digit or underscore. For example, "a-b
     * c_1!" becomes "abc_1". Spaces are removed by the regex, so trim has nothing left to strip.
     */
    fun stringFilter(str: String): String {
        val regex = "[^a-zA-Z0-9_]"
        val p = Pattern.compile(regex)
        val m = p.matcher(str)
        return m.replaceAll("").trim()
    }


    /**
     * Builds a MediaStore video row from a file on disk. The same paramLong goes into the taken,
     * modified and added columns, so its unit must suit the columns the caller relies on. MIME
     * type is always video/mp4, whatever the file holds.
     */
    fun getVideoContentValues(paths:File, paramLong:Long): ContentValues {

        // 创建一个contentValues去保存视频数据
        val values = ContentValues().apply {
            put(MediaStore.Video.Media.TITLE, paths.name)
            put(MediaStore.Video.Media.DISPLAY_NAME, paths.name)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            put(MediaStore.Video.Media.DATE_TAKEN, paramLong)
            put(MediaStore.Video.Media.DATE_MODIFIED, paramLong)
            put(MediaStore.Video.Media.DATE_ADDED, paramLong)
            put(MediaStore.Video.Media.DATA, paths.absolutePath)
            put(MediaStore.Video.Media.SIZE, paths.length())
        }
        return values
    }
    /**
     * Same row as the File overload, but the title, path and size are taken from the bean. A bean
     * whose title is null stores a null title and display name.
     */
    fun getVideoContentValues(bean: WBMediaBean, paramLong:Long): ContentValues {

        // 创建一个contentValues去保存视频数据
        val values = ContentValues().apply {
            put(MediaStore.Video.Media.TITLE, bean.title)
            put(MediaStore.Video.Media.DISPLAY_NAME, bean.title)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            put(MediaStore.Video.Media.DATE_TAKEN, paramLong)
            put(MediaStore.Video.Media.DATE_MODIFIED, paramLong)
            put(MediaStore.Video.Media.DATE_ADDED, paramLong)
            put(MediaStore.Video.Media.DATA, bean.videoPath)
            put(MediaStore.Video.Media.SIZE, bean.size)
        }
        return values
    }

    /**
     * Returns 0 whenever the file is missing or any exception occurs. Otherwise it returns the
     * value reported by the stream's available(), and the stream is closed by use.
     */
    fun getFileSize(file: File): Long {
        try {
            if(file.exists()){
               return FileInputStream(file).use { it.available().toLong() }
            }else{
               file.createNewFile()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return 0
    }
    /**
     * Reads video metadata into a new WBMediaBean. A null path gives null. Any other path always
     * gives a bean, even if setDataSource throws, but then the fields after the failing step keep
     * their defaults. The retriever is released in finally on both paths.
     */
    fun getWBMediaBean(videoPath:String?): WBMediaBean? {
        if(videoPath==null) return null
        val wbMediaBean= WBMediaBean()
        val retriever = MediaMetadataRetriever()
        try {


            retriever.setDataSource(videoPath)
            wbMediaBean.title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE) //标题
            wbMediaBean.size = getFileSize(File(videoPath))
            // A missing width, height or duration becomes 0. A value that is not numeric throws
            // inside the try, which leaves the remaining fields unset.
            wbMediaBean.width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) ?.toLong()?:0//宽
            wbMediaBean.height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) ?.toLong()?:0//高
            wbMediaBean.duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()?:0  //时长
            wbMediaBean.videoPath = videoPath

        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            retriever.release()
        }
        return wbMediaBean
    }


    /**
     * 检查应用是否安装
     * @return true:已安装,false:未安装
     */
    fun checkAppInstalled(context: Context, pkgName: String): Boolean {
        // An empty package name is rejected before the lookup. A name that is not installed raises
        // NameNotFoundException, which leaves packageInfo null and so gives false.
        if (TextUtils.isEmpty(pkgName)) {
            return false
        }
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = context.packageManager.getPackageInfo(pkgName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return packageInfo != null
    }

    /**
     * 功能描述:加载fragment
     * @param context 上下文
     * @param fragmentClass fragment的 Class文件
     * @param isActionbar 是否显示Actionbar
     * @param isArrow 是否显示返回键(只在重新启动后的fragment有效)
     * @param title 标题(只在重新启动后的fragment有效)
     * @param bundle 需要传递的数据(如果需要传递数据请预先调用该变量声明，并添加所需数据)
     */
    @JvmOverloads
    fun startFragment(context: Context?, fragmentClass: Class<out BaseFragment>, isActionbar: Boolean = false, isArrow: Boolean = false, title: String="", isTransStatusBar:Boolean=false, bundle: Bundle= Bundle(), requestCode:Int=0) {
        // A null context is ignored silently, so callers get no error when the page is not shown.
        if (context == null) return

        Intent(context, SingleActivity::class.java).apply {
            putExtra("className", fragmentClass)
            putExtra("isShowActionbar", isActionbar)
            putExtra("isArrow", isArrow)
            putExtra("title", title)
            putExtra("isTransStatusBar", isTransStatusBar)
        }.run {
            // The caller's bundle is merged after the named extras, so a bundle key such as
            // "title" overrides the title parameter.
            putExtras(bundle)
            //context不是Activity时启动Activity需要FLAG_ACTIVITY_NEW_TASK
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // A result is requested only when requestCode is non-zero and the context is an
            // Activity. With requestCode 0, or a non-Activity context, a plain start is used and
            // no result is returned.
            if(requestCode!=0&&context is Activity){
                context.startActivityForResult(this,requestCode)
            }else{
                context.startActivity(this)
            }
        }
    }

    /**
     * 设置状态栏背景色
     * @param window 当前的窗口
     * @param colorId 颜色id
     */
    fun setStatusBarColor(window: Window, colorId: Int) {
        // colorId is applied directly as an ARGB color int; it is not resolved as a color
        // resource. Below Lollipop the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = colorId
        }
    }

    /**
     * 切换键盘
     */
    fun toggleKeyBoard(context: Context?){
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.run {
            toggleSoftInput(0, 0)
        }
    }

    /**
     * 隐藏键盘
     */
    fun hideKeyBoard(editTextView: EditText?){
        // Hides the keyboard tied to this EditText's window token. A null view does nothing.
        editTextView?.let {
            (it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.run {
                hideSoftInputFromWindow( it.windowToken,0)
            }
        }
    }

    /**
     * launch协程
     * @param error 异常处理函数，若不传，则在日志输出并且不抛出异常
     * @param context 自定义上下文 默认是主线程
     * @param block 协程体
     */
    fun launch(block: suspend CoroutineScope.() -> Unit, error: ((Exception) -> Unit)? = null, context: CoroutineContext = Dispatchers.Main): Job = GlobalScope.launch((context + CoroutineExceptionHandler { _, exception ->
        Log.e("==>coroutineException", exception.message?:"协程执行异常")
    })){
        try {
            block()
        }catch (e: Exception){
            Log.e("==>coroutineError", e.message?:"协程error")
            error?.invoke(e)
        }
    }


    @JvmOverloads
    fun startVideoSelectorPage(context: Context,clearToFamily:Boolean=true){
        // The stored audioId is cleared before every entry to the selector, even when the upload
        // check below stops the navigation.
        SpUtils.put("audioId","")
        // Only one upload at a time: while the app reports an upload in progress, the user gets a
        // toast and no page opens.
        if(VideoShotsApp.getInstance().isUploading){
            ToastUtils.showSmallToast("The previous video has not been published yet, please try again later")
            return
        }
        if(clearToFamily){
            SpUtils.remove("to_family")
        }
        // The selector opens only through the login gate. A null context is impossible here,
        // because the parameter is non-null.
        loginInterceptor(context){
            RouteUtils.goToActivity(context, VideoSelectorActivity::class.java)
        }
    }

    fun startAuthorPage(context: Context,authorId:String?) {
        // A null authorId does nothing. Otherwise the author center fragment opens in
        // SingleActivity with a transparent status bar and no action bar.
        authorId?:return
        val bundle = Bundle()
        bundle.putString("authorId", authorId)
        startFragment(
            context,
            HomeSlideAuthorCenterFragment::class.java,
            title = "", isTransStatusBar = true, bundle = bundle
        )
    }

    /**
     * 跳转到消息通知列表
     */
    fun startMessageTipPage(context: Context?=null, title:String){
        // Shows the action bar with a back arrow and the given title. A null context makes
        // startFragment return without opening anything.
        startFragment(context, MessageTipListFragment::class.java, true, true, title, bundle = Bundle())
    }

    fun startGiftRankPage(context: Context?, videoId: String?, authorId:String?) {
        // Both ids are required; if either is null, nothing opens.
        if (videoId == null) return
        if (authorId == null) return
        RouteUtils.goToActivity(context, GiftRankActivity::class.java, bundleOf("videoId" to videoId, "authorId" to authorId))
    }


    /**
     * @param formatStr 传入标准格式为xx/xx
     */
    @JvmOverloads
    fun invalidateCount(formatStr:String, length:Int, maxLength:Int=60, isToast:Boolean=true):String{
        // Returns formatStr unchanged when length is 0 or less. For text of the form "a/b", it
        // rebuilds the string as the first part plus "/maxLength". For example, "12/100" with
        // maxLength 60 becomes "12/60". For any other format, it returns formatStr and shows the
        // max-length toast once length reaches maxLength, if isToast is set.
        if(length<=0) return formatStr
        return SpannableStringBuilder().run {
            val ss = formatStr.split("/")
            if(ss.size==2){
                val spannableString = SpannableString("${ss[0]}")
                spannableString.setSpan(Color.parseColor("#F64E89"), 0, spannableString.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                append(spannableString)
                append("/$maxLength")
                // Returns from invalidateCount itself, because run is inline, so the else branch's
                // value is only used for the non-split case.
                return toString()
            }else{
                if( isToast && length>=maxLength ){
                    ToastUtils.showSmallToast(StringUtils.getString(R.string.input_max_toast_count_tip))
                }
                formatStr
            }
        }

    }

    fun startSmallVideoPlayerPage(userVideoInfo: ArrayList<UserVideoInfo>,
                                  position: Int, videoId: String, pageType: UserPageType,hashtag:String?=null,isDeep:Boolean=false){

        // Starts the player from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
        // added below. isSingle false tells the player to page through video_list starting at
        // position.
        val appContext = VideoShotsApp.getAppContext()
        Intent(VideoShotsApp.getAppContext(), SmallVideoPlayerActivity::class.java).run {
            putExtra("isSingle", false)
            putExtra("videoId", videoId)
            putExtra("position", position)
            putExtra("pageType", pageType.type)
            putExtra("isDeep", isDeep)
            putParcelableArrayListExtra("video_list", userVideoInfo)
            // The hashtag extra is set only when hashtag is non-null, so the player sees no key
            // rather than a null value.
            hashtag?.run {
                putExtra("hashtag", hashtag)
            }
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            appContext.startActivity(this)
        }
    }
    /**
     * Opens the player for one video (isSingle true). commentId is always put, even when null. A
     * non-null commentId is used by commonRouter's comment link.
     */
    fun startVideoPlayerPageToSingle(videoId:String,pageType: UserPageType,commentId:String?=null){
        Intent(VideoShotsApp.getAppContext(), SmallVideoPlayerActivity::class.java).run {
            putExtra("isSingle", true)
            putExtra("videoId", videoId)
            putExtra("commentId", commentId)
            putExtra("pageType", pageType.type)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            VideoShotsApp.getAppContext().startActivity(this)
        }
    }


    /**
     * 跳转到视频话题帖子列表页
     */
    fun startToTopicPage(topic:String,context: Context?=null){
        val bundle=Bundle().apply {
            putString("topic",topic)
        }
        // Without a context, RouteUtils' context-free overload is used to start the page.
        if(context==null){
            RouteUtils.goToActivity(TopicVideoActivity::class.java,bundle)
        }else{
            RouteUtils.goToActivity(context, TopicVideoActivity::class.java,bundle)
        }
    }

    /**
     * 跳转到录制页
     */
    fun startRecordPage(fragmentActivity: FragmentActivity?, bundle: Bundle?=null){
        if(fragmentActivity==null) return
        RouteUtils.goToActivity(fragmentActivity, RecorderActivityNew::class.java, bundle)
    }

    /**
     * 登录拦截
     */
    fun loginInterceptor(context: Context?,block : ()->Unit){
        // A null context drops the action. Otherwise block is registered as SingleCall's action
        // together with a TripartiteLoginValid check. Whether and when block runs is decided by
        // doCall.
        if(context==null) return
        SingleCall.getInstance()
            .addAction {
                block()
            }
            .addValid(TripartiteLoginValid(context)).doCall()
    }

    /**
     * 通用路由跳转
     */
    fun commonRouter(context: Context?,linkType:Int,linkContent: LinkContent?){
        // Routes a server-sent link. With linkType 1, link names an in-app destination. With
        // linkType 2, link is a URL that opens either in the system browser (isExternal "1") or in
        // WebPageActivity with a title bar. Any other linkType, an unknown link name, or a null
        // linkContent does nothing.
        context?:return
        linkContent?.run {
            if(linkType==1){
                when(linkContent.link){
                    "video"-> startVideoPlayerPageToSingle(this.videoId,UserPageType.Empty,null)
                    "author"-> startAuthorPage(context,linkContent.userId)
                    "hashTag"-> (context as? MainActivity)?.run{
                        navigationController.setSelect(1)
                    }
                    "hashTagDetail"-> startToTopicPage(linkContent.topic,context)
                    "inbox"-> (context as? MainActivity)?.run{
                        navigationController.setSelect(3)
                    }
                    "comment"-> startVideoPlayerPageToSingle(linkContent.videoId,UserPageType.MSG_TIP_COMMENT,linkContent.commentId)
                    "live"-> loginInterceptor(context){
                        RouteUtils.goToActivity(context,AudienceLiveActivity::class.java,bundleOf("room_owner_id" to linkContent.liveUserId))
                    }
                    "game"->{
                        goToWebActivity(context,"",linkContent.gameUrl,false,isDarkFontStatus = true,isLoading=true)
                        EReport.reportEvent("game", CTParamUtils.gameNotification(linkContent.gameId.toString()))
                    }
                    "order" -> {
                        // An order with status 3 opens the VHot details page. Every other status
                        // opens the order details page.
                        if (linkContent.orderStatus==3){
                            VHotDetailsActivity.startActivity(context,linkContent.orderId)
                        }else{
                            OrderDetailsActivity.startActivity(context,linkContent.orderId)
                        }
                    }
                    "talent" -> {
                        RouteUtils.goToActivity(context, TalentActivity::class.java)
                    }
                    "familyRanking" -> {
                        RouteUtils.goToActivity(context, FamilyRankingActivity::class.java)
                    }
                    "familyDetails" -> {
                        Bundle().apply {
                            this.putString("familyId" , linkContent.familyId)
                        }.run {
                            RouteUtils.goToActivity(context, FamilyDetailsActivity::class.java,this)
                        }
                    }
                    "invite" -> {
                        // This return leaves commonRouter itself, because run is inline, so a
                        // logged-out user sees only the login page and not the invite page.
                        if (!UserModel.getInstance().isLogin()){
                            RouteUtils.goToActivity(context, LoginActivity::class.java)
                            return
                        }
                        RouteUtils.goToActivity(context, InviteActivity::class.java)
                    }
                }
            }else if(linkType==2&&!TextUtils.isEmpty(linkContent.link)){
                if (linkContent.isExternal == "1") {
                    Util.openExternalWeb(context, linkContent.link)
                } else {
                    Util.goToWebActivity(context, linkContent.title, linkContent.link, true, false)
                }
            }
        }
    }

    fun openExternalWeb(context: Context, url: String?) {
        // Only URLs starting with "http" are opened, which covers "https". Null, empty or other
        // schemes return silently.
        if(url.isNullOrEmpty() || !url.startsWith("http")){
            return
        }
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        context.startActivity(intent)
    }
    /**
     * Shorthand for the full overload with isLoading set to false.
     */
    fun goToWebActivity(context: Context,title: String?,url: String?,isShowTitleBar:Boolean,isDarkFontStatus:Boolean){
        goToWebActivity(context, title, url, isShowTitleBar, isDarkFontStatus,false)
    }
    /**
     * Packs the page options into a WebPageEntity and hands it to WebPageActivity, which reads
     * them.
     */
    fun goToWebActivity(context: Context,title: String?,url: String?,isShowTitleBar:Boolean,isDarkFontStatus:Boolean,isLoading:Boolean){
        val webPageEntity = WebPageEntity().apply {
            this.title = title
            this.url = url
            this.isShowTitleBar = isShowTitleBar
            this.isDarkFont = isDarkFontStatus
            this.isLoading = isLoading
        }
        WebPageActivity.startWebPageActivity(context,webPageEntity)
    }
    /**
     * 打开用户协议页面
     */
    fun goToUserAgreement(context: Context?){
        // A null context does nothing. The URL comes from H5Constants, and the page shows a title
        // bar with light status bar text.
        if(context==null) return
        goToWebActivity(
            context,
            context.getString(R.string.user_agreement),
            H5Constants.getUserAgreement(),
            true,
            false
        )
    }
    /**
     * 打开隐私协议页面
     */
    fun goToPrivacyPolicy(context: Context?){
        if(context==null) return
        goToWebActivity(
            context,
            context.getString(R.string.privacy_policy),
            H5Constants.getPrivacyPolicy(),
            true,
            false
        )
    }

    /**
     * 取消关注作者
     */
    fun cancelFollowAuthor(authorId:String, type: FriendTitleType, followView:TextView?=null,fansView:TextView?=null){
        // Sends an unfollow request. On code 200 it posts ControlFansNumberEvent, so listeners can
        // adjust the counts on the given views, and posts FollowStateNoticeEvent with false. On
        // any other code or a network error it posts true, so listeners keep or restore the
        // followed state.
        NetWorkManager.create(UserAuthorApiService::class.java)
            .cancelFollow(UserModel.getInstance().userUid, authorId)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse>(){
                override fun doOnNext(bean: BaseResponse) {
                    if(bean.code==200){
                        EventBus.getDefault().post(ControlFansNumberEvent(false, type, authorId,followView,fansView))
                        EventBus.getDefault().post(FollowStateNoticeEvent(authorId, false))
                        ToastUtils.showSmallToast(StringUtils.getString(R.string.follow_cancel_success))
                    }else{
                        EventBus.getDefault().post(FollowStateNoticeEvent(authorId, true))
                        ToastUtils.showSmallToast(StringUtils.getString(R.string.follow_cancel_fail))
                    }
                }
                override fun doOnError(t: Throwable, isNull: Boolean) {
                    EventBus.getDefault().post(FollowStateNoticeEvent(authorId, true))
                    ToastUtils.showSmallToast(StringUtils.getString(R.string.follow_cancel_error))
                }
            })
            .disposable(PublicParamsHelper.getWeakDisposable())
    }

    /**
     * 请求关注作者
     */
    fun requestFollowAuthor(authorId:String, type: FriendTitleType, followView:TextView?=null, fansView:TextView?=null){
        // Mirror of cancelFollowAuthor. On success it posts a fans-count change and a followed
        // state of true, then reports the follow_up event. On failure it posts false, and the
        // toast shows the server's message for non-200 codes or a fixed error text on a network
        // error.
        NetWorkManager.create(UserAuthorApiService::class.java)
            .addFollow(UserModel.getInstance().userUid, authorId)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse>(){
                override fun doOnNext(responses: BaseResponse) {
                    if (responses.code == 200) {
                        EventBus.getDefault().post(ControlFansNumberEvent(true, type, authorId, followView, fansView))
                        EventBus.getDefault().post(FollowStateNoticeEvent(authorId, true))
                        ToastUtils.showSmallToast(StringUtils.getString(R.string.follow_success))
                        EReport.reportEvent("follow_up", CTParamUtils.followUp(authorId, type.titleType, null, null))
                    } else {
                        ToastUtils.show( responses.msg)
                        EventBus.getDefault().post(FollowStateNoticeEvent(authorId, false))
                    }
                }
                override fun doOnError(t: Throwable, isNull: Boolean) {
                    EventBus.getDefault().post(FollowStateNoticeEvent(authorId, false))
                    ToastUtils.showSmallToast(StringUtils.getString(R.string.follow_error))
                }
            })
            .disposable(PublicParamsHelper.getWeakDisposable())
    }

    /**
     * 请求关注作者
     */
    fun followAuthor(authorId:String?, currentPageType:String, sourceRecall: ArrayList<String>?=null, rec_version:String?=null){
        // Unlike requestFollowAuthor, this posts only the follow state, and only on success: no
        // fans-count event, and no state event on failure. Recommendation context (sourceRecall,
        // rec_version) is passed into the follow_up report.
        NetWorkManager.create(UserAuthorApiService::class.java)
            .addFollow(UserModel.getInstance().userUid, authorId!!)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse>(){
                override fun doOnNext(responses: BaseResponse) {
                    if (responses.code == 200) {
                        EventBus.getDefault().post(FollowStateNoticeEvent(authorId, true))
                        ToastUtils.showSmallToast(StringUtils.getString(R.string.follow_success))
                        EReport.reportEvent("follow_up", CTParamUtils.followUp(authorId, currentPageType, sourceRecall, rec_version))
                    } else {
                        ToastUtils.show( responses.msg)
                    }
                }
                override fun doOnError(t: Throwable, isNull: Boolean) {
                    ToastUtils.showSmallToast(StringUtils.getString(R.string.follow_fail))
                }
            })
            .disposable(PublicParamsHelper.getWeakDisposable())
    }

    /**
     * 跳转到本地图片选择
     */
    fun selectPicFromLocal(fragment: Fragment?, requestCode:Int){
        if(fragment==null) return
        // Opens the gallery only after storage permission is granted. The user can pick up to
        // three compressed images, with no camera entry. Results arrive in the fragment under
        // requestCode.
        ifPermissionGranted(activity = fragment.activity) {
            PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(3)
                .isCompress(true)
                .isCamera(false)
                .isMaxSelectEnabledMask(true)//每项都加蒙层
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(requestCode)
        }
    }
    /**
     * 跳转到本地视频选择
     */
    fun selectVideoFromLocal(fragment: Fragment?, requestCode:Int){
        if(fragment==null) return
        // Same flow as selectPicFromLocal, but for a single video. Files are filtered by the
        // picker's queryMaxFileSize limit, in that library's units.
        ifPermissionGranted(activity = fragment.activity) {
            PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofVideo())
                .isCamera(false)
                .isCompress(true)
                .queryMaxFileSize(10f)//查询文件大小上限
                .maxVideoSelectNum(1)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(requestCode)
        }
    }

    /**
     * Runs block only when every requested permission is granted; otherwise it shows a toast. A
     * null activity ends the call before anything is requested, so block never runs. By default it
     * asks only for WRITE_EXTERNAL_STORAGE.
     */
    fun ifPermissionGranted(permissions: Array<String> = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), activity: FragmentActivity?, block:()->Unit){
        if(activity==null) return
        PermissionX.init(activity).permissions(permissions.toList())
            .request { allGranted, _, _ ->
                if (allGranted) {
                    block()
                } else {
                    ToastUtils.showSmallToast("Not permission!")
                }
        }
    }

    fun openGooglePlayDetail(context: Context, packageName: String = context.packageName){
        try {
            var uriString = "market://details?id=$packageName"
            context.startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(uriString)
                // Restricts the intent to the Play Store package, so when the Play Store is
                // missing, the system throws ActivityNotFoundException instead of offering another
                // handler.
                setPackage("com.android.vending")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        } catch (e:android.content.ActivityNotFoundException) {
            ToastUtils.showSmallToast("Is not installed google play")
        }
    }


    /**
     * Opens url in whatever app handles ACTION_VIEW. The NullPointerException branch covers a null
     * url that Uri.parse rejects. ActivityNotFoundException covers a device with no handler. Both
     * show a toast instead of crashing.
     */
    fun openWebKit(context: Context,url:String?){
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }catch (e:NullPointerException){
            ToastUtils.showSmallToast( "url null")
        }catch (e:ActivityNotFoundException){
            ToastUtils.showSmallToast( "No browser")
        }
    }



    /**
     * 删除编辑器一个字符
     */
    fun deleteOneToEditText(editText:EditText?){
        editText ?: return
        val inputText = editText.text.toString()
        // Text that is empty or only whitespace is left untouched, so a field holding just spaces
        // cannot be shortened this way.
        if (inputText.trim().isEmpty()) {
            return
        }
        // Sends a full DEL key down and up pair, so the EditText deletes one character, or the
        // selection, as if the key had been pressed.
        editText.onKeyDown(KeyEvent.KEYCODE_DEL, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        editText.onKeyUp(KeyEvent.KEYCODE_DEL, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
    }


    fun getGoogleAdvertisingInfo(context: Context){
    }

    object Time {

        /**
         * Millisecond units. The month is 31 days and the year is 12 such months, so they are not
         * calendar lengths. Each unit is a strict lower bound for its label.
         */
        private const val minute: Long = 60000
        private const val hour: Long = 3600000
        private const val day: Long = 86400000
        private const val month: Long = 2678400000
        private const val year: Long = 32140800000


        /**
         * Gives a Chinese relative-time label for the largest unit the elapsed time exceeds, using
         * integer division. For example, 90 minutes (5,400,000 ms) exceeds an hour, so it returns
         * 1 with the hours suffix. Up to exactly one minute, or a date in the future, gives the
         * "just now" label. A null date gives null.
         */
        fun getTimeFormatText(date: Date?): String? {
            if(date==null){
                return null
            }
            val diff = Date().time - date.time
            var r: Long
            if (diff > year) {
                r = diff / year
                return r.toString() + "年前"
            }
            if (diff > month) {
                r = diff / month
                return r.toString() + "个月前"
            }
            if (diff > day) {
                r = diff / day
                return r.toString() + "天前"
            }
            if (diff > hour) {
                r = diff / hour
                return r.toString() + "个小时前"
            }
            return if (diff > minute) {
                val r = diff / minute
                r.toString() + "分钟前"
            } else "刚刚"
        }
    }

    object Zodiac {
        /**
         * Both lists follow the same index order, starting at Aquarius, so an index from getZodiac
         * selects the matching name and icon.
         */
        private val zodiacNames = listOf("Aquarius", "Pisces", "Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn")
        private val zodiacIcons = listOf(R.mipmap.ic_aquarius, R.mipmap.ic_pisces, R.mipmap.ic_aries, R.mipmap.ic_taurus, R.mipmap.ic_gemini, R.mipmap.ic_cancer, R.mipmap.ic_leo, R.mipmap.ic_virgo, R.mipmap.ic_libra, R.mipmap.ic_scorpio, R.mipmap.ic_sagittarius, R.mipmap.ic_capricorn)

        fun getZodiacName(date: Date): String = zodiacNames[getZodiac(date)]

        fun getZodiacIcon(date: Date): Int = zodiacIcons[getZodiac(date)]

        fun getZodiacName(): List<String> = zodiacNames

        fun getZodiacIcon(): List<Int> = zodiacIcons

        /**
         * Returns the index of the sign for the date's month and day; the year is ignored. The
         * checks must stay in this order. Each later test takes the whole of one month, plus the
         * early days of the next, and relies on earlier tests having claimed the earlier days. For
         * example, March 25: the first two tests fail, and the month == 3 test returns 2 (Aries).
         * January 1 to 20 falls through to the last test and returns 11.
         */
        private fun getZodiac(date: Date): Int {
            val cal = Calendar.getInstance()
            cal.time = date
            val month = cal[Calendar.MONTH] + 1
            val day = cal[Calendar.DAY_OF_MONTH]

            if ((month == 1 && day >= 21) || (month == 2 && day <= 18)) {
                return 0
            }

            // Any February date after the 18th lands here, because earlier February days were
            // taken by the Aquarius test.
            if ((month == 2 || month == 3 && day <= 20))
                return 1
            if ((month == 3 || month == 4 && day <= 19))
                return 2
            if ((month == 4 || month == 5 && day <= 20))
                return 3
            if ((month == 5 || month == 6 && day <= 21))
                return 4
            if ((month == 6 || month == 7 && day <= 22))
                return 5
            if ((month == 7 || month == 8 && day <= 22))
                return 6
            if ((month == 8 || month == 9 && day <= 22))
                return 7
            if ((month == 9 || month == 10 && day <= 23))
                return 8
            if ((month == 10 || month == 11 && day <= 22))
                return 9
            if ((month == 11 || month == 12 && day <= 21))
                return 10
            // Every month from 1 to 12 is matched by one of the tests above or this one, so -1 is
            // returned only for a month outside that range.
            return if ((month == 12 || month == 1 && day <= 20)) 11 else -1


        }
    }


}

/*
 * Shows a video author's avatar, name, follow button and title, plus up to three gift-leader
 * avatars, and moves a highlight among them. dataList holds the author at index 0 and leaders
 * after it, matching the four views in imageViewArray by index. setAuthorInfo must run first
 * because it sets mUserVideoInfo, which updateImgs, addImg, clearAnimator and slot taps read.
 * updateImgs rebuilds the list and starts a Handler loop whose message code is the slot index to
 * highlight; each message shrinks the current slot, grows the target, swaps the title with a
 * shrink-and-grow animation and, unless a slot was tapped, queues the next index three seconds
 * later.
 */
package com.branotia.shots.video.module.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.branotia.dataplatform.utils.CTParamUtils
import com.branotia.shots.video.R
import com.branotia.shots.video.util.Util
import com.torrotor.emojiconview.span.CommentSpan
import com.torrotor.emojiconview.view.EmojiconTextView
import com.quarenia.common.model.UserModel
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.network.model.CommentChangType
import com.quarenia.common.utils.EReport
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils
import com.quarenia.common.widget.dialog.gift.data.BeanGiftComment

class LeaderBoardImgView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    lateinit var mUserVideoInfo: UserVideoInfo
    /**
     * Index of the highlighted slot in both dataList and imageViewArray; it is also the what code
     * of a pending message, which is how pasue and release find that message to remove it.
     */
    private var mCurrentIndex = 0
    /**
     * Handler() binds to the looper of the thread that builds the view; its messages carry only a
     * slot index in what.
     */
    private var mHandler: Handler? = null
    /**
     * Author entry first, then leaders in the order given to updateImgs.
     */
    private val dataList = arrayListOf<LeaderBean>()
    /**
     * Called when a slot with no user is tapped; each updateImgs replaces it, so passing no
     * listener clears it.
     */
    private var mOnEmptyClickListener: OnEmptyClick? = null
    /**
     * Slot queued after the current one; -1 until the handler first computes it, and removing
     * messages with -1 matches nothing because every message code is a slot index.
     */
    private var mNextIndex = -1
    /**
     * Base animation length in milliseconds; fades last three times this and are staggered by it
     * per slot.
     */
    private val mDuration: Long
    /**
     * Set by tapping a non-highlighted slot; stops the automatic three-second rotation until
     * clearAnimator resets it.
     */
    private var isClick = false

    /**
     * 关联topic和authorId映射关系
     *
     * */
    private val mTopicWithAuthorIdMap = HashMap<String, String>()

    init {
        initView(context)
        // Assigning this after initView works because the listeners and handler created there read
        // mDuration only when animations run.
        mDuration = 250L
    }

    /**
     * ivHead then the three board views; this order is the index contract with dataList.
     */
    private lateinit var imageViewArray: Array<ImageViewCheckable>
    /**
     * Page label from CommentChangType.convert, used as the event name when a topic in the title
     * is tapped.
     */
    private var mWhichPage: String = "unknown"
    private fun initView(context: Context) {
        View.inflate(context, R.layout.layout_leader_board_image, this)

        var ivHead = findViewById<ImageViewCheckable>(R.id.ivHead)
        val iv1 = findViewById<ImageViewCheckable>(R.id.ivBoard1)
        val iv2 = findViewById<ImageViewCheckable>(R.id.ivBoard2)
        val iv3 = findViewById<ImageViewCheckable>(R.id.ivBoard3)
        imageViewArray = arrayOf(ivHead, iv1, iv2, iv3)
        imageViewArray.forEachIndexed { index, view ->
            view.setOnClickListener({
                StatisticHelper.viewOnClick(it)
                // A slot past the end of dataList holds no user, for example slot 3 when only two
                // leaders exist; the toast is skipped when the viewer is the video's author.
                if (index >= dataList.size) {
                    if (mUserVideoInfo.authorId != UserModel.getInstance().userUid) {
                        ToastUtils.showSmallToast("Send gifts to get the throne")
                    }
                    mOnEmptyClickListener?.onEmptyClick()
                    return@setOnClickListener
                }
                // Tapping the highlighted slot opens that user's page; tapping another jumps to it
                // at once, removing both queued rotation messages first so a delayed one cannot
                // move the highlight away again.
                if (index == mCurrentIndex) {
                    Util.startAuthorPage(context, dataList[index].userId)
                } else {
                    isClick = true
                    mHandler?.removeMessages(mCurrentIndex)
                    mHandler?.removeMessages(mNextIndex)
                    mHandler?.sendEmptyMessage(index)
                }
            })
        }
        mHandler = @SuppressLint("HandlerLeak") object : Handler() {
            override fun handleMessage(msg: Message) {
                if (imageViewArray.isEmpty()) {
                    return
                }
                // A message for the slot already highlighted skips the swap and only reschedules,
                // which is how startAnimator delays the first move.
                if (msg.what != mCurrentIndex) {
                    // Pulls the index back to 0 if the list shrank after it was set, so the shrink
                    // animation targets a slot that has data.
                    if (mCurrentIndex > dataList.size - 1)
                        mCurrentIndex = 0
                    animatorScaleSmall(imageViewArray[mCurrentIndex], mCurrentIndex)
                    animatorScaleBig(imageViewArray[msg.what], msg.what)
                    animatorTextHide(
                        imageViewArray[mCurrentIndex],
                        imageViewArray[msg.what],
                        msg.what
                    )
                    mCurrentIndex = msg.what
                }
                // Wraps to the author after the last entry: with dataList of size 3 (author plus
                // two leaders), current 2 gives next 0 and current 1 gives 2; the array-size check
                // also wraps at 4 when there are more entries than views.
                mNextIndex = if (mCurrentIndex == dataList.size - 1) 0 else mCurrentIndex + 1
                if (mNextIndex == imageViewArray.size) {
                    mNextIndex = 0
                }
                // After a tap the loop ends here; the tapped slot stays highlighted until
                // clearAnimator runs.
                if (!isClick) {
                    mHandler?.sendEmptyMessageDelayed(mNextIndex, 3000)
                }
            }
        }
    }

    /**
     * Starts rotation after three seconds by posting the current index, which the handler treats
     * as no move before queuing the next; with one entry there is nothing to rotate.
     */
    fun startAnimator() {
        if (dataList.size > 1)
            mHandler?.sendEmptyMessageDelayed(mCurrentIndex, 3000)
    }

    /**
     * Like startAnimator but posts at once, so the next slot is queued now and appears three
     * seconds later.
     */
    fun start() {
        if (dataList.size > 1)
            mHandler?.sendEmptyMessage(mCurrentIndex)
    }


    /**
     * Stops the loop when the view leaves the window, so no delayed message touches it afterwards.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    /**
     * Removes messages with the two stored codes, cancels view animations and empties dataList;
     * the index fields keep their values.
     */
    fun release() {
        mHandler?.removeMessages(mCurrentIndex)
        mHandler?.removeMessages(mNextIndex)
        imageViewArray.forEach {
            it.animation?.cancel()
        }
        dataList.clear()
    }

    /**
     * Stops rotation but keeps dataList and the indices, so start or startAnimator can resume from
     * the current slot.
     */
    fun pasue() {
        mHandler?.removeMessages(mCurrentIndex)
        mHandler?.removeMessages(mNextIndex)
    }

    /**
     * Restores the unrotated layout and leaves dataList holding only the author; it returns early
     * with zero or one entry, which is also the state it leaves behind.
     */
    fun clearAnimator() {
        if (dataList.size <= 1) return
        mHandler?.removeMessages(mCurrentIndex)
        mHandler?.removeMessages(mNextIndex)
        mCurrentIndex = 0
        mNextIndex = -1
        isClick = false
        imageViewArray.forEachIndexed { index, view ->
            view.animation?.cancel()
            // Leader slots go invisible so updateImgs can fade them in; the head keeps its alpha.
            if (index != 0) {
                view.alpha = 0f
            }
            // Head at 36dp; leaders at 25dp showing the throne icon with no background.
            if (index == 0) {
                val params = view.layoutParams
                params.width = UIUtils.dp2px(context, 36f)
                params.height = UIUtils.dp2px(context, 36f)
                view.layoutParams = params
            } else {
                val params = view.layoutParams
                params.width = UIUtils.dp2px(context, 25f)
                params.height = UIUtils.dp2px(context, 25f)
                view.layoutParams = params
                view.setAvatarBg(0)
                view.setImageResource(R.mipmap.ic_throne)
            }
        }
        // The avatar frame follows the head's scale during swaps, so it is set back to 40dp; a
        // hidden frame is left alone.
        if (findViewById<ImageView>(R.id.ivAvatarFrame) != null && findViewById<ImageView>(R.id.ivAvatarFrame).visibility == View.VISIBLE) {
            val params = findViewById<ImageView>(R.id.ivAvatarFrame).layoutParams
            params.width = UIUtils.dp2px(context, 40f)
            params.height = UIUtils.dp2px(context, 40f)
            findViewById<ImageView>(R.id.ivAvatarFrame).layoutParams = params
        }
        dataList.clear()
        dataList.add(
            LeaderBean(
                mUserVideoInfo.authorId, mUserVideoInfo.nickname, mUserVideoInfo.title,
                mUserVideoInfo.avatar
            )
        )
        // No id is passed, so topic taps on this restored title are reported with a null id.
        setContent(mUserVideoInfo.title)
    }

    /**
     * Must run before updateImgs, addImg, clearAnimator or any slot tap, since all of them read
     * mUserVideoInfo.
     */
    fun setAuthorInfo(videoInfo: UserVideoInfo, type: String) {
        mUserVideoInfo = videoInfo
        mWhichPage = CommentChangType.convert(type)
        val ivHead = findViewById<ImageViewCheckable>(R.id.ivHead)
        ivHead.setAvatar(videoInfo.avatar)
        if(!TextUtils.isEmpty(videoInfo.avatar_frame)){
            GlideUtils.loadImageNotDefault(
                context,
                videoInfo.avatar_frame,
                findViewById<ImageView>(R.id.ivAvatarFrame)
            )
            findViewById<ImageView>(R.id.ivAvatarFrame).visibility = View.VISIBLE
        }else{
            findViewById<ImageView>(R.id.ivAvatarFrame).visibility = View.GONE
        }
        // Names longer than 15 characters keep the first 14 plus an ellipsis, so a 20-character
        // name shows as 17 characters.
        findViewById<TextView>(R.id.videoUserName).text = if (videoInfo.nickname.length > 15)
            videoInfo.nickname.substring(
                0,
                14
            ) + "..." else videoInfo.nickname
        findViewById<TextView>(R.id.videoUserName).setOnClickListener {
            StatisticHelper.viewOnClick(it)
            Util.startAuthorPage(context, videoInfo.authorId)
        }
        // A followed author gets an invisible button; its icon and background are still set to the
        // followed variants.
        findViewById<ImageView>(R.id.ivAttention).visibility = if (videoInfo.isFollowed()) View.INVISIBLE else View.VISIBLE
        findViewById<ImageView>(R.id.ivAttention).setImageResource(if (videoInfo.isFollowed()) R.mipmap.ic_followed else R.mipmap.ic_follow)
        findViewById<ImageView>(R.id.ivAttention).setBackgroundResource(if (videoInfo.isFollowed()) R.drawable.shape_white_rectangle else R.drawable.shape_accent_rectangle)
        // setTextAppearance(int) exists only from API 23, so older devices keep the layout's
        // style.
        if (Build.VERSION.SDK_INT >= 23) {
            findViewById<EmojiconTextView>(R.id.tvTitle).setTextAppearance(R.style.TextShadowStyle)
        }
        //保存@的用户信息
        splitAtAndSave(videoInfo.title, videoInfo.friendIds, mTopicWithAuthorIdMap)
        // The id given here is what topic taps on this title report.
        setContent(videoInfo.title, videoInfo.id)
        if (videoInfo.title.isNullOrEmpty()) {
            findViewById<EmojiconTextView>(R.id.tvTitle).visibility = View.GONE
        } else {
            findViewById<EmojiconTextView>(R.id.tvTitle).visibility = View.VISIBLE
        }
    }

    /**
     * Each call builds a fresh CommentSpan with its click handlers; LinkMovementMethod is what
     * lets those spans receive taps.
     */
    private fun setContent(content: String?, id: String? = null) {
        val span = CommentSpan()
        contentClick(span, id)
        findViewById<EmojiconTextView>(R.id.tvTitle).movementMethod =
            LinkMovementMethod.getInstance()
        if (content.isNullOrEmpty()) {
            findViewById<EmojiconTextView>(R.id.tvTitle).text = ""
        } else {
            findViewById<EmojiconTextView>(R.id.tvTitle).text = span.setSpan(content, -1)
        }
    }

    /**
     * 拆分字符拼接authorId
     * */
    private fun splitAtAndSave(
        title: String?,
        friendIds: String?,
        mTopicWithAuthorIdMap: HashMap<String, String>
    ) {
        // Pairs each @name in the title with the id at the same position in the comma-separated
        // friendIds.
        if (!friendIds.isNullOrEmpty() && !title.isNullOrEmpty() && title.contains("@")) {
            try {
                val realTitle = title
                val builder = StringBuilder()
                var isAppend = false
                // Gathers every @name into one string, each starting with '@'; text outside names
                // is dropped.
                realTitle.forEach {
                    if (it == ' '.toInt().toChar() || it == 8.toChar()) {
                        // a space or backspace ends the current @name
                        isAppend = false
                        return@forEach
                    } else if (it == '@') {
                        isAppend = true
                    }
                    if (isAppend) {
                        builder.append(it)
                    }
                }

                // Example: title "hi @ann and @bob" gives builder "@ann@bob", split into ["",
                // "ann", "bob"]; with friendIds "11,22" the map gets ann to 11 and bob to 22, name
                // i pairing with id i-1.
                val friendArray = builder.split("@").toTypedArray()
                val authorIdArray = friendIds.split(",").toTypedArray()
                var i = 0
                val ii = friendArray.size - 1
                if (i <= ii) {
                    do {
                        // The first piece is empty because the builder starts with '@', so i-1 is
                        // never -1 when an id is read; other empty pieces, as from "@@", are
                        // skipped too but still use up an id position.
                        if (friendArray[i] != "") {
                            LogUtils.i(
                                "tik",
                                "新增一组[" + friendArray[i] + ":" + authorIdArray[i - 1] + "]"
                            )
                            mTopicWithAuthorIdMap[friendArray[i]] = authorIdArray[i - 1]
                        }
                    } while (++i <= ii)
                }
            } catch (arrayIndexOutOfBound: ArrayIndexOutOfBoundsException) {
                arrayIndexOutOfBound.printStackTrace()
            }
        }

    }

    /**
     * Gives callers the follow button to attach their own handling; this view sets no click
     * listener on it.
     */
    fun getAttentionView(): ImageView {
        return findViewById<ImageView>(R.id.ivAttention)
    }

    /**
     * Keeps user id, nickname, comment text and avatar from each gift comment; a null list stays
     * null and takes the null branch of updateImgs.
     */
    fun updateImg(leaderInfoList: List<BeanGiftComment>?, listener: OnEmptyClick? = null) {
        var leaderInfoListL =
            leaderInfoList?.map { bean ->
                LeaderBean(
                    bean.userId,
                    bean.userNickName, bean.commentContent,
                    bean.userAvatar
                )
            }
        updateImgs(leaderInfoListL, listener)
    }

    /**
     * Adds the current user as a leader unless already listed.
     */
    fun addImg(listener: OnEmptyClick? = null) {
        val size = dataList.size
        // Only a list that already holds the author plus up to two leaders gets the current user
        // added.
        if (size in 1..3) {
            // This return leaves addImg entirely, not just the loop, so an already listed user
            // causes no rebuild.
            dataList.forEach { bean ->
                if (bean.userId == UserModel.getInstance().userUid) {
                    return
                }
            }
            // Drops the author entry because updateImgs puts the author back at index 0 itself.
            dataList.removeAt(0)
            val leaderInfoListL = arrayListOf<LeaderBean>()
            leaderInfoListL.addAll(dataList)
            leaderInfoListL.add(
                LeaderBean(
                    UserModel.getInstance().userUid,
                    UserModel.getInstance().userName, "",
                    UserModel.getInstance().userAvatar
                )
            )
            updateImgs(leaderInfoListL, listener)
        }

    }

    /**
     * Rebuilds dataList as author plus the given leaders and restarts rotation; at most three
     * leaders fit, since leader i draws into slot i+1 of the four views.
     */
    fun updateImgs(leaderInfoList: List<LeaderBean>?, listener: OnEmptyClick? = null) {
        // Resetting first removes queued messages and old sizes, so the new list starts at index
        // 0.
        clearAnimator()
        mOnEmptyClickListener = listener
        dataList.clear()
        dataList.add(
            LeaderBean(
                mUserVideoInfo.authorId, mUserVideoInfo.nickname, mUserVideoInfo.title,
                mUserVideoInfo.avatar
            )
        )
        if (leaderInfoList != null) {
            for (index in 0 until leaderInfoList.size) {
                dataList.add(leaderInfoList[index])
                // The title becomes visible if any leader has a comment, even when the video title
                // is empty.
                if (!leaderInfoList[index].content.isNullOrEmpty()) {
                    findViewById<EmojiconTextView>(R.id.tvTitle).visibility = View.VISIBLE
                }
                imageViewArray[index + 1].setLeaderAvatar(leaderInfoList[index].avatar)
            }
            // Slots fade in over 750 ms, slot 1 after 250 ms, slot 2 after 500 ms and slot 3 after
            // 750 ms, including slots with no leader; an empty non-null list fades nothing.
            imageViewArray.forEachIndexed { index, view ->
                if (!leaderInfoList.isNullOrEmpty() && index > 0)
                    view.animate().alpha(1F).setDuration(mDuration * 3).setStartDelay(mDuration * index).start()
            }
        } else {
            // With no list, only the head and the first slot fade in, and slots 2 and 3 fade out.
            imageViewArray.forEachIndexed { index, view ->
                if (index <= 1)
                    view.animate().alpha(1F).setDuration(mDuration * 3).setStartDelay(mDuration * index).start()
                else
                    view.animate().alpha(0F).setDuration(mDuration * 3).setStartDelay(mDuration * index).start()
            }
        }
        // Rotation needs at least one leader besides the author.
        if (dataList.size > 1)
            startAnimator()
    }

    /**
     * Shrinks a slot from 1 to 0.7 over 250 ms through ObjectEvaluator and clears its background;
     * for the head with a visible avatar frame, the frame is sized as value times 40dp, ending at
     * 28dp.
     */
    private fun animatorScaleSmall(view: ImageViewCheckable, index: Int) {
        view.setAvatarBg(0)
        val animator = ValueAnimator.ofObject(
            ObjectEvaluator(view),
            1f,
            0.7f
        )
        animator.duration = mDuration
        animator.addUpdateListener {
            if (index == 0 && findViewById<ImageView>(R.id.ivAvatarFrame).visibility == View.VISIBLE) {
                val ww = (it.animatedValue as Float) * UIUtils.dp2px(view.context, 40f)
                val params = findViewById<ImageView>(R.id.ivAvatarFrame).layoutParams
                params.width = ww.toInt()
                params.height = ww.toInt()
                findViewById<ImageView>(R.id.ivAvatarFrame).layoutParams = params
            }
        }
        animator.start()
    }

    /**
     * Reverse of animatorScaleSmall, from 0.7 to 1, giving the head the avatar background and
     * leaders the leader background; the head's frame grows back to 40dp.
     */
    private fun animatorScaleBig(view: ImageViewCheckable, index: Int) {
        view.setAvatarBg(if (index == 0) R.drawable.shape_avatar else R.drawable.shape_leader)
        val animator = ValueAnimator.ofObject(
            ObjectEvaluator(view),
            0.7f,
            1f
        )
        animator.duration = mDuration
        animator.addUpdateListener {
            if (index == 0 && findViewById<ImageView>(R.id.ivAvatarFrame).visibility == View.VISIBLE) {
                val ww = (it.animatedValue as Float) * UIUtils.dp2px(view.context, 40f)
                val params = findViewById<ImageView>(R.id.ivAvatarFrame).layoutParams
                params.width = ww.toInt()
                params.height = ww.toInt()
                findViewById<ImageView>(R.id.ivAvatarFrame).layoutParams = params
            }
        }
        animator.start()
    }

    /**
     * Shrinks and fades the title around pivotX set from hideView's window x plus half its width,
     * over 250 ms; only when this ends does animatorTextShow change the text, so the swap happens
     * at zero scale.
     */
    private fun animatorTextHide(hideView: View, showView: View, index: Int) {
        val vecs = IntArray(2)
        hideView.getLocationInWindow(vecs)
        findViewById<EmojiconTextView>(R.id.tvTitle).pivotX = vecs[0].toFloat() + hideView.width / 2
        val animator1 =
            ObjectAnimator.ofFloat(findViewById<EmojiconTextView>(R.id.tvTitle), "scaleX", 1f, 0f)
        val animator2 =
            ObjectAnimator.ofFloat(findViewById<EmojiconTextView>(R.id.tvTitle), "scaleY", 1f, 0f)
        val animator3 =
            ObjectAnimator.ofFloat(findViewById<EmojiconTextView>(R.id.tvTitle), "Alpha", 1f, 0f)
        val animatorSet = AnimatorSet()
        animatorSet.play(animator1).with(animator2).with(animator3)

        animatorSet.duration = mDuration

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                //隐藏动画执行完毕，开始播放文字出现动画
                animatorTextShow(showView, index)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {

            }

        })
        animatorSet.start()
    }


    /**
     * Runs after the hide animation; an index past the list, as when the list was cleared
     * meanwhile, does nothing.
     */
    private fun animatorTextShow(view: View, index: Int) {
        if (index > dataList.size - 1) return
        // The author entry shows the video title with clickable topics and @names; a leader shows
        // its nickname in pink and its comment on a background, with a default line when the
        // comment is empty.
        if (index == 0) {
            findViewById<EmojiconTextView>(R.id.tvTitle).setBackgroundResource(0)
            setContent(dataList[index].content)
        } else {
            findViewById<EmojiconTextView>(R.id.tvTitle).setBackgroundResource(R.drawable.shape_tik_title_bg)
            val content = if (dataList[index].content.isNullOrEmpty()) "This video is really good." else dataList[index].content
            // Both parts are HTML-escaped, so names or comments containing < or & show as text
            // instead of markup.
            val spanText = Html.fromHtml(
                "<font color='#F64E89'>" + TextUtils.htmlEncode(dataList[index].nickName.toString()) + "：" +
                        "</font>" + TextUtils.htmlEncode(content.toString())
            )
            findViewById<EmojiconTextView>(R.id.tvTitle).text = spanText
        }
        // The title grows back from the horizontal center of the newly highlighted slot.
        val vecs = IntArray(2)
        view.getLocationInWindow(vecs)
        findViewById<EmojiconTextView>(R.id.tvTitle).pivotX = vecs[0].toFloat() + view.width / 2
        val animator1 =
            ObjectAnimator.ofFloat(findViewById<EmojiconTextView>(R.id.tvTitle), "scaleX", 0f, 1f)
        val animator2 =
            ObjectAnimator.ofFloat(findViewById<EmojiconTextView>(R.id.tvTitle), "scaleY", 0f, 1f)
        val animator3 =
            ObjectAnimator.ofFloat(findViewById<EmojiconTextView>(R.id.tvTitle), "Alpha", 0f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.play(animator1).with(animator2).with(animator3)

        animatorSet.duration = mDuration
        animatorSet.start()

    }

    /**
     * 评论区内点击响应
     * */
    private fun contentClick(
        sp: CommentSpan,
        id: String?
    ) {
        sp.setOnSpanClick(object : CommentSpan.OnSpanClick {
            // Url taps do nothing.
            override fun urlClick(url: String) {

            }

            // Opens the topic page and reports the tap under the page label; id is null unless the
            // text came from setAuthorInfo.
            override fun topicClick(topic: String) {
                Util.startToTopicPage(topic, context)
                EReport.reportEvent(mWhichPage, CTParamUtils.catHashtag(topic, id, mWhichPage))
            }

            override fun atClick(at: String) {
                // Drops the leading '@' and surrounding spaces to get the key splitAtAndSave
                // stored, so "@ann " becomes "ann"; a name with no entry shows a toast.
                val substring = at.substring(1, at.length).trim()
                LogUtils.e("tik", "好友点击 name: $substring")
                val tt = mTopicWithAuthorIdMap[substring]
                if (tt != null) {
                    Util.startAuthorPage(context, tt)
                } else {
                    ToastUtils.showSmallToast(context.getString(R.string.tik_cat_user))
                }
            }

        })
    }

    /**
     * Returns leader slots to empty, fully visible views and removes their click listeners, so
     * taps on them do nothing afterwards; the head keeps its listener.
     */
    fun resetStatus() {
        for (index in 1 until imageViewArray.size) {
            val view = imageViewArray[index]
            view.setLeaderAvatar(null)
            view.alpha = 1f
            view.setOnClickListener(null)
        }
    }

}

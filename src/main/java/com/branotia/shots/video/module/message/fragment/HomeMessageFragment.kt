package com.branotia.shots.video.module.message.fragment

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.branotia.shots.video.R
import com.branotia.shots.video.databinding.FragmentTabMessageBinding
import com.branotia.shots.video.module.bottom_tab.TabMessagesFragment
import com.branotia.shots.video.network.model.MessageModel
import com.branotia.shots.video.util.Util
import com.quarenia.common.model.BeanMessageUnRead
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.utils.StatisticHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 通知总览 (At、评论、新粉丝、礼物、点赞)：每类显示未读数，点击进入对应的通知列表；下方是系统通知列表
 */
class HomeMessageFragment : TabMessagesFragment.MessagePage() {

    private lateinit var mLayout: FragmentTabMessageBinding

    override fun getContentLayoutView(): View {
        mLayout = FragmentTabMessageBinding.inflate(layoutInflater)
        return mLayout.root
    }

    override fun getContentLayoutId() = 0

    override fun initView(view: View) {
        // Registered with the view and unregistered in onDestroyView, so events are taken only
        // while a view exists.
        EventBus.getDefault().register(this)
        // The titles are the list keys MessageTipListFragment and MessageModel.loadTipListData read.
        mLayout.tvMessageAtUser.setOnClickListener { openTipList(it, "Mentions") }
        mLayout.tvMessageComment.setOnClickListener { openTipList(it, "Comments") }
        mLayout.tvMessageFans.setOnClickListener { openTipList(it, "Followers") }
        mLayout.tvMessageGift.setOnClickListener { openTipList(it, "Gift") }
        mLayout.tvMessageLike.setOnClickListener { openTipList(it, "Likes") }
    }

    override fun onResume() {
        super.onResume()
        // Counts are fetched again on every resume; a logged-out user keeps the current badges.
        loadUnreadCount()
        // The system notices are a login-only list: shown once the user is signed in.
        if (UserModel.getInstance().isLogin && childFragmentManager.findFragmentById(R.id.fl_message_conversation_list) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_message_conversation_list, MessageTipListFragment().apply { arguments = bundleOf("title" to "Systems") })
                .commit()
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onPageEnd() {}

    private fun openTipList(view: View, title: String) {
        StatisticHelper.viewOnClick(view)
        Util.startFragment(mContext, MessageTipListFragment::class.java, isActionbar = true, isArrow = true, title = title)
    }

    private fun loadUnreadCount() {
        if (!UserModel.getInstance().isLogin) return
        MessageModel.loadUnreadMessageCount()
            .subscribeWith(object : BaseObserver<BaseResponses<BeanMessageUnRead>>() {
                override fun doOnNext(responses: BaseResponses<BeanMessageUnRead>) {
                    // setMessageUnRead posts the counts, which showUnread picks up.
                    if (responses.isSucceed) UserModel.getInstance().setMessageUnRead(responses.data)
                }

                // Failures are ignored, and the badges keep their last counts.
                override fun doOnError(t: Throwable, isNull: Boolean) {}
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showUnread(unRead: BeanMessageUnRead?) {
        // No view means no binding views to update.
        if (view == null) return
        // A null event hides all five badges.
        setCount(mLayout.tvUnreadCountAtUser, unRead?.atCount ?: 0)
        setCount(mLayout.tvUnreadCountComment, unRead?.commentCount ?: 0)
        setCount(mLayout.tvUnreadCountFans, unRead?.fansCount ?: 0)
        // The Gift row lists getPresentMessage (presentCount), the Likes row giftMessageList (giftCount).
        setCount(mLayout.tvUnreadCountGift, unRead?.presentCount ?: 0)
        setCount(mLayout.tvUnreadCountLike, unRead?.giftCount ?: 0)
    }

    private fun setCount(countView: TextView, count: Int) {
        // A count of 0 or less hides the badge; 150 shows "99+", 42 shows "42".
        countView.visibility = if (count > 0) View.VISIBLE else View.GONE
        countView.text = if (count > 99) "99+" else count.toString()
    }
}

/*
 * Sets up a two-page message tab pager whose fragments are listed in the same order as its titles.
 * Because both pages extend MessagePage, onPageEnd can be forwarded to the page at currentPosition
 * without knowing its concrete type.
 */
package com.branotia.shots.video.module.bottom_tab

import com.branotia.shots.video.module.message.fragment.HomeConversationFragment
import com.branotia.shots.video.module.message.fragment.HomeMessageFragment
import com.quarenia.common.base.BaseFragment
import com.quarenia.common.base.BaseTabVp2Fragment

/**
 * Purpose: Message Tabs
 */
class TabMessagesFragment : BaseTabVp2Fragment<TabMessagesFragment.MessagePage>() {
    override fun createTitle(): Array<String> {
        return arrayOf( "Activities","Message")
    }

    override fun createFragment(): ArrayList<MessagePage> {
        return arrayListOf(HomeMessageFragment(),HomeConversationFragment())
    }

    fun onPageEnd() {
        mFragment?.get(currentPosition)?.onPageEnd()
    }

    /**
     * A count of zero or below is dropped here, so setBag is reached only with a positive number.
     */
    fun updateBadge(index: Int = 0, number: Int = 0) {
        if (number > 0) {
            setBag(index, number)
        }
    }

    override fun isEnableSlide(): Boolean = true

    override fun isFitsSystemWindows(): Boolean = true

    abstract class MessagePage : BaseFragment() {
        abstract fun onPageEnd()
    }

    /**
     * Index 1 is HomeConversationFragment, the second entry in createFragment; passing false jumps
     * there without the swipe animation.
     */
    fun toChatPage() {
        mLayout.vp2.setCurrentItem(1, false)
    }
}

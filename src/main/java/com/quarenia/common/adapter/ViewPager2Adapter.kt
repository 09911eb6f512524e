/*
 * Serves a fixed list of existing fragments to a ViewPager2, one page per entry. createFragment
 * hands back the list's own instance for each position.
 */
package com.quarenia.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager Adapter hosted by an activity
 */

class ViewPager2Adapter(fragmentActivity: FragmentActivity, private val fragments: List<Fragment>)
    : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

}

/*
 * Feeds a fixed fragment list to ViewPager2, tied to the given FragmentManager and Lifecycle.
 */
package com.quarenia.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager Adapter
 */

class ViewPager2Adapter2(private val fragments: List<Fragment>, fragmentManager: FragmentManager, lifecycle: Lifecycle)
    : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the list's instance at that position instead of creating a new fragment.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

}

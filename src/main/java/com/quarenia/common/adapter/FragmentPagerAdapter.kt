/*
 * Pages over a fixed list of fragments with optional titles, by default resuming only the visible
 * page.
 */
package com.quarenia.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentPagerAdapter @JvmOverloads constructor(fm: FragmentManager, private val mFragments: MutableList<out Fragment>, private val titles: MutableList<String>? = null, behavior: Int = BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) : androidx.fragment.app.FragmentPagerAdapter(fm, behavior) {

    override fun getItem(position: Int): Fragment {
        // Positions past the list yield a new empty Fragment instead of throwing.
        return if (position < mFragments.size) mFragments[position] else Fragment()
    }

    override fun getCount(): Int {
        return mFragments.size
    }
    override fun getPageTitle(position: Int): CharSequence? {
        // A null titles list gives every page a null title.
        return titles?.get(position)
    }

}

/*
 * Serves pages straight from the supplied list, so the page count equals the list size and each
 * position returns the fragment stored there; the behavior value goes to the superclass unchanged.
 */
package com.branotia.shots.video.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Pager adapter over a fixed list of fragments, with optional page titles.
 */
class FragmentPagerAdapter : androidx.fragment.app.FragmentPagerAdapter {
    private val mFragments: List<Fragment>
    private val titles: Array<String>?
    private val mFragmentManager: FragmentManager
    private val mBehavior: Int

    constructor(
        fm: FragmentManager,
        mFragments: List<Fragment>,
        titles: Array<String>? = null,
        behavior: Int
    ) : super(fm, behavior) {
        this.mFragments = mFragments
        this.titles = titles
        mFragmentManager = fm
        mBehavior = behavior
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Null titles give no page title; supplied titles need an entry for every page position,
        // or this throws.
        return titles?.get(position)
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }
}

/*
 * Plain ViewPager subclass with no added behavior; attrs defaults to null for construction from
 * code.
 */
package com.branotia.shots.video.module.widget.rollviewpager

import android.content.Context
import android.util.AttributeSet

import androidx.viewpager.widget.ViewPager

class AuthorVideoViewPager constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs)

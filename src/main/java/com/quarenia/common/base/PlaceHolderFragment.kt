/*
 * An empty fragment: layout id 0, and both setup hooks do nothing.
 */
package com.quarenia.common.base

import android.view.View

class PlaceHolderFragment : BaseFragment() {
    override fun getContentLayoutId(): Int {
        return 0
    }

    override fun initView(view: View) {
    }

    override fun initData() {
    }
}

/*
 * A base class for a view-backed component that owns a content view, can add it to or remove it
 * from a parent, and can listen to a BaseActivity's lifecycle. The constructor immediately
 * resolves the content view and triggers init. Subclass overrides of getContentLayoutView,
 * getLayoutId and init therefore run before the subclass's own property initializers. The
 * lifecycle callbacks only log, and subclasses override them to react.
 */
package com.quarenia.common.base

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.IdRes
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope

import com.quarenia.common.interfaces.LifeCycleListener
import com.quarenia.common.utils.LogUtils

abstract class BaseViewHolder(context: Context, parentView: ViewGroup) : LifeCycleListener {
    protected abstract fun getContentLayoutView(): View?
    protected abstract fun getLayoutId(): Int

    /**
     * Assigned in the constructor, either from getContentLayoutView or by inflating getLayoutId.
     */
    lateinit var mContentView: View
    var mContext: Context = context
    var mParentView: ViewGroup = parentView
    private val mTag = this::class.java.simpleName

    init {
        // Use the supplied content view if any, otherwise inflate the layout id
        val postInit: Boolean? = getContentLayoutView()?.apply {
            mContentView = this
        }?.post {
            init()
        }
        // A null result means no view was supplied. The layout is inflated with attachToRoot
        // false, so it takes the parent's layout params but stays detached until addToParent, and
        // init runs synchronously.
        if (postInit == null) {
            mContentView = LayoutInflater.from(context).inflate(getLayoutId(), mParentView, false)
            init()
        }
    }

    abstract fun init()

    open fun findViewById(@IdRes res: Int) = mContentView.findViewById<View>(res)

    /**
     * Call this once, because adding a view that already has a parent throws
     * IllegalStateException.
     */
    open fun addToParent() {
        if (mParentView != null && mContentView != null) {
            mParentView!!.addView(mContentView)
        }
    }

    /**
     * Does nothing when the content view has no parent.
     */
    open fun removeFromParent() {
        (mContentView.parent as ViewGroup?)?.removeView(mContentView)
    }

    /**
     * Only a BaseActivity context registers, so other contexts receive no lifecycle callbacks.
     * Pair this with unSubscribeActivityLifeCycle.
     */
    open fun subscribeActivityLifeCycle() {
        if (mContext is BaseActivity) {
            (mContext as BaseActivity).addLifeCycleListener(this)
        }
    }

    open fun unSubscribeActivityLifeCycle() {
        if (mContext is BaseActivity) {
            (mContext as BaseActivity).removeLifeCycleListener(this)
        }
    }

    /**
     * Returns the activity's lifecycle coroutine scope, or null when the context is not a
     * BaseActivity.
     */
    open fun getLifeCycle(): LifecycleCoroutineScope? {
        return if (mContext is BaseActivity) {
            (mContext as BaseActivity).lifecycle.coroutineScope
        } else null
    }

    /**
     * Only logs; subclasses override this to free their resources.
     */
    open fun release() {
        LogUtils.e(mTag, "release-------->")
    }

    /**
     * Each lifecycle callback only logs at error level, tagged with the concrete class name.
     */
    override fun onCreate() {
        LogUtils.e(mTag, "lifeCycle-----onCreate----->")
    }

    override fun onStart() {
        LogUtils.e(mTag, "lifeCycle-----onStart----->")
    }

    override fun onReStart() {
        LogUtils.e(mTag, "lifeCycle-----onReStart----->")
    }

    override fun onResume() {
        LogUtils.e(mTag, "lifeCycle-----onResume----->")
    }

    override fun onPause() {
        LogUtils.e(mTag, "lifeCycle-----onPause----->")
    }

    override fun onStop() {
        LogUtils.e(mTag, "lifeCycle-----onStop----->")
    }

    override fun onDestroy() {
        LogUtils.e(mTag, "lifeCycle-----onDestroy----->")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtils.e(mTag, "lifeCycle-----onActivityResult----->")
        LogUtils.e(mTag, "onActivityResult----->requestCode:$requestCode  resultCode:$resultCode")
    }
}

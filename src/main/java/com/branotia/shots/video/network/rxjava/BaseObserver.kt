/*
 * Base RxJava observer for network calls. It stores its upstream Disposable as its own atomic
 * value and passes each stream event on to the subclass hooks doOnNext and doOnError. When built
 * with a Context, it can show a loading dialog on subscribe, or a toast when the network check
 * fails, and it hides that dialog on completion or error. After a terminal event the held value is
 * DISPOSED, so any later event is dropped.
 */
package com.branotia.shots.video.network.rxjava

import android.content.Context
import android.util.Log

import com.branotia.shots.video.base.uimanager.loading.IDialogProvider
import com.branotia.shots.video.base.uimanager.loading.LoadingDialogProvider
import com.quarenia.common.utils.NetworkUtils
import com.quarenia.common.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.Exceptions
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.plugins.RxJavaPlugins

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference

abstract class BaseObserver<T: Any?> : AtomicReference<Disposable?>, Observer<T>,
    Disposable {

    /**
     * Loading dialog provider.
     */
    private var mDialogProvider: IDialogProvider<*>? = null

    /**
     * context weak reference.
     */
    private var mContext: WeakReference<Context>? = null

    /**
     * is show loading dialog provider.
     */
    private var isShowLoading: Boolean = false

    /**
     * Is network available check.
     */
    private var isCheckNetWork: Boolean = false

    /**
     * CompositeDisposable weak reference cache.
     */
    private var disposable : WeakReference<CompositeDisposable>? = null

    /**
     * Only valid after the Context constructor has run. With the no-argument constructor mContext
     * is null, and onStart never reaches this getter because isShowLoading stays false.
     */
    private val context: Context?
        get() = mContext!!.get()

    // Observer without a context: no loading dialog, no network check.
    protected constructor() : super() {

    }

    @JvmOverloads
    constructor(context: Context, isShowLoading: Boolean = false,
                isCheckNetWork: Boolean = true) : this() {
        this.isShowLoading = isShowLoading
        this.isCheckNetWork = isCheckNetWork
        mContext = WeakReference(context)
        mDialogProvider = LoadingDialogProvider(context)
    }

    override fun onSubscribe(d: Disposable) {
        // setOnce keeps only the first Disposable, and onStart runs only when this call stored it.
        if (DisposableHelper.setOnce(this, d)) {
            try {
                onStart()
            } catch (e: Throwable) {
                // Fatal errors are rethrown. Any other error cancels the upstream and is routed
                // through onError, so the dialog is dismissed.
                Exceptions.throwIfFatal(e)
                d.dispose()
                onError(e)
            }

        }
    }

    override fun onNext(t: T & Any) {

        if (!isDisposed) {
            try {
                if (t!= null) {
                    doOnNext(t)
                } else {
                    doOnError(Throwable("list null"), true)
                }
            } catch (e: Throwable) {
                Exceptions.throwIfFatal(e)
                // get() holds the Disposable stored in onSubscribe. Disposing it stops further
                // items before onError marks this observer DISPOSED.
                this.get()!!.dispose()
                onError(e)
            }

        }
    }

    override fun onError(t: Throwable) {
        if (!isDisposed) {
            // Marking DISPOSED first makes every later onNext, onError or onComplete see
            // isDisposed and do nothing.
            this.lazySet(DisposableHelper.DISPOSED)
            try {
                onStop()
                t.printStackTrace()
                doOnError(t, false)
            } catch (e2: Throwable) {
                try {
                    Exceptions.throwIfFatal(e2)
                    Log.e("BaseObserver", "网络请求出错,异常也出错了: $e2")
                } catch (e3: Throwable) {
                    e3.printStackTrace()
                }
            }

        } else {
            // An error that arrives after termination or dispose has no handler left, so it goes
            // to the global RxJava error hook.
            RxJavaPlugins.onError(t)
        }


    }

    override fun onComplete() {
        if (!isDisposed) {
            this.lazySet(DisposableHelper.DISPOSED)
            try {
                onStop()
            } catch (e: Throwable) {
                Exceptions.throwIfFatal(e)
                RxJavaPlugins.onError(e)
            }

        }
    }

    /**
     * Releases the dialog and the context reference before disposing the upstream. After this,
     * isDisposed is true and pending events are ignored.
     */
    override fun dispose() {
        if (mDialogProvider != null) {
            mDialogProvider!!.onDestroy()
        }

        if (mContext != null) {
            mContext!!.clear()
        }

        DisposableHelper.dispose(this)
    }

    override fun isDisposed(): Boolean {
        return this.get() === DisposableHelper.DISPOSED
    }

    /**
     * Adds this observer to the given composite. When none is given, it uses the one from
     * weakDisposable, and returns null if that reference is already empty; otherwise it returns
     * the result of add.
     */
    fun disposable(disposable: CompositeDisposable? = null): Boolean? {
        var disposable = disposable
        if (disposable== null) {
            val cacheDisposable = weakDisposable
                ?: return null
            return cacheDisposable.add(this)
        }
        return disposable.add(this)
    }

    protected abstract fun doOnNext(responses: T)

    protected abstract fun doOnError(t: Throwable,isNull: Boolean)

    /**
     * Runs on subscribe when loading is enabled. If the network check is on and reports no
     * connection, a toast is shown instead of the dialog.
     */
    protected fun onStart() {
        if (isShowLoading) {
            if (isCheckNetWork && !NetworkUtils.isNetworkAvailable(context)) {
                ToastUtils.showSmallToast("No network connection...")
            } else {
                if (mDialogProvider != null) {
                    mDialogProvider!!.show()
                }
            }
        }
    }

    protected fun onStop() {
        if (isShowLoading) {
            if (mDialogProvider != null) {
                mDialogProvider!!.dismiss()
            }
        }
    }

    private val weakDisposable: CompositeDisposable?
        get() {
            val weakReference = disposable
                ?: WeakReference(CompositeDisposable())
            return weakReference.get()
        }

}

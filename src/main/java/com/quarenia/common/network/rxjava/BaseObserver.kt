/*
 * Wraps an RxJava Observer so that subclasses handle only results in doOnNext and failures in
 * doOnError. An optional loading dialog is shown in onSubscribe and dismissed when the stream
 * ends. The inherited AtomicReference holds the upstream Disposable, which is set once. It
 * switches to the DISPOSED sentinel on error, completion or dispose, so the object can act as its
 * own Disposable inside a CompositeDisposable.
 */
package com.quarenia.common.network.rxjava

import android.content.Context
import android.util.Log

import com.quarenia.common.utils.NetworkUtils
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.loading.IDialogProvider
import com.quarenia.common.utils.loading.LoadingDialogProvider

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.Exceptions
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.plugins.RxJavaPlugins

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference

abstract class BaseObserver<T> @JvmOverloads constructor(context: Context?, showLoading: Boolean = false, checkNetWork: Boolean = true) : AtomicReference<Disposable>(), Observer<T>, Disposable {

    private var disposable: WeakReference<CompositeDisposable>? = null
    private var mContext: WeakReference<Context>? = null
    private var isShowLoading = false
    private var isCheckNetWork = false
    private var mDialogProvider: IDialogProvider<*>? = null

    protected constructor() : this(null)

    protected abstract fun doOnNext(responses: T)

    protected abstract fun doOnError(t: Throwable, isNull: Boolean)

    /**
     * The context is held weakly. The dialog provider exists only when a non-null context was
     * given, so the dialog calls are skipped otherwise.
     */
    init {
        mContext = WeakReference(context)
        this.isShowLoading = showLoading
        this.isCheckNetWork = checkNetWork
        if (context != null) {
            mDialogProvider = LoadingDialogProvider(context)
        }
    }

    private val context: Context?
        get() = mContext!!.get()

    override fun onSubscribe(d: Disposable) {
        // setOnce accepts only the first Disposable. If onStart throws, upstream is cancelled and
        // the failure goes through onError.
        if (DisposableHelper.setOnce(this, d)) {
            try {
                onStart()
            } catch (e: Throwable) {
                Exceptions.throwIfFatal(e)
                d.dispose()
                onError(e)
            }
        }
    }

    override fun onNext(t: T & Any) {

        // Items that arrive after dispose or termination are dropped. A throw from doOnNext
        // cancels upstream and is reported as an error.
        if (isDisposed) return

        try {
            if (t != null)
                doOnNext(t)
            else
                doOnError(Throwable("list null"), true)
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            this.get()!!.dispose()
            onError(e)
        }
    }

    override fun onError(t: Throwable) {
        // An error that arrives after termination goes to the global RxJava handler instead of to
        // doOnError.
        if (isDisposed) {
            RxJavaPlugins.onError(t)
            return
        }
        // Marking DISPOSED first turns any later signal into a no-op. Anything thrown by onStop or
        // doOnError is only logged.
        lazySet(DisposableHelper.DISPOSED)

        try {
            onStop()
            t.printStackTrace()
            doOnError(t, false)
        } catch (e2: Throwable) {
            try {
                Exceptions.throwIfFatal(e2)
                Log.e("BaseObserver", "网络请求出错,异常也出错了: $e2")
            } catch (e1: Throwable) {
                e1.printStackTrace()
            }
        }
    }

    override fun onComplete() {
        if (isDisposed) return
        lazySet(DisposableHelper.DISPOSED)
        try {
            onStop()
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            RxJavaPlugins.onError(e)
        }
    }

    /**
     * Destroys the dialog and drops the context. Through DisposableHelper it also puts DISPOSED in
     * the slot and disposes upstream.
     */
    override fun dispose() {
        mDialogProvider?.onDestroy()
        mContext?.clear()
        DisposableHelper.dispose(this)
    }

    override fun isDisposed(): Boolean {
        return this.get() === DisposableHelper.DISPOSED
    }

    fun disposable(disposable: CompositeDisposable? = null): Boolean? {
        return (disposable?.add(this) ?: weakDisposable?.add(this))
    }

    private val weakDisposable: CompositeDisposable?
        get() = (disposable ?: WeakReference(CompositeDisposable())).get()

    protected fun onStart() {
        if (!isShowLoading) return
        // When the network check is on and finds no connection, a toast is shown instead of the
        // dialog; the request itself still runs.
        if (!isCheckNetWork || NetworkUtils.isNetworkAvailable(context))
            mDialogProvider?.show()
        else
            ToastUtils.showSmallToast("No network connection...")
    }

    protected fun onStop() {
        if (!isShowLoading) return
        mDialogProvider?.dismiss()
    }
}

/*
 * Mirrors the Activity lifecycle callbacks, including restart and activity results, so other
 * objects can receive them.
 */
package com.quarenia.common.interfaces

import android.content.Intent

interface LifeCycleListener {
    fun onCreate()

    fun onResume()

    fun onPause()

    fun onStart()

    fun onStop()

    fun onDestroy()

    fun onReStart()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}

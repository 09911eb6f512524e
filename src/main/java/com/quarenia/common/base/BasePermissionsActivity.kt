/*
 * Base activity that runs runtime permission requests through EasyPermissions and passes its
 * lifecycle callbacks on to registered LifeCycleListener objects. A request stores the array it
 * asks for in requestedPerms, then either goes through EasyPermissions with a rationale or asks
 * the system directly. The system result enters onRequestPermissionsResult and is handed to
 * EasyPermissions. That calls onPermissionsGranted or onPermissionsDenied, which map to the open
 * hooks onPermissionsSuccess, onPermissionsDenied or onPermissionsPermanentlyDenied. Each
 * lifecycle override calls super first and then the listeners in the order they were added. The
 * activity is registered with BaseApplication from onCreate until onDestroy.
 */
package com.quarenia.common.base

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.quarenia.common.interfaces.LifeCycleListener
import com.quarenia.common.utils.AndroidOUtil
import com.quarenia.common.utils.PermissionUtilSetting
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

abstract class BasePermissionsActivity : AppCompatActivity(),
        EasyPermissions.PermissionCallbacks {

    /**
     * Set from setPerms() while the instance is being constructed, so subclasses supply the
     * default list by overriding setPerms or by assigning perms. Left empty, requestPermissions()
     * only logs and returns.
     */
    open var perms: Array<String> = setPerms()

    /**
     * Opens the app settings screen.
     */
    open fun startSetting() {
        PermissionUtilSetting.GoToSetting(this)
    }

    open fun setPerms() = arrayOf<String>()

    open var rationale: String? = null

    /**
     * The same value 9958 is written as a literal in onActivityResult.
     */
    open var permissionRequestCode = 9958

    /**
     * Holds the array from the latest request, including one passed to the three-argument
     * overload, so onPermissionsGranted compares against what was actually asked for. It is null
     * until the first request, and then perms is used instead.
     */
    private var requestedPerms: Array<String>? = null


    /**
     * Listeners are notified in the order they were registered.
     */
    protected val mLifeCycleListeners: ArrayList<LifeCycleListener> by lazy { arrayListOf<LifeCycleListener>() }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (AndroidOUtil.isTranslucentOrFloating(this)) {
                AndroidOUtil.fixOrientation(this)
            }
        }
        super.onCreate(savedInstanceState)
        BaseApplication.instance().addActivity(this)
        for (lifeCycleListener in mLifeCycleListeners) {
            lifeCycleListener.onCreate()
        }
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Orientation requests are ignored for translucent or floating activities on Android O and above
        val isCompatible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && AndroidOUtil.isTranslucentOrFloating(this)
        if (isCompatible) return
        super.setRequestedOrientation(requestedOrientation)
    }

    override fun onDestroy() {
        super.onDestroy()
        BaseApplication.instance().removeActivity(this)
        for (lifeCycleListener in mLifeCycleListeners) {
            lifeCycleListener.onDestroy()
        }
        // Emptied after the final notification so that no listener stays attached to a destroyed
        // activity.
        mLifeCycleListeners.clear()
    }

    override fun onStart() {
        super.onStart()
        for (lifeCycleListener in mLifeCycleListeners) {
            lifeCycleListener.onStart()
        }
    }

    override fun onPause() {
        super.onPause()
        for (lifeCycleListener in mLifeCycleListeners) {
            lifeCycleListener.onPause()
        }
    }

    override fun onStop() {
        super.onStop()
        for (lifeCycleListener in mLifeCycleListeners) {
            lifeCycleListener.onStop()
        }
    }

    override fun onResume() {
        super.onResume()
        for (lifeCycleListener in mLifeCycleListeners) {
            lifeCycleListener.onResume()
        }
    }

    override fun onRestart() {
        super.onRestart()
        for (lifeCycleListener in mLifeCycleListeners) {
            lifeCycleListener.onReStart()
        }
    }

    open fun addLifeCycleListener(listener: LifeCycleListener) {
        mLifeCycleListeners.let {
            it.add(listener)
        }
    }

    open fun addAllLifeCycleListener(listeners: List<LifeCycleListener>) {
        this.mLifeCycleListeners.let {
            it.addAll(listeners)
        }
    }

    open fun removeLifeCycleListener(listener: LifeCycleListener) {
        mLifeCycleListeners.let {
            it.remove(listener)
        }
    }


    /**
     * Uses the perms, rationale and permissionRequestCode fields. With a rationale,
     * EasyPermissions handles the request. Without one, a PermissionRequest is built and its
     * helper asks the system directly.
     */
    open fun requestPermissions() {
        if (perms.isEmpty()) {
            Log.e("9527", "权限列表不能为空！")
            return
        }
        requestedPerms = perms
        rationale?.let {
            EasyPermissions.requestPermissions(this, it, permissionRequestCode, *perms)
        } ?: let {
            PermissionRequest.Builder(this@BasePermissionsActivity, permissionRequestCode, *perms).build().helper.directRequestPermissions(permissionRequestCode, *perms)
        }
    }

    /**
     * @param rationale 解释权限说明
     */
    open fun requestPermissions(requestCode: Int, perms: Array<String>, rationale: String? = null) {
        // This overload ignores the perms, rationale and permissionRequestCode fields. Its result
        // still reaches the same grant and denial callbacks.
        if (perms.isEmpty()) {
            Log.e("9527", "权限列表不能为空！")
            return
        }
        requestedPerms = perms
        rationale?.let {
            EasyPermissions.requestPermissions(this, it, requestCode, *perms)
        } ?: let {
            PermissionRequest.Builder(this@BasePermissionsActivity, requestCode, *perms).build().helper.directRequestPermissions(requestCode, *perms)
        }
    }

    /**
     * False by default. Override it to open the settings screen after a permanent denial.
     */
    open val go2Setting: Boolean
        get() = false

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Success fires only once every requested permission is granted; a partial grant, e.g.
        // camera without storage, stays silent.
        if (perms.containsAll((requestedPerms ?: this.perms).toList()))
            onPermissionsSuccess()
    }

    /**
     * Called from onActivityResult with whether every entry in perms is held on return.
     */
    open fun onResultPermissionsSuccess(granted: Boolean) {

    }

    open fun onPermissionsSuccess() {

    }

    open fun onPermissionsDenied() {

    }

    open fun onPermissionsPermanentlyDenied() {

    }


    /**
     * If any denied permission is permanently denied, the permanent hook runs first and then
     * settings open when go2Setting is true. Otherwise only the plain denial hook runs.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            onPermissionsPermanentlyDenied()
            if (go2Setting) {
                startSetting()
            }
        } else {
            onPermissionsDenied()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Listeners see every result before the permission check runs.
        for (listener in mLifeCycleListeners) {
            listener.onActivityResult(requestCode, resultCode, data)
        }


        // 9958 equals the default permissionRequestCode. The check uses the perms field, not
        // requestedPerms. For example, with perms holding camera and storage, a user who enables
        // only camera in settings yields false.
        if (requestCode == 9958) {
            // Report whether all permissions are granted now
            if (EasyPermissions.hasPermissions(this, *perms)) {
                onResultPermissionsSuccess(true)
            } else {
                onResultPermissionsSuccess(false)
            }

        }

    }


}

/*
 * Fragment version of the same EasyPermissions request and callback flow, built on LazyFragment,
 * with no lifecycle listeners. It does not record which array was requested, so success is always
 * measured against the perms field. Here the denial hooks themselves open the settings screen when
 * go2Setting is true. A subclass that overrides them without calling super loses that step.
 */
package com.quarenia.common.base

import android.util.Log
import com.quarenia.common.utils.PermissionUtilSetting
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

abstract class BasePermissionsFragment : LazyFragment(),
        EasyPermissions.PermissionCallbacks {

    open var perms: Array<String> = setPerms()


    open fun setPerms() = arrayOf<String>()

    open var rationale: String? = null

    open var permissionRequestCode = 9958

    open fun setGo2Setting() = false

    /**
     * Set from setGo2Setting() during construction, so override that method to change the default.
     */
    open var go2Setting: Boolean = setGo2Setting()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    open fun requestPermissions() {
        if (perms.isEmpty()) {
            Log.e("9527", "权限列表不能为空！")
            return
        }
        rationale?.let {
            EasyPermissions.requestPermissions(this, it, permissionRequestCode, *perms)
        } ?: let {
            PermissionRequest.Builder(this, permissionRequestCode, *perms).build().helper.directRequestPermissions(permissionRequestCode, *perms)
        }
    }


    /**
     * Success fires only when the granted list contains every entry in perms. A partial grant
     * triggers nothing.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (perms.containsAll(this.perms.toList()))
            onPermissionsSuccess()
    }

    open fun onResultPermissionsSuccess(granted: Boolean) {

    }

    open fun onPermissionsSuccess() {

    }

    open fun onPermissionsDenied() {
        if (go2Setting) {
            startSetting()
        }
    }

    /**
     * Opens the app settings screen.
     */
    open fun startSetting() {
        PermissionUtilSetting.GoToSetting(activity)
    }

    open fun onPermissionsPermanentlyDenied() {
        if (go2Setting) {
            startSetting()
        }
    }


    /**
     * A permanent denial of any permission in the list takes the permanent branch, even if others
     * were only denied once.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            onPermissionsPermanentlyDenied()
        } else {
            onPermissionsDenied()
        }
    }



}

/*
 * Styles a dialog window and routes runtime permission requests through EasyPermissions, leaving
 * only the layout and view setup to subclasses. onCreateView sets up the dialog (no title, not
 * cancelable, bottom-sheet animation) and inflates getLayoutId(), after which onViewCreated runs
 * initView. Each onStart applies gravity, size and dim from the overridable getters to the window.
 * For permissions, requestPermissions asks for perms, the system result goes through
 * onRequestPermissionsResult to EasyPermissions, and that calls back onPermissionsGranted or
 * onPermissionsDenied. Those callbacks end in onPermissionsSuccess or in the denial hooks, which
 * open app settings only when go2Setting is true.
 */
package com.branotia.shots.video.base

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.branotia.shots.video.R
import com.quarenia.common.utils.PermissionUtilSetting
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

abstract class BaseDialogFragment : DialogFragment(), EasyPermissions.PermissionCallbacks {
    open fun onResultPermissionsSuccess(isSuccess: Boolean) {}
    open fun onPermissionsSuccess() {}
    open fun setPerms(): Array<String> = arrayOf()

    open fun setGo2Setting(): Boolean = false

    override fun onStart() {
        super.onStart()
        //必须得到对应的window属性
        val dialog = dialog
        // Throws when there is no dialog or the dialog has no window, so the rest of onStart can
        // work on a window that is never null.
        var window = dialog?.window ?: throw NullPointerException()
        //设置背景色透明
        window.setBackgroundDrawable(ColorDrawable(0x00000000))
        //宽高
        var displayMetrics = DisplayMetrics()
        var display = activity?.windowManager?.defaultDisplay
        display?.getMetrics(displayMetrics)

        var params = window.attributes
        params.gravity = getGravity()
        params.width = getWidth()
        params.height = getHeight()
        // -1f means "not overridden", so the window keeps its theme's dim amount.
        if (getDimAmount() != -1f) {
            params.dimAmount = getDimAmount()
        }
        // Lets touches outside the dialog's bounds reach the windows behind it instead of being
        // consumed by the dialog.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        window.attributes = params
    }

    open fun getCanceledOnTouchOutside() = false

    /**
     * -1 is ViewGroup.LayoutParams.MATCH_PARENT, so by default the window fills the screen width;
     * the same holds for getHeight.
     */
    open fun getWidth() = -1

    open fun getHeight() = -1

    open fun getGravity() = Gravity.CENTER

    open fun getDimAmount() = -1f

    abstract fun getLayoutId(): Int

    abstract fun initView()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(getCanceledOnTouchOutside())
        dialog?.setCancelable(false)
        dialog?.window?.setWindowAnimations(R.style.Animation_Design_BottomSheetDialog)

        return inflater.inflate(getLayoutId(), container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    open fun showDialog(fragment: Fragment) {
        show(fragment.requireFragmentManager(), "")
    }

    open fun showDialog(activity: FragmentActivity) {
        show(activity.supportFragmentManager, "")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * setPerms and setGo2Setting are called while the base class is being constructed, so
     * overrides should return constants rather than read subclass properties, which are not
     * initialized yet.
     */
    var perms: Array<String> = setPerms()
    /**
     * The same code is used for both request paths, and EasyPermissions passes it back in the
     * callbacks.
     */
    var permissionRequestCode = 9958
    var rationale: String? = null
    var go2Setting: Boolean = setGo2Setting()

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passing this makes EasyPermissions call onPermissionsGranted and onPermissionsDenied
        // below.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    //公共申请权限方法
    open fun requestPermissions() {
        // With no permissions configured, nothing is requested and no callback fires.
        if (perms.isEmpty()) {
            Log.e("9527", "权限列表不能为空！")
            return
        }
        // EasyPermissions.requestPermissions can show the rationale text before asking; the else
        // branch asks the system directly with no rationale.
        if (rationale != null) {
            //再次确认信息
            EasyPermissions.requestPermissions(
                this,
                rationale!!,
                permissionRequestCode,
                *perms
            )
        } else {
            //无需再次确认信息
            PermissionRequest.Builder(this, permissionRequestCode, *perms)
                .build().helper.directRequestPermissions(
                    permissionRequestCode,
                    *perms
                )
        }
    }

    //开启应用权限设置
    open fun startSetting() {
        PermissionUtilSetting.GoToSetting(activity)
    }

    open fun onPermissionsDenied() {
        if (go2Setting) startSetting()
    }

    open fun onPermissionsPermanentlyDenied() {
        if (go2Setting) startSetting()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Success needs every requested permission in the granted list: with perms [CAMERA,
        // RECORD_AUDIO] and only CAMERA granted, nothing happens here and the denial callback
        // handles the rest.
        if (perms.containsAll(this.perms.toList())) {
            onPermissionsSuccess()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // A permanent denial ("don't ask again") goes to its own hook, but both default hooks
        // behave the same way.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            onPermissionsPermanentlyDenied()
        } else {
            onPermissionsDenied()
        }
    }
}

/*
 * Base DialogFragment that subclasses extend by supplying getLayoutId and initView. onCreate
 * applies the full-screen style. onCreateView sets cancel behaviour and animations and inflates
 * the layout, and onViewCreated calls initView. onStart then sizes and positions the window from
 * getGravity, getWidth, getHeight and getDimAmount. Runtime permissions go through
 * EasyPermissions: requestPermissions asks for perms, onRequestPermissionsResult forwards the
 * result, and the granted and denied callbacks then route to the overridable success, denied and
 * permanently-denied hooks.
 */
package com.quarenia.common.base

import android.content.DialogInterface
import android.graphics.Color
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
import androidx.fragment.app.FragmentManager
import com.quarenia.common.R
import com.quarenia.common.utils.PermissionUtilSetting
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/**
 * Dialogfragment基类
 * 通过showDialog显示，实现initView方法
 * getCanceledOnTouchOutside可重写，指定点击外部是否消失
 * 宽高的默认值可通过getGravity，getWidth，getHeight，getDimAmount重写
 * 如果要自定义布局加载，getLayoutView重写
 */
abstract class BaseDialogFragment : DialogFragment(),EasyPermissions.PermissionCallbacks {


    open var rationale: String? = null//提示内容

    //权限列表
    open var perms: Array<String> = setPerms()

    // 请求码   如果是一次性请求两个或者多个权限，请求码应该一样
    open var permissionRequestCode: Int = 9958

    /**
     * Controls whether both denied hooks open the app settings page.
     */
    open var go2Setting = setGo2Setting()

    /**
     * When true, onStart makes the window not touch-modal and not focusable, so touches outside
     * the dialog reach the window behind it.
     */
    open fun addNoTouchFlag(): Boolean {
        return false
    }




    abstract fun initView()

    open fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    open fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    open fun getDimAmount(): Float {
        // -1 means leave the theme's dim amount unchanged.
        return -1f
    }

    open fun getLayoutView(): View? {
        return null
    }

    open fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * 点击外边是否可以关闭dialog ture可以 false不可以
     */
    open fun getCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onStart() {
        //重新设置window尺寸
        super.onStart()
        // Needs a dialog with a window at this point, otherwise it throws a NullPointerException.
        val window = dialog?.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        var params = window.attributes
        params.gravity = getGravity()
        params.width = getWidth()
        params.height = getHeight()
        // For example, the default -1 keeps the themed dim, while an override returning 0.5f sets
        // a half-dark background.
        if (getDimAmount() != -1f) {
            params.dimAmount = getDimAmount()
        }

        //添加无触摸flag
        if (addNoTouchFlag()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }

        // The modified attributes take effect only when they are assigned back to the window.
        window.attributes = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            R.style.FullSreenDialogThemeTransStatus
        )

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val dialog = dialog
        //设置dialog背景透明
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            //点击空白区域消失
            dialog.setCancelable(getCanceledOnTouchOutside())
            dialog.setCanceledOnTouchOutside(getCanceledOnTouchOutside())
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setWindowAnimations(R.style.Animation_Design_BottomSheetDialog)
        }
        val layoutId = getLayoutId()
        // A non-null custom view from getLayoutView replaces the inflated layout, but getLayoutId
        // is still called above.
        return getLayoutView() ?: inflater.inflate(layoutId, container)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    @JvmOverloads
    open fun showDialog(fragment: Fragment,tag:String = "") {
        // requireFragmentManager throws if the fragment is not attached.
        this.show(fragment.requireFragmentManager(), tag)
    }

    @JvmOverloads
    open fun showDialog(activity: FragmentActivity, tag:String = "") {
        this.show(activity.supportFragmentManager, tag)
    }

    override  open fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removing this fragment first lets an instance that was already added be shown again.
            // Any exception is printed and the dialog is simply not shown.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * 获取layoutId
     */
    abstract fun getLayoutId(): Int


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        /** 系统方法 属于fragment的方法  不能删除
         * 然后传给EasyPermissions
         */
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * 申请权限
     */
    open fun requestPermissions() {
        // An empty list is logged and nothing is requested.
        if (perms.isEmpty()) {
            Log.e("9527", "权限列表不能为空！")
            return
        }
        // With a rationale, EasyPermissions handles the request and may show the rationale first.
        // Without one, the system is asked directly.
        rationale?.run {
            EasyPermissions.requestPermissions(this@BaseDialogFragment, this, permissionRequestCode, *perms)
        }?:run{
            val request = PermissionRequest.Builder(this, permissionRequestCode, *perms)
                .build()
            request.helper.directRequestPermissions(permissionRequestCode, *perms)
        }

    }

    open fun onPermissionsDenied() {
        //前往设置界面申请权限
        if (go2Setting){
            startSetting()
        }
    }

    open fun startSetting(){
        PermissionUtilSetting.GoToSetting(activity)
    }


    open fun onPermissionsPermanentlyDenied() {
        if (go2Setting){
            startSetting()
        }
    }

    open fun onPermissionsSuccess() {

    }
    open fun onResultPermissionsSuccess(granted:Boolean){

    }

    /**
     * 权限通过回调，所有权限都通过时调用onPermissionsSuccess
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Success needs every entry in perms. For example, with perms of CAMERA and RECORD_AUDIO,
        // a callback that grants only CAMERA skips success, and the denied callback handles
        // RECORD_AUDIO.
        if (perms.containsAll(this.perms.toList())){
            onPermissionsSuccess()
        }
    }



    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Permanently denied means the user chose not to be asked again. Both branches open
        // settings only when go2Setting is true.
        if (EasyPermissions.somePermissionPermanentlyDenied(this,perms)){//永久拒绝
            onPermissionsPermanentlyDenied()
        }else{
            onPermissionsDenied()
        }
    }

    open fun setPerms():Array<String>{
        return emptyArray<String>()
    }
    open fun setGo2Setting():Boolean{
        return false
    }

}

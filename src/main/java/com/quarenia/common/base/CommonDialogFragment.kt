/*
 * Shows a dialog with a title, a message, two buttons and an optional icon. The texts, the icon id
 * and the flag that hides cancel live in the fragment's argument Bundle. The two click callbacks
 * are plain fields. The companion factories fill these properties on a fresh instance. initView
 * then runs setUI, which copies them onto views found through requireView and wires both buttons.
 * Each button logs its click through StatisticHelper, runs its callback and then dismisses the
 * dialog.
 */
package com.quarenia.common.base

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quarenia.common.R
import com.quarenia.common.utils.StatisticHelper

class CommonDialogFragment : BaseDialogFragment() {

    /** The icon and texts are kept in the arguments, so a dialog that the system recreates shows the same. */
    init {
        // Every property setter goes through requireArguments, which throws when arguments are
        // null, so the Bundle must exist before a factory assigns anything.
        arguments = Bundle()
    }

    var img: Int//display icon
        get() = requireArguments().getInt("img", 0)
        set(value) = requireArguments().putInt("img", value)
    /**
     * These callbacks are fields rather than arguments, so an instance built without a factory
     * keeps these empty lambdas.
     */
    var cancelClick: () -> Unit = {}
    var confirmClick: () -> Unit = {}
    var goneCancel: Boolean//Whether the cancel button is hidden
        get() = requireArguments().getBoolean("goneCancel", false)
        set(value) = requireArguments().putBoolean("goneCancel", value)
    /**
     * A missing key reads back as the empty string, and setUI treats an empty title as no title at
     * all.
     */
    var title: String
        get() = requireArguments().getString("title", "")
        set(value) = requireArguments().putString("title", value)
    var content: String
        get() = requireArguments().getString("content", "")
        set(value) = requireArguments().putString("content", value)
    /**
     * Unset button labels read back as "Cancel" and "Confirm", the same defaults the factories
     * pass.
     */
    var cancel: String
        get() = requireArguments().getString("cancel", "Cancel")
        set(value) = requireArguments().putString("cancel", value)
    var confirm: String
        get() = requireArguments().getString("confirm", "Confirm")
        set(value) = requireArguments().putString("confirm", value)

    companion object {
        fun instance(
            title: String = "", content: String,
            cancel: String = "Cancel", confirm: String = "Confirm",
            goneCancel: Boolean = false,
            cancelClick: () -> Unit = {},
            confirmClick: () -> Unit = {},
            img: Int = 0
        ): CommonDialogFragment {
            // Assigning right after construction works because init has already attached an empty
            // Bundle.
            val commonDialog = CommonDialogFragment()
            commonDialog.img = img
            commonDialog.cancelClick = cancelClick
            commonDialog.confirmClick = confirmClick
            commonDialog.goneCancel = goneCancel

            commonDialog.title = title
            commonDialog.content = content
            commonDialog.cancel = cancel
            commonDialog.confirm = confirm

            return commonDialog
        }

        /**
         * The live rooms' form: null texts keep the defaults, showClose leaves only the confirm
         * button, and listener then onOkPress run on confirm.
         */
        fun instance(
            title: String?, content: String?,
            cancel: String? = null, confirm: String? = null,
            showClose: Boolean = false,
            listener: (() -> Unit)? = null,
            onOkPress: (() -> Unit)? = null
        ): CommonDialogFragment = instance(
            title ?: "", content ?: "", cancel ?: "Cancel", confirm ?: "Confirm", showClose,
            confirmClick = {
                listener?.invoke()
                onOkPress?.invoke()
            }
        )

    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_common
    }

    override fun initView() {
        setUI()
    }


    private fun setUI() {
        // For example, instance(content = "Saved") leaves title as "", so tvTitle is set to GONE.
        if (title.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tvTitle)!!.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvTitle)!!.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvTitle)!!.text = title
        }
        requireView().findViewById<TextView>(R.id.tvContent)!!.text = content
        requireView().findViewById<TextView>(R.id.tvCancel)!!.text = cancel
        requireView().findViewById<TextView>(R.id.tvConfirm)!!.text = confirm

        // This branch only hides the cancel button; when the flag is false, its visibility stays
        // as the layout defines it.
        if (goneCancel) {
            requireView().findViewById<TextView>(R.id.tvCancel)!!.visibility = View.GONE
        }

        // Zero, the default, means no icon, and iv_cover then keeps its layout visibility.
        if (img > 0) {
            requireView().findViewById<ImageView>(R.id.iv_cover)!!.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_cover)!!.setImageResource(img)
        }

        // The callback runs before dismiss(), while the fragment still holds its view and
        // arguments.
        requireView().findViewById<TextView>(R.id.tvConfirm)!!.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            confirmClick()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvCancel)!!.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            cancelClick()
            dismiss()
        }
    }

}

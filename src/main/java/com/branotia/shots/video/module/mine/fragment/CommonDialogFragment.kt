/*
 * Shows a two-button message dialog. instance() stores the texts and the cancel flag in the
 * fragment's arguments Bundle, and keeps the two callbacks in plain fields. When the base class
 * calls initView(), setUI() reads these values back through the property getters and fills the
 * views of dialog_fragment_common. Either button runs its callback and then dismisses the dialog.
 */
package com.branotia.shots.video.module.mine.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.branotia.shots.video.R
import com.branotia.shots.video.base.BaseDialogFragment

/**
 * The texts set by instance() are kept in the arguments, so a dialog that the system recreates
 * shows the same; the callbacks exist only on this instance.
 */
class CommonDialogFragment : BaseDialogFragment() {

    /**
     * Gives each new instance an empty Bundle before any setter runs, because every text property
     * reads and writes through requireArguments(), which throws when no arguments are set.
     */
    init {
        arguments = Bundle()
    }

    var cancelClick : () -> Unit = {}
    var confirmClick : () -> Unit = {}
    /**
     * Has no backing field, only the arguments. The getter's default applies only when the key was
     * never put, for example in a fragment built without instance().
     */
    var title: String
        get() = requireArguments().getString("title", "")
        set(value) = requireArguments().putString("title", value)
    var content: String
        get() = requireArguments().getString("content", "")
        set(value) = requireArguments().putString("content", value)
    var cancel: String
        get() = requireArguments().getString("cancel", "Cancel")
        set(value) = requireArguments().putString("cancel", value)
    var confirm: String
        get() = requireArguments().getString("confirm", "Confirm")
        set(value) = requireArguments().putString("confirm", value)
    var goneCancel: Boolean
        get() = requireArguments().getBoolean("goneCancel", false)
        set(value) = requireArguments().putBoolean("goneCancel", value)

    companion object {
        fun instance(
            title: String = "",
            content: String,
            cancel: String = "Cancel",
            confirm: String = "Confirm",
            goneCancel: Boolean = false,
            cancelClick: () -> Unit = {},
            confirmClick: () -> Unit = {},
        ) = CommonDialogFragment().apply {
            this.cancelClick = cancelClick
            this.confirmClick = confirmClick
            this.goneCancel = goneCancel
            this.title = title
            this.content = content
            this.cancel = cancel
            this.confirm = confirm
        }
    }

    override fun initView() {
        setUI()
    }

    private fun setUI() {
        // An empty title, which is the default in instance(), hides the header entirely rather
        // than showing a blank line.
        if(title.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tvTitle)!!.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvTitle)!!.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvTitle)!!.text = title
        }
        requireView().findViewById<TextView>(R.id.tvContent)!!.text = content
        requireView().findViewById<TextView>(R.id.tvCancel)!!.text = cancel
        requireView().findViewById<TextView>(R.id.tvConfirm)!!.text = confirm
        // Only hides the button; the click listener below is still attached.
        if(goneCancel) {
            requireView().findViewById<TextView>(R.id.tvCancel)!!.visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.tvConfirm)!!.setOnClickListener {
            // The callback runs first and dismiss() follows, so a callback that throws leaves the
            // dialog open.
            confirmClick()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvCancel)!!.setOnClickListener {
            cancelClick()
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_common
    }
}

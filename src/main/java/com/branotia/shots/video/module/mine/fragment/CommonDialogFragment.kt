package com.branotia.shots.video.module.mine.fragment

import android.view.View
import android.widget.TextView

import com.branotia.shots.video.R
import com.branotia.shots.video.base.BaseDialogFragment

/**
 * Values are held in plain fields set by instance(), not in arguments, so they exist only on this
 * instance and revert to the defaults if the fragment is recreated.
 */
class CommonDialogFragment : BaseDialogFragment() {

    var cancelClick : () -> Unit = {}
    var confirmClick : () -> Unit = {}
    var title = ""
    var content = ""
    var cancel = "Cancel"
    var confirm = "Confirm"
    var goneCancel = false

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
        // An empty title hides the title view entirely instead of showing a blank line.
        if(title.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tvTitle)!!.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvTitle)!!.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvTitle)!!.text = title
        }
        requireView().findViewById<TextView>(R.id.tvContent)!!.text = content
        requireView().findViewById<TextView>(R.id.tvCancel)!!.text = cancel
        requireView().findViewById<TextView>(R.id.tvConfirm)!!.text = confirm
        // Cancel is only ever hidden here, never shown, so the layout's own visibility applies
        // when goneCancel is false.
        if(goneCancel) {
            requireView().findViewById<TextView>(R.id.tvCancel)!!.visibility = View.GONE
        }
        // The callback runs before dismiss(), so it still sees the dialog attached.
        requireView().findViewById<TextView>(R.id.tvConfirm)!!.setOnClickListener {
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

/*
 * Builds a small option menu for a comment with set-top, copy, delete and cancel rows. Every row
 * shares one listener, which runs the matching callback and then dismisses the dialog. The
 * companion factory stores the flags and callbacks on a new instance before it is shown. initView
 * then reads those values to label the set-top row and to hide the set-top and delete rows
 * together with their divider lines.
 */
package com.branotia.shots.video.module.mine.fragment

import android.view.View
import android.widget.TextView

import com.branotia.shots.video.R
import com.branotia.shots.video.base.BaseDialogFragment
import com.branotia.shots.video.databinding.DialogFragmentSetCommentBinding

class SetCommentDialogFragment : BaseDialogFragment() {
    private val mLayout get() = DialogFragmentSetCommentBinding.bind(requireView())

    /**
     * Cancel and vEmpty fall through to the empty else branch, so they only dismiss. For the other
     * rows, dismiss runs after the callback returns.
     */
    private val click = View.OnClickListener {
        when (it.id) {
            R.id.tvSetTop -> setTopClick()
            R.id.tvDelete -> deleteClick()
            R.id.tvCopy -> copyClick()
            else -> {
            }
        }
        dismiss()
    }

    override fun initView() {
        mLayout.tvCancel.setOnClickListener(click)
        // vEmpty is looked up by id and force-unwrapped, so initView throws if the layout lacks
        // that view.
        requireView().findViewById<View>(R.id.vEmpty)!!.setOnClickListener(click)

        mLayout.tvSetTop.setOnClickListener(click)
        mLayout.tvCopy.setOnClickListener(click)
        mLayout.tvDelete.setOnClickListener(click)

        // These flags come from instance(), so they must be set before the view is created or the
        // defaults of false apply.
        if (isTop) {
            mLayout.tvSetTop.text = "Cancel Set-top"
        } else {
            mLayout.tvSetTop.text = "Set-top"
        }

        if (showTop) {
            mLayout.line1.visibility = View.VISIBLE
            mLayout.tvSetTop.visibility = View.VISIBLE
        } else {
            mLayout.tvSetTop.visibility = View.GONE
            mLayout.line1.visibility = View.GONE
        }

        if (showDelete) {
            mLayout.line2.visibility = View.VISIBLE
            mLayout.tvDelete.visibility = View.VISIBLE
        } else {
            mLayout.line2.visibility = View.GONE
            mLayout.tvDelete.visibility = View.GONE
        }
    }

    var showTop = false
    var showDelete = false
    var isTop = false;

    /**
     * These are lateinit, so tapping a row on an instance not built through instance() throws
     * UninitializedPropertyAccessException.
     */
    lateinit var setTopClick: () -> Unit
    lateinit var copyClick: () -> Unit
    lateinit var deleteClick: () -> Unit

    companion object {
        /**
         * The callbacks default to no-op lambdas, so callers can omit the handlers for rows they
         * hide.
         */
        fun instance(
            isTop: Boolean,
            showTop: Boolean,
            showDelete: Boolean,
            setTopClick: () -> Unit = {},
            copyClick: () -> Unit = {},
            deleteClick: () -> Unit = {}
        ): SetCommentDialogFragment {
            val fragment = SetCommentDialogFragment()
            fragment.setTopClick = setTopClick
            fragment.deleteClick = deleteClick
            fragment.copyClick = copyClick
            fragment.isTop = isTop
            fragment.showTop = showTop
            fragment.showDelete = showDelete
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_fragment_set_comment

}

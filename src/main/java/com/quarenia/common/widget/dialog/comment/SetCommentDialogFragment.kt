/*
 * Shows an action menu for one comment with set-top, copy, delete and cancel entries. The caller
 * supplies the flags and callbacks through instance() before showing it. initView reads those
 * flags to label the set-top entry and to hide rows. One shared listener logs each tap, runs the
 * matching callback and then closes the dialog.
 */
package com.quarenia.common.widget.dialog.comment

import android.view.View
import android.widget.TextView
import com.quarenia.common.R
import com.quarenia.common.base.BaseDialogFragment
import com.quarenia.common.utils.StatisticHelper

class SetCommentDialogFragment : BaseDialogFragment() {
    companion object {
        /**
         * Creates the dialog and copies the flags and callbacks into its fields, which initView
         * reads once the view is built.
         */
        fun instance(
                isTop: Boolean,
                showTop: Boolean,
                showDelete: Boolean,
                setTopClick: () ->Unit = {},
                copyClick: () ->Unit = {},
                deleteClick: () ->Unit = {},
        ): SetCommentDialogFragment {
            val commentFragment = SetCommentDialogFragment()
            commentFragment.setTopClick =setTopClick
            commentFragment.deleteClick = deleteClick
            commentFragment.copyClick = copyClick
            commentFragment.isTop = isTop
            commentFragment.showTop = showTop
            commentFragment.showDelete = showDelete
            return commentFragment
        }
    }
    /**
     * These default to no-ops until assigned; instance() always sets all
     * three.
     */
    var setTopClick:  () ->Unit = {}
    var deleteClick:  () ->Unit = {}
    var copyClick:  () ->Unit = {}
    /**
     * isTop only chooses the set-top label, while showTop and showDelete decide whether those rows
     * are visible.
     */
    var isTop = false
    var showTop = false
    var showDelete  = false
    override fun getLayoutId() = R.layout.dialog_fragment_set_comment

    override fun initView() {
        requireView().findViewById<TextView>(R.id.tvCancel)!!.setOnClickListener(click)
        requireView().findViewById<View>(R.id.vEmpty)!!.setOnClickListener(click)
        requireView().findViewById<TextView>(R.id.tvSetTop)!!.setOnClickListener(click)
        requireView().findViewById<TextView>(R.id.tvCopy)!!.setOnClickListener(click)
        requireView().findViewById<TextView>(R.id.tvDelete)!!.setOnClickListener(click)
        // A comment that is already on top gets the label that undoes it.
        if (isTop){
            requireView().findViewById<TextView>(R.id.tvSetTop)!!.text = "Cancel Set-top"
        }else{
            requireView().findViewById<TextView>(R.id.tvSetTop)!!.text = "Set-top"
        }
        // Each row and its divider line always take the same visibility, so they appear or vanish
        // together.
        if (showTop){
            requireView().findViewById<View>(R.id.line1)!!.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvSetTop)!!.visibility = View.VISIBLE
        }else{
            requireView().findViewById<TextView>(R.id.tvSetTop)!!.visibility = View.GONE
            requireView().findViewById<View>(R.id.line1)!!.visibility = View.GONE
        }
        if (showDelete){
            requireView().findViewById<View>(R.id.line2)!!.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvDelete)!!.visibility = View.VISIBLE
        }else{
            requireView().findViewById<View>(R.id.line2)!!.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvDelete)!!.visibility = View.GONE
        }
    }

    /**
     * Built in the constructor as a property initializer, so it exists before initView attaches
     * it, even though it is declared later.
     */
    private val click = View.OnClickListener {
        StatisticHelper.viewOnClick(it)
        when (it.id) {
            // 取消：只关闭
            R.id.tvCancel,
            R.id.vEmpty -> {

            }
            // 置顶
            R.id.tvSetTop -> {
                setTopClick.invoke()
            }
            // 复制
            R.id.tvCopy -> {
                copyClick.invoke()
            }
            // 删除
            R.id.tvDelete -> {
                deleteClick.invoke()
            }
        }
        // Reached after every branch, so each action closes the menu only after its callback
        // returns.
        dismiss()
    }
}

/*
 * Bottom menu of actions on one family: leave, report, edit and set admin, plus cancel. instance()
 * stores the FamilyBean in the fragment arguments and sets a callback. initView wires each icon
 * and label to the shared click listener and uses the family's adminTag to choose between showing
 * leave or edit. Each action click logs the view through StatisticHelper, passes one of the
 * companion's string constants to clickCallback, then dismisses the menu.
 */
package com.branotia.shots.video.module.share

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.branotia.shots.video.R
import com.quarenia.common.base.BaseDialogFragment
import com.quarenia.common.model.FamilyBean
import com.quarenia.common.utils.StatisticHelper

class FamilyMoreDialogFragment : BaseDialogFragment() {
    /**
     * Must be set before initView runs; instance() does this. It is kept in the arguments, so a
     * menu that the system recreates still has its family.
     */
    var familyBean: FamilyBean
        get() = requireArguments().getParcelable("familyBean")!!
        set(value) {
            // Replaces the whole arguments bundle, so anything else put in the arguments earlier
            // is dropped.
            arguments = Bundle().apply { putParcelable("familyBean", value) }
        }
    /**
     * Receives one of the FAMILY_ constants. It is not kept in the arguments, so a menu the system
     * recreates holds this no-op until a caller sets it again.
     */
    var clickCallback: ((type: String) -> Unit) = {

    }
    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_family_more
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun initView() {
        // The icon and label of each row share one listener, so tapping either one gives the same
        // action.
        requireView().findViewById<TextView>(R.id.tvCancel)!!.setOnClickListener(click)

        requireView().findViewById<TextView>(R.id.tvOut)!!.setOnClickListener(click)

        requireView().findViewById<TextView>(R.id.tvReport)!!.setOnClickListener(click)
        requireView().findViewById<TextView>(R.id.tvEdit)!!.setOnClickListener(click)
        requireView().findViewById<TextView>(R.id.tvAdmin)!!.setOnClickListener(click)

        requireView().findViewById<ImageView>(R.id.ivOut)!!.setOnClickListener(click)
        requireView().findViewById<ImageView>(R.id.ivReport)!!.setOnClickListener(click)
        requireView().findViewById<ImageView>(R.id.ivEdit)!!.setOnClickListener(click)
        requireView().findViewById<ImageView>(R.id.ivAdmin)!!.setOnClickListener(click)

        // adminTag 1 shows edit and hides leave, while 2 and any other value show leave and hide
        // edit. The report and admin rows keep whatever visibility their layout gives them.
        when (familyBean.adminTag) {
            1 -> {
                requireView().findViewById<TextView>(R.id.tvOut)!!.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivOut)!!.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvEdit)!!.visibility= View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ivEdit)!!.visibility= View.VISIBLE
            }

            2 -> {
                requireView().findViewById<TextView>(R.id.tvOut)!!.visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ivOut)!!.visibility = View.VISIBLE


                requireView().findViewById<TextView>(R.id.tvEdit)!!.visibility= View.GONE
                requireView().findViewById<ImageView>(R.id.ivEdit)!!.visibility= View.GONE
            }

            else -> {
                requireView().findViewById<ImageView>(R.id.ivOut)!!.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvOut)!!.visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ivEdit)!!.visibility= View.GONE
                requireView().findViewById<TextView>(R.id.tvEdit)!!.visibility = View.GONE
            }
        }


    }

    /**
     * Each action calls clickCallback first and then dismisses the menu. Cancel only dismisses,
     * with no callback.
     */
    val click = View.OnClickListener {
        StatisticHelper.viewOnClick(it)
        when (it.id) {
            R.id.ivOut, R.id.tvOut -> {
                //退出家族
                clickCallback.invoke(FAMILY_OUT)
                dismiss()
            }
            //举报家族
            R.id.ivReport, R.id.tvReport -> {
                clickCallback.invoke(FAMILY_REPORT)
                dismiss()
            }
            //编辑家族
            R.id.ivEdit, R.id.tvEdit -> {
                clickCallback.invoke(FAMILY_EDIT)
                dismiss()
            }
            //设置管理员
            R.id.ivAdmin, R.id.tvAdmin -> {
                clickCallback.invoke(FAMILY_ADMIN)
                dismiss()
            }

            2131297457, R.id.tvCancel -> {
                dismiss()
            }
        }
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWidth(): Int {
        return -1
    }

    override fun getHeight(): Int {
        return -2
    }

    override fun getCanceledOnTouchOutside(): Boolean {
        return true
    }

    companion object {

        /**
         * Values handed to clickCallback, one per action, for callers to compare against.
         */
        const val FAMILY_OUT = "family_out"
        const val FAMILY_REPORT = "family_report"
        const val FAMILY_EDIT = "family_edit"
        const val FAMILY_ADMIN = "family_admin"
        fun instance(
            familyBean: FamilyBean,
            clickCallback: (type: String) -> Unit = {}
        ): FamilyMoreDialogFragment {
            // Setting familyBean here fills the arguments before the fragment is shown, which
            // initView depends on.
            return FamilyMoreDialogFragment().apply {
                this.familyBean = familyBean
                this.clickCallback = clickCallback
            }
        }
    }
}

/*
 * Shows a level-up dialog built from a LevelBean that instance() sets on a new fragment. setUI
 * fills the level icon and picks one of two text layouts. If the bean has a privilege, it shows
 * the new level and its flower count. Otherwise it shows a congratulation and the reached level. A
 * light view spins without end until the dialog is dismissed, and the OK button closes it.
 */
package com.branotia.shots.video.module.mine.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import com.branotia.shots.video.R
import com.quarenia.common.base.BaseDialogFragment
import com.quarenia.common.model.LevelBean
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.glide.GlideUtils

class LevelUpgradeDialogFragment : BaseDialogFragment() {

    companion object {
        fun instance(levelBean: LevelBean): LevelUpgradeDialogFragment {
            var fragment = LevelUpgradeDialogFragment()
            fragment.levelBean = levelBean
            return fragment
        }
    }

    /**
     * If this is null, setUI leaves the icon and texts as the layout defines them and only wires
     * the button and the animation.
     */
    var levelBean: LevelBean? = null
    var animator: ObjectAnimator? = null

    override fun getLayoutId(): Int = R.layout.dialog_fragment_level_upgrade

    override fun initView() {
        setUI()
    }

    private fun setUI() {
        levelBean?.let { levelBean ->
            GlideUtils.loadLevelImage(context!!, levelBean.levelInfo?.levelIcon, view?.findViewById(R.id.ivLevel))
            // For example, level 5 with privilege num 3 shows "Lv.5 new privileges:" and "3
            // flowers/day", and hides the upgrade line.
            if (levelBean.privilege != null) {
                view?.findViewById<TextView>(R.id.tvTip)!!.text =
                    "Lv.${levelBean.levelInfo.level} new privileges:"
                view?.findViewById<ImageView>(R.id.ivFlower)!!.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.tvTipContent)!!.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.tvUpgradeLevel)!!.visibility = View.GONE
                view?.findViewById<TextView>(R.id.tvTipContent)!!.text =
                    "${levelBean.privilege.num} flowers/day"
            } else {
                // Without a privilege the flower views are hidden, and the upgrade line is shown
                // only when levelInfo is present.
                view?.findViewById<TextView>(R.id.tvTip)!!.text = "Congratulations!"
                view?.findViewById<ImageView>(R.id.ivFlower)!!.visibility = View.GONE
                view?.findViewById<TextView>(R.id.tvTipContent)!!.visibility = View.GONE
                view?.findViewById<TextView>(R.id.tvUpgradeLevel)!!.visibility = View.VISIBLE
            levelBean.levelInfo?.let { level ->
                    view?.findViewById<TextView>(R.id.tvUpgradeLevel)!!.text =
                        "Upgrade to Lv.${level.level}"
                }

            }
        }

        view?.findViewById<ImageView>(R.id.ivOK)!!.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            dismiss()

        }
        // It waits 500 ms, then turns at a constant speed once every 5 s, forever. Ending at 359
        // keeps the last frame from matching the first frame of the next repeat.
        animator = ObjectAnimator.ofFloat(view?.findViewById(R.id.light), "rotation", 0f, 359f)
        animator?.apply {
            repeatCount = ValueAnimator.INFINITE
            startDelay = 500
            duration = 5000
            interpolator = LinearInterpolator()
            start()
        }
    }

    /**
     * The infinite animator would otherwise keep running after the dialog closes. Its listeners
     * are removed before cancel, so none of them receive the cancel callbacks.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        animator?.removeAllListeners()
        animator?.cancel()
    }
}

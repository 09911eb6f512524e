/*
 * Shows a dialog with the exp and V-Coins just earned, as described by a LevelBean. A caller
 * builds it with instance and may replace the Get-button callback with setDismiss. initView then
 * fills in the labels and shows only the rewards that are above zero. setDate separately stores a
 * new LevelBean and posts EventBus actions so other screens can refresh exp or coins. It does not
 * redraw the labels itself.
 */
package com.branotia.shots.video.module.mine.fragment

import android.view.View
import android.widget.TextView
import com.branotia.shots.video.R
import com.quarenia.common.base.BaseDialogFragment
import com.quarenia.common.eventbus.BaseEventBus
import com.quarenia.common.model.LevelBean
import com.quarenia.common.utils.StatisticHelper
import org.greenrobot.eventbus.EventBus

class GetExpOrCoinDialogFragment : BaseDialogFragment() {
    companion object {
        /**
         * The callback defaults to a no-op, so dismissClick is always set; any route may replace
         * it with setDismiss before the Get button is tapped.
         */
        fun instance(levelBean: LevelBean, click: () -> Unit = {}): GetExpOrCoinDialogFragment {
            val dialog = GetExpOrCoinDialogFragment()
            dialog.levelBean = levelBean
            dialog.dismissClick = click
            return dialog
        }
    }

    var levelBean: LevelBean? = null

    /**
     * The default does nothing, so tapping Get without a callback just closes the dialog.
     */
    var dismissClick: () -> Unit = {}
    override fun initView() {
        setUI()
    }

    override fun getLayoutId() = R.layout.dialog_fragment_exp_coin

    fun setDate(levelBean: LevelBean) {
        this.levelBean = levelBean
        // "update_exp" is posted only on a level-up, not for every exp gain, while "update_coin"
        // is posted for any positive coin count.
        if (levelBean.levelUp) {
            EventBus.getDefault().post(BaseEventBus<Any>().apply {
                action = "update_exp"
            })
        }
        if (levelBean.coins > 0) {
            EventBus.getDefault().post(BaseEventBus<Any>().apply {
                action = "update_coin"
            })
        }
    }

    private fun setUI() {
        // With no LevelBean the labels keep their layout defaults, but the Get button is still
        // wired.
        levelBean?.let {
            requireView().findViewById<TextView>(R.id.tvCoin)!!.text = "${it.coins} V-Coins"
            requireView().findViewById<TextView>(R.id.tvExp)!!.text = "${it.exp} Exp"
            // All three views start hidden, and then each amount above zero is shown. The divider
            // appears only when both are shown, so exp 20 with 0 coins shows the exp label alone.
            requireView().findViewById<TextView>(R.id.tvExp)!!.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvCoin)!!.visibility = View.GONE
            requireView().findViewById<View>(R.id.vLine)!!.visibility = View.GONE
            if (it.exp > 0) {
                requireView().findViewById<TextView>(R.id.tvExp)!!.visibility = View.VISIBLE
            }
            if (it.coins > 0) {
                requireView().findViewById<TextView>(R.id.tvCoin)!!.visibility = View.VISIBLE
            }
            if (it.exp > 0 && it.coins > 0)
                requireView().findViewById<View>(R.id.vLine)!!.visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.tvGet)!!.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            // The callback runs before dismiss, while the dialog is still attached.
            dismissClick()
            dismiss()
        }
    }

    fun setDismiss(click: () -> Unit) {
        this.dismissClick = click
    }
}

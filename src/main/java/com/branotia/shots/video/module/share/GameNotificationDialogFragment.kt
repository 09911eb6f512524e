/*
 * Shows a full-width game notification pinned to the top of the screen, with no dimming and a
 * no-touch flag, and closes it by itself after six seconds unless it is tapped first. Tapping the
 * game row opens the event's game URL in a web activity, reports a "game" event with the game id,
 * and dismisses. The timer subscription is kept in a field so that onDismiss can dispose of it,
 * whichever path closes the dialog.
 */
package com.branotia.shots.video.module.share

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout

import com.branotia.dataplatform.utils.CTParamUtils
import com.branotia.shots.video.R
import com.branotia.shots.video.event.GameEvent
import com.branotia.shots.video.util.Util
import com.quarenia.common.base.BaseDialogFragment
import com.quarenia.common.utils.EReport
import com.quarenia.common.utils.StatisticHelper

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class GameNotificationDialogFragment : BaseDialogFragment() {

    var disposable: Disposable? = null

    /**
     * May be null. A tap then skips navigation and reporting and only dismisses.
     */
    var gameEvent: GameEvent? = null

    companion object {
        fun instance(gameEvent: GameEvent?): GameNotificationDialogFragment {
            val instance = GameNotificationDialogFragment()
            instance.gameEvent = gameEvent
            return instance
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_game_notification
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getGravity(): Int {
        return Gravity.TOP
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun addNoTouchFlag(): Boolean {
        return true
    }

    override fun getCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun initView() {
        setUI()
    }

    private fun setUI() {
        // Uses view!!, so this must run only after the fragment's view exists, which is why it is
        // called from initView.
        view!!.findViewById<ConstraintLayout>(R.id.layoutGame)!!
            .setOnClickListener(click)
        // Close the notification on its own after six seconds
        disposable = Flowable.timer(6, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                // The safe call means the timer does nothing if no dialog is attached when it
                // fires.
                dialog?.dismiss()
            }
            .subscribe()
    }

    val click = View.OnClickListener {
        StatisticHelper.viewOnClick(it)

        when (it.id) {
            R.id.layoutGame -> {
                gameEvent?.let { event ->
                    Util.goToWebActivity(
                        context!!,
                        "",
                        event.gameUrl,
                        false,
                        true
                    )

                    EReport.reportEvent(
                        "game",
                        CTParamUtils.gameNotification(event.gameId.toString())
                    )
                }
                // This runs even when gameEvent is null, so any tap on the row closes the
                // notification.
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Disposing first stops the pending six-second timer, so it cannot call dismiss again
        // after a tap has already closed the dialog.
        disposable?.dispose()
        super.onDismiss(dialog)
    }
}

/*
 * Shows and edits a do-not-disturb setting: an on/off switch plus start and end times, loaded from
 * a DataNotDisturb passed in the fragment arguments. initView fills the views from that model and
 * wires the switch and both time rows. The switch calls postTime directly, while each time row
 * opens a picker in selectTime that then calls postTime. postTime sends JSON to
 * UserConfigApiService and, only on success, writes the change into the shared mDataNotDisturb and
 * broadcasts it over EventBus. Times are held as milliseconds since midnight, which convertTime
 * turns back into hours and minutes.
 */
package com.branotia.shots.video.module.mine.fragment

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.branotia.shots.video.R
import com.branotia.shots.video.databinding.FragmentDoNotDisturbBinding
import com.branotia.shots.video.databinding.ItemNoticeBinding
import com.branotia.shots.video.module.mine.model.DataNotDisturb
import com.branotia.shots.video.network.api.UserConfigApiService
import com.quarenia.common.base.BaseFragment
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.TimeUtil
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.toRequestBodyByJson
import org.greenrobot.eventbus.EventBus

class DoNotDisturbFragment(
) : BaseFragment() {

    /**
     * Set in initView and changed only after a successful request in postTime, so it mirrors what
     * the server accepted.
     */
    private lateinit var mDataNotDisturb: DataNotDisturb
    private lateinit var mLayout: FragmentDoNotDisturbBinding

    override fun getContentLayoutId(): Int = 0

    override fun getContentLayoutView(): LinearLayout {
        mLayout = FragmentDoNotDisturbBinding.inflate(layoutInflater)
        return mLayout.root
    }

    override fun initData() {

    }

    override fun initView(view: View) {

        // With no argument the setting starts off with both times at zero, which convertTime shows
        // as 00:00.
        mDataNotDisturb = arguments?.getParcelable("do_not_disturb") ?: DataNotDisturb(0, 0L, 0L)

        val itemNoticeBinding = mLayout.itemNotice
        itemNoticeBinding.tvNotice.text = getString(R.string.notice_do_not_disturb)
        itemNoticeBinding.tvDesc.visibility = View.VISIBLE
        setStatus(itemNoticeBinding, mDataNotDisturb.notDisturb == 1)
        // The switch state is restored before the listener is attached, so opening the screen
        // sends no request.
        itemNoticeBinding.switchView.isChecked = mDataNotDisturb.notDisturb == 1
        itemNoticeBinding.switchView.setOnCheckedChangeListener { _, b ->
            setStatus(itemNoticeBinding, b)
            // Toggling sends only the on/off flag and leaves both times as they are.
            postTime(b)
        }

        mLayout.itemStartTime.titleEndView?.text = convertTime(mDataNotDisturb.notDisturbStartTime)
        mLayout.itemStartTime.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            selectTime(true, mLayout.itemStartTime.titleEndView)
        }

        mLayout.itemEndTime.titleEndView?.text = convertTime(mDataNotDisturb.notDisturbEndTime)
        mLayout.itemEndTime.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            selectTime(false, mLayout.itemEndTime.titleEndView)
        }

    }

    private fun convertTime(time: Long):String {
        // Time is milliseconds since midnight: 30,600,000 becomes 30,600 s, which is 8 hours with
        // 1,800 s left over, or 30 minutes, giving "8:30".
        val timeStr = if (time == 0L) "00:00" else "${time / 1000 / 3600}:${time / 1000 % 3600 / 60 % 60}"
        Log.e("DoNotDisturbFragment","convertTime: $timeStr")
        return timeStr
    }

    /**
     * A true status shows both time rows. False hides them with INVISIBLE, which keeps their space
     * in the layout.
     */
    private fun setStatus(itemNoticeBinding: ItemNoticeBinding, status: Boolean) {
        itemNoticeBinding.apply {
            tvDesc.text = if (status) {
                mLayout.itemStartTime.visibility = View.VISIBLE
                mLayout.itemEndTime.visibility = View.VISIBLE
                getString(R.string.notice_not_disturb_on)
            } else {
                mLayout.itemStartTime.visibility = View.INVISIBLE
                mLayout.itemEndTime.visibility = View.INVISIBLE
                getString(R.string.notice_not_disturb_off)
            }
        }
    }

    /**
     * 选择时间
     */
    private fun selectTime(isStartTime: Boolean, tv: TextView?) {

        val pvTime = TimePickerBuilder(context) { date, _ ->
            val time = TimeUtil.formatTimeToHm(date).split(":")
            // Converts the picked hour and minute back to milliseconds since midnight. For
            // example, 22:15 gives (79,200 + 900) * 1000 = 80,100,000. The largest value, 23:59,
            // still fits in an Int.
            val longTime = (3600 * time[0].toInt() + 60 * time[1].toInt()) * 1000
            Log.e("DoNotDisturbFragment", "selectTime: ${TimeUtil.formatTimeToHm(date)}, time: $longTime")
            tv?.text = TimeUtil.formatTimeToHm(date)
            // Choosing a time always sends notDisturb as 1, together with the one edited time.
            postTime(true, isStartTime, longTime.toLong())
        }
            .setTitleText(getString(R.string.notdisturb_time_select_title))
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .build()
        pvTime.show()
    }

    /**
     * A time of -1 marks a bare toggle: only notDisturb is sent and isStartTime is ignored. All
     * values are written as JSON strings.
     */
    private fun postTime(status: Boolean, isStartTime: Boolean = true, time: Long = -1L) {
        val json = if (time == -1L) {
            """
                {
                   "notDisturb":"${if (status) 1 else 0}"
                }
            """.trimIndent()
        } else {
            """
                    {
                        "notDisturb":"${if (status) 1 else 0}",
                        "${if (isStartTime) "notDisturbStartTime" else "notDisturbEndTime"}":"$time"
                    }
            """
        }
        NetWorkManager.create(UserConfigApiService::class.java)
            .setUserNotificationNotDisturb(json.toRequestBodyByJson())
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse>() {
                override fun doOnNext(responses: BaseResponse) {
                    if (responses.isSuccess) {
                        mDataNotDisturb.notDisturb = if (status) 1 else 0
                        // A bare toggle (-1) sent no time, so both times stay as they were.
                        if (time != -1L) {
                            if (isStartTime) {
                                mDataNotDisturb.notDisturbStartTime = time
                            } else {
                                mDataNotDisturb.notDisturbEndTime = time
                            }
                        }
                        // Subscribers receive the same model instance that this fragment keeps
                        // editing.
                        EventBus.getDefault().post(mDataNotDisturb)
                    }
                    // The server's message is shown whether or not it reported success.
                    ToastUtils.showSmallToast(responses.msg)
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    // On error the local model is left unchanged, while the switch keeps its new
                    // position.
                    ToastUtils.showSmallToast("Post failed")
                }
            })
            .disposable()
    }
}

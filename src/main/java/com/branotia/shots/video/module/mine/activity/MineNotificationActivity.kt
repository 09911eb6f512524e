/*
 * Builds the notification settings screen as one list of BeanNotice rows. loadData fetches the
 * user's notification config and appends a do-not-disturb row, then a title row and its item rows
 * for each config group. onResume inserts or removes a "receive notifications" row at index 0 to
 * match the system notification permission. Flipping a row's switch goes through setNotification,
 * which sends the key and value to the server and turns the row off if that fails. A
 * DataNotDisturb event received through EventBus refreshes the shared dataNotDisturb field and the
 * do-not-disturb row.
 */
package com.branotia.shots.video.module.mine.activity

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseBinderAdapter
import com.branotia.shots.video.R
import com.branotia.shots.video.base.AppActivity
import com.branotia.shots.video.databinding.ActivityMineNoticeBinding
import com.branotia.shots.video.databinding.ItemNoticeBinding
import com.branotia.shots.video.module.mine.fragment.DoNotDisturbFragment
import com.branotia.shots.video.module.mine.model.BeanNotice
import com.branotia.shots.video.module.mine.model.BeanNoticeConfig
import com.branotia.shots.video.module.mine.model.BeanNotification
import com.branotia.shots.video.module.mine.model.DataNotDisturb
import com.branotia.shots.video.network.api.UserConfigApiService
import com.branotia.shots.video.util.Util
import com.quarenia.common.adapter.VBItemBinder
import com.quarenia.common.base.CommonDialogFragment
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.SpUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.toRequestBodyByJson
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineNotificationActivity : AppActivity() {

    /**
     * Stays null until loadData gets data or an event arrives; while null, the do-not-disturb row
     * shows OFF because the notDisturb == 1 check fails.
     */
    var dataNotDisturb: DataNotDisturb? = null

    /**
     * Assigned in initView; onResume, loadData, onEvent and the observers all read it, so initView
     * must run before any of them.
     */
    lateinit var mAdapter: BaseBinderAdapter

    private  lateinit var mLayout: ActivityMineNoticeBinding
    override fun getContentLayoutView(): View {
        mLayout = ActivityMineNoticeBinding.inflate(layoutInflater)
        return mLayout.root
    }

    override fun getContentLayoutId(): Int = 0

    override fun initView() {
        mLayout.toolbar.run {
            includeToolbarLeftBackIv.setOnClickListener{
                StatisticHelper.viewOnClick(it)
                finish()
            }
            includeToolbarCenterTitleTv.text = getString(R.string.title_notification)
        }
        with(mLayout.recycler) {
            // Holders are recycled, so each bind first hides tvDesc and tvStatus and then shows
            // only what the row's case needs.
            val vb = VBItemBinder(
                binding = { inflater, parent ->
                    ItemNoticeBinding.inflate(inflater, parent, false)
                },
                bind = { holder, data: BeanNotice ->
                    holder.viewBinding.tvDesc.visibility = View.GONE
                    holder.viewBinding.tvStatus.visibility = View.GONE
                    if (data.isTitle()) {
                        // INVISIBLE rather than GONE keeps the switch's space, so title text lines
                        // up with the other rows.
                        holder.viewBinding.switchView.visibility = View.INVISIBLE
                    } else if (data.name == getString(R.string.notice_do_not_disturb)) {
                        // The do-not-disturb row is recognised by its display name, and its ON/OFF
                        // text comes from the dataNotDisturb field, not from the row's own value.
                        if (dataNotDisturb?.notDisturb == 1) {
                            holder.viewBinding.tvStatus.text = "ON"
                            holder.viewBinding.tvDesc.text = getString(R.string.notice_not_disturb_on)
                        } else {
                            holder.viewBinding.tvStatus.text = "OFF"
                            holder.viewBinding.tvDesc.text = getString(R.string.notice_not_disturb_off)
                        }
                        holder.viewBinding.switchView.visibility = View.INVISIBLE
                        holder.viewBinding.tvDesc.visibility = View.VISIBLE
                        holder.viewBinding.tvStatus.visibility = View.VISIBLE
                    } else {
                        holder.viewBinding.switchView.visibility = View.VISIBLE
                        // The listener from the previous bind of this holder is cleared before
                        // isChecked is assigned, so it does not see this change.
                        holder.viewBinding.switchView.setOnCheckedChangeListener(null)
                        holder.viewBinding.switchView.isChecked = data.getStatus()
                        holder.viewBinding.switchView.setOnCheckedChangeListener { buttonView, isChecked ->
                            LogUtils.d("Notice","isChecked: $isChecked")
                            // Changing adapter items while RecyclerView is laying out throws, so a
                            // change that arrives then is deferred with post.
                            if (mLayout.recycler.isComputingLayout) {
                                mLayout.recycler.post {
                                    // layoutPosition is read when the change fires, so it reflects
                                    // rows inserted or removed since the bind; setNotification
                                    // uses it to redraw the row after a failure.
                                    setNotification(data, holder.layoutPosition)
                                }
                            } else {
                                setNotification(data, holder.layoutPosition)
                            }
                        }
                    }
                    holder.viewBinding.tvNotice.text = data.name
                    holder.itemView.setOnClickListener{
                        StatisticHelper.viewOnClick(it)
                        // Tapping anywhere on a row goes to localSwitchClick, which only acts on
                        // the receive and do-not-disturb names; taps on other rows do nothing.
                        localSwitchClick(data)
                    }
                }
            )
            mAdapter = BaseBinderAdapter().apply {
                addItemBinder(BeanNotice::class.java, vb)
            }
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * Rows are matched by their localized display strings, so renaming those string resources
     * changes which branch runs.
     */
    private fun localSwitchClick(data: BeanNotice) {
        when (data.name) {
            getString(R.string.notice_dialog_receive) -> {
                // The dialog is shown only while system notifications are off; when they are on,
                // tapping the receive row does nothing.
                if (!isOpen()) {
                    showNotificationTipDialog()
                }
            }
            getString(R.string.notice_do_not_disturb) -> {
                // Passes the current dataNotDisturb under "do_not_disturb", which can still be
                // null if loadData has not succeeded.
                Util.startFragment(
                    context,
                    DoNotDisturbFragment::class.java,
                    true,
                    true,
                    getString(R.string.notice_do_not_disturb),
                    bundle = bundleOf("do_not_disturb" to dataNotDisturb)
                )
            }
        }
    }

    /**
     * Builds a row from a name and an optional value, with an empty string as the second
     * constructor argument; title, do-not-disturb and receive rows are all made this way.
     */
    fun generateConfig(
        name: String,
        value: String? = null
    ): BeanNotice = BeanNotice(name, "", value)


    override fun onResume() {
        super.onResume()
        if (!isOpen()) {
            Log.d("Notice", "onResume: false")
            // The receive row is inserted only when it is not already at index 0.
            val first = mAdapter.data.firstOrNull()
            // Returning here keeps repeated resumes from stacking several receive rows at the top.
            if (first is BeanNotice && first.name == getString(R.string.notice_dialog_receive)) return
            // loadData appends with addData, so a receive row inserted at index 0 stays first even
            // if the server rows arrive later.
            mAdapter.addData(
                0,
                generateConfig(
                    getString(R.string.notice_dialog_receive),
                    SpUtils["notice_receive_switch", "NO"] as String
                )
            )

        } else {
            // When notifications are enabled, the receive row is removed only if it sits at index
            // 0, the only place onResume puts it.
            if (mAdapter.data.isEmpty()) return
            val item = mAdapter.data[0]
            if (item is BeanNotice && item.name == getString(R.string.notice_dialog_receive)) {
                mAdapter.removeAt(0)
            }
        }
    }

    private fun isOpen(): Boolean {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Before Android 7.0 this check is not made and notifications are treated as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android7.0及以上
            return manager.areNotificationsEnabled()
        }
        return true
    }

    override fun loadData() {
        NetWorkManager.create(UserConfigApiService::class.java)
            .getUserNotificationConfig()
            .compose(WeakObservableTransformer())
            .subscribeWith(object :
                BaseObserver<BaseResponses<BeanNotification>>(this, true) {
                override fun doOnNext(response: BaseResponses<BeanNotification>) {
                    if (response.isSucceed) {
                        response.data?.let {
                            // Keeps only the do-not-disturb fields of the response, in the shared
                            // field that the bind code and localSwitchClick read.
                            dataNotDisturb = DataNotDisturb(
                                it.notDisturb,
                                it.notDisturbStartTime,
                                it.notDisturbEndTime
                            )
                                // The do-not-disturb row is appended before any group rows, so it
                                // comes right after the receive row if that is present.
                                mAdapter.addData(
                                    generateConfig(
                                        getString(R.string.notice_do_not_disturb),
                                        dataNotDisturb!!.getStatus()
                                    )
                                )
                        }
                        // Called even when data is null; handleNotices ignores a null list.
                        handleNotices(response.data?.notificationConfigs)
                    } else {
                        // On an unsuccessful response the server's message is shown and no rows
                        // are added.
                        ToastUtils.showSmallToast(response.msg)
                    }
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    ToastUtils.showSmallToast("Get failed")
                }
            })
            .disposable()
    }

    /**
     * Each group adds its title row and then all its items, so groups with 2 and 3 items append 2
     * + 2 + 3 = 7 rows after the do-not-disturb row.
     */
    fun handleNotices(configs: List<BeanNoticeConfig>?) {
        configs?.let { list ->
            list.forEach {
                mAdapter.addData(generateConfig(it.name))
                mAdapter.addData(it.configs)
            }
        }
    }

    private fun showNotificationTipDialog() {
        // The confirm button sends the user to the system notification settings for this app.
        CommonDialogFragment.instance(
            getString(R.string.notice_dialog_title),
            getString(R.string.notice_dialog_content),
            confirmClick = {
                val intent = Intent()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From Android 8.0 the settings screen is given the package through
                    // EXTRA_APP_PACKAGE.
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                } else if (Build.VERSION.SDK_INT >= 21) {
                    // From Android 5.0 up to 7.1 the same action is used with "app_package" and
                    // "app_uid" extras.
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra("app_package", getPackageName())
                    intent.putExtra("app_uid", getApplicationInfo().uid)
                }
                startActivity(intent)
            },
            img = R.mipmap.img_notice,
            confirm = getString(R.string.notice_dialog_btn)
        ).showDialog(this)
    }

    private fun setNotification(data: BeanNotice, position: Int) {
        // updateValue runs before key and value are read, so the request carries whatever it
        // leaves in value.
        data.updateValue()
        if (data.key.isEmpty()) {
            // Switch without a server-side key is handled locally
            localSwitchClick(data)
        } else {
            // The JSON body is built by string templating, with key and value placed inside
            // quotes.
            NetWorkManager.create(UserConfigApiService::class.java)
                .setUserNotificationConfig(
                    """
            {
                "key":"${data.key}",
                "value":"${data.value}"
            }
        """.trimIndent().toRequestBodyByJson()
                )
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse>() {
                    override fun doOnNext(response: BaseResponse) {
                        if (!response.isSuccess) {
                            // Revert the switch state on failure
                            data.setOff()
                            mAdapter.notifyItemChanged(position)
                        }
                    }

                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        // A network error reverts the row in the same way as a failed response,
                        // and also shows a toast.
                        data.setOff()
                        mAdapter.notifyItemChanged(position)
                        ToastUtils.showSmallToast("Get failed")
                    }
                })
                .disposable()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DataNotDisturb) {
        // The event is stored even when the list is empty, so a later bind or loadData render
        // still sees the latest state.
        dataNotDisturb = event
        if (mAdapter.data.isEmpty()) return

        // Updates the value of every row with the do-not-disturb name, then redraws the whole
        // list.
        mAdapter.data.forEach {
            if (it is BeanNotice && it.name == getString(R.string.notice_do_not_disturb)) {
                it.value = dataNotDisturb!!.getStatus()
            }
        }
        mAdapter.notifyDataSetChanged()
    }
}

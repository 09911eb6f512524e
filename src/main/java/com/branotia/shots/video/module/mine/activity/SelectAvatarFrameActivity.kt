/*
 * Lets the user preview an avatar frame over their avatar and profile background, then apply it.
 * initView lays out the header from UserModel values, wires the grid adapter and the buttons, and
 * then calls refresh, which loads the frame list into data and the adapter. Tapping a grid cell
 * stores the item in selectData, previews its picture, marks it as the only item in use and
 * updates the use button through setSelectCurrentUI. The use button shows an upgrade dialog for a
 * locked frame, or calls setPersonalBackground, which sends the frame id and returns the picture
 * URL to the caller before finishing.
 */
package com.branotia.shots.video.module.mine.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.branotia.shots.video.R
import com.branotia.shots.video.base.AppActivity
import com.branotia.shots.video.module.mine.adapter.SelectAvatarFrameAdapter
import com.branotia.shots.video.module.mine.model.BeanPersonalBg
import com.branotia.shots.video.network.api.PersonalApiService
import com.gyf.immersionbar.ImmersionBar
import com.quarenia.common.base.CommonDialogFragment
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.recyclerview.GridSpacingItemDecoration
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils
import com.quarenia.common.widget.CircleImageView

class SelectAvatarFrameActivity : AppActivity() {

    /**
     * Set only by refresh, on a 200 response with non-null data. Item clicks index into it by
     * adapter position, so it must remain the same list that was passed to adapter.setList.
     */
    var data: List<BeanPersonalBg>? = null

    lateinit var adapter: SelectAvatarFrameAdapter

    /**
     * Null until the first grid tap, and the use button ignores clicks while it is null.
     */
    var selectData: BeanPersonalBg? = null

    override fun getContentView(): RecyclerView {
        return findViewById(R.id.recyclerView)
    }

    /**
     * initView passes false here, so the status bar is transparent over the background image and
     * its icons are not dark.
     */
    override fun initImmersionBar(isDarkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(isDarkFont, 0.3f)
            .transparentStatusBar()
            .navigationBarColor(R.color.app_tab_color)
            .init()
    }

    override fun initView() {
        if (isImmersionBarEnabled()) {
            initImmersionBar(false)
        }
        //设置头像框
        if (!TextUtils.isEmpty(UserModel.getInstance().getUserAvatarFrame())) {
            // A user who already has a frame starts with the use button disabled in its "in use"
            // look, and that frame is drawn over the avatar.
            setSelectCurrentUI(true)
            GlideUtils.loadImage(this, UserModel.getInstance().getUserAvatarFrame(), findViewById(R.id.ivAvatarFrame))
        }
        GlideUtils.loadAvatar(UserModel.getInstance().getUserAvatar(), findViewById(R.id.me_user_avatar))
        val screenWidth = UIUtils.getScreenWidth(this)
        // Keeps the background at a 157:360 height-to-width ratio with integer division. For
        // example, a 1080 px wide screen gives 1080 * 157 / 360 = 471 px.
        val bgHeight = screenWidth * 157 / 360
        val layoutParams = ConstraintLayout.LayoutParams(UIUtils.getScreenWidth(this), bgHeight)
        findViewById<ImageView>(R.id.ivBg).layoutParams = layoutParams
        if (!TextUtils.isEmpty(UserModel.getInstance().getUserBackground())) {
            GlideUtils.loadImage(this, UserModel.getInstance().getUserBackground(), findViewById(R.id.ivBg))
        }
        val headerLayoutParams = findViewById<CircleImageView>(R.id.me_user_avatar).layoutParams as ConstraintLayout.LayoutParams
        // The top margin is the background height minus 26dp, so the avatar overlaps the lower
        // edge of the background by 26dp, 15dp in from the start edge.
        headerLayoutParams.setMargins(UIUtils.dp2px(this, 15f), bgHeight - UIUtils.dp2px(this, 26f), 0, 0)
        headerLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        headerLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID

        adapter = SelectAvatarFrameAdapter()
        // Only previews the chosen frame and updates the button state. Nothing is sent to the
        // server until the use button is pressed.
        adapter.setOnItemClickListener { quickAdapter, view, position ->
            selectData = data?.get(position)
            // 等级为0的选项不显示头像框
            if (selectData?.level == 0) {
                // INVISIBLE rather than GONE keeps the frame view's space, so the avatar layout
                // does not shift between choices.
                findViewById<ImageView>(R.id.ivAvatarFrame).visibility = View.INVISIBLE
            } else {
                findViewById<ImageView>(R.id.ivAvatarFrame).visibility = View.VISIBLE
            }
            // The button is disabled only when the chosen picture equals the user's current frame
            // URL. With no current frame, every choice leaves it enabled.
            if(!TextUtils.isEmpty(UserModel.getInstance().getUserAvatarFrame())) {
                if (selectData?.pic!! == UserModel.getInstance().getUserAvatarFrame()) {
                    setSelectCurrentUI(true)
                } else {
                    setSelectCurrentUI(false)
                }
            } else {
                setSelectCurrentUI(false)
            }
            // The picture still loads for a level 0 item, but it stays hidden by the visibility
            // set above.
            GlideUtils.loadImage(this@SelectAvatarFrameActivity, selectData?.pic, findViewById(R.id.ivAvatarFrame))
            // Exactly one item ends with use = 1. The full notifyDataSetChanged then rebinds every
            // cell with its new value.
            data?.forEachIndexed { index, it ->
                it.use = if (index == position) 1 else 0
            }
            quickAdapter.notifyDataSetChanged()
        }
        findViewById<RecyclerView>(R.id.recyclerView).apply{
            // The span count of 3 matches the GridLayoutManager below, and the 10dp spacing is
            // converted to pixels for this context.
            addItemDecoration(GridSpacingItemDecoration(3, UIUtils.dp2px(context, 10F), false))
            layoutManager = GridLayoutManager(context,3)
        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        findViewById<LinearLayout>(R.id.layoutUse).setOnClickListener(View.OnClickListener { view ->
            StatisticHelper.viewOnClick(view)
            // Nothing happens until a frame has been tapped.
            if (selectData == null) {
                return@OnClickListener
            }
            // A locked frame (lock == 1) is not applied. Confirming the dialog opens
            // MissionActivity and closes this screen without changing the frame.
            if (selectData!!.lock == 1) {
                val dialog = CommonDialogFragment.instance("Grade not up to standard", "You must reach the required level to use the avatar frame.",
                    null, "To upgrade", false, null) {
                    RouteUtils.goToActivity(this@SelectAvatarFrameActivity, MissionActivity::class.java)
                    finish()
                }
                dialog.show(supportFragmentManager, "")
            } else {
                setPersonalBackground(selectData!!)
            }
        })
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(View.OnClickListener { view ->
            StatisticHelper.viewOnClick(view)
            finish()
        })

        // Runs after adapter is assigned, because doOnNext calls adapter.setList on the lateinit
        // field.
        refresh()
    }

    /**
     * 设置是否为当前使用
     * @param isCurrent 是否为当前使用
     */
    private fun setSelectCurrentUI(isCurrent: Boolean) {
        // The "in use" state disables the button and shows a faded background, grey text and the
        // "using" icon. The other state restores the full gradient, white text and the "use" icon.
        if (isCurrent) {
            findViewById<LinearLayout>(R.id.layoutUse).isEnabled = false
            findViewById<LinearLayout>(R.id.layoutUse).setBackgroundResource(R.drawable.bg_pink_gradient_radius22_op30)
            findViewById<TextView>(R.id.tvUse).setTextColor(ContextCompat.getColor(this, R.color.color_B9ABB0))
            // Loaded with a null theme, then given explicit bounds, because setCompoundDrawables
            // draws nothing for a drawable without bounds.
            val drawable: Drawable = resources.getDrawable(R.mipmap.ic_change_avatar_using, null)
            // 下面这一步一定要调用，不然不会显示
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            findViewById<TextView>(R.id.tvUse).setCompoundDrawables(drawable, null, null, null)
        } else {
            findViewById<LinearLayout>(R.id.layoutUse).isEnabled = true
            findViewById<LinearLayout>(R.id.layoutUse).setBackgroundResource(R.drawable.bg_pink_gradient_radius22)
            findViewById<TextView>(R.id.tvUse).setTextColor(ContextCompat.getColor(this, R.color.white))
            val drawable: Drawable = resources.getDrawable(R.mipmap.ic_change_avatar_use, null)
            // 下面这一步一定要调用，不然不会显示
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            findViewById<TextView>(R.id.tvUse).setCompoundDrawables(drawable, null, null, null)
        }
    }

    override fun loadData() {
    }

    fun refresh() {
        // Hidden again in onComplete on success, or in doOnError on failure.
        uiManager.showLoadingDialog()
        NetWorkManager.create(PersonalApiService::class.java).getPersonalAvatarList()
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponsesAsList<BeanPersonalBg>>() {
                override fun doOnNext(responses: BaseResponsesAsList<BeanPersonalBg>) {
                    // On a non-200 code or null data, the previous list and adapter contents stay
                    // as they are.
                    if (responses.code == 200) {
                        if(responses.data != null){
                            data = responses.data
                            adapter.setList(data)
                        }
                    }
                }
                override fun doOnError(t: Throwable, isNull: Boolean) {
                    LogUtils.e("PersonalApiService", t.message.toString())
                    ToastUtils.showSmallToast(t.message)
                    uiManager.hideLoadingDialog()
                }

                override fun onComplete() {
                    uiManager.hideLoadingDialog()
                }
            }).disposable(PublicParamsHelper.getWeakDisposable())
    }

    private fun setPersonalBackground(bean: BeanPersonalBg) {
        uiManager.showLoadingDialog()
        // Only the frame id is sent. The picture URL handed back to the caller comes from the
        // local bean.
        NetWorkManager.create(PersonalApiService::class.java).useAvatarFrame(bean.id)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse>() {
                override fun doOnNext(responses: BaseResponse) {
                    if (responses.code == 200) {
                        ToastUtils.showSmallToast("Change successfully")
                        val intent = Intent()
                        intent.putExtra("url", bean.pic)
                        // The caller receives result code 9904, with the new frame's picture under
                        // the "url" extra, and this screen closes.
                        setResult(9904, intent)
                        finish()
                    }
                }
                override fun doOnError(t: Throwable, isNull: Boolean) {
                    LogUtils.e("PersonalApiService", t.message.toString())
                    ToastUtils.showSmallToast(t.message)
                    // On failure the screen stays open with the current selection, so the user can
                    // retry.
                    uiManager.hideLoadingDialog()
                }
                override fun onComplete() {
                    uiManager.hideLoadingDialog()
                }
            }).disposable(PublicParamsHelper.getWeakDisposable())
    }

    /**
     * 布局文件id
     */
    override fun getContentLayoutId(): Int {
        return R.layout.activity_select_avatar_frame
    }

    override fun isImmersionBarEnabled(): Boolean {
        // Returning true makes initView apply initImmersionBar(false).
        return true
    }
}

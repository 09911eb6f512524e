/*
 * Collects a talent application form and posts it to the user-center service. Loading fetches the
 * category list and the state list in parallel and zips them, so the category grid and the state
 * picker are both filled from one combined result. Every tappable row shares one click listener,
 * which opens the gender popup, the birthday picker or the state dialog, and those write their
 * choice into on-screen views. Confirm later reads those views back, stops at the first invalid
 * field with a toast, then builds a parameter map and submits it, closing the screen on code 200.
 */
package com.branotia.shots.video.module.mine.activity

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.KeyboardUtils
import com.branotia.shots.video.R
import com.branotia.shots.video.base.AppActivity
import com.branotia.shots.video.module.mine.adapter.SelectCategoryAdapter
import com.branotia.shots.video.module.mine.fragment.SelectDialogFragment
import com.branotia.shots.video.module.mine.model.BeanCategory
import com.branotia.shots.video.module.mine.model.BeanState
import com.branotia.shots.video.network.api.UserCenterApiService
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.recyclerview.GridSpacingItemDecoration
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.widget.popup.CommonPopupWindow
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.text.SimpleDateFormat
import java.util.Calendar

class TalentActivity : AppActivity() {
    /**
     * Server categories in adapter order, so a click position indexes straight into this list;
     * stays null until the zipped load succeeds with code 200.
     */
    var data : List<BeanCategory>? = null
    lateinit var adapter: SelectCategoryAdapter
    /**
     * Keyed by category name with the id as value, so two categories sharing a name collapse into
     * one entry; only the ids are submitted.
     */
    private val selectedCategory = HashMap<String,Int>()
    override fun getContentView(): RecyclerView {
        return this.findViewById(R.id.recyclerView)
    }

    override fun getContentLayoutId(): Int {
        return  R.layout.activity_talent
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "Become Talent"
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(click)
        findViewById<ConstraintLayout>(R.id.layoutGender).setOnClickListener(click)
        findViewById<ConstraintLayout>(R.id.layoutBirthday).setOnClickListener(click)
        findViewById<ConstraintLayout>(R.id.layoutState).setOnClickListener(click)
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener(click)

        // Two-column grid with 20dp spacing between the category cells.
        val gridLayoutManager: GridLayoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(gridLayoutManager)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            GridSpacingItemDecoration(2,UIUtils.dp2px(this, 20f),false)
        )
        adapter = SelectCategoryAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // notifyItemChanged only schedules a rebind for the next layout pass, so calling it before
        // the flag flips still shows the new state.
        adapter.setOnItemClickListener { adapter, view, position ->
            adapter.notifyItemChanged(position)
            // A click before the categories load has nothing to toggle.
            if (data == null){
                return@setOnItemClickListener
            }
            data!![position].selected = !data!![position].selected
            if (data!![position].selected){
                // For example, selecting "Dance" with id 3 stores Dance→3, and a second tap
                // removes it again.
                selectedCategory[data!![position].name] = data!![position].id
            }else if (selectedCategory.containsKey(data!![position].name)){
                selectedCategory.remove(data!![position].name)
            }
        }
        // While the description can scroll, keep the parent from stealing the touch until the finger lifts
        findViewById<EditText>(R.id.editDes).setOnTouchListener(View.OnTouchListener { view, event ->
            if (view.id == R.id.editDes) {
                val contentEt: EditText = findViewById(R.id.editDes)
                if (canVerticalScroll(contentEt)) {
                    // Claimed only while the text can scroll, so a short description still lets
                    // the parent scroll the page.
                    view.parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action == MotionEvent.ACTION_UP) {
                        view.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Returning false leaves the EditText to handle the touch itself, so cursor placement
            // and scrolling keep working.
            false
        })
    }

    override fun loadData() {
        // The dialog is hidden by the zip observer on both success and error.
        getUIManager()!!.showLoadingDialog()
        val categoryList =NetWorkManager.create(UserCenterApiService::class.java).types.compose(
            WeakObservableTransformer()
        )
        val stateList = NetWorkManager.create(UserCenterApiService::class.java).state.compose(
            WeakObservableTransformer()
        )
        // zip waits for one response from each request; if either request errors, the zip errors
        // too and doOnError only hides the dialog. The Boolean it yields is never read, and the
        // work happens as side effects inside the zipper.
        Observable.zip(categoryList,stateList,
            BiFunction<BaseResponsesAsList<BeanCategory>, BaseResponsesAsList<BeanState>, Boolean> { t1, t2 ->
                if (t1.code == 200){
                    if (t1.data != null){
                        data = t1.data
                        adapter.setList(data)
                    }
                }
                // A failed or empty state response leaves dataState null, which makes the state
                // row ignore taps.
                if (t2.code == 200){
                    if (t2.data != null){
                        dataState = t2.data
                    }
                }
                return@BiFunction false
            }
        ).compose(
            WeakObservableTransformer()
        ).subscribeWith(object : BaseObserver<Boolean>() {
            override fun doOnNext(responses: Boolean) {
                getUIManager()!!.hideLoadingDialog()

            }

            override fun doOnError(t: Throwable, isNull: Boolean) {
                getUIManager()!!.hideLoadingDialog()
            }
        }).disposable(PublicParamsHelper.getWeakDisposable())

    }

    private val click = View.OnClickListener {

        // Each click is recorded before it is dispatched by id.
        StatisticHelper.viewOnClick(it)
        when (it.id) {
            R.id.ivBack -> finish()
            R.id.tvConfirm -> confirm()
            R.id.layoutGender ->{
                KeyboardUtils.hideSoftInput(this)
                showChooseGenderMenu()

            }
            R.id.layoutBirthday ->{
                KeyboardUtils.hideSoftInput(this)
                selectBirthday()
            }
            R.id.layoutState -> {
                // Until the states load, tapping the row does nothing.
                val states = dataState ?: return@OnClickListener
                val list = mutableListOf<String>()
                states.forEach {
                    list.add(it.value)
                }
                // The dialog shows the state values in dataState order, so the returned index maps
                // back to the same BeanState. The display text goes into the view and the key into
                // its tag, which confirm reads back.
                SelectDialogFragment.instance(list,{  },{
                    findViewById<TextView>(R.id.tvState).setText(states[it].value)
                    findViewById<TextView>(R.id.tvState).tag = states[it].key
                }).show(supportFragmentManager,"")

            }
            else -> {}
        }

    }
    /**
     * States from the zipped load, in the order passed to the state dialog.
     */
    var dataState : List<BeanState>? = null
    /**
     * Fields are checked in on-screen order and the first failure shows its toast and returns, so
     * no request is made until every check passes. Email is the only text field sent without a
     * check.
     */
    private fun confirm() {
        val talent_name = findViewById<EditText>(R.id.editName).text.toString()
        if (TextUtils.isEmpty(talent_name)){
            ToastUtils.showSmallToast("Please enter Talent Name!")
            return
        }
        val gender = findViewById<TextView>(R.id.tvGender).text.toString()
        if (TextUtils.isEmpty(gender)){
            ToastUtils.showSmallToast("Please enter Talent Gender!")
            return
        }
        // The gender popup only writes "Male" or "Female", which map to 1 and 2; any other text
        // maps to 0.
        val genderType = if ("Male" == gender) 1 else if ("Female" == gender) 2 else 0

        val birthday = findViewById<TextView>(R.id.tvBirthday).text.toString()
        if (TextUtils.isEmpty(birthday)){
            ToastUtils.showSmallToast("Please enter Talent Date of Birth!")
            return
        }

        val phone = findViewById<EditText>(R.id.editPhone).text.toString()
        if (TextUtils.isEmpty(phone)){
            ToastUtils.showSmallToast("Please enter Talent Contact Number!")
            return
        }
        // Exactly 10 characters are required, so 9 or 11 are both rejected.
        if (phone.length !=10){
            ToastUtils.showSmallToast("Invalid phone number!")
            return
        }

        val stateName = findViewById<TextView>(R.id.tvState).text.toString()
        if (TextUtils.isEmpty(stateName)){
            ToastUtils.showSmallToast("Please enter Talent State!")
            return
        }

        // The tag is set together with the text in the state dialog callback, so a non-empty state
        // name means the tag already holds the chosen key.
        val state = findViewById<TextView>(R.id.tvState).tag as Int
        val email = findViewById<EditText>(R.id.editEmail).text.toString()
        val languages = findViewById<EditText>(R.id.editLanguages).text.toString()
        if (TextUtils.isEmpty(languages)){
            ToastUtils.showSmallToast("Please enter Talent Languages!")
            return
        }

        val mediaHandle = findViewById<EditText>(R.id.editMedia).text.toString()
        if (TextUtils.isEmpty(mediaHandle)){
            ToastUtils.showSmallToast("Please enter Talent Social Media handle!")
            return
        }

        val other= findViewById<EditText>(R.id.editOther).text.toString()
        // At least one grid category or free text in Other must be given; either alone is enough.
        if (selectedCategory.size == 0 && TextUtils.isEmpty(other)){
            ToastUtils.showSmallToast("Please select at least one category or fill other categories in Other！")
            return
        }
        val des= findViewById<EditText>(R.id.editDes).text.toString()
        if (TextUtils.isEmpty(des)){
            ToastUtils.showSmallToast("Please introduce yourself！")
            return
        }
        // The allowed length is 10 to 1000 characters inclusive: 9 is rejected and 1000 passes.
        if (des.length < 10){
            ToastUtils.showSmallToast("Please add some content！")
            return
        }
        if (des.length > 1000 ){
            ToastUtils.showSmallToast("Your self-introduction is out of scope！")
            return
        }

        var hashMap = HashMap<String,Any>()
        hashMap.put("talent_name",talent_name)
        hashMap.put("gender",genderType)
        hashMap.put("birthday",birthday)
        hashMap.put("contact_number",phone)
        hashMap.put("state",state)
        hashMap.put("email",email)
        hashMap.put("languages",languages)
        hashMap.put("media_handle",mediaHandle)
        hashMap.put("des",des)
        // Ids are joined with commas in HashMap iteration order, not click order; for example, ids
        // 3 and 7 give "3,7" or "7,3", and no selection gives an empty string.
        var types = ""
        selectedCategory.forEach {
            types = if (types.isEmpty()){
                it.value.toString()
            }else{
                "$types,${it.value}"
            }
        }
        hashMap.put("types",types)
        hashMap.put("other_type",other)
        applyTalent(hashMap)

    }

    /**
     * Code 200 shows a thanks toast and closes the screen, while any other code shows the server
     * message and keeps the form for another try.
     */
    private fun applyTalent(hashMap: Map<String, Any>) {
        getUIManager()!!.showLoadingDialog()
        NetWorkManager.create(UserCenterApiService::class.java).applyTalent(
            hashMap
        )
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse>() {
                override fun doOnNext(baseResponse: BaseResponse) {
                    if (baseResponse.code == 200) {
                        ToastUtils.showSmallToast("Thank you for participating")
                        finish()
                    } else {
                        ToastUtils.showSmallToast(baseResponse.msg)
                    }
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    // onComplete does not run after an error, so the loading dialog is hidden here.
                    getUIManager()!!.hideLoadingDialog()
                    LogUtils.e("categoryList", t.message.toString())
                }

                // Hides the loading dialog after a successful response, whatever code the server
                // returned.
                override fun onComplete() {
                    getUIManager()!!.hideLoadingDialog()
                }
            })
            .disposable(PublicParamsHelper.getWeakDisposable())
    }

    /**
     * Opens a date picker for the birthday and writes the chosen date as yyyy-MM-dd text that
     * confirm sends unchanged.
     */
    private fun selectBirthday() {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val endDates = Calendar.getInstance()
        // Calendar months are zero-based, so this is 1 February 2000, the date the picker opens
        // on.
        startDate[2000, 1] = 1
        // The earliest selectable date is 1 February 1900, and endDates keeps the current time as
        // the latest.
        endDate[1900, 1] = 1
        val build = TimePickerBuilder(this@TalentActivity, OnTimeSelectListener { date, v ->
            val format = SimpleDateFormat("yyyy-MM-dd")
            // For example, a picked date of 14 March 1995 shows as 1995-03-14, and clearing the
            // hint keeps it from reappearing.
            findViewById<TextView>(R.id.tvBirthday).setText(format.format(date))
            findViewById<TextView>(R.id.tvBirthday).setHint("")
        }).setDate(startDate)
            .setRangDate(endDate, endDates)
            .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
            .setCancelText("Cancel")
            .setCancelColor(ContextCompat.getColor(this, R.color.color_9D9DA6))
            .setSubmitText("Sure")
            .setSubmitColor(ContextCompat.getColor(this, R.color.color_pink))
            .setLabel("", "", "", "", "", "").build()
        build.show()
    }

    /**
     * Kept so a second tap while the popup is open is ignored; a new popup is built each time it
     * is closed and reopened.
     */
    private var chooseGenderPopupWindow: CommonPopupWindow? = null
    private fun showChooseGenderMenu() {
        if (chooseGenderPopupWindow != null && chooseGenderPopupWindow!!.isShowing) {
            return
        }
        // The layout's take-picture and gallery entries are relabelled as Male and Female, and
        // cancel only dismisses.
        val contentView =
            LayoutInflater.from(this)
                .inflate(R.layout.choose_head_image_pop_menu_layout, null)
        val tvTakePicture = contentView.findViewById<TextView>(R.id.choose_head_image_take_picture)
        val tvGallery = contentView.findViewById<TextView>(R.id.choose_head_image_gallery)
        val tvCancel = contentView.findViewById<TextView>(R.id.choose_head_image_cancel)
        tvTakePicture.setText("Male")
        tvGallery.setText("Female")
        tvTakePicture.setOnClickListener(View.OnClickListener { v ->
            StatisticHelper.viewOnClick(v)
            if (chooseGenderPopupWindow!!.isShowing) {
                chooseGenderPopupWindow!!.dismiss()
            }
            findViewById<TextView>(R.id.tvGender).text ="Male"

        })
        tvGallery.setOnClickListener(View.OnClickListener { v ->
            StatisticHelper.viewOnClick(v)
            if (chooseGenderPopupWindow!!.isShowing) {
                chooseGenderPopupWindow!!.dismiss()
            }
            findViewById<TextView>(R.id.tvGender).text ="Female"
        })
        tvCancel.setOnClickListener(View.OnClickListener { v ->
            StatisticHelper.viewOnClick(v)
            if (chooseGenderPopupWindow!!.isShowing) {
                chooseGenderPopupWindow!!.dismiss()
            }
        })
        chooseGenderPopupWindow = CommonPopupWindow.Builder(this)
            .setView(contentView)
            .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setBackGroundLevel(0.5f)
            .setAnimationStyle(R.style.AnimUp)
            .create()
        // Anchored to the bottom of the root content view across the full width, with the
        // background level set to 0.5.
        chooseGenderPopupWindow!!.showAtLocation(findViewById<View>(android.R.id.content), Gravity.BOTTOM, 0, 0)
    }

    // True when the text is taller than the visible area and can still scroll up or down
    private fun canVerticalScroll(contentEt: EditText): Boolean {
        val s = contentEt.scrollY
        // The offset is the layout's text height minus the visible inner height; for example, text
        // 500px tall in a 300px view with 20px padding top and bottom gives 500 − 260 = 240.
        val offset = contentEt.layout.height - (contentEt.height - contentEt.compoundPaddingTop - contentEt.compoundPaddingBottom)
        // An offset of 0 means the text exactly fits. A negative offset (short text) also gives
        // false, since scrollY is 0 and is not below offset − 1; with an offset of 240, scrollY 0
        // gives true because 0 < 239.
        return if (offset == 0) {
            false
        } else s > 0 || s < offset - 1
    }
}

/*
 * Shows the user's level screen: a level badge drawn on a two-color gradient, an experience
 * progress bar, and three tabbed pages. initView builds the tabs and pager. It then paints the
 * badge from the MyLevelBean JSON cached in SpUtils, or, if that yields nothing, from the level
 * fields in UserModel. loadData requests fresh level info, and setUI repaints the screen,
 * re-caches the bean and hands level data to UserModel. setUI casts fragments[0], so the fragment
 * list must be filled before any setUI call, as initView does before reading the cache.
 */
package com.branotia.shots.video.module.mine.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.GsonUtils
import com.branotia.shots.video.R
import com.branotia.shots.video.base.AppActivity
import com.branotia.shots.video.module.mine.fragment.MyLevelAvatarFrameFragment
import com.branotia.shots.video.module.mine.fragment.MyLevelFlowerFragment
import com.branotia.shots.video.module.mine.fragment.MyLevelPersonBgFragment
import com.branotia.shots.video.module.mine.model.MyLevelBean
import com.branotia.shots.video.network.api.UserCenterApiService
import com.google.android.material.tabs.TabLayout
import com.quarenia.common.adapter.FragmentPagerAdapter
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.SpUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils
import com.quarenia.common.widget.CircleImageView

class MyLevelActivity : AppActivity() {

    /**
     * SpUtils key: setUI writes the latest bean JSON under it and initView reads it back to paint
     * the screen before the network answers.
     */
    val MY_LEVEL_BEAN = "myLevelbean"

    /**
     * Tab labels in the same order as the fragments list; "\n" breaks a label onto two lines.
     */
    private val titles = arrayListOf("Flower", "Avatar\nFrame", "Personalize\nBackground")
    /**
     * Filled once in initView. Index 0 must stay a MyLevelFlowerFragment, because setUI casts it
     * to push privilege data.
     */
    private val fragments = ArrayList<Fragment>()
    override fun getContentLayoutId(): Int {
        return R.layout.activity_my_level
    }

    override fun initView() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            StatisticHelper.viewOnClick(it)
            finish()
        }
        findViewById<TextView>(R.id.tvUpgrade).setOnClickListener {
            StatisticHelper.viewOnClick(it)
            RouteUtils.goToActivity(this, MissionActivity::class.java)
        }

        findViewById<TextView>(R.id.tvTitle).text = "My level"



        //添加Tab
        for (element in titles) {
            findViewById<TabLayout>(R.id.tabLayout).addTab(
                findViewById<TabLayout>(R.id.tabLayout).newTab().setText(element)
            )
        }
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
        fragments.add(MyLevelFlowerFragment())
        fragments.add(MyLevelAvatarFrameFragment())
        fragments.add(MyLevelPersonBgFragment())
        findViewById<ViewPager>(R.id.viewPager).adapter = FragmentPagerAdapter(
            supportFragmentManager, fragments, titles, 1
        )
        // With three pages the limit is 3 - 1 = 2, so every page stays alive and none is rebuilt
        // when the user swipes between tabs.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = fragments.size - 1

        val string  = SpUtils.get(MY_LEVEL_BEAN,"").toString()
        // A parsed cached bean goes straight to setUI. If parsing yields null, the ?:run branch
        // falls back to the level fields held by UserModel.
        GsonUtils.fromJson(string,MyLevelBean::class.java)?.run {
            setUI(this)
        }?:run{
            // The fallback badge is drawn only when both levelBg and levelIcon are non-empty;
            // otherwise the badge layout is hidden.
            UserModel.getInstance().let {
                val string = UserModel.getInstance().levelBg
                if (TextUtils.isEmpty(string).not() && TextUtils.isEmpty(UserModel.getInstance().levelIcon).not()){
                    val levelIcon = it.levelIcon
                    val levelBgColor = string
                    findViewById<TextView>(R.id.tvLevel).text =
                        String.format("Lv.%s", it.level)
                    findViewById<ConstraintLayout>(R.id.layoutLevel).visibility = View.VISIBLE
                    // Precondition: levelBg holds at least two comma-separated colors that
                    // Color.parseColor accepts, e.g. "#FF8800,#FFCC00" gives two gradient stops.
                    val split = levelBgColor.split(",")
                    val array = intArrayOf(
                        Color.parseColor(split[0]),
                        Color.parseColor(split[1])
                    )
                    // With RIGHT_LEFT the first color sits at the right edge and fades to the
                    // second at the left.
                    val gradientDrawable =
                        GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, array)
                    // A 7dp radius is converted to pixels for the current density; setUI uses the
                    // same value, so both paths draw the same badge.
                    gradientDrawable.cornerRadius = UIUtils.dp2px(this, 7f).toFloat()
                    findViewById<ConstraintLayout>(R.id.layoutLevel).background = gradientDrawable
                    GlideUtils.loadLevelImage(
                        this,
                        levelIcon,
                        findViewById<ImageView>(R.id.ivLevel)
                    )
                }else{
                    // INVISIBLE keeps the badge's space in the layout, so neighbouring views do
                    // not shift if a later setUI shows it.
                    findViewById<ConstraintLayout>(R.id.layoutLevel).visibility = View.INVISIBLE
                }
            }

        }
        //获取用户信息
        GlideUtils.loadAvatar(
            UserModel.getInstance().userAvatar,
            findViewById<CircleImageView>(R.id.avatar)
        )
        // The frame image is requested only when UserModel holds a non-empty frame value;
        // otherwise ivAvatarFrame keeps what the layout gives it.
        if (TextUtils.isEmpty(UserModel.getInstance().userAvatarFrame).not()) {
            GlideUtils.loadImageNotDefault(
                this,
                UserModel.getInstance().userAvatarFrame,
                findViewById<ImageView>(R.id.ivAvatarFrame)
            )
        }
    }

    override fun loadData() {
        getMyLevelInfo()
    }

    /**
     * A success goes through doOnNext to setUI. A failure is only logged, so the screen keeps
     * whatever the cache or UserModel fallback painted.
     */
    private fun getMyLevelInfo(){
        NetWorkManager.create(UserCenterApiService::class.java).getMyLevelInfo()
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponses<MyLevelBean>>() {
                override fun doOnNext(responses: BaseResponses<MyLevelBean>) {
                    setUI(responses.data)
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    LogUtils.e("myLevelInfo", t.message.toString())
                }

            }).disposable(PublicParamsHelper.getWeakDisposable())
    }
    /**
     * Caches the bean before anything else, so the next visit starts from these values even if its
     * request fails.
     */
    private fun  setUI(myLevelBean: MyLevelBean){
        SpUtils.put(MY_LEVEL_BEAN,GsonUtils.toJson(myLevelBean))
        // The !! on getLevelBgColor below relies on this null check, and the list needs at least
        // two entries for indices 0 and 1.
        if (myLevelBean.getLevelBgColor() != null && TextUtils.isEmpty(myLevelBean.levelIcon).not()) {
            //设置等级图标
            UserModel.getInstance().updateUserInfo(
                myLevelBean.level,
                myLevelBean.levelIcon,
                myLevelBean.iconColorRange
            )
            findViewById<TextView>(R.id.tvLevel).text =
                String.format("Lv.%s", "" + myLevelBean.level)
            findViewById<ConstraintLayout>(R.id.layoutLevel).visibility = View.VISIBLE

            val array = intArrayOf(
                Color.parseColor(myLevelBean.getLevelBgColor()!![0]),
                Color.parseColor( myLevelBean.getLevelBgColor()!![1])
            )
            val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, array)
            gradientDrawable.cornerRadius = UIUtils.dp2px(this, 7f).toFloat()
            findViewById<ConstraintLayout>(R.id.layoutLevel).background = gradientDrawable
            GlideUtils.loadLevelImage(
                this,
                myLevelBean.levelIcon,
                findViewById<ImageView>(R.id.ivLevel)
            )
        }else{
            findViewById<ConstraintLayout>(R.id.layoutLevel).visibility = View.INVISIBLE
        }


        // 动态布局进度条
        val width = UIUtils.getScreenWidth(this) - UIUtils.dp2px(this, 24f)
        // 计算宽度
        val targetWidth = (width * myLevelBean.getPercentage()).toInt()
        // 创建布局参数
        val params = ConstraintLayout.LayoutParams(targetWidth, UIUtils.dp2px(this, 6f))
        // 设置开始约束
        params.startToStart = R.id.process_bg
        // Both constraints pin the bar to process_bg's top-left corner, so it grows rightward. Its
        // width is (screen width - 24dp) * getPercentage(); e.g. a 1080px screen at 3x density
        // gives (1080 - 72) * 0.5 = 504px.
        params.topToTop = R.id.process_bg
        // 设置给View
        findViewById<View>(R.id.vProgress).layoutParams = params


        // This is an exact comparison with 0f. Any positive fraction keeps the bar visible, even
        // when targetWidth truncates to 0px.
        if(myLevelBean.getPercentage() == 0f){
            findViewById<View>(R.id.vProgress).setVisibility(View.GONE)
        }else{
            findViewById<View>(R.id.vProgress).setVisibility(View.VISIBLE)
        }
        // UI更新
        findViewById<TextView>(R.id.tvProgress).text = (myLevelBean.userLevelExp - myLevelBean.levelExp).toString()
        findViewById<TextView>(R.id.tvExp).text = myLevelBean.getPercentageText()
        // rules and nextLevel are read without null checks, so the bean must carry both.
        findViewById<TextView>(R.id.tvSend).text = "You can get " + myLevelBean.rules.send_flowers_exp.toString() + " exp for every flower you send."
        // After the texts are set, only the flower page (fragments[0]) receives data, the
        // privilege list through addData.
        findViewById<TextView>(R.id.tvNextLevel).text= "Next：Lv.${myLevelBean.nextLevel.level}"
        // Fragment数据填充
        (fragments[0] as MyLevelFlowerFragment).addData(myLevelBean.privilege)
    }

}

/*
 * A SlidingMenu wraps the tab content and keeps an author page behind it on the right. A bottom
 * tab bar drives a ViewPager of five fragments created with the activity. All tab selection goes
 * through one listener: the middle "+" tab opens StartDialogFragment, the Me tab asks for login
 * first, and every other switch runs onPageChanged. onPageChanged records the page, allows sliding
 * only on home, and pauses or resumes the home feed. Intents at creation and through onNewIntent
 * may pick a tab or carry a push link, and EventBus action events from other pages open app
 * screens.
 */
package com.branotia.shots.video.module

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.branotia.shots.video.R
import com.branotia.shots.video.databinding.ActivityLayoutMainBinding
import com.branotia.shots.video.databinding.MainRightLayoutBinding
import com.branotia.shots.video.module.bottom_tab.TabHashtagFragment
import com.branotia.shots.video.module.bottom_tab.TabHomeFragment
import com.branotia.shots.video.module.bottom_tab.TabMeFragment
import com.branotia.shots.video.module.bottom_tab.TabMessagesFragment
import com.branotia.shots.video.module.home.fragment.FriendAndFansFragment
import com.branotia.shots.video.module.home.fragment.HomeSlideAuthorCenterFragment
import com.branotia.shots.video.module.home.fragment.StartDialogFragment
import com.branotia.shots.video.module.message.activity.ChatActivity
import com.branotia.shots.video.module.mine.activity.MineFeedBackActivity
import com.branotia.shots.video.module.mine.activity.WalletActivity
import com.branotia.shots.video.module.mine.interceptor.action.SingleCall
import com.branotia.shots.video.module.mine.valid.TripartiteLoginValid
import com.branotia.shots.video.module.smallvideo.MainPage
import com.branotia.shots.video.module.widget.QuareNiaBottomView
import com.branotia.shots.video.util.Util
import com.google.gson.Gson
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu
import com.quarenia.common.base.BasePermissionsActivity
import com.quarenia.common.base.PlaceHolderFragment
import com.quarenia.common.model.LinkContent
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.model.AuthorDataLoadType
import com.quarenia.common.network.model.BaseActionEvent
import com.quarenia.common.network.model.FriendTitleType
import com.quarenia.common.network.model.LoadAuthorDataEvent
import com.quarenia.common.utils.RouteUtils
import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主页：底部五个标签（首页、话题、"+"、消息、我的），首页右滑出作者主页
 */
class MainActivity : BasePermissionsActivity() {

    /** Holds the page's content over the author page that lies behind it. */
    lateinit var slidingMenu: SlidingMenu
        /**
         * Assigned once in onCreate, readable from other classes but not replaceable by them.
         */
        private set

    /**
     * Built in initTabs and used by handleIntent, so onCreate must run initTabs before
     * handleIntent.
     */
    lateinit var navigationController: NavigationController
    private lateinit var mLayout: ActivityLayoutMainBinding
    /**
     * Tab views in index order; setTabMeRedDot reads index 4.
     */
    private val tabItems = ArrayList<QuareNiaBottomView>()

    /** Index 2 is the "+" tab: it opens StartDialogFragment and never shows its page. */
    private val fragments: List<Fragment> = listOf(
        TabHomeFragment(), TabHashtagFragment(), PlaceHolderFragment(), TabMessagesFragment(), TabMeFragment()
    )
    /**
     * The page last shown through onPageChanged, read by the close listener, getFragment and
     * getFragmentClass. Index 2 is filtered out before onPageChanged and handleIntent could set
     * it.
     */
    private var currentPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayout = ActivityLayoutMainBinding.inflate(layoutInflater)
        slidingMenu = SlidingMenu(this)
        // The binding's root becomes the SlidingMenu's content, and the menu itself is set as the
        // activity's view.
        slidingMenu.setContent(mLayout.root)
        setContentView(slidingMenu)
        initSlidingMenu()
        initTabs()
        // Paired with unregister in onDestroy; onActionEvent receives events only between the two
        // calls.
        EventBus.getDefault().register(this)
        // Runs after initTabs because a "tabIndex" extra selects through navigationController.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back first closes an open author page and leaves the normal back handling only for when
        // it is closed.
        if (slidingMenu.isMenuShowing) {
            slidingMenu.showContent()
        } else {
            super.onBackPressed()
        }
    }

    /** The author page lies behind the content on the right; opening it loads the current author. */
    private fun initSlidingMenu() {
        slidingMenu.setMenu(MainRightLayoutBinding.inflate(layoutInflater).root)
        // The author fragment goes into the container of the inflated menu layout. commit() is
        // asynchronous, so the fragment attaches on a later frame.
        supportFragmentManager.beginTransaction()
            .replace(R.id.mainRightFragment, HomeSlideAuthorCenterFragment())
            .commit()
        slidingMenu.mode = SlidingMenu.RIGHT
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN)
        // Opening the author page pauses the home feed and posts a LoadAuthorDataEvent of type ALL
        // for the author page to receive.
        slidingMenu.setOnOpenedListener {
            (fragments[0] as TabHomeFragment).pause()
            EventBus.getDefault().post(LoadAuthorDataEvent("", AuthorDataLoadType.ALL))
        }
        slidingMenu.setOnClosedListener {
            // The feed resumes on close only when home is still the current page; otherwise it
            // stays paused.
            if (currentPage == 0) (fragments[0] as TabHomeFragment).resume()
        }
    }

    private fun initTabs() {
        // Pairs of normal and selected icons in tab order. The "+" slot uses a transparent color
        // for both, so its item draws nothing.
        val icons = listOf(
            R.drawable.main_tab_home to R.drawable.main_tab_home_selected,
            R.drawable.main_tab_hashtag to R.drawable.main_tab_hashtag_selected,
            R.color.transparent to R.color.transparent,
            R.drawable.main_tab_inbox to R.drawable.main_tab_inbox_selected,
            R.drawable.main_tab_me to R.drawable.main_tab_me_selected
        )
        // The 0 at index 2 never reaches getString, because that item is given an empty title.
        val titles = listOf(R.string.main_tab_home, R.string.main_tab_hashtag, 0, R.string.main_tab_inbox, R.string.main_tab_me)
        val builder = mLayout.mainTab.custom()
        icons.forEachIndexed { index, (normal, checked) ->
            val item = QuareNiaBottomView(this)
            // The "+" item stays empty: the button above it stands in its place.
            item.initialize(normal, checked, if (index == 2) "" else getString(titles[index]))
            item.setTextDefaultColor(getColor(R.color.gray))
            item.setTextCheckedColor(getColor(R.color.color_F64E89))
            item.setIndex(index)
            tabItems.add(item)
            builder.addItem(item)
        }
        navigationController = builder.build()

        // A limit equal to the page count keeps every page created, so the fragments in the list
        // remain the ones the pager shows.
        mLayout.mainViewPager.offscreenPageLimit = fragments.size
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches onResume; the
        // other pages stay started.
        mLayout.mainViewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int) = fragments[position]
            override fun getCount() = fragments.size
        }
        navigationController.addTabItemSelectedListener(object : OnTabItemSelectedListener {
            override fun onSelected(index: Int, old: Int) {
                if (index == 2) {
                    // The previous tab is selected again, so the bar never stays on "+" and
                    // currentPage keeps its value.
                    navigationController.setSelect(old, false)
                    showStartDialog()
                    return
                }
                // Me is the user's own page: login first, then it opens.
                if (index == 4 && !UserModel.getInstance().isLogin) {
                    navigationController.setSelect(old, false)
                    // The queued action selects Me again. It is handed to SingleCall together with
                    // a TripartiteLoginValid for this activity, and the bar meanwhile returns to
                    // the old tab.
                    SingleCall.getInstance().addAction { navigationController.setSelect(4) }
                        .addValid(TripartiteLoginValid(this@MainActivity)).doCall()
                    return
                }
                onPageChanged(old, index)
            }

            override fun onRepeat(index: Int) {
            }
        })
        // This button opens the same dialog as tapping the "+" tab.
        mLayout.mainTabMakerVideoIv.setOnClickListener { showStartDialog() }
    }

    private fun onPageChanged(old: Int, index: Int) {
        currentPage = index
        // Passing false switches pages without a scroll animation.
        mLayout.mainViewPager.setCurrentItem(index, false)
        // Only the home feed may slide open the author page.
        slidingMenu.setTouchModeAbove(if (index == 0) SlidingMenu.TOUCHMODE_FULLSCREEN else SlidingMenu.TOUCHMODE_NONE)
        (fragments[old] as? MainPage)?.onPageExit()
        (fragments[index] as? MainPage)?.onPageEnter()
        // Example: moving from Me (4) to home (0) resumes the feed, and home to Messages (3)
        // pauses it. Hashtag (1) to Me (4) leaves it as it was.
        val home = fragments[0] as TabHomeFragment
        if (index == 0) home.resume() else if (old == 0) home.pause()
    }

    private fun showStartDialog() {
        // Shown through the support fragment manager under the tag "start".
        StartDialogFragment.instance().show(supportFragmentManager, "start")
    }

    /** "tabIndex" selects a tab; a push carries "linkType" and "linkContent" for the common router. */
    private fun handleIntent(intent: Intent) {
        // An absent extra gives -1, which the range check rejects. It rejects index 2 and anything
        // past 4 as well.
        val tabIndex = intent.getIntExtra("tabIndex", -1)
        if (tabIndex in fragments.indices && tabIndex != 2) navigationController.setSelect(tabIndex)
        // Both link extras must be present and linkType must parse as an integer, or routing is
        // skipped after any tab switch above. Example: "3" gives 3, while "abc" returns here.
        val linkType = intent.getStringExtra("linkType")?.toIntOrNull() ?: return
        val linkContent = intent.getStringExtra("linkContent") ?: return
        // linkContent is JSON that Gson turns into LinkContent; a malformed string makes Gson
        // throw here.
        Util.commonRouter(this, linkType, Gson().fromJson(linkContent, LinkContent::class.java))
    }

    fun getCurrentPage(): Int = currentPage

    fun setTabMeRedDot(show: Boolean) {
        // Index 4 in tabItems is the Me tab.
        tabItems[4].setReddot(show)
    }

    /** The fragment of the current tab, once it is attached. */
    fun getFragment(): Fragment? = fragments[currentPage].takeIf { it.isAdded }

    /**
     * Unlike getFragment, this returns the class even before the fragment is attached.
     */
    fun getFragmentClass(): Class<out Fragment> = fragments[currentPage].javaClass

    /** Pages of the common module ask for app screens through these events. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActionEvent(event: BaseActionEvent) {
        // Runs on the main thread, and unknown actions are ignored. Each branch casts event.data
        // or event.args to the type it needs, a nullable String or Bundle. A sender of another
        // type makes that cast throw.
        when (event.action) {
            "close_slide" -> slidingMenu.showContent()
            "event_author" -> Util.startAuthorPage(this, event.data as String?)
            "event_rank" -> Util.startGiftRankPage(this, event.data as String?, event.args as String?)
            "event_login" -> RouteUtils.go2LoginActivity(this)
            "event_chat" -> ChatActivity.launch(this, event.data as Bundle?)
            "event_fans_list" -> Util.startFragment(
                this, FriendAndFansFragment::class.java, true, true, FriendTitleType.TaFans.titleType,
                bundle = bundleOf("id" to event.data)
            )
            "event_feedback" -> RouteUtils.goToActivity(this, MineFeedBackActivity::class.java)
            "event_my_wallet" -> RouteUtils.goToActivity(this, WalletActivity::class.java)
        }
    }
}

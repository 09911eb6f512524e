/*
 * Turns the screen currently shown into a short page-name string. convert(Activity) handles the
 * splash and login activities directly. For MainActivity and SingleActivity it hands off to the
 * hosted fragment, or to MainActivity's fragment class when no instance exists. Any other activity
 * is looked up in mPageMap. Both fragment overloads end in the class overload. All matching is by
 * exact runtime class, so a subclass of a listed screen does not match. Null input and unmapped
 * activities give "unknown", while an unlisted fragment class gives "undefined".
 */
package com.branotia.shots.video.util

import android.app.Activity
import androidx.fragment.app.Fragment
import com.branotia.shots.video.base.SingleActivity
import com.branotia.shots.video.jsbridge.WebPageActivity
import com.branotia.shots.video.module.MainActivity
import com.branotia.shots.video.module.bottom_tab.TabHashtagFragment
import com.branotia.shots.video.module.bottom_tab.TabMeFragment
import com.branotia.shots.video.module.bottom_tab.TabMessagesFragment
import com.branotia.shots.video.module.family.activity.CreateFamilyActivity
import com.branotia.shots.video.module.family.activity.FamilyAdminActivity
import com.branotia.shots.video.module.family.activity.FamilyContributionActivity
import com.branotia.shots.video.module.family.activity.FamilyDetailsActivity
import com.branotia.shots.video.module.family.activity.FamilyMemberActivity
import com.branotia.shots.video.module.family.activity.FamilyMissionActivity
import com.branotia.shots.video.module.family.activity.FamilyRankingActivity
import com.branotia.shots.video.module.family.activity.MyFamilyActivity
import com.branotia.shots.video.module.family.activity.SelectFamilyActivity
import com.branotia.shots.video.module.home.fragment.FriendAndFansFragment
import com.branotia.shots.video.module.home.fragment.HomeFollowFragment
import com.branotia.shots.video.module.home.fragment.HomeRecommendFragment
import com.branotia.shots.video.module.login.activity.LoginActivity
import com.branotia.shots.video.module.message.fragment.MessageTipListFragment
import com.branotia.shots.video.module.mine.activity.GiftRankActivity
import com.branotia.shots.video.module.mine.activity.InviteActivity
import com.branotia.shots.video.module.mine.activity.InviteUserActivity
import com.branotia.shots.video.module.mine.activity.MineAboutUsActivity
import com.branotia.shots.video.module.mine.activity.MineChooseMusicActivity
import com.branotia.shots.video.module.mine.activity.MineFeedBackActivity
import com.branotia.shots.video.module.mine.activity.MineInfoEditActivity
import com.branotia.shots.video.module.mine.activity.MineSettingActivity
import com.branotia.shots.video.module.mine.activity.MineVideoUploadActivity
import com.branotia.shots.video.module.mine.activity.MissionActivity
import com.branotia.shots.video.module.mine.activity.MyIncomeActivity
import com.branotia.shots.video.module.mine.activity.MyLevelActivity
import com.branotia.shots.video.module.mine.activity.MyRecordActivity
import com.branotia.shots.video.module.mine.activity.OrderDetailsActivity
import com.branotia.shots.video.module.mine.activity.ReportActivity
import com.branotia.shots.video.module.mine.activity.SelectAvatarFrameActivity
import com.branotia.shots.video.module.mine.activity.SelectCategoryUserActivity
import com.branotia.shots.video.module.mine.activity.SelectPersonalBgActivity
import com.branotia.shots.video.module.mine.activity.SelectVideoCategoryActivity
import com.branotia.shots.video.module.mine.activity.SelectedFriendActivity
import com.branotia.shots.video.module.mine.activity.SubmitOrderActivity
import com.branotia.shots.video.module.mine.activity.TalentActivity
import com.branotia.shots.video.module.mine.activity.VHotDetailsActivity
import com.branotia.shots.video.module.mine.activity.VSHotActivity
import com.branotia.shots.video.module.mine.activity.WalletActivity
import com.branotia.shots.video.module.samevideo.activity.TopicMusicActivity
import com.branotia.shots.video.module.search.activity.SearchBoardActivity
import com.branotia.shots.video.module.smallvideo.activity.SmallVideoPlayerActivity
import com.branotia.shots.video.module.smallvideo.activity.VideoSelectorActivity
import com.branotia.shots.video.module.splash.SplashActivity
import com.donkingliang.imageselector.ClipImageActivity
import com.donkingliang.imageselector.ImageSelectorActivity
import com.facebook.FacebookActivity
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.paytm.pgsdk.PaytmPGActivity
import com.video.clip.whole.editVideo.VideoEditActivity
import com.video.clip.whole.record.RecorderActivityNew
import com.video.clip.whole.selCover.SelectTheCoverActivity
import com.video.clip.whole.videoPlayer.VideoPlayerActivity
import com.quarenia.common.activity.PayActivity

object ConversationWhichPage {
    /**
     * Built once, on first access, through lazy. Keys are Class.toString() values, which take the
     * form "class " plus the fully qualified name, so a lookup must use the same form. For
     * example, MineSettingActivity's key is "class
     * com.branotia.shots.video.module.mine.activity.MineSettingActivity", which maps to "setting".
     */
    private val mPageMap:HashMap<String, String> by lazy {
        hashMapOf(
            FacebookActivity::class.java.toString() to "login_facebook",
            SignInHubActivity::class.java.toString() to "login_google",

            SmallVideoPlayerActivity::class.java.toString() to "video_player",
            ImageSelectorActivity::class.java.toString() to "image_select",
            ClipImageActivity::class.java.toString() to "image_clip",
            VideoEditActivity::class.java.toString() to "video_edit",
            MineVideoUploadActivity::class.java.toString() to "video_upload",

            RecorderActivityNew::class.java.toString() to "video_record",
            VideoPlayerActivity::class.java.toString() to "local_video_play",
            VideoSelectorActivity::class.java.toString() to "video_select",
            SelectTheCoverActivity::class.java.toString() to "video_cover_select",

            FamilyRankingActivity::class.java.toString() to "family_leaderboard",
            SearchBoardActivity::class.java.toString() to "search_main",
            TopicMusicActivity::class.java.toString() to "topic_music",

            MissionActivity::class.java.toString() to "mission",
            WalletActivity::class.java.toString() to "wallet",
            MineSettingActivity::class.java.toString() to "setting",
            MyLevelActivity::class.java.toString() to "level_mine",

            PaytmPGActivity::class.java.toString() to "paytm",
            PayActivity::class.java.toString() to "pay",

            MineInfoEditActivity::class.java.toString() to "info_mine",
            SelectAvatarFrameActivity::class.java.toString() to "avatar_select",
            SelectedFriendActivity::class.java.toString() to "friend_select",
            SelectCategoryUserActivity::class.java.toString() to "recommend_user",
            SelectVideoCategoryActivity::class.java.toString() to "recommend_category",
            MineChooseMusicActivity::class.java.toString() to "music_select",


            FamilyDetailsActivity::class.java.toString() to "family_details",
            FamilyAdminActivity::class.java.toString() to "family_admin",
            FamilyContributionActivity::class.java.toString() to "family_contribution",
            FamilyMemberActivity::class.java.toString() to "family_member",
            FamilyMissionActivity::class.java.toString() to "family_mission",
            CreateFamilyActivity::class.java.toString() to "family_create",
            SelectFamilyActivity::class.java.toString() to "family_receive_share",
            MyFamilyActivity::class.java.toString() to "family_mine",

            WebPageActivity::class.java.toString() to "web",

            InviteActivity::class.java.toString() to "invite",
            GiftRankActivity::class.java.toString() to "rank_gift",
            VSHotActivity::class.java.toString() to "vhot_video",
            VHotDetailsActivity::class.java.toString() to "vhot_details",
            TalentActivity::class.java.toString() to "talent",

            MyIncomeActivity::class.java.toString() to "income",
            SubmitOrderActivity::class.java.toString() to "order_submit",
            OrderDetailsActivity::class.java.toString() to "order_details",
            MyRecordActivity::class.java.toString() to "bill",
            MineFeedBackActivity::class.java.toString() to "feedback",
            ReportActivity::class.java.toString() to "report_list",
            InviteUserActivity::class.java.toString() to "invite_user",
            SelectPersonalBgActivity::class.java.toString() to "profile_page",

            MineAboutUsActivity::class.java.toString() to "about_us",
            )
    }

    @JvmStatic
    fun convert(activity: Activity?): String {
        // A null activity returns early with the same "unknown" used for unmapped activities.
        activity ?: return "unknown"
        var page = "unknown"
        // javaClass is the runtime class, and the == checks below compare Class objects exactly.
        val clazz = activity.javaClass
        if (clazz == SplashActivity::class.java) {
            page = "splash"
        } else if (clazz == LoginActivity::class.java) {
            page = "login"
        } else if (clazz == MainActivity::class.java) {
            // A live fragment is preferred. If there is none, the fragment class reported by
            // MainActivity is resolved instead, so a page name is still produced. An unlisted
            // fragment here gives "undefined", not "unknown".
            val mainActivity = activity as MainActivity
            val fragment = mainActivity.getFragment()
            if (fragment != null) {
                page = convert(fragment)
            } else {
                page = convert(mainActivity.getFragmentClass())
            }
        } else if (clazz == SingleActivity::class.java) {
            // A null fragment from SingleActivity goes to the Fragment overload, which returns
            // "unknown".
            val singleFragment = (activity as SingleActivity).getFragment()
            page = convert(singleFragment)
        } else {
            // map keys are Class.toString() values
            if (mPageMap.containsKey(clazz.toString())) {
                // The containsKey check above means the getOrDefault fallback is not reached. An
                // activity missing from the map skips this branch, so page keeps its initial
                // "unknown".
                page = mPageMap.getOrDefault(clazz.toString(), "unknown")
            }
        }
        return page
    }

    @JvmStatic
    fun convert(fragment: Fragment?): String {
        // The Elvis return maps a null fragment to "unknown" before the class overload is called.
        // Otherwise the fragment's runtime class is passed on.
        val fragmentClass = fragment?.javaClass ?: return "unknown"
        return convert(fragmentClass)
    }

    @JvmStatic
    fun convert(clazz: Class<out Fragment>?): String {
        clazz ?: return "unknown"
        // Anything not listed, including subclasses of listed fragments, falls to "undefined".
        // This keeps an unmapped fragment apart from the "unknown" returned for null.
        val whichPage = when (clazz) {
            TabMeFragment::class.java -> "me"
            TabMessagesFragment::class.java -> "inbox"
            TabHashtagFragment::class.java -> "hashtag"
            HomeFollowFragment::class.java -> "video_followed"
            HomeRecommendFragment::class.java -> "video_trending"
            MessageTipListFragment::class.java -> "message_tip_list"
            FriendAndFansFragment::class.java -> "follow_and_followers"
            else -> "undefined"
        }
        return whichPage
    }
}

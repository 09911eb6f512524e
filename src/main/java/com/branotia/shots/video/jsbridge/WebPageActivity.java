/*
 * Hosts an H5 page in a web view and exposes a JavaScript bridge object to it under the name
 * "quarenia". Pages call the bridge to open native screens, follow or unfollow authors, read the
 * signed-in user's profile and token, save and load per-game data in shared preferences, share a
 * game and report game events. Results go back to the page either as return strings or, for
 * sharing, by running getShareResult in the page when request code 9528 comes back. Other screens
 * open it through the static start methods, which put a WebPageEntity into the intent.
 */
package com.branotia.shots.video.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.webkit.JavascriptInterface;

import com.branotia.dataplatform.utils.CTParamUtils;
import com.branotia.shots.video.R;
import com.branotia.shots.video.module.login.activity.LoginActivity;
import com.branotia.shots.video.util.ShareUtils;
import com.branotia.shots.video.util.Util;
import com.quarenia.common.base.BaseH5Activity;
import com.quarenia.common.constants.StaticFinalValues;
import com.quarenia.common.model.BeanLogin;
import com.quarenia.common.model.UserModel;
import com.quarenia.common.model.WebPageEntity;
import com.quarenia.common.network.model.FriendTitleType;
import com.quarenia.common.network.model.UserPageType;
import com.quarenia.common.utils.EReport;
import com.branotia.shots.video.util.FileUtils;
import com.quarenia.common.utils.LogUtils;
import com.quarenia.common.utils.RouteUtils;
import com.quarenia.common.utils.SpUtils;
import com.quarenia.common.utils.StringUtils;
import com.google.gson.JsonObject;

public class WebPageActivity extends BaseH5Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scripts reach the bridge as window.quarenia, e.g. quarenia.go2Back(); the web view is
        // fetched only after super.onCreate has run.
        getWebView().addJavascriptInterface(new JsInterface(), "quarenia");
    }

    /**
     * 将分享结果回传给 H5 页面
     */
    public void gameShareCallBack(Boolean result) {
        // The Boolean is concatenated into the script text, so true becomes
        // "javascript:getShareResult(true)", and a null value would pass the literal null to the
        // page.
        String url = "javascript:getShareResult(" + result + ")";
        // The null callback discards whatever the page function returns.
        getWebView().evaluateJavascript(url, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 分享结果回调
        if (requestCode == 9528) {
            gameShareCallBack(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static void startWebPageActivity(Context context, WebPageEntity webPageEntity) {

        // A null context or entity makes the call a silent no-op, and nothing is started.
        if (context == null || webPageEntity == null) {
            return;
        }

        Intent intent = new Intent(context, WebPageActivity.class);
        // The entity travels as an extra under the key "webpage_entity".
        intent.putExtra("webpage_entity", webPageEntity);
        context.startActivity(intent);
    }

    public static void startWebPageActivity(Context context, WebPageEntity webPageEntity, int intentFlag) {

        if (context == null || webPageEntity == null) {
            return;
        }

        Intent intent = new Intent(context, WebPageActivity.class);
        // The caller's flags are added to the intent, for example Intent.FLAG_ACTIVITY_NEW_TASK
        // when the context is not an activity.
        intent.addFlags(intentFlag);
        intent.putExtra("webpage_entity", webPageEntity);
        context.startActivity(intent);
    }


    /**
     * h5js接口
     *
     */
    private class JsInterface {
        @JavascriptInterface
        public void go2HashtagDetails(String topicId) {
            Util.INSTANCE.startToTopicPage(topicId, WebPageActivity.this);
        }

        @JavascriptInterface
        public void go2AuthorCenter(String userId) {
            Util.INSTANCE.startAuthorPage(WebPageActivity.this, userId);
        }

        @JavascriptInterface
        public void go2VideoDetails(String videoId, String commentId) {
            // The page supplies commentId directly, and the player is opened with
            // UserPageType.Empty.
            Util.INSTANCE.startVideoPlayerPageToSingle(videoId, UserPageType.Empty, commentId);
        }

        @JavascriptInterface
        public void go2Back() {
            // Bridge calls arrive off the main thread; finish() closes this page.
            finish();
        }

        @JavascriptInterface
        public void go2Follow(String userId, int follow) {
            // When nobody is logged in, the page is sent to login and this follow request is
            // dropped rather than queued.
            if (!UserModel.getInstance().isLogin()) {
                // 如果未登录，去登录界面
                RouteUtils.goToActivity(WebPageActivity.this, LoginActivity.class);
                return;
            }

            // Only 1 follows; any other value, such as 0 or 2, unfollows.
            if (follow == 1) {
                // 关注
                Util.INSTANCE.requestFollowAuthor(userId, FriendTitleType.Empty, null, null);
            } else {
                // 取消关注
                Util.INSTANCE.cancelFollowAuthor(userId, FriendTitleType.Empty, null, null);
            }
        }

        @JavascriptInterface
        public String getPlayerInfo(String gameId) {
            // Reads the logged-in user's data, whose token goes to the page as "authorization".
            BeanLogin.DataBean dataBean = UserModel.getInstance().getDataBean().getData();

            Display display = getWindowManager().getDefaultDisplay();
            float refreshRate = display.getRefreshRate();
            LogUtils.e("refreshRate", "refreshRate:" + refreshRate);
            JsonObject info = new JsonObject();
            info.addProperty("userId", dataBean.uid);
            info.addProperty("nickname", dataBean.nickname);
            info.addProperty("avatar", dataBean.avatar);
            info.addProperty("avatarFrame", dataBean.avatar_frame);
            // ap and rank are always sent as -1.
            info.addProperty("ap", -1);
            info.addProperty("rank", -1);
            info.addProperty("authorization", dataBean.token);
            // The refresh rate is sent as a string, so a 60 Hz display yields "60.0".
            info.addProperty("refreshRate", String.valueOf(refreshRate));
            return info.toString();
        }


        @JavascriptInterface
        public void shareGame(String gameID) {
            // The page calls in on the bridge's thread; the lifecycle takes observers on the main thread only.
            runOnUiThread(() -> {
                ShareUtils shareUtils = new ShareUtils();
                // A fresh ShareUtils is attached to the lifecycle on every share.
                getLifecycle().addObserver(shareUtils);

                // The share image is copied from assets to a local file, and its path is handed to
                // the share call.
                String path = FileUtils.copyAssetsToLocal(WebPageActivity.this, StaticFinalValues.getAssetImgPath(), StringUtils.getString(R.string.img_horse_share_name));

                shareUtils.shareGame(WebPageActivity.this, gameID, path, null);

                EReport.INSTANCE.reportEvent("game", CTParamUtils.shareGame(gameID));
            });
        }

        @JavascriptInterface
        public void gameDataSave(String gameId, String data) {
            // Keys are namespaced by game, so gameId "7" is stored under "gameId:7", and a later
            // save for the same id overwrites it.
            SpUtils.put("gameId:" + gameId, data);

        }

        @JavascriptInterface
        public String gameDataLoad(String gameId) {
            // A missing key yields the empty string.
            return SpUtils.get("gameId:" + gameId, "").toString();
        }

        @JavascriptInterface
        public void joinGame(String gameId) {
            // This method and the ones after it only report a "game" event built from the game id.
            EReport.INSTANCE.reportEvent("game", CTParamUtils.joinGame(gameId));
        }

        @JavascriptInterface
        public void changeHorse(String gameId) {
            EReport.INSTANCE.reportEvent("game", CTParamUtils.changeHorse(gameId));
        }

        @JavascriptInterface
        public void payAp(String gameId) {
            EReport.INSTANCE.reportEvent("game", CTParamUtils.payAp(gameId));
        }

        @JavascriptInterface
        public void gameRank(String gameId) {
            EReport.INSTANCE.reportEvent("game", CTParamUtils.gameRank(gameId));
        }


    }

}

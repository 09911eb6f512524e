/*
 * Builds web page addresses from fixed literals, from relative paths joined to
 * ApiDomainManager.getGuanWangDomain(), and from a per-environment choice keyed on
 * AppEnvironment.getServerApiEnvironment(). The getters that join a path read the domain on every
 * call, whereas the agreement fields in H5_TEST and H5_PRODUCT read it once, when their nested
 * class is initialized. In the Custom environment every switch-based getter uses
 * ApiDomain.Temp.TEMP_URL as its base. The leaderboard builder also appends a bare token and the
 * user id from UserModel.
 */
package com.quarenia.common.constants;

import android.text.TextUtils;

import com.quarenia.common.model.UserModel;
import com.quarenia.common.network.api.ApiDomain;
import com.quarenia.common.network.api.ApiDomainManager;
import com.quarenia.common.utils.AppEnvironment;

public class H5Constants {

    public static final String videoPlay = "http://h5.videoapp.example/video?sourceMediaId=";

    public static final String logoUrl = "http://cdn-indian-2.videoapp.example/resources/app_logo_500x500.jpg";

    public static final String inviteBgUrl = "http://cdn-indian-2.videoapp.example/banners/bg_invite.webp?";

    public static final String missionBannerUrl = "http://cdn-indian-2.videoapp.example/banners/bg_mission_banner.webp?";

    /**
     * Joins at call time: a domain D gives D/agreement/familyDescription, and a different domain
     * on a later call gives a different result.
     */
    public static String getFamilyDesc() {
        return ApiDomainManager.getGuanWangDomain() + FAMILY_DESC;
    }

    public static String getInviteRule() {
        return ApiDomainManager.getGuanWangDomain() + INVITE_RULE;
    }

    /**
     * Creative sample pages of the mine tab, on the site domain like getFamilyDesc.
     */
    public static String getExamineOne() {
        return ApiDomainManager.getGuanWangDomain() + EXAMINE_ONE;
    }

    public static String getExamineTwo() {
        return ApiDomainManager.getGuanWangDomain() + EXAMINE_TWO;
    }

    /**
     * Ends with "?", so the caller appends the query parameters directly.
     */
    public static String getWaBao() {
        return ApiDomainManager.getGuanWangDomain() + WA_BAO;
    }

    /**
     * The agreement fields are computed once at class initialization; if getGuanWangDomain() later
     * returns another domain, they keep the first one. Their three values use the same expressions
     * as in H5_PRODUCT, and GAME_URL has the same text in both.
     */
    public static class H5_TEST {
        public static final String LEADER_BOARD_URL = "http://test-h5.videoapp.example/app/leader-board";
        public static final String DIAMOND_DOC_URL = "http://test-h5.videoapp.example/app/doc/diamond";
        public static final String GAME_URL = "http://game.videoapp.example";

        public static final String USERAGREEMENT = ApiDomainManager.getGuanWangDomain() + "/agreement/service";//用户协议
        public static final String PRIVACYAGREEMENT = ApiDomainManager.getGuanWangDomain() + "/agreement/privacy";//隐私协议
        public static final String COMMUNITY_RULES = ApiDomainManager.getGuanWangDomain() + "/agreement/community_rules";//社区规则
    }

    /**
     * Besides the entries shared with H5_TEST, only this class defines FLOWERS_STRATEGY and
     * GUIDE_LINE, so no environment switch chooses between versions of those two.
     */
    public static class H5_PRODUCT {
        public static final String LEADER_BOARD_URL = "http://h5.videoapp.example/app/leader-board";
        public static final String DIAMOND_DOC_URL = "http://h5.videoapp.example/app/doc/diamond";
        public static final String GAME_URL = "http://game.videoapp.example";

        public static final String USERAGREEMENT = ApiDomainManager.getGuanWangDomain() + "/agreement/service";//用户协议
        public static final String PRIVACYAGREEMENT = ApiDomainManager.getGuanWangDomain() + "/agreement/privacy";//隐私协议
        public static final String COMMUNITY_RULES = ApiDomainManager.getGuanWangDomain() + "/agreement/community_rules";//社区规则

        public static final String FLOWERS_STRATEGY = ApiDomainManager.getGuanWangDomain() + "/agreement/flowers_strategy";
        public static final String GUIDE_LINE = ApiDomainManager.getGuanWangDomain()+"/v-hot/guideline";
    }

    /**
     * Each path starts with a slash, so a domain that ends in one would produce a double slash
     * after joining.
     */
    public static final String FAMILY_DESC = "/agreement/familyDescription";
    public static final String INVITE_RULE = "/agreement/invitationRule";
    public static final String EXAMINE_ONE = "/agreement/examineOne";
    public static final String EXAMINE_TWO = "/agreement/examineTwo";
    public static final String WA_BAO = "/app/wabao?";

    /**
     * The base is the caller's url when it is non-empty, otherwise the environment's leaderboard
     * address. The query always opens with ?statusBarHeight, so a given url should carry no query
     * of its own. Example: empty url in Product, height 24, token "Bearer xyz" and uid "77" give
     * the product board address plus ?statusBarHeight=24&token=xyz&userId=77.
     */
    public static String getLeaderBoardUrl(String token, String url, int statusBarHeight) {
        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(url)) {
            // If no case matches, nothing is appended, so the result begins with
            // ?statusBarHeight=.
            switch (AppEnvironment.getServerApiEnvironment()) {
                case Test:
                    builder.append(H5Constants.H5_TEST.LEADER_BOARD_URL);
                    break;
                case Product:
                    builder.append(H5Constants.H5_PRODUCT.LEADER_BOARD_URL);
                    break;
                case Custom:
                    builder.append(ApiDomain.Temp.TEMP_URL);
                    break;
            }
        } else {
            builder.append(url);
        }
        builder.append("?statusBarHeight=");
        builder.append(statusBarHeight);
        if (!TextUtils.isEmpty(token)) {
            // replace removes every Bearer in the token, not only a leading one, and trim drops
            // the space left over, so "Bearer abc" becomes "abc".
            String key = token.replace("Bearer", "").trim();
            builder.append("&token=");
            builder.append(key);
        }
        // TextUtils.isEmpty treats null as empty, so a missing uid just leaves out the userId
        // parameter.
        if (!TextUtils.isEmpty(UserModel.getInstance().getUserUid())) {
            builder.append("&userId=");
            builder.append(UserModel.getInstance().getUserUid());
        }
        return builder.toString();
    }

    public static String getDiamondUrl(int statusBarHeight) {
        // Starts as an empty string rather than null, so an unmatched environment returns just
        // ?statusBarHeight=N instead of text beginning with null.
        String url = "";
        switch (AppEnvironment.getServerApiEnvironment()) {
            case Test:
                url = H5Constants.H5_TEST.DIAMOND_DOC_URL;
                break;
            case Product:
                url = H5Constants.H5_PRODUCT.DIAMOND_DOC_URL;
                break;
            case Custom:
                url = ApiDomain.Temp.TEMP_URL;
                break;
        }
        url += "?statusBarHeight=" + statusBarHeight;
        return url;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty, space-padded or non-numeric
     * input such as "12a"; "12" becomes gameId 12.
     */
    public static String getGameUrl(String gameId){
        return getGameUrl(Integer.parseInt(gameId));
    }

    public static String getGameUrl(int gameId) {
        String url = "";
        switch (AppEnvironment.getServerApiEnvironment()) {
            case Test:
                url = H5Constants.H5_TEST.GAME_URL;
                break;
            case Product:
                url = H5Constants.H5_PRODUCT.GAME_URL;
                break;
            case Custom:
                url = ApiDomain.Temp.TEMP_URL;
                break;
        }

        // Any int is appended unchanged, e.g. 7 gives ?gameId=7 and -3 gives ?gameId=-3.
        url += "?gameId=" + gameId;

        return url;
    }

    public static String getPrivacyPolicy() {
        // Starts as null, so when no case matches this returns null and a caller must check before
        // opening it; getCommunityRules and getUserAgreement follow the same pattern.
        String url = null;
        switch (AppEnvironment.getServerApiEnvironment()) {
            case Test:
                url = H5Constants.H5_TEST.PRIVACYAGREEMENT;
                break;
            case Product:
                url = H5Constants.H5_PRODUCT.PRIVACYAGREEMENT;
                break;
            case Custom:
                url = ApiDomain.Temp.TEMP_URL;
                break;
        }

        return url;
    }

    public static String getCommunityRules() {
        String url = null;
        switch (AppEnvironment.getServerApiEnvironment()) {
            case Test:
                url = H5Constants.H5_TEST.COMMUNITY_RULES;
                break;
            case Product:
                url = H5Constants.H5_PRODUCT.COMMUNITY_RULES;
                break;
            case Custom:
                url = ApiDomain.Temp.TEMP_URL;
                break;
        }

        return url;
    }

    public static String getUserAgreement() {
        String url = null;
        switch (AppEnvironment.getServerApiEnvironment()) {
            case Test:
                url = H5Constants.H5_TEST.USERAGREEMENT;
                break;
            case Product:
                url = H5Constants.H5_PRODUCT.USERAGREEMENT;
                break;
            case Custom:
                url = ApiDomain.Temp.TEMP_URL;
                break;
        }

        return url;
    }
}

package com.quarenia.common.model;

import android.text.TextUtils;

import com.branotia.shots.video.module.login.model.TokenBean;
import com.branotia.dataplatform.model.ConfigurationModel;
import com.quarenia.common.network.NetWorkManager;
import com.quarenia.common.network.PublicParamsHelper;
import com.quarenia.common.network.api.GlobalApiService;
import com.quarenia.common.network.base.BaseResponses;
import com.quarenia.common.network.rxjava.BaseObserver;
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer;
import com.quarenia.common.utils.JsonUtils;
import com.quarenia.common.utils.LogUtils;
import com.quarenia.common.utils.RouteUtils;
import com.quarenia.common.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide holder of the logged-in user and unread-message counts. Each change is written to
 * SpUtils as JSON so it can be reloaded lazily after a restart.
 */
public class UserModel {
    public static final String USER_STR = "user_str";
    public static final String MESSAGE_UN_READ = "message_un_read";

    private static final UserModel instance = new UserModel();

    public static UserModel getInstance() {
        return instance;
    }

    private UserModel() {
    }

    private BeanLogin dataBean = new BeanLogin();
    private BeanMessageUnRead messageUnRead;

    /**
     * Replaces the cached user, persists it, and pushes its uid to ConfigurationModel. Every
     * mutator below ends here so memory and storage stay in step.
     */
    public void setUserStr(BeanLogin mDataBean) {
        dataBean = mDataBean;
        SpUtils.put(USER_STR, JsonUtils.encode(mDataBean));
        ConfigurationModel.getInstance().setUserId(getUserUid());
    }

    public void setMessageUnRead(BeanMessageUnRead unRead) {
        messageUnRead = unRead;
        // Subscribers are notified before the value is persisted, so a reader of SpUtils during
        // delivery may see the old JSON.
        EventBus.getDefault().post(messageUnRead);
        SpUtils.put(MESSAGE_UN_READ, JsonUtils.encode(messageUnRead));
    }

    /**
     * Lazily restores the cached value from storage. It posts on every call, even when the result
     * is null.
     */
    public BeanMessageUnRead getMessageUnRead() {
        if (messageUnRead == null) {
            final String userStr = (String) SpUtils.get(MESSAGE_UN_READ, "");
            if (!TextUtils.isEmpty(userStr)) {
                messageUnRead = JsonUtils.decode(userStr, BeanMessageUnRead.class);
            }
        }
        EventBus.getDefault().post(messageUnRead);

        return messageUnRead;
    }

    public void setGiftCount(final int count) {
        // These setters do nothing until the unread counts have been set or loaded. Each one
        // changes one count, posts, then persists.
        if (messageUnRead == null) return;
        messageUnRead.setGiftCount(count);
        EventBus.getDefault().post(messageUnRead);
        SpUtils.put(MESSAGE_UN_READ, JsonUtils.encode(messageUnRead));
    }

    public void setFansCount(final int count) {
        if (messageUnRead == null) return;
        messageUnRead.setFansCount(count);
        EventBus.getDefault().post(messageUnRead);
        SpUtils.put(MESSAGE_UN_READ, JsonUtils.encode(messageUnRead));
    }

    public void setPresentCount(final int count) {
        if (messageUnRead == null) return;
        messageUnRead.setPresentCount(count);
        EventBus.getDefault().post(messageUnRead);
        SpUtils.put(MESSAGE_UN_READ, JsonUtils.encode(messageUnRead));
    }

    public void setMyFamily(MyFamilyBean myFamily) {
        if (dataBean != null) {
            // getData() is not null-checked and throws if the user record has no data.
            dataBean.getData().myFamilyBean= myFamily ;
            setUserStr(dataBean);
        }
    }

    public MyFamilyBean getMyFamily() {
        if (getDataBean() != null && getDataBean().getData() != null) {
            return getDataBean().getData().myFamilyBean;
        }
        return null;
    }

    public void setAtCount(final int count) {
        if (messageUnRead == null) return;
        messageUnRead.setAtCount(count);
        EventBus.getDefault().post(messageUnRead);
        SpUtils.put(MESSAGE_UN_READ, JsonUtils.encode(messageUnRead));
    }

    /**
     * Decrements the count held in component4 by one, never below zero. For example, 3 becomes 2,
     * and 0 stays 0.
     */
    public void readMsg() {
        if (messageUnRead == null) return;
        final int commentCount = messageUnRead.component4();
        if (commentCount <= 0) return;
        setCommentCount(commentCount - 1);
    }

    public void setCommentCount(final int count) {
        if (messageUnRead == null) return;
        messageUnRead.setCommentCount(count);
        EventBus.getDefault().post(messageUnRead);
        SpUtils.put(MESSAGE_UN_READ, JsonUtils.encode(messageUnRead));
    }

    public String getUserStr() {
        return (String) SpUtils.get(USER_STR, "");
    }

    /**
     * All the updateUserInfo overloads read the raw dataBean field, not getDataBean(), so they do
     * nothing after signOut until the user is reloaded. They also assume getData() is not null.
     */
    public void updateUserInfo(String avatar, String nickname, String hashId, boolean isEdit, String des) {
        if (dataBean != null) {
            BeanLogin.DataBean data = dataBean.getData();
            data.avatar = avatar;
            data.nickname = nickname;
            data.hashId = hashId;
            data.isEdit = isEdit;
            data.des = des;
            setUserStr(dataBean);
        }
    }

    public void updateUserInfo(String avatar) {
        if (dataBean != null) {
            BeanLogin.DataBean data = dataBean.getData();
            data.avatar = avatar;
            setUserStr(dataBean);
        }
    }

    public void updateUserInfo(String nickname, String hashId, String des, String birthday, int gender) {
        if (dataBean != null) {
            BeanLogin.DataBean data = dataBean.getData();
            data.nickname = nickname;
            data.hashId = hashId;
            data.des = des;
            data.birthday = birthday;
            data.gender = gender;
            setUserStr(dataBean);
        }
    }

    public void updateUserInfo(int level, String levelIcon, String levelBg) {
        if (dataBean != null) {
            BeanLogin.DataBean data = dataBean.getData();
            data.level = level;
            data.level_icon = levelIcon;
            data.icon_color_range = levelBg;
            setUserStr(dataBean);
        }
    }

    /**
     * Copies the profile counters and appearance fields. It does not check dataBean for null, so
     * calling it after signOut throws.
     */
    public void formatAndUpdateUserInfo(BeanUserInfo.DataBean info) {
        if (info != null) {
            BeanLogin.DataBean data = dataBean.getData();
            data.follow_number = info.getFollow_number();
            data.fans_number = info.getFans_number();
            data.zan_number = info.getZan_number();
            data.flowers = info.getFlowers();
            data.posts = info.getPosts();
            data.likes = info.getLikes();
            data.gender = info.getGender();
            data.birthday = info.getBirthday();
            data.background_pic = info.getBackground_pic();
            data.avatar_frame = info.getAvatar_frame();
            data.level = info.getLevel();
            data.level_icon = info.getLevel_icon();
            data.icon_color_range = info.getIcon_color_range();
            data.showRank = info.getShowRank();
            setUserStr(dataBean);
        }
    }

    public void updateUserAvatarFrame(String avatarFrameUrl) {
        if (dataBean != null) {
            dataBean.getData().avatar_frame = avatarFrameUrl;
            setUserStr(dataBean);
        }
    }

    public void updateUserBgImg(String url) {
        if (dataBean != null) {
            dataBean.getData().background_pic = url;
            setUserStr(dataBean);
        }
    }

    public void updateUserFollow(String follow) {
        if (dataBean != null) {
            dataBean.getData().follow_number = follow;
            setUserStr(dataBean);
        }
    }

    public void updateUserLike(int like) {
        if (dataBean != null) {
            dataBean.getData().likes = like;
            setUserStr(dataBean);
        }
    }

    /**
     * Reloads from storage when the cache or its data is missing. It can still return null, or a
     * bean with null data, when nothing is stored.
     */
    public BeanLogin getDataBean() {
        if (dataBean == null || dataBean.getData() == null) {
            String userStr = getUserStr();
            if (!TextUtils.isEmpty(userStr)) {
                dataBean = JsonUtils.decode(userStr, BeanLogin.class);
            }
        }
        return dataBean;
    }

    /**
     * 验证token
     *
     * @param isNeedLoginNow 是否需要拉起登录页面
     */
    public void invalidateToken(final boolean isNeedLoginNow) {
        // Skips the network call when there is no uid or token.
        if (!isLogin()) return;
        NetWorkManager.INSTANCE.create(GlobalApiService.class)
                .tokenValidate()
                .compose(new WeakObservableTransformer<>())
                .subscribeWith(new BaseObserver<BaseResponses<TokenBean>>() {
                    @Override
                    protected void doOnNext(BaseResponses<TokenBean> userInfoBeanBaseResponses) {
                        if (userInfoBeanBaseResponses.isSucceed()) {
                            final TokenBean data = userInfoBeanBaseResponses.getData();
                            if (data != null) {
                                // The server sends back a replacement token; an empty token is
                                // ignored by refreshToken.
                                UserModel.this.refreshToken(data.getToken());
                                LogUtils.i("login", "token验证成功: 重新存储服务器下发的新的token：" + userInfoBeanBaseResponses.toString());
                            }
                        } else {
                            // Only an expired-token response can open the login screen, and only
                            // when requested. Other failures are silent.
                            if (userInfoBeanBaseResponses.isTokenExpired()) {
                                if (isNeedLoginNow) {
                                    RouteUtils.go2LoginActivity();
                                }
                            }
                        }
                    }

                    @Override
                    protected void doOnError(Throwable e, boolean isNetworkError) {
                        LogUtils.e("login", "token验证失败: " + e.getMessage());
                    }
                })
                .disposable(PublicParamsHelper.getWeakDisposable());
    }

    /**
     * Logged in means both uid and token are non-empty in the (reloaded) record.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getUserUid()) && !TextUtils.isEmpty(getToken());
    }

    public String getUserName() {
        if (getDataBean() == null || getDataBean().getData() == null) {
            return "";
        } else {
            return getDataBean().getData().nickname;
        }
    }

    public int getGender() {
        if (getDataBean() == null || getDataBean().getData() == null) {
            return 0;
        } else {
            return getDataBean().getData().getGender();
        }
    }

    public String getBirthday() {
        if (getDataBean() == null || getDataBean().getData() == null) {
            return "";
        } else {
            return getDataBean().getData().getBirthday();
        }
    }

    public String getUserUids() {
        if (getDataBean() == null || getDataBean().getData() == null) {
            return "";
        } else {
            return getDataBean().getData().uid;
        }
    }

    public String getUserhashid() {
        if (getDataBean() == null || getDataBean().getData() == null) {
            return "";
        } else {
            return getDataBean().getData().hashId;
        }
    }

    public boolean getUserisEdit() {
        if (getDataBean() == null || getDataBean().getData() == null) {
            return false;
        } else {
            return getDataBean().getData().isEdit;
        }
    }

    public boolean isShowRank() {
        if (getDataBean() == null || getDataBean().getData() == null) {
            return false;
        } else {
            return getDataBean().getData().isShowRank();
        }
    }

    public String getUserDes() {
        if (getDataBean() == null || getDataBean().getData() == null || TextUtils.isEmpty(getDataBean().getData().des)) {
            return "";
        } else {
            return getDataBean().getData().des;
        }
    }

    public String getUserUid() {
        if (getDataBean() == null || getDataBean().getData() == null) {
            return "";
        } else {
            return getDataBean().getData().uid;
        }
    }

    public String getUserAvatar() {
        if (getDataBean() == null || getDataBean().getData() == null) {
            return "";
        } else {
            return getDataBean().getData().avatar;
        }
    }

    public String getUserAvatarFrame() {
        if (getDataBean() == null || getDataBean().getData() == null) {
            return "";
        } else {
            return getDataBean().getData().avatar_frame;
        }
    }

    public String getUserBackground() {
        if (getDataBean() == null || getDataBean().getData() == null) {
            return "";
        } else {
            return getDataBean().getData().background_pic;
        }
    }

    public String getToken() {
        if (getDataBean() == null || getDataBean().getData() == null) {
            return "";
        } else {
            return getDataBean().getData().token;
        }
    }

    public int getLevel() {
        if (getDataBean() == null || getDataBean().getData() == null) {
            return 0;
        } else {
            return getDataBean().getData().level;
        }
    }

    public String getLevelIcon() {
        if (getDataBean() == null || getDataBean().getData() == null) {
            return "";
        } else {
            return getDataBean().getData().getLevelIcon();
        }
    }

    public String getLevelBg() {
        if (getDataBean() == null || getDataBean().getData() == null) {
            return "";
        } else {
            return getDataBean().getData().getLevelColorRange();
        }
    }

    /**
     * Returns null rather than an empty array when there is no range. For example, "a,b" gives
     * ["a","b"].
     */
    public String[] getLevelBgColor() {
        if (null == getDataBean() || null == getDataBean().getData() ||
                TextUtils.isEmpty(getDataBean().getData().icon_color_range)) {
            return null;
        }
        return getDataBean().getData().icon_color_range.split(",");
    }

    public String getFansNumber() {
        if (getDataBean() == null || getDataBean().getData() == null) {
            return "";
        } else {
            return getDataBean().getData().fans_number;
        }
    }

    public String getZanNumber() {
        if (getDataBean() == null || getDataBean().getData() == null) {
            return "";
        } else {
            return getDataBean().getData().zan_number;
        }
    }

    public String getFollowNumber() {
        if (getDataBean() == null || getDataBean().getData() == null) {
            return "";
        } else {
            return getDataBean().getData().follow_number;
        }
    }

    public String getFlowersNumber() {
        if (getDataBean() == null || getDataBean().getData() == null) {
            return "";
        } else {
            return getDataBean().getData().flowers;
        }
    }

    public int getPosts() {
        if (getDataBean() == null || getDataBean().getData() == null) {
            return 0;
        } else {
            return getDataBean().getData().posts;
        }
    }

    /**
     * Changes memory only and is not persisted, so a restart restores the stored value. Returns 0
     * when there is no user.
     */
    public int setPosts(int count) {
        if (getDataBean() == null || getDataBean().getData() == null) {
            return 0;
        } else {
            getDataBean().getData().posts = count;
            return count;
        }
    }

    public int getLikes() {
        if (getDataBean() == null || getDataBean().getData() == null) {
            return 0;
        } else {
            return getDataBean().getData().likes;
        }
    }

    /**
     * Needs the in-memory dataBean; it does not reload from storage first.
     */
    public void refreshToken(String token) {
        if (!TextUtils.isEmpty(token) && dataBean != null) {
            dataBean.getData().token = token;
            setUserStr(dataBean);
        }
    }

    public String getInviteCode() {
        if (getDataBean() == null || getDataBean().getData() == null) {
            return "";
        } else {
            return getDataBean().getData().invite_code;
        }
    }

    public String getOpenid() {
        if (getDataBean() == null || getDataBean().getData() == null) {
            return "";
        } else {
            return getDataBean().getData().openid;
        }
    }

    public boolean getIsNewUser() {
        if (getDataBean() == null || getDataBean().getData() == null) {
            return false;
        } else {
            return getDataBean().getData().new_user == 1;
        }
    }

    /**
     * False for a null authorID; getUserUid may itself return null when the stored uid is null,
     * which would throw here.
     */
    public boolean isMy(String authorID) {
        return getUserUid().equals(authorID);
    }

    /**
     * Clears storage and the user cache, but the in-memory messageUnRead survives until the
     * process ends.
     */
    public void signOut() {
        SpUtils.remove(USER_STR);
        SpUtils.remove(MESSAGE_UN_READ);
        dataBean = null;
        LogUtils.i("login", "退出登录,移除登录信息!");
    }

}

/*
 * Fetches the signed-in user's profile and stores it in UserModel before telling the caller. When
 * no one is logged in, the listener gets null at once and no request is sent. On success the data
 * is stored first and then passed to the listener. On failure a log line is written and the
 * listener is not called.
 */
package com.branotia.shots.video.model;

import com.branotia.shots.video.network.api.UserCenterApiService;
import com.quarenia.common.model.BeanUserInfo;
import com.quarenia.common.model.UserModel;
import com.quarenia.common.network.NetWorkManager;
import com.quarenia.common.network.PublicParamsHelper;
import com.quarenia.common.network.rxjava.BaseObserver;
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer;
import com.quarenia.common.utils.LogUtils;

public class UserCenterModel {

    public static void getUserInfoData(OnRefreshUserInfoListener onRefreshUserInfoListener) {
        if (!UserModel.getInstance().isLogin()){
            if (onRefreshUserInfoListener != null) {
                // Null here means "not logged in" and has the same type the listener receives on
                // success.
                onRefreshUserInfoListener.refreshUserInfo(null);
            }
            return;
        }

        NetWorkManager.INSTANCE.create(UserCenterApiService.class)
                .getUserInfo()
                .compose(new WeakObservableTransformer<>())
                .subscribeWith(new BaseObserver<BeanUserInfo>() {

                    @Override
                    protected void doOnNext(BeanUserInfo responses) {

                        BeanUserInfo.DataBean dataBean = responses.getData();
                        // 更新用户基础信息
                        UserModel.getInstance().formatAndUpdateUserInfo(dataBean);
                        if (onRefreshUserInfoListener != null) {
                            onRefreshUserInfoListener.refreshUserInfo(dataBean);
                        }
                    }

                    @Override
                    protected void doOnError(Throwable e, boolean isNetWorkError) {
                        LogUtils.e("http", "用户基本信息获取失败>>>" + e.toString());
                    }
                }).disposable(PublicParamsHelper.getWeakDisposable());
    }

    public interface OnRefreshUserInfoListener {
        void refreshUserInfo(BeanUserInfo.DataBean dataBean);
    }


}

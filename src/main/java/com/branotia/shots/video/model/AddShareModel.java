/*
 * Reports one video share to the server through a shared singleton. addShare builds the request
 * from the current user id, the device UDID and the video id. It sends the request through the API
 * service and calls back only when the response reports success. A failed request is only logged,
 * so a caller waiting on the callback hears nothing in that case.
 */
package com.branotia.shots.video.model;

import com.branotia.shots.video.network.api.UserVideoApiService;
import com.quarenia.common.model.UserModel;
import com.quarenia.common.network.NetWorkManager;
import com.quarenia.common.network.PublicParamsHelper;
import com.quarenia.common.network.base.BaseResponses;
import com.quarenia.common.network.rxjava.BaseObserver;
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer;
import com.quarenia.common.utils.DeviceUtils;
import com.quarenia.common.utils.LogUtils;

import java.util.HashMap;

// 上报用户分享视频
public class AddShareModel {

    private AddShareModel() {
    }

    private static AddShareModel instance = new AddShareModel();

    public static AddShareModel getInstance() {
        return instance;
    }


    /**
     * 上报一次视频分享
     *
     * @param videoId 视频id
     */
    public void addShare(String videoId, final OnAddShareCallBack onAddShareCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        // The user id is read from UserModel at call time, so it belongs to whoever is signed in
        // when addShare runs.
        map.put("userId", UserModel.getInstance().getUserUid());
        map.put("did", DeviceUtils.getUDID());
        map.put("videoId", videoId);

        // The subscription is handed to the weak disposable from PublicParamsHelper.
        NetWorkManager.INSTANCE.create(UserVideoApiService.class)
                .addShare(map)
                .compose(new WeakObservableTransformer<>())
                .subscribeWith(new BaseObserver<BaseResponses>() {
                    @Override
                    protected void doOnNext(BaseResponses baseResponses) {
                        // A null response and a response whose isSucceed is false are both dropped
                        // without notice; only success reaches the callback, which may itself be
                        // null.
                        if (baseResponses != null && baseResponses.isSucceed()) {
                            if (onAddShareCallBack != null) {
                                onAddShareCallBack.onAddShare();
                            }
                        }
                    }

                    @Override
                    protected void doOnError(Throwable e, boolean isNetWorkError) {
                        LogUtils.e("ahq", "用户分享视频得金币");
                    }
                }).disposable(PublicParamsHelper.getWeakDisposable());
    }

    public interface OnAddShareCallBack {
        void onAddShare();
    }

}

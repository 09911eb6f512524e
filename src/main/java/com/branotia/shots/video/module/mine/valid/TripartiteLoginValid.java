/*
 * A Valid for SingleCall that passes when UserModel reports a logged-in user and otherwise opens
 * the login screen from the stored Context.
 */
package com.branotia.shots.video.module.mine.valid;

import android.content.Context;

import com.branotia.shots.video.module.mine.interceptor.action.Valid;
import com.quarenia.common.model.UserModel;
import com.quarenia.common.utils.RouteUtils;

/**
 * 登录验证：没有登录时打开登录页，登录成功后由登录页调 SingleCall.doCall 继续
 */
public class TripartiteLoginValid implements Valid {

    private final Context context;

    public TripartiteLoginValid(Context context) {
        this.context = context;
    }

    @Override
    public boolean check() {
        // Read fresh on every check, so doCall sees a login made in the meantime.
        return UserModel.getInstance().isLogin();
    }

    @Override
    public void doValid() {
        RouteUtils.go2LoginActivity(context);
    }
}

/*
 * Bridges a network ResultCallback to the token listener held by a route activity. Failures are
 * forwarded with the code narrowed to int, and successes are cast to TokenBean, logged and handed
 * over. Either outcome is dropped if the activity has no listener at that moment.
 */
package app.auth;

import app.net.ResultCallback;

import com.galmeto.opensdk_global.bean.TokenBean;
import com.galmeto.opensdk_global.listener.OnGetTokenListener;
import com.galmeto.opensdk_global.route.SKRouteActivity;

import app.log.DebugLog;

/**
 * 获取token的回调监听
 */
public class TokenResultListener implements ResultCallback {

    public final SKRouteActivity activity;

    public TokenResultListener(SKRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(long code, String msg) {
        OnGetTokenListener tokenListener = activity.tokenListener;
        if (null != tokenListener) {
            tokenListener.onGetTokenFailed((int) code, msg);
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Throws ClassCastException if the request produced any other result type.
        TokenBean tokenBean = (TokenBean) result;
        DebugLog.log(SKRouteActivity.ROUTE_TAG, "on get token = " + tokenBean.toString());
        OnGetTokenListener tokenListener = activity.tokenListener;
        if (null != tokenListener) {
            tokenListener.onGetToken(tokenBean);
        }
    }
}

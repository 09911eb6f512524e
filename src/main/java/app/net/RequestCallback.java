/*
 * Adapts Retrofit's asynchronous callback so that both outcomes go through
 * RetrofitManager.handleResult, carrying the bookkeeping key and URL recorded when the request was
 * sent. A failure passes a null response, and a response passes a null throwable.
 */
package app.net;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * call的Callback
 */
public class RequestCallback implements Callback {

    public final RetrofitManager manager;

    public final String key;
    public final String requestUrl;

    public final ResultCallback callback;

    public RequestCallback(RetrofitManager manager, String key, String requestUrl, ResultCallback callback) {
        this.manager = manager;
        this.key = key;
        this.requestUrl = requestUrl;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        RetrofitManager.handleResult(manager, call, null, t, key, requestUrl, callback);
    }

    @Override
    public void onResponse(Call call, Response response) {
        RetrofitManager.handleResult(manager, call, response, null, key, requestUrl, callback);
    }
}

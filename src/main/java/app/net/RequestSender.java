/*
 * Sends Retrofit calls asynchronously while suppressing duplicates. A call whose full request URL
 * is already pending is dropped without any callback. Otherwise the URL is recorded and the call
 * is grouped under a key derived from the callback before being enqueued. The shared collections
 * live in the RetrofitManager singleton and are cleaned up by handleResult when the call ends.
 */
package app.net;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.log.DebugLog;
import retrofit2.Call;

public class RequestSender {

    public OpenPlatformApi api;
    public static volatile RequestSender instance;

    /**
     * Double-checked lazy singleton; the volatile field keeps other threads from seeing a
     * half-built instance.
     */
    public static RequestSender getInstance() {
        if (instance == null) {
            synchronized (RequestSender.class) {
                if (instance == null) {
                    instance = new RequestSender();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the API proxy from the shared Retrofit instance, so RetrofitManager is created and
     * initialised first.
     */
    public RequestSender() {
        api = RetrofitManager.getInstance().
                createService(OpenPlatformApi.class);
    }

    /**
     * 发起请求
     */
    public void sendRequest(Call call, ResultCallback callback) {
        RetrofitManager manager = RetrofitManager.getInstance();
        Objects.requireNonNull(manager);

        if (null == call) {
            return;
        }

        long nowTime = System.currentTimeMillis();
        final String requestUrl = call.request().url().toString();
        if (TextUtils.isEmpty(requestUrl)) {
            DebugLog.log("RetrofitManager", "url is null!!!");
            return;
        }
        // On a duplicate URL this returns silently, so the caller's callback is never invoked for
        // this call.
        if (manager.pendingUrls.contains(requestUrl)) {
            //当前url在请求中
            DebugLog.log("RetrofitManager", "current url is in request!");
            return;
        }

        //记录这个url
        manager.pendingUrls.add(requestUrl);

        String key = null;
        if (null != callback) {
            // The key is the callback's toString cut before the first '$'. With a default toString
            // such as 'Foo$1@1a2b' it becomes 'Foo', grouping anonymous callbacks of one class;
            // without a '$' the whole string is kept.
            key = callback.toString();
            int i = key.indexOf("$");
            if (i > 0) {
                key = key.substring(0, i);
            }
            DebugLog.log("RetrofitManager", "key => " + key);
        }

        if (!TextUtils.isEmpty(key)) {
            //添加到请求中
            if (manager.callsByKey.containsKey(key)) {
                List<Call> calls = manager.callsByKey.get(key);
                calls.add(call);
            } else {
                List<Call> calls = new ArrayList<>();
                calls.add(call);
                manager.callsByKey.put(key, calls);
            }
        }

        // The completion handler gets the same key and URL so it can undo this bookkeeping.
        call.enqueue(new RequestCallback(manager, key, requestUrl, callback));
    }

}

/*
 * Owns the shared Retrofit instance and the in-flight request bookkeeping, and turns finished
 * calls into ResultCallback events. init builds Retrofit with the shared HTTP client, a lenient
 * Gson converter and an executor that posts callbacks to the main looper, so handleResult and
 * every callback run on the UI thread. handleResult first removes the call from its key group and
 * the URL from the pending list. It then skips cancelled calls and reports the outcome.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galmeto.opensdk_global.http.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.log.DebugLog;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    public Retrofit retrofit;

    //key-回调的类名，value-里面的所有call
    public HashMap<String, List<Call>> callsByKey;

    //正在请求中的url，防止重复请求
    public List<String> pendingUrls;

    /**
     * 创建service
     */
    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    public static volatile RetrofitManager instance;

    /**
     * Same double-checked pattern as RequestSender; the first call runs init through the
     * constructor.
     */
    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    public RetrofitManager() {
        init();
    }

    public final void init() {

        Handler mHandler = new Handler(Looper.getMainLooper());
        // Lenient parsing accepts slightly malformed JSON instead of failing the conversion.
        Gson gson = new GsonBuilder().setLenient().create();
        // Callbacks are posted through a main-looper Handler, so results arrive on the UI thread;
        // the base URL comes from ApiDomain2.
        retrofit = new Retrofit.Builder()
                .client(HttpClientManager.getInstance().client)
                .callbackExecutor(mHandler::post)
                .baseUrl(ApiDomain2.DOMAIN_API.url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        // Both collections are created here and read directly by RequestSender and handleResult.
        callsByKey = new HashMap<>();
        pendingUrls = new ArrayList<>();

    }

    /**
     * 处理返回结果，发送回调
     */
    public static void handleResult(RetrofitManager manager, Call call, Response response, Throwable t, String key, String requestUrl, ResultCallback callback) {
        Objects.requireNonNull(manager);
        DebugLog.log("RetrofitManager", "removeCall key=" + key + ", url => " + requestUrl);
        if (!TextUtils.isEmpty(key)) {
            //请求结束，移除请求
            List<Call> calls = manager.callsByKey.get(key);
            if (null != calls) {
                // A group list stays in the map even after its last call is removed.
                calls.remove(call);
            }
        }

        if (!TextUtils.isEmpty(requestUrl)) {
            manager.pendingUrls.remove(requestUrl);
        }

        // The cleanup above still runs for cancelled calls, but they get no callback.
        if (call.isCanceled()) {
            return;
        }

        //回调
        if (null == callback) {
            DebugLog.log("RetrofitManager", "no need return => " + requestUrl);
            return;
        }
        // A null response means onFailure ran, so any throwable is reported as code -1 with
        // "network error".
        if (null == response) {
            // 网络错误
            manager.notifyFailure((long) -1, "network error", callback);
        } else {
            if (response.isSuccessful()) {
                // 网络请求是成功的
                Object object = response.body();
                if (object instanceof BaseResponse) {

                    BaseResponse netResponse = (BaseResponse) object;
                    // For BaseResponse bodies only code 0 counts as success; any other code is
                    // forwarded with the server's msg.
                    if (netResponse.code == 0) {
                        callback.onSuccess(netResponse);
                    } else {
                        manager.notifyFailure(netResponse.code, netResponse.msg, callback);
                    }
                } else {
                    response.code();
                    // Bodies of any other type, including a null body, are passed to onSuccess
                    // unchanged.
                    callback.onSuccess(object);
                }
            } else {
                // 网络请求不成功,如404,500等错误码
                DebugLog.log("RetrofitManager", "error => " + response.code());
                // A status outside 200–299, for example 404, becomes the error code along with the
                // HTTP status message.
                manager.notifyFailure((long) response.code(), response.message(), callback);
            }
        }
    }

    /**
     * Null-tolerant wrapper around onError.
     */
    public final void notifyFailure(final long code, final String msg, final ResultCallback callback) {
        if (null == callback) {
            return;
        }
        callback.onError(code, msg);
    }
}

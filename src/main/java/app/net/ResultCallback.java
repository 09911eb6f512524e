package app.net;

/**
 * 请求结果回调接口
 */
public interface ResultCallback<T> {

    /**
     * 请求失败
     */
    void onError(long code, String msg);

    /**
     * 请求成功
     */
    void onSuccess(T result);

}

/*
 * Holds one lazily created OkHttpClient with 10-second connect, read and write timeouts;
 * getInstance builds the holder on its first call and callers read the client field.
 */
package app.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Singleton holder of the OkHttpClient that RetrofitManager builds its Retrofit on; timeouts are set here.
 */
public class HttpClientManager {

    public OkHttpClient client;

    /**
     * volatile makes a thread that sees a non-null instance also see its fully built client.
     */
    public static volatile HttpClientManager instance;

    public static HttpClientManager getInstance() {
        if (instance == null) {
            synchronized (HttpClientManager.class) {
                // Checked again under the lock, so two threads that both passed the first check
                // build only one holder.
                if (instance == null) {
                    instance = new HttpClientManager();
                }
            }
        }
        return instance;
    }

    public HttpClientManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }
}

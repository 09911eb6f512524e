package com.branotia.dataplatform.http.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback reduced to two outcomes: a body, or a failure message.
 */
public abstract class CTCallback<T> implements Callback<T> {

    public abstract void onSuccess(T data);

    public abstract void onFailure(String msg);

    /**
     * An http error or an empty body counts as a failure.
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A successful code with no body, such as 204, also ends in onFailure.
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(response.body());
        } else {
            // Code and reason phrase, e.g. "404 Not Found".
            onFailure(response.code() + " " + response.message());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // getMessage may be null, so msg can be null here.
        onFailure(t.getMessage());
    }
}

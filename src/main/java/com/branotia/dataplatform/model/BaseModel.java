/*
 * Base for models that start Retrofit requests asynchronously with enqueue, so results arrive on
 * the callback rather than as a return value.
 */
package com.branotia.dataplatform.model;

import com.branotia.dataplatform.http.callback.CTCallback;

import retrofit2.Call;
import retrofit2.Callback;

public class BaseModel {


    public  <T>  void  startRequest(Call<T> call , Callback<T> cb){
        // A null call is ignored, and no callback is invoked for it.
        if (null == call){
            return;
        }
        //没有回调的话创建空回调
        if (null == cb){
            cb = new CTCallback<T>() {
                @Override
                public void onFailure(String msg) {

                }

                @Override
                public void onSuccess(T data) {

                }

            };
        }
        call.enqueue(cb);
    }
}

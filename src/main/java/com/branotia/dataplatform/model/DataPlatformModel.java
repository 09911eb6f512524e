/*
 * Lazily created singleton that sends event data to the data platform service as a JSON request
 * body and only logs the outcome. Both loadEvents overloads build the service through ApiCreator
 * for the given context, turn their JSON argument into text with toString, and pass it to request.
 * That method enqueues the call through BaseModel.startRequest with a callback that logs success
 * or failure under the CTReport tag, labelled with the flag.
 */
package com.branotia.dataplatform.model;

import android.content.Context;
import android.util.Log;

import com.branotia.dataplatform.http.ApiCreator;
import com.branotia.dataplatform.http.callback.CTCallback;
import com.branotia.dataplatform.http.response.ReportResponse;
import com.branotia.dataplatform.http.service.DataPlatformService;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class DataPlatformModel extends BaseModel {
    public static  DataPlatformModel instance;

    public static DataPlatformModel getInstance(){

        if (instance == null){
            instance = new DataPlatformModel();
        }
        return  instance;
    }
    private DataPlatformModel(){}

    public void loadEvents(Context cxt , final String flag , JSONArray data){
        // A null context or null data drops the event silently, with no request and no log line.
        if (null != cxt && null != data){
            DataPlatformService api = ApiCreator.createApi(cxt , DataPlatformService.class);
            request(flag , api ,data.toString());
        }
    }

    public void loadEvents(Context cxt , final String flag , JSONObject data){
        if (null != cxt && null != data){
            DataPlatformService api = ApiCreator.createApi(cxt , DataPlatformService.class);
            request(flag , api ,data.toString());
        }
    }

    private void request(final String flag ,DataPlatformService api ,String data){
        // The flag is not part of the request body; it only labels the log lines below.
        Call<ReportResponse> call = api.dataPlatform(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), data));
        startRequest(call, new CTCallback<ReportResponse>() {
            @Override
            public void onSuccess(ReportResponse data) {
                Log.d("CTReport", "onSuccess: 反馈上报成功,  eventType--->" + flag + ", response--->" + data.toString());
            }

            @Override
            public void onFailure(String msg) {
                Log.d("CTReport", "onFailure: 反馈上报失败--->" +flag + ", msg--->" + msg);
            }
        });
    }
}

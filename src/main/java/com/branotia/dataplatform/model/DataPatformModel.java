/*
 * Posts a JSON array of events to the data-platform service through one lazily created shared
 * instance. The service is built per call from the context, and the request's success and failure
 * callbacks do nothing with the result.
 */
package com.branotia.dataplatform.model;

import android.content.Context;

import com.branotia.dataplatform.http.ApiCreator;
import com.branotia.dataplatform.http.callback.CTCallback;
import com.branotia.dataplatform.http.service.DataPlatformService;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;

public class DataPatformModel extends BaseModel {

    public static DataPatformModel instance;

    /**
     * The instance is created on the first call and the same object is returned afterwards.
     */
    public static DataPatformModel getInstance() {
        if (instance == null)
            instance = new DataPatformModel();
        return instance;
    }

    private DataPatformModel() {
    }

    public void loadEvents(Context context, JSONArray events) {
        // A null context or null event list sends nothing.
        if (context == null || events == null)
            return;
        DataPlatformService service = ApiCreator.createApi(context, DataPlatformService.class);
        // The whole array is serialized with toString() and sent as a UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), events.toString());
        startRequest(service.dataPlatform(body), new CTCallback(){

            @Override
            public void onSuccess(Object response) {

            }

            @Override
            public void onFailure(String message) {

            }
        });
    }
}

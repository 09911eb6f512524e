/*
 * Static entry point for the host app: init builds a Configuration from the debug mode and the
 * supplied identifiers, and both loadEvents overloads pass an event type plus a JSON array or
 * object to the DataPlatformModel singleton.
 */
package com.branotia.dataplatform;

import android.content.Context;

import com.branotia.dataplatform.model.DataPlatformModel;
import com.branotia.dataplatform.utils.Configuration;
import com.branotia.dataplatform.utils.DebugMode;

import org.json.JSONArray;
import org.json.JSONObject;

public class CTDataPlatformApi {


    public static void init(DebugMode mode,String ctid, String oaid, String uuid, String userid, String appVersion, String channel) {
        // The new instance is not stored, so any effect comes from the Configuration constructor
        // itself.
        new Configuration(mode, ctid, oaid, uuid, userid, appVersion, channel);
    }


    public static void loadEvents(Context context, String eventType, JSONArray jsonArray) {
        DataPlatformModel.getInstance().loadEvents(context, eventType, jsonArray);
    }

    public static void loadEvents(Context context, String eventType, JSONObject jsonObject) {
        DataPlatformModel.getInstance().loadEvents(context, eventType, jsonObject);
    }

}

package com.branotia.dataplatform.utils;

/**
 * Event type values passed as the flag when reporting lifecycle events.
 */
public class CTParamConstant {



    // xcx 进入冷启动
    public static final String START_COLD = "start_cold";
    // xcx 退到后台
    public static final String STOP_COLD = "stop_cold";
    // xcx 再次进入
    public static final String START_HOT = "start_hot";
    // xcx 再次退出
    public static final String STOP_HOT = "stop_hot";
}

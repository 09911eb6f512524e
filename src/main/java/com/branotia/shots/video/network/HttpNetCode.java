package com.branotia.shots.video.network;

/**
 * Only 200 counts as success and only 110 as failure; every other code makes both checks return
 * false.
 */
public class HttpNetCode {

    public final static int SUCCES = 200;
    public final static int ERROR = 110;

    /**
     * 请求成功
     *
     * @param code 返回码
     * @return ture or false code是否等于200
     */
    public static boolean isSucces(int code) {
        if (code == SUCCES)
            return true;
        else
            return false;
    }

    /**
     * 请求失败
     *
     * @param code 返回码
     * @return ture or false code是否等于110
     */
    public static boolean isFailure(int code) {
        if (code == ERROR)
            return true;
        else
            return false;
    }

}

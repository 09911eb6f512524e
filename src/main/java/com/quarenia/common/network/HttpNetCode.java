package com.quarenia.common.network;

/**
 * Describe: Network request status code
 */
public class HttpNetCode {

    /**
     * success
     */
    public static final int SUCCES = 200;

    /**
     * error，for{@link #isFailure}
     */
    public static final int ERROR = 110;



    /**
     * Exact match only: a code is a failure just when it equals ERROR, so other non-success codes
     * return false here.
     */
    public static boolean isFailure(int errorCode){
        return errorCode == ERROR;
    }

    public static boolean isSucces(int errorCode){
        return errorCode == SUCCES;
    }


}

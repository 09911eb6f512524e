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
     * token expired, the user must log in again (119 only asks for re-validation)
     */
    public static final int TOKEN_EXPIRED = 120;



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

    public static boolean isTokenExpired(int errorCode){
        return errorCode == TOKEN_EXPIRED;
    }


}

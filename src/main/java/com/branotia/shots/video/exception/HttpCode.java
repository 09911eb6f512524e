/*
 * Holds a fixed lookup from HTTP status codes to English descriptions that ExceptionEngine uses to
 * describe Retrofit HTTP errors. The static initializer fills the table once, when the class is
 * first used, and after that the only way in is the get method. Codes that were never added return
 * null, so callers must allow for a missing description. The class is final, has only static
 * members and keeps no state besides this one table.
 */
package com.branotia.shots.video.exception;

import android.util.SparseArray;

public final class HttpCode {


    /**
     * A SparseArray keys the entries by primitive int, so no boxed Integer is created for each
     * status code; the array is private and is never changed after the static block.
     */
    private static final SparseArray<String> HTTP_CODE_MAP = new SparseArray<>();

    static {
        // The 1xx informational statuses.
        HTTP_CODE_MAP.put(100, "The client should continue to make requests");
        HTTP_CODE_MAP.put(101, "The client requires the server to convert the HTTP protocol version according to the request");
        HTTP_CODE_MAP.put(102, "Processing will be continued");

        // The 2xx success statuses, from 200 through 206.
        HTTP_CODE_MAP.put(200, "Successful request");
        HTTP_CODE_MAP.put(201, "The request was successful and a new resource was created");
        HTTP_CODE_MAP.put(202, "The server has accepted the request but has not yet processed it");
        HTTP_CODE_MAP.put(203, "The server has successfully processed the request, but the information returned may come from another source");
        HTTP_CODE_MAP.put(204, "The server successfully processed the request but returned nothing");
        HTTP_CODE_MAP.put(205, "The server successfully processed the request, but returned nothing, and requested the requester to reset the document view");
        HTTP_CODE_MAP.put(206, "The server has successfully processed some GET requests");

        // The 3xx redirection statuses, from 300 through 307.
        HTTP_CODE_MAP.put(300, "The requested resource has a variety of feedback information to choose from");
        HTTP_CODE_MAP.put(301, "The requested resource has been permanently moved to the new URI and will be automatically directed to the new URI");
        HTTP_CODE_MAP.put(302, "The requested resource has been temporarily moved to the new URI and will be automatically directed to the new URI");
        HTTP_CODE_MAP.put(303, "The requested resource can be found on another URI, which resource should be accessed by GET");
        HTTP_CODE_MAP.put(304, "Since the last request, the requested resource has not been modified and the HTTP cache is valid");
        HTTP_CODE_MAP.put(305, "The requested resource needs to be accessed through the proxy server in the Location request header");
        HTTP_CODE_MAP.put(306, "The code used in the previous version of HTTP is no longer used in the current version");
        HTTP_CODE_MAP.put(307, "Declaring the temporary deletion of requested resources");

        // The 4xx client errors are not contiguous: 402, 418 to 420, 423, 425, 427 and 428 have no
        // entry, so get returns null for them.
        HTTP_CODE_MAP.put(400, "Request format error");
        HTTP_CODE_MAP.put(401, "Request for authentication");
        HTTP_CODE_MAP.put(403, "Server denied access");
        HTTP_CODE_MAP.put(404, "The server cannot find the requested resource");
        HTTP_CODE_MAP.put(405, "The method specified in the request is not allowed");
        HTTP_CODE_MAP.put(406, "The format requested by the user is not available");
        HTTP_CODE_MAP.put(407, "The requester should authorize the use of a proxy");
        HTTP_CODE_MAP.put(408, "The server timed out while waiting for the request");
        HTTP_CODE_MAP.put(409, "The server conflicted while completing the request");
        HTTP_CODE_MAP.put(410, "The requested resource is permanently deleted");
        HTTP_CODE_MAP.put(411, "The server refuses to process requests that do not contain the Content-Length request header field");
        HTTP_CODE_MAP.put(412, "The server did not meet one of the prerequisites set by the requester in the request");
        HTTP_CODE_MAP.put(413, "Request entity is too large and exceeds the processing capacity of the server");
        HTTP_CODE_MAP.put(414, "The requested URI is too long for the server to process");
        HTTP_CODE_MAP.put(415, "The requested format is not supported by the requested resource");
        HTTP_CODE_MAP.put(416, "The server cannot meet the requirements of the Range request header");
        HTTP_CODE_MAP.put(417, "The server does not meet the requirements of the Expect request header field");
        HTTP_CODE_MAP.put(421, "The number of connections from the current IP address of the client to the server exceeds the maximum range allowed by the server");
        HTTP_CODE_MAP.put(422, "Request format is correct, but contains semantic errors");
        HTTP_CODE_MAP.put(424, "The current request failed due to an error in a previous request");
        HTTP_CODE_MAP.put(426, "The client should switch to TLS/1.0");
        HTTP_CODE_MAP.put(429, "Too many requests");

        // The 5xx server errors, from 500 through 505; anything above 505 is absent.
        HTTP_CODE_MAP.put(500, "Server error");
        HTTP_CODE_MAP.put(501, "The server does not have the function to complete the request");
        HTTP_CODE_MAP.put(502, "Gateway error");
        HTTP_CODE_MAP.put(503, "service is not available");
        HTTP_CODE_MAP.put(504, "Gateway timeout");
        HTTP_CODE_MAP.put(505, "The server does not support the HTTP protocol version used in the request");
    }

    /**
     * Returns the description for the given status, or null for any code the static block did not
     * add, for example 418 or 599.
     */
    public static String get(int code) {
        return HTTP_CODE_MAP.get(code);
    }

}

/*
 * Looks up fixed English descriptions of HTTP status codes by number. The static block fills one
 * SparseArray during class initialization, before any call to get can run, and nothing writes to
 * it afterwards. ExceptionEngine uses this table to describe Retrofit HTTP errors, so a status
 * with no entry leaves that description null.
 */
package com.quarenia.common.network.exception;

import android.util.SparseArray;

/**
 * Describe: http status code and description
 */
public final class HttpCode {

    /**
     * A SparseArray keeps primitive int keys in a sorted array and finds them by binary search, so
     * no lookup boxes an Integer.
     */
    private static final SparseArray<String> HTTP_CODE_MAP;
    static {
        HTTP_CODE_MAP = new SparseArray<>();

        // 1xx 信息性状态码，如果以"1"为前缀则为信息性状态码
        HTTP_CODE_MAP.put(100, "The client should continue to make requests"); // 客户端应当继续发送请求，这个临时响应是用来通知客户端它的部分请求已经被服务器接收，且仍未被拒绝
        // The 1xx range stops at 102, so get(103) returns null.
        HTTP_CODE_MAP.put(101, "The client requires the server to convert the HTTP protocol version according to the request"); // 客户端要求服务器根据请求转换HTTP协议版本
        HTTP_CODE_MAP.put(102, "Processing will be continued"); // 客户端请求包含大量子请求，服务器未及请求所有子请求，故消息不会完成


        // 2xx 成功状态码，表示该请求被成功接收、理解和接受
        HTTP_CODE_MAP.put(200, "Successful request"); // 成功（OK）
        // Every 2xx code from 200 to 206 has an entry; 207 and above do not.
        HTTP_CODE_MAP.put(201, "The request was successful and a new resource was created"); // 已创建，请求成功且服务器创建了新的资源
        HTTP_CODE_MAP.put(202, "The server has accepted the request but has not yet processed it"); // 已接收，服务器已接收请求，但未处理
        HTTP_CODE_MAP.put(203, "The server has successfully processed the request, but the information returned may come from another source"); // 非授权信息，服务器已成功处理了请求，但返回的实体头部元信息不是在原始服务器上有效的确定集合，而是来自本地或者第三方的拷贝
        HTTP_CODE_MAP.put(204, "The server successfully processed the request but returned nothing"); // 无内容，服务器成功处理了请求，但未返回任何内容
        HTTP_CODE_MAP.put(205, "The server successfully processed the request, but returned nothing, and requested the requester to reset the document view"); // 重置内容，服务器处理成功，返回不能回显的数据，客户端应当重置文档视图
        HTTP_CODE_MAP.put(206, "The server has successfully processed some GET requests"); // 部分内容：服务器成功处理了部分GET请求。


        // 3xx 重定向状态码，表示要完成请求，需要进一步操作
        HTTP_CODE_MAP.put(300, "The requested resource has a variety of feedback information to choose from"); // 多种选择: 请求的资源可包括多个位置，相应可返回一个资源特征与地址的列表用于用户终端（如：浏览器）选择
        // The 3xx entries run from 300 through 307, including 306, and 308 has none.
        HTTP_CODE_MAP.put(301, "The requested resource has been permanently moved to the new URI and will be automatically directed to the new URI"); // 永久移动：请求的资源已被永久的移动到新URI，返回信息会包括新的URI，浏览器会自动定向到新URI。今后任何新的请求都应使用新的URI代替
        HTTP_CODE_MAP.put(302, "The requested resource has been temporarily moved to the new URI and will be automatically directed to the new URI"); // 临时移动：与301类似。但资源只是临时被移动。客户端应继续使用原有URI
        HTTP_CODE_MAP.put(303, "The requested resource can be found on another URI, which resource should be accessed by GET"); // 查看其他位置：与301类似。使用GET和POST请求查看
        HTTP_CODE_MAP.put(304, "Since the last request, the requested resource has not been modified and the HTTP cache is valid"); // 未修改：所请求的资源未修改，服务器返回此状态码时，不会返回任何资源
        HTTP_CODE_MAP.put(305, "The requested resource needs to be accessed through the proxy server in the Location request header"); // 使用代理：所请求的资源必须通过代理访问
        HTTP_CODE_MAP.put(306, "The code used in the previous version of HTTP is no longer used in the current version"); // 已经被废弃的HTTP状态码
        HTTP_CODE_MAP.put(307, "Declaring the temporary deletion of requested resources"); // 临时重定向: 与302类似，使用GET请求重定向


        // 4xx 客户端错误状态码，表示请求含有词法错误或者无法被执行
        HTTP_CODE_MAP.put(400, "Request format error"); // 请求非法，服务器在用户未填充请求报文时，进行了非法修改
        // 402 is never put, so get(402) returns null although 401 and 403 have text.
        HTTP_CODE_MAP.put(401, "Request for authentication"); // 未授权，请求要求用户的身份认证
        HTTP_CODE_MAP.put(403, "Server denied access"); //禁止；服务器能够理解请求的含义，但是拒绝了请求
        HTTP_CODE_MAP.put(404, "The server cannot find the requested resource"); // 找不到，服务器找不到请求的页面
        HTTP_CODE_MAP.put(405, "The method specified in the request is not allowed"); // 方法不正确，请求行中指定的请求方法不能被用于源访问的资源
        HTTP_CODE_MAP.put(406, "The format requested by the user is not available"); // 不能接受，所请求的资源的内容特性无法满足请求头中的条件，因而无法生产响应实体
        HTTP_CODE_MAP.put(407, "The requester should authorize the use of a proxy"); // 需要代理授权：与401类似，客户端必须在代理授权
        HTTP_CODE_MAP.put(408, "The server timed out while waiting for the request"); // 请求超时：服务器等待客户端发送的请求时发生了超时
        HTTP_CODE_MAP.put(409, "The server conflicted while completing the request"); // 冲突：出现资源发生冲突，请求不能完成
        HTTP_CODE_MAP.put(410, "The requested resource is permanently deleted"); // 已经不存在资源，客户端请求的资源已经不存在
        HTTP_CODE_MAP.put(411, "The server refuses to process requests that do not contain the Content-Length request header field"); // 需要有效长度：服务器拒绝在没有定义Content-Length头的情况下接收请求
        HTTP_CODE_MAP.put(412, "The server did not meet one of the prerequisites set by the requester in the request"); // 未满足前提条件：服务器未满足请求者在请求中设置的其中一个前提条件
        HTTP_CODE_MAP.put(413, "Request entity is too large and exceeds the processing capacity of the server"); // 请求实体过大：请求实体过大，超出服务器的处理能力
        HTTP_CODE_MAP.put(414, "The requested URI is too long for the server to process"); // 请求URI过长：请求的URI过长，服务器无法处理因此拒绝请求
        HTTP_CODE_MAP.put(415, "The requested format is not supported by the requested resource"); // 不支持格式：服务器无法处理请求的附带的媒体格式。
        HTTP_CODE_MAP.put(416, "The server cannot meet the requirements of the Range request header"); // 请求范围不符合：服务器无法提供请求的范围，则会返回状态码416，如：若当前URI并没那么多部分内容，即文件太小
        // After 417 the next key is 421, so 418, 419 and 420 all give null.
        HTTP_CODE_MAP.put(417, "The server does not meet the requirements of the Expect request header field"); // 未满足期望值：服务器无法满足期望请求头期望的值，即Expect头信息无法满足时
        HTTP_CODE_MAP.put(421, "The number of connections from the current IP address of the client to the server exceeds the maximum range allowed by the server"); // 从当前客户端所在的IP地址到服务器的连接数超过了服务器许可的最大范围，通常，这里的IP地址指的是从服务器上看到的客户端地址（比如用户的网关或者代理服务器地址）。在这种情况下，连接数的计算可能涉及不止一个终端用户。
        HTTP_CODE_MAP.put(422, "Request format is correct, but contains semantic errors"); // 无法处理请求实体：请求格式正确，但因有语义错误无法响应
        // The keys skip 423 before this entry and 425 after it.
        HTTP_CODE_MAP.put(424, "The current request failed due to an error in a previous request"); // 资源不可用：由于前一次请求失败，导致当前请求失败；如恢复MERGE请求时，由于其中一个请求失败，也会造这整个恢复请求失败
        HTTP_CODE_MAP.put(426, "The client should switch to TLS/1.0"); // 必须更新协议：客户端应该切换到TLS/1.0
        // 429 is the highest 4xx key, so 428 and any code from 430 to 499 give null.
        HTTP_CODE_MAP.put(429, "Too many requests"); // 用户在给定的时间内发送了太多的请求


        // 5xx 服务器错误状态码，表示服务器无法完成对请求的处理
        HTTP_CODE_MAP.put(500, "Server error"); // 服务器错误，服务器内部出现错误
        // Every code from 500 to 505 is present, so each of those 5xx statuses has text.
        HTTP_CODE_MAP.put(501, "The server does not have the function to complete the request"); // 未实现，服务器不支持请求的功能
        HTTP_CODE_MAP.put(502, "Gateway error"); // 错误网管，服务器作为网关或代理，从上游服务器收到无效响应
        HTTP_CODE_MAP.put(503, "service is not available"); // 无法提供服务，服务器处于超负载或正在停机维护，暂时无法处理客户端请求
        HTTP_CODE_MAP.put(504, "Gateway timeout"); // 等待超时：作为网关或者代理的服务器尝试执行请求时，未及时的从上游服务器获取到响应
        // 505 is the highest key overall, so 506 and up, and app codes such as 110 or 1000, return
        // null.
        HTTP_CODE_MAP.put(505, "The server does not support the HTTP protocol version used in the request"); // HTTP版本不支持：服务器不支持请求的HTTP版本
    }

    /**
     * Returns the text stored for exactly this code, or null when the static block put none;
     * get(404) gives the not-found text, get(418) gives null, and callers receive either value
     * unchanged.
     */
    public static String get(int code) {
        return HTTP_CODE_MAP.get(code);
    }
}

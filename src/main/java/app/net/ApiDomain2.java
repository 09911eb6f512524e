/*
 * Holds the base URL that Retrofit resolves request paths against.
 */
package app.net;

/**
 * 域名
 */
public enum  ApiDomain2 {

    DOMAIN_API("https://openapi.streaming.example/"),

    ;

    /**
     * 要请求的域名
     */
    public String url;

    ApiDomain2(String baseUrl) {
        this.url = baseUrl;
    }
}

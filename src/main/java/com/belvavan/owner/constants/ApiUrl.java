package com.belvavan.owner.constants;

/**
 * 接口地址。All addresses are built on the setting belvavan.api (scheme, host and port of the
 * backend, by default this machine). BASE_API_URL ends with "/", so paths and file names are
 * appended to it directly; the other bases are services under it and take paths starting with "/".
 */
public class ApiUrl {
    public static String BASE_API_URL;
    public static String BASE_API_V1_REST;
    public static String BASE_API_URL_V1;
    public static String BASE_API_URL_PUBLIC_V1;
    public static String BASE_API_V1_MESSAGE;
    public static String BASE_API_V1_COUNTSUM;
    public static String BASE_API_V1_MESSAGESTATE;
    public static String BASE_API_V1_VESIONDATE;
    /** WeChat Pay's API (统一下单), from the setting belvavan.wechat.pay; by default this machine. */
    public static String WECHAT_PAY_URL;

    static {
        setApiUrl();
    }

    /**
     * 切换接口地址: reads the setting again and rebuilds every address from it.
     */
    public static void setApiUrl() {
        BASE_API_URL = System.getProperty("belvavan.api", "http://127.0.0.1:8080") + "/";
        BASE_API_V1_REST = BASE_API_URL + "belvavan_app/rest";
        BASE_API_URL_V1 = BASE_API_V1_REST + "/owner/v1";
        BASE_API_URL_PUBLIC_V1 = BASE_API_V1_REST + "/public/v1";
        BASE_API_V1_MESSAGE = BASE_API_V1_REST + "/message/v1/messages";
        BASE_API_V1_COUNTSUM = BASE_API_V1_MESSAGE + "/countSum";
        BASE_API_V1_MESSAGESTATE = BASE_API_V1_MESSAGE + "/messageState";
        BASE_API_V1_VESIONDATE = BASE_API_V1_MESSAGE + "/versionDate";
        WECHAT_PAY_URL = System.getProperty("belvavan.wechat.pay", System.getProperty("belvavan.api", "http://127.0.0.1:8080"));
    }
}

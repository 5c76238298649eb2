package com.belvavan.owner.utils;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.Map;

/**
 * 网络请求: sends the parameters of a map to a url with xUtils and hands the answer (a JSON
 * string) to the callback on the main thread. GET and DELETE send them in the query string; POST
 * and PUT in the body, a File value as a file part (multipart).
 */
public class HttpUtils {

    public static void sendGet(String url, Map<String, String> map, Callback.CommonCallback<String> callback) {
        x.http().get(params(url, map, false), callback);
    }

    /**
     * The map may also hold File values (photos); they are uploaded as file parts.
     */
    public static void sendPost(String url, Map<String, ?> map, Callback.CommonCallback<String> callback) {
        x.http().post(params(url, map, true), callback);
    }

    public static void sendFilePost(String url, Map<String, Object> map, Callback.CommonCallback<String> callback) {
        RequestParams params = params(url, map, true);
        params.setMultipart(true);
        x.http().post(params, callback);
    }

    public static void sendPut(String url, Map<String, String> map, Callback.CommonCallback<String> callback) {
        x.http().request(HttpMethod.PUT, params(url, map, true), callback);
    }

    public static void sendDelete(String url, Map<String, String> map, Callback.CommonCallback<String> callback) {
        x.http().request(HttpMethod.DELETE, params(url, map, false), callback);
    }

    private static RequestParams params(String url, Map<String, ?> map, boolean body) {
        RequestParams params = new RequestParams(url);
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof File) {
                    params.addBodyParameter(entry.getKey(), (File) value);
                    params.setMultipart(true);
                } else if (body) {
                    params.addBodyParameter(entry.getKey(), value == null ? "" : String.valueOf(value));
                } else {
                    params.addQueryStringParameter(entry.getKey(), value == null ? "" : String.valueOf(value));
                }
            }
        }
        return params;
    }
}

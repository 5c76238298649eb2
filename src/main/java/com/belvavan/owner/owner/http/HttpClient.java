/*
 * execute hands each Request to the shared instance. On a pool thread, start registers a tagged
 * request in running, then runs checkNetwork, send, read and parse. Each kind of failure becomes a
 * Chinese message, paired with the HTTP code or -1. The outcome is posted to a main-looper
 * Handler, where finish unregisters the request and the cancelled flag can suppress delivery.
 * parse finds the target type by reflection on the callback's class.
 */
package com.belvavan.owner.owner.http;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.belvavan.owner.base.utils.NoNetworkException;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Requests to the backend: form parameters (and files, sent as multipart), a JSON answer parsed
 * with Gson into the callback's type, and the outcome delivered on the main thread. Requests
 * started with a tag can be cancelled by it; a cancelled request calls nothing.
 */
public class HttpClient {
    /**
     * Every Request executes through this one instance, whichever factory created it, so all
     * requests share one pool and one registry.
     */
    private static final HttpClient INSTANCE = new HttpClient();
    /**
     * Used only for the connectivity check; until init is called, that check is skipped.
     */
    private static Context appContext;

    /**
     * A cached pool starts a thread per concurrent request and reuses idle ones, so requests run
     * in parallel and can finish in any order.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Gson gson = new Gson();
    /**
     * Maps each tag to its requests. Access is synchronized on the map itself, because start and
     * cancel run on the caller's thread while finish runs on the main thread.
     */
    private final Map<Object, List<Request>> running = new HashMap<>();

    public static void init(Application application) {
        appContext = application;
    }

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    /**
     * newRequest and post both make a POST; only get makes a GET.
     */
    public static Request newRequest() {
        return new Request("POST");
    }

    public static Request get() {
        return new Request("GET");
    }

    public static Request post() {
        return new Request("POST");
    }

    /**
     * getInstance().url(...) therefore gives a POST request.
     */
    public Request url(String url) {
        return newRequest().url(url);
    }

    /**
     * Marks every request under the tag and drops the tag's list. Their network work still runs,
     * but the main-thread step returns before calling the callback. Requests started later with
     * the same tag are registered afresh and are not cancelled.
     */
    public void cancel(Object tag) {
        synchronized (running) {
            List<Request> requests = running.remove(tag);
            if (requests != null) {
                for (Request request : requests) {
                    request.cancelled = true;
                }
            }
        }
    }

    public static class Request {
        private final String method;
        private String url;
        private Object tag;
        /**
         * Insertion order is kept, so the query, the form body and the multipart parts list
         * parameters in the order they were added. A repeated key keeps its first position but
         * takes the latest value.
         */
        private final Map<String, String> params = new LinkedHashMap<>();
        /**
         * Each element is {field name, filename path, File}, which send reads back by index.
         */
        private final List<Object[]> files = new ArrayList<>();
        /**
         * Volatile because cancel may set it from a different thread than the main-thread step
         * that reads it.
         */
        private volatile boolean cancelled;

        Request(String method) {
            this.method = method;
        }

        public Request url(String url) {
            this.url = url;
            return this;
        }

        public Request tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Request addParam(String key, String value) {
            // A null value is sent as an empty string.
            params.put(key, value == null ? "" : value);
            return this;
        }

        public Request param(String key, String value) {
            return addParam(key, value);
        }

        public Request file(String name, String filename, File file) {
            files.add(new Object[]{name, filename, file});
            return this;
        }

        /**
         * Returns the same object; nothing is copied or checked.
         */
        public Request build() {
            return this;
        }

        /**
         * Each call starts a new network request using this object's current fields. The
         * callback's class decides the parsed type.
         */
        public <T> void execute(final HttpCallback<T> callback) {
            INSTANCE.start(this, callback);
        }
    }

    private <T> void start(final Request request, final HttpCallback<T> callback) {
        // Untagged requests are never registered, so they cannot be cancelled.
        if (request.tag != null) {
            synchronized (running) {
                List<Request> requests = running.get(request.tag);
                if (requests == null) {
                    requests = new ArrayList<>();
                    running.put(request.tag, requests);
                }
                requests.add(request);
            }
        }
        // The outcome is posted to the main thread whatever thread called execute.
        final Handler main = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Stays -1 when no response code was read, e.g. with no network or a failed
                // connection.
                int code = -1;
                String message;
                T result = null;
                try {
                    checkNetwork();
                    HttpURLConnection connection = send(request);
                    code = connection.getResponseCode();
                    // Bodies for codes of 400 and above come from the error stream, since
                    // getInputStream throws for them. read treats a null stream as an empty body.
                    String body = read(code < 400 ? connection.getInputStream() : connection.getErrorStream());
                    // Any code other than 200 is a failure, so a 204 is reported as 服务器错误(204).
                    if (code != HttpURLConnection.HTTP_OK) {
                        message = "服务器错误(" + code + ")";
                    } else {
                        result = parse(body, callback);
                        // Gson returns null for an empty body, which becomes 没有数据. A null message
                        // is what marks success below.
                        message = result == null ? "没有数据" : null;
                    }
                } catch (NoNetworkException e) {
                    message = "网络不可用，请检查网络";
                } catch (IOException e) {
                    message = "网络连接失败，请稍后重试";
                } catch (JsonParseException e) {
                    message = "数据解析失败";
                }
                final int replyCode = code;
                final String failure = message;
                final T reply = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Unregistered before the cancelled check, so a cancelled request still
                        // leaves the registry.
                        finish(request);
                        if (request.cancelled) {
                            return;
                        }
                        if (failure == null) {
                            callback.onSuccess(reply, replyCode);
                        } else {
                            callback.onFailure(failure, replyCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * Drops the tag's entry once its list is empty, so the map holds only tags with requests not
     * yet delivered.
     */
    private void finish(Request request) {
        if (request.tag == null) {
            return;
        }
        synchronized (running) {
            List<Request> requests = running.get(request.tag);
            if (requests != null) {
                requests.remove(request);
                if (requests.isEmpty()) {
                    running.remove(request.tag);
                }
            }
        }
    }

    /**
     * Throws NoNetworkException when there is no connected active network, before any connection
     * is opened.
     */
    private static void checkNetwork() throws NoNetworkException {
        if (appContext == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            throw new NoNetworkException();
        }
    }

    private static HttpURLConnection send(Request request) throws IOException {
        String query = encode(request.params);
        boolean isGet = "GET".equals(request.method);
        // A GET carries the encoded parameters in the URL, added with & when the URL already
        // contains ? and with ? otherwise. Other methods send them in the body.
        String address = isGet && !query.isEmpty() ? request.url + (request.url.contains("?") ? "&" : "?") + query : request.url;
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // Allows 10 s to connect and 20 s per read. A timeout is an IOException and is reported as
        // 网络连接失败.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        connection.setRequestMethod(request.method);
        if (isGet) {
            return connection;
        }
        connection.setDoOutput(true);
        if (request.files.isEmpty()) {
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(query.getBytes("UTF-8"));
            out.close();
            return connection;
        }
        // Each part starts with -- and the boundary, and the body ends with the boundary followed
        // by --.
        String boundary = "----owner" + System.nanoTime();
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        DataOutputStream out = new DataOutputStream(connection.getOutputStream());
        // In multipart, parameter values are written as raw UTF-8, not url-encoded as in the plain
        // form.
        for (Map.Entry<String, String> entry : request.params.entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
        }
        for (Object[] file : request.files) {
            // Only the last component of the filename path is sent, e.g. /sdcard/a/pic_3.jpg gives
            // filename pic_3.jpg, with a generic binary content type.
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file[0] + "\"; filename=\""
                    + new File((String) file[1]).getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            // Closed in finally so a failed copy doesn't leave the file open; the IOException
            // still fails the request.
            InputStream in = new FileInputStream((File) file[2]);
            try {
                copy(in, out);
            } finally {
                in.close();
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
        return connection;
    }

    /**
     * Keys and values are url-encoded as UTF-8, so a space becomes + and & becomes %26; pairs are
     * joined with &.
     */
    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return builder.toString();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        in.close();
        return out.toString("UTF-8");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until read returns -1. Used both for file uploads and for response
        // bodies.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T parse(String body, HttpCallback<T> callback) {
        // A callback typed with String gets the raw body unparsed; every other type goes through
        // Gson.
        Type type = entityType(callback.getClass());
        if (type == String.class) {
            return (T) body;
        }
        return gson.fromJson(body, type);
    }

    /**
     * The T of the callback's HttpCallback&lt;T&gt;, followed through generic superclasses;
     * BaseEntity where no class names it.
     */
    private static Type entityType(Class<?> type) {
        // Maps a superclass's type variables to the arguments its subclass gave them, so that a
        // variable met higher up can be resolved.
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        // Walks from the callback's class up toward Object. Take new
        // CheckedCallback<YellowTagsEntity>(...) {}: the anonymous class first binds
        // CheckedCallback's T to YellowTagsEntity. Then CheckedCallback's HttpCallback<T> resolves
        // T through that binding, and YellowTagsEntity is returned.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == HttpCallback.class) {
                    Type argument = ((ParameterizedType) t).getActualTypeArguments()[0];
                    // Follows a chain of bindings, such as one variable bound to another that is
                    // bound to a class.
                    while (argument instanceof TypeVariable && bound.containsKey(argument)) {
                        argument = bound.get(argument);
                    }
                    // An unresolved variable or a wildcard is skipped, and the search goes on
                    // upward.
                    if (argument instanceof Class || argument instanceof ParameterizedType) {
                        return argument;
                    }
                }
            }
            if (c.getGenericSuperclass() instanceof ParameterizedType) {
                Type[] arguments = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments();
                TypeVariable<?>[] variables = c.getSuperclass().getTypeParameters();
                for (int i = 0; i < variables.length; i++) {
                    bound.put(variables[i], arguments[i]);
                }
            }
        }
        // Reached when no class in the chain names a concrete type; the reply is then parsed as a
        // plain BaseEntity.
        return BaseEntity.class;
    }
}

/*
 * Stand-in for the app's backend server (not the real one): an in-memory HTTP server on the
 * JDK's com.sun.net.httpserver that answers the calls the app makes, with the JSON envelope the
 * app's entities parse ({"status": "0" for success, "message", "result"}), computed from what it
 * has stored. Tests start it in-process on a free port; `main` starts it on its own.
 */
package com.belvavan.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class Backend {
    /** One endpoint: reads the call, changes the store, returns the result (or a Reply). */
    public interface Endpoint {
        Object handle(Call call);
    }

    /** A refusal: the reply carries this status and message and no result. */
    public static class ApiError extends RuntimeException {
        final String status;

        public ApiError(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A result with its own message. */
    public static class Reply {
        final String message;
        final Object result;

        public Reply(String message, Object result) {
            this.message = message;
            this.result = result;
        }
    }

    /** A reply in another form than the JSON envelope (an image, the XML of an outside pay API). */
    public static class Raw {
        final String contentType;
        final byte[] body;

        public Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** The parameters of one request, from its query, form or multipart body. */
    public static class Call {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        /** The request body as text (a body that is neither a form nor multipart, such as XML). */
        public String body = "";

        Call(String path) {
            this.path = path;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** The parameter, refused with status "1" when missing or blank. */
        public String require(String name) {
            String value = param(name).trim();
            if (value.isEmpty()) {
                throw new ApiError("1", "缺少参数" + name);
            }
            return value;
        }
    }

    public final Store store = new Store();
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer server;

    /** Starts a backend on this machine; port 0 takes a free one. */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend();
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        backend.server.createContext("/", backend::serve);
        backend.server.setExecutor(Executors.newCachedThreadPool());
        Mine.register(backend);
        Accounts.register(backend);
        Orders.register(backend);
        Services.register(backend);
        Goods.register(backend);
        OldGoods.register(backend);
        Etc.register(backend);
        Fleet.register(backend);
        Recruitment.register(backend);
        OldAccounts.register(backend);
        OldServices.register(backend);
        Wallets.register(backend);
        OldMine.register(backend);
        Shell.register(backend);
        backend.server.start();
        return backend;
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The endpoint registered for the path, so a later part can take over part of its work. */
    public Endpoint endpoint(String path) {
        return endpoints.get(path);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        int code = 200;
        try {
            Call call = read(exchange);
            Endpoint endpoint = endpoints.get(call.path);
            if (endpoint == null) {
                endpoint = endpointUnder(call.path);
            }
            if (endpoint == null) {
                code = 404;
                reply.put("status", "404");
                reply.put("message", "no such endpoint: " + call.path);
            } else {
                Object result;
                synchronized (store) {
                    result = endpoint.handle(call);
                }
                if (result instanceof Raw) {
                    exchange.getResponseHeaders().set("Content-Type", ((Raw) result).contentType);
                    exchange.sendResponseHeaders(200, ((Raw) result).body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(((Raw) result).body);
                    }
                    return;
                }
                reply.put("status", "0");
                if (result instanceof Reply) {
                    reply.put("message", ((Reply) result).message);
                    reply.put("result", ((Reply) result).result);
                } else {
                    reply.put("message", "成功");
                    reply.put("result", result);
                }
            }
        } catch (ApiError e) {
            reply.put("status", e.status);
            reply.put("message", e.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            reply.put("status", "500");
            reply.put("message", String.valueOf(e));
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * For a path with ids in it: the endpoint registered as "/base/*" (or "/base/") whose base is
     * the longest that the path starts with, "*" first.
     */
    private Endpoint endpointUnder(String path) {
        String best = null;
        for (String key : endpoints.keySet()) {
            String base = key.endsWith("/*") ? key.substring(0, key.length() - 1) : key;
            if (base.endsWith("/") && path.startsWith(base) && (best == null || base.length() > best.length()
                    || base.length() == best.length() && key.endsWith("*"))) {
                best = key;
            }
        }
        return best == null ? null : endpoints.get(best);
    }

    private static Call read(HttpExchange exchange) throws IOException {
        // Repeated slashes count as one, as on the real server (the older version writes "//").
        String target = exchange.getRequestURI().toString().split("\\?", 2)[0];
        Call call = new Call(java.net.URI.create(target.replaceAll("/{2,}", "/")).getPath());
        parseForm(exchange.getRequestURI().getRawQuery(), call.params);
        byte[] body = readAll(exchange.getRequestBody());
        call.body = new String(body, StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), call);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), call.params);
        }
        return call;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Call call) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                call.files.put(name.group(1), bytes);
            } else {
                call.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Starts the backend on its own: port from the first argument, 8080 by default. */
    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in listening on " + backend.url());
    }
}

/*
 * Part of the backend stand-in (not the real server): the app's start and the owner's account.
 * Login by phone and password or by the token of an earlier login, which also tells the device an
 * account left that it was logged in elsewhere (a push to that device's registration id, kept in
 * `pushes`, since no push leaves this machine); registration with an SMS code and an optional
 * referrer; a forgotten password set again with an SMS code; what the splash screen shares; the
 * published app version; the truck positions the app reports.
 */
package com.belvavan.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Shell {
    /** A published version of the app, as the update dialog shows it. */
    public static class Version {
        public int versionnum;
        public String versioncode = "";
        public String message = "";
        /** "0": the app cannot be used without the update; otherwise it is optional. */
        public String state = "1";
        public String appurl = "";
    }

    /** A truck position that the app reported. */
    public static class Location {
        public String ownerid;
        public String reportid;
        public String longitude;
        public String latitude;
        public String direction;
        public String address;
        public String time;
    }

    /** A push to a device: its registration id, the message and its extras (a JSON object). */
    public static class Push {
        public final String registrationId;
        public final String message;
        public final String extras;

        Push(String registrationId, String message, String extras) {
            this.registrationId = registrationId;
            this.message = message;
            this.extras = extras;
        }
    }

    /** The push that tells a device its account logged in on another one. */
    static final String LOGGED_IN_ELSEWHERE = "{\"code\":\"100\"}";

    /** The published version by app type ("0" the owner app); none until one is published. */
    public final Map<String, Version> versions = new LinkedHashMap<>();
    /** The registration id of the device each account last logged in from, by account id. */
    public final Map<String, String> devices = new LinkedHashMap<>();
    /** The phone of whoever recommended the account, by account id. */
    public final Map<String, String> recommenders = new LinkedHashMap<>();
    public final List<Location> locations = new ArrayList<>();
    public final List<Push> pushes = new ArrayList<>();
    /** What the app shares from its splash screen: the page about it and its picture. */
    public String shareActivityUrl = "";
    public String shareImageUrl = "";

    /** The pushes sent to this device so far, oldest first. */
    public synchronized List<Push> pushesTo(String registrationId) {
        List<Push> found = new ArrayList<>();
        for (Push push : pushes) {
            if (push.registrationId.equals(registrationId)) {
                found.add(push);
            }
        }
        return found;
    }

    static void register(Backend backend) {
        final Store store = backend.store;
        final Shell shell = store.shell;
        shell.shareActivityUrl = backend.url() + "/share/activity";
        shell.shareImageUrl = backend.url() + "/share/app.png";

        // A password login starts a new session (a new token); a token login continues the one it
        // names. Logging in from another device sends the last one a push.
        backend.on("/login/login", call -> {
            Store.Account account = store.accounts.get(call.require("phone"));
            if (account == null) {
                throw new Backend.ApiError("1", "该手机号未注册");
            }
            if (!call.param("password").isEmpty()) {
                if (!account.password.equals(call.param("password"))) {
                    throw new Backend.ApiError("2", "密码错误");
                }
                account.token = store.newToken();
            } else if (call.param("token").isEmpty()) {
                throw new Backend.ApiError("1", "请输入密码");
            } else if (account.token.isEmpty() || !account.token.equals(call.param("token"))) {
                throw new Backend.ApiError("3", "登录已失效，请重新登录");
            }
            String device = call.param("jpushid");
            String last = shell.devices.put(account.id, device);
            if (last != null && !last.isEmpty() && !last.equals(device)) {
                synchronized (shell) {
                    shell.pushes.add(new Push(last, "您的账号已在其他设备登录", LOGGED_IN_ELSEWHERE));
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("id", account.id);
            result.put("token", account.token);
            result.put("phone", account.phone);
            result.put("name", account.name);
            result.put("headphoto", account.headphoto);
            result.put("status", store.mine.auth(account.id).state);
            return new Backend.Reply("登录成功", result);
        });

        backend.on("/login/shareInfo", call -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("imageUrl", shell.shareImageUrl);
            result.put("activityUrl", shell.shareActivityUrl);
            return result;
        });

        // A forgotten password: the phone's SMS code, checked before (/register/checkCode), and
        // the new password.
        backend.on("/login/getBackPassword", call -> {
            Store.Account account = store.accounts.get(call.require("phone"));
            if (account == null) {
                throw new Backend.ApiError("1", "该手机号未注册");
            }
            String password = Mine.password(call.param("password"));
            if (!store.takeCheckedSms(account.phone, call.param("code"))) {
                throw new Backend.ApiError("1", "验证码错误或已失效");
            }
            account.password = password;
            return new Backend.Reply("密码设置成功", null);
        });

        backend.on("/register/checkRecommender", call -> {
            if (!store.accounts.containsKey(call.require("phone"))) {
                throw new Backend.ApiError("1", "推荐人不存在");
            }
            return new Backend.Reply("推荐人可用", null);
        });

        // A new account: the phone whose SMS code was checked before, a password and an optional
        // referrer, who must have an account.
        backend.on("/register/register", call -> {
            String phone = call.require("phone");
            if (!phone.matches("1\\d{10}")) {
                throw new Backend.ApiError("1", "请输入正确的手机号");
            }
            if (store.accounts.containsKey(phone)) {
                throw new Backend.ApiError("1", "该手机号已注册");
            }
            String password = Mine.password(call.param("password"));
            String recommend = call.param("recommend").trim();
            if (!recommend.isEmpty() && !store.accounts.containsKey(recommend)) {
                throw new Backend.ApiError("1", "推荐人不存在");
            }
            if (!store.takeCheckedSms(phone, call.param("code"))) {
                throw new Backend.ApiError("1", "验证码错误或已失效");
            }
            Store.Account account = new Store.Account();
            account.id = store.newId();
            account.phone = phone;
            account.password = password;
            account.name = call.param("name");
            store.accounts.put(phone, account);
            if (!recommend.isEmpty()) {
                shell.recommenders.put(account.id, recommend);
            }
            return new Backend.Reply("注册成功", null);
        });

        backend.on("/setting/checkVersion", call -> {
            Version version = shell.versions.get(call.require("type"));
            if (version == null) {
                throw new Backend.ApiError("1", "暂无版本信息");
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("data", version);
            return result;
        });

        backend.on("/car/czcar/uploadLocation", call -> {
            Store.Account owner = Mine.signedIn(store, call);
            Location location = new Location();
            location.ownerid = owner.id;
            location.reportid = call.param("reportid");
            location.longitude = call.require("longitude");
            location.latitude = call.require("latitude");
            location.direction = call.param("direction");
            location.address = call.param("address");
            location.time = Mine.now();
            synchronized (shell) {
                shell.locations.add(location);
            }
            return new Backend.Reply("上传成功", null);
        });
    }
}

/*
 * Part of the backend stand-in (not the real server): the owner's "mine" pages. It keeps the
 * catalogue of car types and lengths and the companies an owner may belong to, the owner's
 * certification and its review state, messages and the answers to them, the reviews shippers gave,
 * the freight entries, feedback, uploaded photos and invitation codes; it changes passwords and
 * the profile's address and head photo. Tests put messages, reviews and freight entries in
 * through its fields, since the screens that make them belong to other parts of the system.
 */
package com.belvavan.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the owner's "mine" routes from data held in memory. register binds each route on the
 * Backend to a lambda that reads or changes the collections of the Mine object kept in the Store.
 * owner() finds the account from the ownerid parameter, and signedIn() also requires the account's
 * current login token. Photos go through keep(): their bytes are stored in files under an address
 * of the form backend.url() + "/files/m<n>.jpg", and the "/files/" route serves them back from
 * there. A certification goes to REVIEWING when czAuth accepts it, and review() then sets it to
 * CERTIFIED or REJECTED; uploadIdCard and czAuth refuse it while it is under review. newId()
 * supplies message ids, car ids and photo names from one shared counter.
 */
public class Mine {
    /** Certification states, as the app names them. */
    public static final String UNCERTIFIED = "0", CERTIFIED = "1", REVIEWING = "2", REJECTED = "3";

    static final String ID_NUMBER = "\\d{17}[\\dXx]";
    static final String PLATE = "[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{5,6}";
    static final String PASSWORD = "[A-Za-z0-9]{6,16}";
    static final int PAGE_SIZE = 10;

    /** A named choice: a car type, a car length. */
    public static class Choice {
        public final String id;
        public final String name;

        public Choice(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static class Company {
        public final String id;
        public final String companyname;
        public final String initial;

        public Company(String id, String companyname, String initial) {
            this.id = id;
            this.companyname = companyname;
            this.initial = initial;
        }
    }

    /** An owner's certification: what was submitted and where its review stands. */
    public static class Auth {
        public String state = UNCERTIFIED;
        public String name = "";
        public String idNumber = "";
        public String companyId = "";
        public String companyName = "";
        public String cardFrontUrl = "";
        public String cardBackUrl = "";
        public String driveLicUrl = "";
        public String provinceId = "";
        public String cityId = "";
        public String countyId = "";
        public String area = "";
        public String address = "";
        public String longitude = "";
        public String latitude = "";
        public int type;
        public String carId = "";
        public String plateNumber = "";
        public String transportNumber = "";
        public Choice carType;
        public Choice carLength;
        public String driveBookUrl = "";
        public String carPhotoUrl = "";
        public boolean submitted;
    }

    /** A message to an owner; the fields are what the app reads. */
    public static class Message {
        public String mid;
        /** 1 平台消息, 2 还款提醒, 3 订单通知 */
        public String message_type = "1";
        public String title = "";
        public String content = "";
        public String create_date = "";
        /** 0 unread, 1 read */
        public String message_status = "0";
        public String signstate = "0";
        public String agreetype = "";
        /** 1: a request of the shipper that the owner answers */
        public String revoke_type = "";
        /** 1 pending, 2 agreed, 3 not agreed */
        public String state = "1";
        // 订单通知
        public String order_id = "";
        public String name = "";
        public String photo = "";
        public String remark = "";
        // 还款提醒
        public double money;
        public String repaytime = "";
        /** The owner's reason for not agreeing. */
        public transient String reply = "";
        public transient String ownerid;
    }

    /** A review a shipper gave an owner. */
    public static class Review {
        public String type = "0";
        public String hname = "";
        public String photo = "";
        public String create_date = "";
        public String remarks = "";
        public double score;
        public String scoringpoints = "";
    }

    /** Freight paid to an owner for an order. */
    public static class Carriage {
        public String name = "";
        public double money;
        public String operation_time = "";
        public String orderid = "";
        public String paytype = "";
    }

    public static class Feedback {
        public String userid;
        public String content;
        public String type;
        public String contact;
        public String create_date;
    }

    public final List<Choice> carTypes = new ArrayList<>();
    public final List<Choice> carLengths = new ArrayList<>();
    public final List<Company> companies = new ArrayList<>();
    /** By owner id. */
    public final Map<String, Auth> auths = new LinkedHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    /** By owner id. */
    public final Map<String, List<Review>> reviews = new LinkedHashMap<>();
    /** By owner id. */
    public final Map<String, List<Carriage>> carriages = new LinkedHashMap<>();
    public final List<Feedback> feedback = new ArrayList<>();
    /** The bytes of every uploaded photo, by the address it was given. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** By owner id. */
    public final Map<String, String> inviteCodes = new LinkedHashMap<>();
    private int nextId = 1;

    public Mine() {
        String[] types = {"平板", "高栏", "厢式", "冷藏", "危险品", "自卸"};
        for (int i = 0; i < types.length; i++) {
            carTypes.add(new Choice("t" + (i + 1), types[i]));
        }
        String[] lengths = {"4.2米", "6.8米", "7.6米", "9.6米", "13米", "17.5米"};
        for (int i = 0; i < lengths.length; i++) {
            carLengths.add(new Choice("l" + (i + 1), lengths[i]));
        }
        companies.add(new Company("c1", "安达物流有限公司", "A"));
        companies.add(new Company("c2", "北方运输集团", "B"));
        companies.add(new Company("c3", "华通货运公司", "H"));
        companies.add(new Company("c4", "顺风车队", "S"));
    }

    public synchronized String newId() {
        return "m" + nextId++;
    }

    /** The owner's certification, made on first use. */
    public Auth auth(String ownerId) {
        Auth auth = auths.get(ownerId);
        if (auth == null) {
            auth = new Auth();
            auths.put(ownerId, auth);
        }
        return auth;
    }

    /** A message to the owner, as the shipper side or the platform would send it. */
    public Message send(String ownerId, Message message) {
        message.mid = newId();
        message.ownerid = ownerId;
        if (message.create_date.isEmpty()) {
            message.create_date = now();
        }
        messages.add(message);
        return message;
    }

    /** The review of a submitted certification: passed or not. */
    public void review(String ownerId, boolean passed) {
        Auth auth = auth(ownerId);
        if (!REVIEWING.equals(auth.state)) {
            throw new IllegalStateException("no certification under review");
        }
        auth.state = passed ? CERTIFIED : REJECTED;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static void register(Backend backend) {
        final Store store = backend.store;
        final Mine mine = store.mine;

        // The catalogue that goods and cars name their vehicle by.
        backend.on("/universal/carType", call -> mine.carTypes);
        backend.on("/universal/carLength", call -> mine.carLengths);

        final String czmine = "/mine/czmine";
        backend.on(czmine + "/companyList", call -> mine.companies);

        backend.on(czmine + "/authState", call -> {
            Store.Account owner = owner(store, call);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("status", mine.auth(owner.id).state);
            return result;
        });

        // What the owner submitted, in the shape of the app's AuthInfo; status 1 once submitted.
        backend.on(czmine + "/getCzAuth", call -> {
            Auth auth = mine.auth(signedIn(store, call).id);
            return authInfo(auth);
        });

        backend.on(czmine + "/uploadIdCard", call -> {
            Store.Account owner = owner(store, call);
            if (!call.files.containsKey("cardfront") || !call.files.containsKey("cardback")) {
                throw new Backend.ApiError("1", "请上传身份证正反面照片");
            }
            Auth auth = mine.auth(owner.id);
            if (REVIEWING.equals(auth.state)) {
                throw new Backend.ApiError("1", "您的认证信息正在审核中，请勿重复提交");
            }
            auth.cardFrontUrl = mine.keep(backend, call.files.get("cardfront"));
            auth.cardBackUrl = mine.keep(backend, call.files.get("cardback"));
            return new Backend.Reply("上传成功", null);
        });

        // A certification: every text, and each photo either uploaded now or kept from before.
        backend.on(czmine + "/czAuth", call -> {
            Store.Account owner = signedIn(store, call);
            Auth auth = mine.auth(owner.id);
            if (REVIEWING.equals(auth.state)) {
                throw new Backend.ApiError("1", "您的认证信息正在审核中，请勿重复提交");
            }
            Company company = null;
            for (Company c : mine.companies) {
                if (c.id.equals(call.param("companyid"))) {
                    company = c;
                }
            }
            if (company == null) {
                throw new Backend.ApiError("1", "请选择所属公司");
            }
            String name = call.require("name");
            if (!call.param("idnumber").matches(ID_NUMBER)) {
                throw new Backend.ApiError("1", "身份证号码格式不正确");
            }
            String plate = call.param("platenumber");
            if (!plate.matches(PLATE)) {
                throw new Backend.ApiError("1", "车牌号码格式不正确");
            }
            for (Map.Entry<String, Auth> other : mine.auths.entrySet()) {
                if (!other.getKey().equals(owner.id) && plate.equals(other.getValue().plateNumber)
                        && !UNCERTIFIED.equals(other.getValue().state)) {
                    throw new Backend.ApiError("1", "该车牌号已被其他车主认证");
                }
            }
            String transport = call.param("transportnumber");
            if (!transport.isEmpty() && transport.length() != 12) {
                throw new Backend.ApiError("1", "道路运输证号码格式不正确");
            }
            Choice type = find(mine.carTypes, call.param("cartype"));
            Choice length = find(mine.carLengths, call.param("carlength"));
            if (type == null || length == null) {
                throw new Backend.ApiError("1", "请选择车辆类型");
            }
            if (call.param("area").isEmpty() && call.param("address").isEmpty()) {
                throw new Backend.ApiError("1", "请选择经营地址");
            }
            String[][] photos = {{"cardfront", auth.cardFrontUrl, "请上传身份证照片"},
                    {"cardback", auth.cardBackUrl, "请上传身份证照片"},
                    {"drivelic", auth.driveLicUrl, "请上传驾驶证照片"},
                    {"drivebook", auth.driveBookUrl, "请上传行驶证照片"}};
            for (String[] photo : photos) {
                if (!call.files.containsKey(photo[0]) && photo[1].isEmpty()) {
                    throw new Backend.ApiError("1", photo[2]);
                }
            }
            auth.name = name;
            auth.idNumber = call.param("idnumber");
            auth.companyId = company.id;
            auth.companyName = company.companyname;
            auth.cardFrontUrl = mine.keep(backend, call.files.get("cardfront"), auth.cardFrontUrl);
            auth.cardBackUrl = mine.keep(backend, call.files.get("cardback"), auth.cardBackUrl);
            auth.driveLicUrl = mine.keep(backend, call.files.get("drivelic"), auth.driveLicUrl);
            auth.driveBookUrl = mine.keep(backend, call.files.get("drivebook"), auth.driveBookUrl);
            auth.carPhotoUrl = mine.keep(backend, call.files.get("carphoto"), auth.carPhotoUrl);
            auth.provinceId = call.param("provinceid");
            auth.cityId = call.param("cityid");
            auth.countyId = call.param("countyid");
            auth.area = call.param("area");
            auth.address = call.param("address");
            auth.longitude = call.param("longitude");
            auth.latitude = call.param("latitude");
            auth.type = call.param("type").isEmpty() ? 0 : Integer.parseInt(call.param("type"));
            if (auth.carId.isEmpty()) {
                auth.carId = mine.newId();
            }
            auth.plateNumber = plate;
            auth.transportNumber = transport;
            auth.carType = type;
            auth.carLength = length;
            auth.submitted = true;
            auth.state = REVIEWING;
            owner.name = name;
            return new Backend.Reply("提交成功，请耐心等待审核", null);
        });

        // Messages, newest first, a page at a time.
        backend.on(czmine + "/messageList", call -> {
            Store.Account owner = owner(store, call);
            List<Message> mineOnly = new ArrayList<>();
            for (Message message : mine.messages) {
                if (owner.id.equals(message.ownerid)) {
                    mineOnly.add(message);
                }
            }
            mineOnly.sort(Comparator.comparing((Message m) -> m.create_date).reversed());
            return page(mineOnly, call);
        });
        backend.on(czmine + "/messageLookup", call -> {
            Store.Account owner = owner(store, call);
            int unread = 0;
            for (Message message : mine.messages) {
                if (owner.id.equals(message.ownerid) && "0".equals(message.message_status)) {
                    unread++;
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("count", unread);
            return result;
        });
        // One message; reading it marks it read.
        backend.on(czmine + "/getMessageDetail", call -> {
            Message message = mine.message(call.require("messageid"));
            message.message_status = "1";
            return message;
        });
        // The owner's answer to a shipper's request: agree, or not agree with a reason.
        backend.on(czmine + "/replyMessage", call -> {
            Store.Account owner = owner(store, call);
            Message message = mine.message(call.require("messageid"));
            if (!owner.id.equals(message.ownerid)) {
                throw new Backend.ApiError("1", "消息不存在");
            }
            if (!"3".equals(message.message_type) || !"1".equals(message.revoke_type)) {
                throw new Backend.ApiError("1", "该消息无需回复");
            }
            if (!"1".equals(message.state)) {
                throw new Backend.ApiError("1", "该消息已处理");
            }
            if (!message.order_id.equals(call.param("orderid"))) {
                throw new Backend.ApiError("1", "订单信息不符");
            }
            String agree = call.param("agreetype");
            if (agree.equals("1")) {
                message.state = "2";
                message.agreetype = "1";
                return new Backend.Reply("已同意", null);
            }
            if (agree.equals("0")) {
                message.reply = call.require("remark");
                message.state = "3";
                message.agreetype = "0";
                return new Backend.Reply("已拒绝", null);
            }
            throw new Backend.ApiError("1", "缺少参数agreetype");
        });

        backend.on(czmine + "/judgeList", call -> {
            Store.Account owner = owner(store, call);
            List<Review> list = new ArrayList<>(mine.reviews.getOrDefault(owner.id, new ArrayList<>()));
            list.sort(Comparator.comparing((Review r) -> r.create_date).reversed());
            return page(list, call);
        });

        backend.on(czmine + "/carriageList", call -> {
            Store.Account owner = owner(store, call);
            List<Carriage> list = new ArrayList<>();
            for (Carriage carriage : mine.carriages.getOrDefault(owner.id, new ArrayList<>())) {
                if (carriage.operation_time.startsWith(call.param("date"))) {
                    list.add(carriage);
                }
            }
            list.sort(Comparator.comparing((Carriage c) -> c.operation_time).reversed());
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("data", list);
            return result;
        });

        // The owner's invitation link; the code stays the same for the owner.
        backend.on(czmine + "/invitation", call -> {
            Store.Account owner = owner(store, call);
            String code = mine.inviteCodes.get(owner.id);
            if (code == null) {
                code = store.newToken().substring(0, 8).toUpperCase();
                mine.inviteCodes.put(owner.id, code);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("invatationUrl", backend.url() + "/share/invite?code=" + code);
            return result;
        });

        backend.on(czmine + "/updatePassword", call -> {
            Store.Account owner = signedIn(store, call);
            if (!owner.password.equals(call.param("oldpassword"))) {
                throw new Backend.ApiError("1", "原密码不正确");
            }
            owner.password = password(call.param("newpassword"));
            return new Backend.Reply("密码修改成功", null);
        });

        // The forgotten password: a code to the account's phone, its check, then the new one.
        backend.on(czmine + "/sendCode", call -> {
            String phone = call.require("phone");
            // type "4" (更换手机号) sends to the new phone, which no account may have yet.
            if ("4".equals(call.param("type"))) {
                if (!phone.matches("1\\d{10}") || store.accounts.containsKey(phone)) {
                    throw new Backend.ApiError("1", store.accounts.containsKey(phone) ? "该手机号已注册" : "请输入正确的手机号");
                }
            } else if (!store.accounts.containsKey(phone)) {
                throw new Backend.ApiError("1", "该手机号未注册");
            }
            store.sendSms(phone);
            return new Backend.Reply("验证码已发送", null);
        });
        backend.on(czmine + "/checkCode", call -> {
            String code = store.lastSmsCode(call.require("phone"));
            if (code == null || !code.equals(call.param("code"))) {
                throw new Backend.ApiError("1", "验证码错误");
            }
            return new Backend.Reply("验证成功", null);
        });
        backend.on(czmine + "/forgetPassword", call -> {
            Store.Account owner = owner(store, call);
            if (!owner.phone.equals(call.param("phone"))) {
                throw new Backend.ApiError("1", "手机号与账号不符");
            }
            String password = password(call.param("password"));
            if (!store.checkSms(owner.phone, call.param("code"))) {
                throw new Backend.ApiError("1", "验证码错误或已失效");
            }
            owner.password = password;
            return new Backend.Reply("密码设置成功", null);
        });

        // The profile's address: the area by its codes (province[,city[,county]]) and the street.
        backend.on(czmine + "/updateCzAdress", call -> {
            Store.Account owner = owner(store, call);
            String names = areaNames(call.require("areaCode"));
            owner.proAddressCode = call.param("areaCode");
            owner.proAddress = names;
            owner.address = call.param("address");
            return new Backend.Reply("地址修改成功", null);
        });
        backend.on("/mine/czHeadPhoto", call -> {
            Store.Account owner = owner(store, call);
            if (call.files.size() != 1) {
                throw new Backend.ApiError("1", "请选择图片");
            }
            owner.headphoto = mine.keep(backend, call.files.values().iterator().next());
            return new Backend.Reply("头像上传成功", null);
        });
        // Each kept photo, at the address it was given.
        backend.on("/files/", call -> {
            byte[] photo = mine.files.get(backend.url() + call.path);
            if (photo == null) {
                throw new Backend.ApiError("404", "没有这张图片");
            }
            return new Backend.Raw("image/jpeg", photo);
        });

        backend.on("/mine/hzmine/suggestMessage", call -> {
            Store.Account owner = store.accountById(call.param("userid"));
            if (owner == null) {
                throw new Backend.ApiError("2", "用户不存在");
            }
            String content = call.param("content").trim();
            if (content.isEmpty() || content.length() > 200) {
                throw new Backend.ApiError("1", "请输入200字以内的反馈内容");
            }
            String contact = call.param("contact");
            if (!contact.isEmpty() && !contact.matches("[1-9]\\d{4,10}")) {
                throw new Backend.ApiError("1", "联系方式不正确");
            }
            Feedback feedback = new Feedback();
            feedback.userid = owner.id;
            feedback.content = content;
            feedback.type = call.param("type");
            feedback.contact = contact;
            feedback.create_date = now();
            mine.feedback.add(feedback);
            return new Backend.Reply("提交成功", null);
        });
    }

    /** The owner the call names by ownerid. */
    static Store.Account owner(Store store, Backend.Call call) {
        Store.Account owner = store.accountById(call.require("ownerid"));
        if (owner == null) {
            throw new Backend.ApiError("2", "用户不存在");
        }
        return owner;
    }

    /** The owner the call names, who must also send the token of the login. */
    static Store.Account signedIn(Store store, Backend.Call call) {
        Store.Account owner = store.accountById(call.require("ownerid"));
        if (owner == null || owner.token.isEmpty() || !owner.token.equals(call.param("token"))) {
            throw new Backend.ApiError("2", "登录已失效，请重新登录");
        }
        return owner;
    }

    Message message(String id) {
        for (Message message : messages) {
            if (message.mid.equals(id)) {
                return message;
            }
        }
        throw new Backend.ApiError("1", "消息不存在");
    }

    /** Keeps the photo and returns the address it has from now on. */
    String keep(Backend backend, byte[] bytes) {
        String url = backend.url() + "/files/" + newId() + ".jpg";
        files.put(url, bytes);
        return url;
    }

    /** A new photo's address, or the one kept before when none was sent. */
    String keep(Backend backend, byte[] bytes, String before) {
        return bytes != null ? keep(backend, bytes) : before;
    }

    static Choice find(List<Choice> choices, String id) {
        for (Choice choice : choices) {
            if (choice.id.equals(id)) {
                return choice;
            }
        }
        return null;
    }

    static String password(String password) {
        if (!password.matches(PASSWORD)) {
            throw new Backend.ApiError("1", "密码为6-16位字母或数字");
        }
        return password;
    }

    /** The page'th PAGE_SIZE items (page counts from 1). */
    static <T> List<T> page(List<T> items, Backend.Call call) {
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        int from = Math.min(items.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + PAGE_SIZE)));
    }

    /** The AuthInfo the app reads: the certification's texts, photo addresses and car. */
    static Map<String, Object> authInfo(Auth auth) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("status", auth.submitted ? 1 : 0);
        info.put("name", auth.name);
        info.put("idNumber", auth.idNumber);
        info.put("companyId", auth.companyId);
        info.put("companyName", auth.companyName);
        info.put("cardFrontUrl", auth.cardFrontUrl);
        info.put("cardBackUrl", auth.cardBackUrl);
        info.put("driveLicUrl", auth.driveLicUrl);
        info.put("provinceId", auth.provinceId);
        info.put("cityId", auth.cityId);
        info.put("countyId", auth.countyId);
        info.put("area", auth.area);
        info.put("address", auth.address);
        info.put("type", auth.type);
        info.put("longitude", auth.longitude);
        info.put("latitude", auth.latitude);
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("id", auth.carId);
        car.put("plateNumber", auth.plateNumber);
        car.put("transportNumber", auth.transportNumber);
        car.put("carType", auth.carType);
        car.put("carLength", auth.carLength);
        car.put("driveBookUrl", auth.driveBookUrl);
        car.put("carPhotoUrl", auth.carPhotoUrl);
        info.put("carInfo", car);
        return info;
    }

    /** The names of the areas that the codes name, each within the one before it. */
    @SuppressWarnings("unchecked")
    static String areaNames(String codes) {
        Map<String, Object> data;
        try {
            data = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("src/main/assets/china_address.json")),
                    StandardCharsets.UTF_8), Map.class);
        } catch (IOException e) {
            throw new IllegalStateException("area data not found", e);
        }
        List<Map<String, Object>> level = (List<Map<String, Object>>) data.get("provinces");
        StringBuilder names = new StringBuilder();
        String[] keys = {"cities", "counties", null};
        String[] parts = codes.split(",");
        if (parts.length > 3) {
            throw new Backend.ApiError("1", "地区编码不正确");
        }
        for (int i = 0; i < parts.length; i++) {
            Map<String, Object> found = null;
            for (Map<String, Object> area : level == null ? new ArrayList<Map<String, Object>>() : level) {
                if (parts[i].equals(area.get("areaId"))) {
                    found = area;
                }
            }
            if (found == null) {
                throw new Backend.ApiError("1", "地区编码不正确");
            }
            names.append(found.get("areaName"));
            level = keys[i] != null ? (List<Map<String, Object>>) found.get(keys[i]) : null;
        }
        return names.toString();
    }
}

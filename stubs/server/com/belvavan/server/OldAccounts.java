/*
 * Part of the backend stand-in (not the real server): the older version's owner accounts. Login
 * (by phone and password as the client sends it, an MD5 digest, or by token), 4-digit SMS codes,
 * registration, password and phone changes, owner certification, the owner's cars with their
 * licence photos, the ID card upload and the published app version.
 */
package com.belvavan.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves the older owner routes. Each account's extra data sits in an Owner record that owner()
 * creates the first time it is asked for. Identity checks work as one-use passes: verifyNote adds
 * the phone to verifiedPhones, and loginpwd adds the account id to passwordChecked. register, the
 * password route and updatePhoneNum each remove the pass they accept, so every check allows only
 * one change. Routes that carry ids in the path read the segments after their prefix through
 * tail(). carDetall takes the okTask rows from the endpoint that backend.endpoint gives for the
 * same path, when there is one, and then appends the cars saved here.
 */
public class OldAccounts {
    /** What the older version keeps on an owner besides the account itself. */
    public static class Owner {
        /** "0" not certified, "1" passed, "2" under review, "3" rejected. */
        public String state = "0";
        public String ownerType = "";
        public String companyId = "";
        /** The push alias the owner's device logged in with. */
        public String alias = "";
        /** The certification as submitted (form fields), and the names of the photos sent. */
        public final Map<String, String> certification = new LinkedHashMap<>();
        public final Set<String> certificationPhotos = new HashSet<>();
        /** The cars by plate. */
        public final Map<String, Car> cars = new LinkedHashMap<>();
        /** Licence photos uploaded for plates not saved yet, by plate. */
        public final Map<String, byte[]> pendingPhotos = new LinkedHashMap<>();
        /** The uploaded ID card, front and back; null until uploaded. */
        public byte[] cardFront;
        public byte[] cardBack;
    }

    public static class Car {
        public String plate;
        public String length = "";
        public String model = "";
        public byte[] photo;
    }

    /** A published version of an app: versionName, appurl, message, state ("1" optional). */
    public static class Version {
        public String versionName;
        public String appurl;
        public String message;
        public String state;
    }

    /** By account id. */
    public final Map<String, Owner> owners = new LinkedHashMap<>();
    /**
     * Phones whose SMS code was just checked, each allowed one register, reset, phone change or
     * bank card binding.
     */
    public final Set<String> verifiedPhones = new HashSet<>();
    /** Accounts whose old password was just checked, each allowed one password change. */
    public final Set<String> passwordChecked = new HashSet<>();
    /** The published app version by personnelType ("0" the owner app). */
    public final Map<String, Version> versions = new LinkedHashMap<>();

    public Owner owner(Store.Account account) {
        return owners.computeIfAbsent(account.id, id -> new Owner());
    }

    static void register(Backend backend) {
        final Store store = backend.store;
        final OldAccounts old = store.oldAccounts;
        String v1 = "/belvavan_app/rest/owner/v1";

        backend.on(v1 + "/universal/ownerlogin", call -> {
            Store.Account account;
            if (!call.param("token").isEmpty()) {
                account = byToken(store, call.param("token"));
                if (account == null) {
                    throw new Backend.ApiError("2", "登录已失效，请重新登录");
                }
            } else {
                account = store.accounts.get(call.require("phoneNumber"));
                if (account == null) {
                    throw new Backend.ApiError("1", "该手机号未注册");
                }
                if (!account.password.equals(call.require("password"))) {
                    throw new Backend.ApiError("1", "密码错误");
                }
                account.token = store.newToken();
            }
            Owner owner = old.owner(account);
            owner.alias = call.param("alias");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("ownerid", account.id);
            result.put("companyId", owner.companyId);
            result.put("state", owner.state);
            result.put("ownerType", owner.ownerType);
            result.put("token", account.token);
            return new Backend.Reply("登录成功", result);
        });

        backend.on(v1 + "/universal/verifyphonenumber", call -> {
            if (store.accounts.containsKey(call.require("phoneNum"))) {
                throw new Backend.ApiError("1", "该手机号已注册");
            }
            return new Backend.Reply("该手机号未注册", null);
        });

        backend.on(v1 + "/universal/sendNote", call -> {
            store.sendSms(mobile(call.require("phoneNum")), 4);
            return new Backend.Reply("验证码已发送", null);
        });

        backend.on(v1 + "/universal/verifyNote", call -> {
            String phone = call.require("phoneNum");
            if (!store.checkSms(phone, call.require("note"))) {
                throw new Backend.ApiError("1", "验证码错误");
            }
            old.verifiedPhones.add(phone);
            return new Backend.Reply("验证成功", null);
        });

        backend.on(v1 + "/universal/register", call -> {
            String phone = call.require("phoneNumber");
            if (store.accounts.containsKey(phone)) {
                throw new Backend.ApiError("1", "该手机号已注册");
            }
            if (!old.verifiedPhones.remove(phone)) {
                throw new Backend.ApiError("1", "请先验证手机号");
            }
            String referrer = call.param("referrerNumber");
            if (!referrer.isEmpty() && !store.accounts.containsKey(referrer)) {
                throw new Backend.ApiError("1", "推荐人未注册");
            }
            Store.Account account = new Store.Account();
            account.id = store.newId();
            account.phone = phone;
            account.password = call.require("password");
            store.accounts.put(phone, account);
            old.owner(account);
            return new Backend.Reply("注册成功", null);
        });

        // A new password for the phone's account, after its SMS code or its old password was checked.
        backend.on(v1 + "/mine/myinformation/password", call -> {
            String phone = call.require("phoneNumber");
            Store.Account account = store.accounts.get(phone);
            if (account == null) {
                throw new Backend.ApiError("1", "该手机号未注册");
            }
            if (!old.verifiedPhones.remove(phone) && !old.passwordChecked.remove(account.id)) {
                throw new Backend.ApiError("1", "请先验证身份");
            }
            account.password = call.require("password");
            account.token = "";
            return new Backend.Reply("密码修改成功", null);
        });

        // /mine/phonenum/loginpwd/{ownerid}/{password}: is this the owner's password?
        backend.on(v1 + "/mine/phonenum/loginpwd/", call -> {
            String[] ids = tail(call, v1 + "/mine/phonenum/loginpwd/");
            Store.Account account = store.accountById(ids[0]);
            if (account == null) {
                throw new Backend.ApiError("1", "用户不存在");
            }
            if (ids.length < 2 || !account.password.equals(ids[1])) {
                throw new Backend.ApiError("1", "原密码错误");
            }
            old.passwordChecked.add(account.id);
            return new Backend.Reply("密码正确", null);
        });

        // /mine/updatePhoneNum/{ownerid}: a new phone number whose SMS code was just checked.
        backend.on(v1 + "/mine/updatePhoneNum/", call -> {
            Store.Account account = account(store, tail(call, v1 + "/mine/updatePhoneNum/")[0]);
            String phone = call.require("newPhone");
            if (store.accounts.containsKey(phone)) {
                throw new Backend.ApiError("1", "该手机号已注册");
            }
            if (!old.verifiedPhones.remove(phone)) {
                throw new Backend.ApiError("1", "请先验证新手机号");
            }
            store.accounts.remove(account.phone);
            account.phone = phone;
            store.accounts.put(phone, account);
            return new Backend.Reply("修改成功", null);
        });

        backend.on(v1 + "/universal/ownerAuthentication", call -> {
            Store.Account account = account(store, call.param("ownerid"));
            String type = call.require("ownerType");
            if (!type.equals("个人用户") && !type.equals("个体用户") && !type.equals("公司用户")) {
                throw new Backend.ApiError("1", "用户类型有误");
            }
            call.require("name");
            call.require("identityNumber");
            boolean person = type.equals("个人用户");
            if (person ? !call.files.containsKey("obverseSideIdentity") : !call.files.containsKey("licenseCertificatePhoto")) {
                throw new Backend.ApiError("1", person ? "请上传驾驶证照片" : "请上传营业执照照片");
            }
            if (!person) {
                call.require("companyName");
                call.require("phone");
            }
            Owner owner = old.owner(account);
            owner.certification.clear();
            owner.certification.putAll(call.params);
            owner.certificationPhotos.clear();
            owner.certificationPhotos.addAll(call.files.keySet());
            owner.ownerType = type;
            owner.state = "2";
            if (!person && owner.companyId.isEmpty()) {
                owner.companyId = store.newId();
            }
            return new Backend.Reply("认证信息已提交，请等待审核", null);
        });

        // The company certification form (CertificationActivity), with its business licence photo.
        backend.on(v1 + "/universal/authentication", call -> {
            Owner owner = old.owner(account(store, call.param("shipperid")));
            for (String name : new String[] {"companyName", "contacts", "contactsPhone", "name", "identityNum"}) {
                call.require(name);
            }
            if (!call.files.containsKey("businessLicensePhoto")) {
                throw new Backend.ApiError("1", "请上传营业执照照片");
            }
            owner.certification.clear();
            owner.certification.putAll(call.params);
            owner.certificationPhotos.clear();
            owner.certificationPhotos.addAll(call.files.keySet());
            owner.state = "2";
            return new Backend.Reply("认证信息已提交，请等待审核", null);
        });

        // That form's fields as last submitted (none before).
        backend.on(v1 + "/universal/getAuthentication", call -> {
            Map<String, String> form = old.owner(account(store, call.param("id"))).certification;
            Map<String, Object> result = new LinkedHashMap<>();
            for (String name : new String[] {"areaCode", "companyName", "address", "contactsPhone", "contacts", "name"}) {
                result.put(name, form.get(name));
            }
            result.put("identity_num", form.get("identityNum"));
            return result;
        });

        // The owner's cars, each row "fileName,plate,length,model", rows joined with "|".
        backend.on(v1 + "/universal/addCar/", call -> {
            Owner owner = old.owner(account(store, tail(call, v1 + "/universal/addCar/")[0]));
            List<String[]> rows = new ArrayList<>();
            for (String row : call.require("carinformation").split("\\|")) {
                String[] fields = row.split(",", -1);
                if (fields.length < 4 || fields[1].trim().isEmpty()) {
                    throw new Backend.ApiError("1", "车辆信息不完整");
                }
                if (ownerOf(old, fields[1]) != null && ownerOf(old, fields[1]) != owner) {
                    throw new Backend.ApiError("1", "车牌号已存在");
                }
                rows.add(fields);
            }
            for (String[] fields : rows) {
                Car car = owner.cars.computeIfAbsent(fields[1], plate -> new Car());
                car.plate = fields[1];
                car.length = fields[2];
                car.model = fields[3];
                byte[] photo = owner.pendingPhotos.remove(car.plate);
                if (photo != null) {
                    car.photo = photo;
                }
            }
            return new Backend.Reply("添加成功", null);
        });

        backend.on(v1 + "/universal/deleteCar", call -> {
            Owner owner = old.owner(account(store, call.param("ownerId")));
            if (owner.cars.remove(call.require("carNumber")) == null) {
                throw new Backend.ApiError("1", "车辆不存在");
            }
            return new Backend.Reply("删除成功", null);
        });

        // /truck/carDetall/{ownerid}: the owner's cars (the idle cars of the truck listings first,
        // then those saved here); none is the message "没有数据" with an empty list.
        Backend.Endpoint idleCars = backend.endpoint(v1 + "/truck/carDetall/");
        backend.on(v1 + "/truck/carDetall/", call -> {
            Owner owner = old.owner(account(store, tail(call, v1 + "/truck/carDetall/")[0]));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> okTask = idleCars == null ? new ArrayList<>()
                    : (List<Map<String, Object>>) ((Map<String, Object>) idleCars.handle(call)).get("okTask");
            for (Car car : owner.cars.values()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("licenseplate", car.plate);
                row.put("carlength", car.length);
                row.put("carmodel", car.model);
                okTask.add(row);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("okTask", okTask);
            return okTask.isEmpty() ? new Backend.Reply("没有数据", result) : result;
        });

        backend.on(v1 + "/truck/verificationCar", call -> {
            if (ownerOf(old, call.require("licencePlateNum")) != null) {
                throw new Backend.ApiError("1", "车牌号已存在");
            }
            return new Backend.Reply("车牌号可用", null);
        });

        // The licence photo of a car; it joins the car when the car is saved (or at once if it is).
        backend.on(v1 + "/universal/addCarImage", call -> {
            Store.Account account = account(store, call.param("ownerid"));
            String plate = call.require("carNum");
            byte[] photo = call.files.get("positivePhotoPath");
            if (photo == null || photo.length == 0) {
                throw new Backend.ApiError("1", "请上传行车本照片");
            }
            Owner owner = old.owner(account);
            if (owner.cars.containsKey(plate)) {
                owner.cars.get(plate).photo = photo;
            } else {
                owner.pendingPhotos.put(plate, photo);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("ownerid", account.id);
            return new Backend.Reply("上传成功", result);
        });

        backend.on("/belvavan_app/rest/message/v1/messages/uploadIdentityCard", call -> {
            Owner owner = old.owner(account(store, call.param("personid")));
            byte[] front = call.files.get("cardFront");
            byte[] back = call.files.get("cardBack");
            if (front == null || back == null || front.length == 0 || back.length == 0) {
                throw new Backend.ApiError("1", "请上传身份证正反面照片");
            }
            owner.cardFront = front;
            owner.cardBack = back;
            return new Backend.Reply("上传成功", null);
        });

        backend.on("/belvavan_app/rest/message/v1/messages/versionDate", call -> {
            Version version = old.versions.get(call.require("personnelType"));
            if (version == null) {
                throw new Backend.ApiError("1", "没有版本信息");
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("versionName", version.versionName);
            result.put("appurl", version.appurl);
            result.put("message", version.message);
            result.put("state", version.state);
            return result;
        });
    }

    private static Store.Account account(Store store, String id) {
        Store.Account account = store.accountById(id);
        if (account == null) {
            throw new Backend.ApiError("1", "用户不存在");
        }
        return account;
    }

    private static Store.Account byToken(Store store, String token) {
        for (Store.Account account : store.accounts.values()) {
            if (token.equals(account.token)) {
                return account;
            }
        }
        return null;
    }

    private static Owner ownerOf(OldAccounts old, String plate) {
        for (Owner owner : old.owners.values()) {
            if (owner.cars.containsKey(plate)) {
                return owner;
            }
        }
        return null;
    }

    private static String mobile(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new Backend.ApiError("1", "请输入正确的手机号");
        }
        return phone;
    }

    /** The path segments after the prefix. */
    private static String[] tail(Backend.Call call, String prefix) {
        return call.path.substring(prefix.length()).split("/");
    }
}

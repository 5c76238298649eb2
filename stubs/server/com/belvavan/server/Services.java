/*
 * Part of the backend stand-in (not the real server): the service hall of the app. Yellow pages
 * (精品专线): the owners' entries with their review states, pictures and pins, listed by start city,
 * end city and goods type (the pin is paid at the cashier, Wallets); cargo insurance: the products
 * by 标的, applications priced by the product's rate, the owners' policies (paid at the cashier,
 * issued or refused by the insurer); the car mall: its catalogue, filters, viewings booked and
 * feedback. The platform's review and the insurer's answer are review(), issue() and refuse(): tests
 * call them.
 */
package com.belvavan.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Services {
    /** Review states of an entry, as the app's YellowPageStateEntity names them. */
    public static final String NONE = "0", REJECTED = "1", PUBLISHED = "2", OFFLINE = "3", REVIEWING = "4";
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** An area named by its code, as the app sends both. */
    public static class City {
        public String city;
        public String code;

        public City(String city, String code) {
            this.city = city;
            this.code = code;
        }
    }

    /** A contact address of an entry with its phones, comma-separated. */
    public static class Contact {
        public String address;
        public String phones;
    }

    /** The owner's yellow-page entry; one per owner, in the store's yellowPages. */
    public static class YellowPage extends Store.YellowPage {
        public String id;
        public String state = REVIEWING;
        public String firm = "";
        public String businessPhone = "";
        public String goodsType = "";
        public String feature = "";
        public String business = "";
        public City origin;
        public List<City> importantDestination = new ArrayList<>();
        public List<City> unimportantDestination = new ArrayList<>();
        public List<Contact> contacts = new ArrayList<>();
        public LocalDateTime published;
        public byte[] logo;
        /** Pictures by slot 1 to 3. */
        public final Map<Integer, byte[]> pictures = new LinkedHashMap<>();

        public boolean published() {
            return PUBLISHED.equals(state);
        }
    }

    /** An insurance the owners can buy, what it may cover (its 标的) and their products. */
    public static class Insurance {
        public String code;
        public String name;
        public String synopsis;
        public String state = "0";
        public String imgAddress = "";
        public transient List<Subject> subjects = new ArrayList<>();

        Insurance(String code, String name, String synopsis) {
            this.code = code;
            this.name = name;
            this.synopsis = synopsis;
        }
    }

    public static class Subject {
        public String name;
        public String code;
        public transient List<Product> products = new ArrayList<>();

        Subject(String name, String code) {
            this.name = name;
            this.code = code;
        }
    }

    /** A product: its rate ("0.30%" of the amount insured) and its minimum premium in yuan. */
    public static class Product {
        public String name;
        public String code;
        public String externalCode;
        public String rate;
        public String minimumLimit;
        public String declareInformation;

        Product(String name, String code, String rate, String minimumLimit) {
            this.name = name;
            this.code = code;
            this.externalCode = "PICC-" + code;
            this.rate = rate;
            this.minimumLimit = minimumLimit;
            this.declareInformation = "/service/insurance/declare/" + code;
        }
    }

    /**
     * A policy applied for, in the store's policies (the cashier marks it paid). Its state as the
     * app names it: 0 未支付, 1 未出单, 2 已出单, 3 已过期 (not paid before departure), 4 投保失败.
     */
    public static class Policy extends Store.Policy {
        public String productName;
        public String productCode;
        public String policyHolder;
        public String phoneNum;
        public String insured;
        public String goodsType;
        public String goodsName;
        public String packing;
        public String packagingMethod;
        public String transportType;
        public String loadType;
        public String departure;
        public String destination;
        public String transitPlace;
        public String waybillNumber;
        public String conveyance;
        public String insuranceAmount;
        public String rate;
        public String minimumAmount;
        public String insurancePremium;
        public String idNumber;
        public String taxNumber;
        public String insuredIdNumber;
        public String plateNumber;
        public String orderid;
        public String policyNumber = "";
        public String doc = "";
        public String remarks = "";
        public boolean issued;
        public boolean refused;
        public LocalDateTime created = LocalDateTime.now();

        public String state() {
            if (!paid) {
                return LocalDateTime.parse(departureTime, MINUTE).isBefore(LocalDateTime.now()) ? "3" : "0";
            }
            return refused ? "4" : issued ? "2" : "1";
        }
    }

    /** A car of the mall's catalogue. */
    public static class Car {
        public String carid;
        public String carname;
        public String car_model;
        public String levels;
        public String cartypename;
        public String introduce = "";
        public String price;
        public String float_price;
        public String float_mark = "";
        public String little_picture_url;
        public List<String> pictures = new ArrayList<>();
        public Map<String, String> res = new LinkedHashMap<>();
        public transient String use;
        public transient String drive;
        public transient String brand;
        public transient boolean recommended;
        /** Parameter groups: group name to (name, value) pairs. */
        public transient Map<String, Map<String, String>> params = new LinkedHashMap<>();
    }

    /** A viewing of a car booked by an owner. */
    public static class Booking {
        public String ownerId;
        public String carid;
        public String type;
        public String name;
        public String phone;
        public String date;
    }

    public static class Feedback {
        public String ownerId;
        public String content;
        public String contact;
    }

    /** The mall's menus' options: id and name. */
    public static class Option {
        public String id;
        public String name;

        Option(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private final Store store;
    /** Logos uploaded before the owner's entry was sent, and the id the entry will have. */
    final Map<String, byte[]> pendingLogos = new LinkedHashMap<>();
    final Map<String, String> pendingIds = new LinkedHashMap<>();
    /** Pin orders already used to pin an entry through /service/yellowpages/top. */
    final List<String> usedPinOrders = new ArrayList<>();
    /** The tags an entry may show (擅长业务). */
    public final List<Option> tags = new ArrayList<>(Arrays.asList(
            new Option("t1", "冷链运输"), new Option("t2", "大件运输"), new Option("t3", "危险品运输"),
            new Option("t4", "仓储配送"), new Option("t5", "城际快运")));
    public final List<Car> cars = new ArrayList<>();
    public final List<String> mallImages = new ArrayList<>(Arrays.asList("/service/car/image/banner1.jpg", "/service/car/image/banner2.jpg"));
    public final List<Option> uses = new ArrayList<>(Arrays.asList(
            new Option("u1", "牵引车"), new Option("u2", "载货车"), new Option("u3", "自卸车"), new Option("u4", "专用车")));
    /** Price ranges in yuan: id, name, and its bounds [from, to). */
    public final List<Option> prices = new ArrayList<>(Arrays.asList(
            new Option("p1", "10万以下"), new Option("p2", "10-20万"), new Option("p3", "20万以上")));
    public final List<Option> drives = new ArrayList<>(Arrays.asList(
            new Option("d1", "4×2"), new Option("d2", "6×2"), new Option("d3", "6×4"), new Option("d4", "8×4")));
    public final List<Option> brands = new ArrayList<>(Arrays.asList(
            new Option("b1", "解放"), new Option("b2", "东风"), new Option("b3", "重汽")));
    public final List<Insurance> insurances = new ArrayList<>();
    public final List<Booking> bookings = new ArrayList<>();
    public final List<Feedback> feedbacks = new ArrayList<>();

    Services(Store store) {
        this.store = store;
        Insurance cargo = new Insurance("HY", "单票货运险", "国内公路货物运输，一票一保");
        Subject common = new Subject("普通货物", "PT");
        common.products.add(new Product("国内公路货运险", "P100", "0.30%", "20"));
        common.products.add(new Product("国内公路货运综合险", "P101", "0.50%", "30"));
        Subject fruit = new Subject("果蔬保险", "GS");
        fruit.products.add(new Product("鲜活农产品运输险", "P200", "0.80%", "50"));
        Subject fragile = new Subject("易碎品", "YS");
        fragile.products.add(new Product("易碎品运输险", "P300", "1.00%", "50"));
        Subject cars = new Subject("轿运保险", "JY");
        cars.products.add(new Product("商品车运输险", "P400", "0.20%", "100"));
        cargo.subjects.addAll(Arrays.asList(common, fruit, fragile, cars));
        Insurance liability = new Insurance("ZR", "单票责任险", "承运人责任，一票一保");
        Subject carrier = new Subject("承运人责任", "CY");
        carrier.products.add(new Product("公路货运承运人责任险", "P500", "0.40%", "30"));
        liability.subjects.add(carrier);
        insurances.add(cargo);
        insurances.add(liability);
        this.cars.add(car("解放", "J6F 轻卡", "u2", "d1", "b1", "98000", "4000", true));
        this.cars.add(car("东风", "天龙 牵引车", "u1", "d3", "b2", "320000", "15000", true));
        this.cars.add(car("重汽", "豪沃 自卸车", "u3", "d3", "b3", "265000", "8000", false));
    }

    /** A car of the catalogue the mall starts with. */
    private Car car(String brand, String model, String use, String drive, String brandId, String price, String drop, boolean recommended) {
        Car car = new Car();
        car.carid = store.newId();
        car.carname = brand;
        car.car_model = model;
        car.levels = "国六";
        car.cartypename = model.substring(model.indexOf(' ') + 1);
        car.price = price;
        car.float_price = drop;
        car.little_picture_url = "/service/car/image/" + car.carid + ".jpg";
        car.pictures.add(car.little_picture_url);
        car.res.put("cardrive", drive.equals("d1") ? "4×2" : "6×4");
        car.res.put("fueltype", "柴油");
        car.res.put("emission", "国六");
        car.use = use;
        car.drive = drive;
        car.brand = brandId;
        car.recommended = recommended;
        Map<String, String> basics = new LinkedHashMap<>();
        basics.put("驱动形式", car.res.get("cardrive"));
        basics.put("燃料种类", "柴油");
        car.params.put("基本参数", basics);
        return car;
    }

    /** The owner's policies, newest first. */
    public synchronized List<Policy> policies(String ownerId) {
        List<Policy> policies = new ArrayList<>();
        for (Store.Policy policy : store.policies.values()) {
            if (policy instanceof Policy && policy.ownerId.equals(ownerId)) {
                policies.add((Policy) policy);
            }
        }
        policies.sort(Comparator.comparing((Policy p) -> p.created).thenComparing(p -> Integer.parseInt(p.id)).reversed());
        return policies;
    }

    /** The insurer issues a paid policy: its number and contract. */
    public synchronized void issue(String policyId) {
        Policy policy = (Policy) store.policies.get(policyId);
        if (!policy.paid) {
            throw new IllegalStateException("not paid");
        }
        policy.issued = true;
        policy.policyNumber = "PICC" + String.format("%010d", Integer.parseInt(policy.id));
        policy.doc = "/service/insurance/doc/" + policy.id;
    }

    /** The insurer refuses a paid policy: the premium goes back to the owner's wallet. */
    public synchronized void refuse(String policyId, String reason) {
        Policy policy = (Policy) store.policies.get(policyId);
        if (!policy.paid) {
            throw new IllegalStateException("not paid");
        }
        policy.refused = true;
        policy.remarks = reason;
        Store.Wallet wallet = store.wallet(policy.ownerId);
        BigDecimal premium = new BigDecimal(policy.insurancePremium);
        wallet.balance = wallet.balance.add(premium);
        Store.Bill bill = new Store.Bill();
        bill.operationType = "7";
        bill.money = premium;
        bill.czortkway = "1";
        wallet.bills.add(bill);
    }

    private Product product(String code) {
        for (Insurance insurance : insurances) {
            for (Subject subject : insurance.subjects) {
                for (Product product : subject.products) {
                    if (product.code.equals(code)) {
                        return product;
                    }
                }
            }
        }
        throw new Backend.ApiError("1", "产品不存在");
    }

    private Insurance insuranceOf(Product product) {
        for (Insurance insurance : insurances) {
            for (Subject subject : insurance.subjects) {
                if (subject.products.contains(product)) {
                    return insurance;
                }
            }
        }
        return null;
    }

    /** A policy as the app's MyPolicyEntity.ResultBean reads it. */
    private static Map<String, Object> policy(Policy policy) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", policy.id);
        row.put("policyHolder", policy.policyHolder);
        row.put("packagingMethod", policy.packagingMethod);
        row.put("insured", policy.insured);
        row.put("phoneNum", policy.phoneNum);
        row.put("insuranceAmount", policy.insuranceAmount);
        row.put("insurancePremium", policy.insurancePremium);
        row.put("policyNumber", policy.policyNumber);
        row.put("productName", policy.productName);
        row.put("transportType", policy.transportType);
        row.put("goodsName", policy.goodsName);
        row.put("goodsType", policy.goodsType);
        row.put("minimumAmount", policy.minimumAmount);
        row.put("state", policy.state());
        row.put("waybillNumber", policy.waybillNumber);
        row.put("departure", policy.departure);
        row.put("destination", policy.destination);
        row.put("transitPlace", policy.transitPlace);
        row.put("remarks", policy.remarks);
        row.put("rate", policy.rate);
        row.put("packing", policy.packing);
        row.put("departureDate", policy.departureTime);
        row.put("conveyance", policy.conveyance);
        row.put("loadType", policy.loadType);
        row.put("doc", policy.doc);
        return row;
    }

    /** The owner's entry, null when the owner sent none. */
    public synchronized YellowPage yellowPage(String ownerId) {
        Store.YellowPage page = store.yellowPages.get(ownerId);
        return page instanceof YellowPage ? (YellowPage) page : null;
    }

    /** The entries of all owners. */
    public synchronized List<YellowPage> yellowPages() {
        List<YellowPage> pages = new ArrayList<>();
        for (Store.YellowPage page : store.yellowPages.values()) {
            if (page instanceof YellowPage) {
                pages.add((YellowPage) page);
            }
        }
        return pages;
    }

    /** The platform's review of an entry sent: published ("2") or rejected ("1"). */
    public synchronized void review(String ownerId, boolean approve) {
        YellowPage page = yellowPage(ownerId);
        page.state = approve ? PUBLISHED : REJECTED;
        if (approve) {
            page.published = LocalDateTime.now();
        }
    }

    /** Adds a car to the mall's catalogue. */
    public synchronized Car addCar(Car car) {
        cars.add(car);
        return car;
    }

    // ---- yellow pages ---------------------------------------------------------------------------

    /** An entry as the app's YellowPagesListEntity.ResultBean.DataBean reads it. */
    private static Map<String, Object> entry(YellowPage page) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cardid", page.id);
        data.put("firm", page.firm);
        data.put("publishTime", page.published == null ? "" : page.published.format(MINUTE));
        data.put("isTop", page.pinned() ? "0" : "1");
        data.put("goodsType", page.goodsType);
        data.put("feature", page.feature);
        data.put("business", page.business);
        data.put("businessPhone", page.businessPhone);
        data.put("origin", page.origin);
        data.put("importantDestination", page.importantDestination);
        data.put("unimportantDestination", page.unimportantDestination);
        data.put("contacts", page.contacts);
        List<Map<String, String>> images = new ArrayList<>();
        if (page.logo != null) {
            images.add(image("0", "/service/yellowpages/image/" + page.id + "/logo.jpg"));
        }
        for (Integer slot : page.pictures.keySet()) {
            images.add(image("1", "/service/yellowpages/image/" + page.id + "/" + slot + ".jpg"));
        }
        data.put("images", images);
        return data;
    }

    private static Map<String, String> image(String type, String address) {
        Map<String, String> image = new LinkedHashMap<>();
        image.put("imgType", type);
        image.put("addressImg", address);
        return image;
    }

    private static Map<String, Object> page(List<Map<String, Object>> data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("data", data);
        return result;
    }

    /**
     * Whether an area code falls in the area of the filter's code: the same code, a city of a
     * province ("110000" takes "110100") or a county of a city ("110100" takes "110105").
     */
    static boolean within(String code, String filter) {
        if (filter.isEmpty()) {
            return true;
        }
        if (code == null) {
            return false;
        }
        if (filter.endsWith("0000")) {
            return code.startsWith(filter.substring(0, 2));
        }
        if (filter.endsWith("00")) {
            return code.startsWith(filter.substring(0, 4));
        }
        return code.equals(filter);
    }

    private static boolean goesTo(YellowPage page, String filter) {
        if (filter.isEmpty()) {
            return true;
        }
        for (City city : page.importantDestination) {
            if (within(city.code, filter)) {
                return true;
            }
        }
        for (City city : page.unimportantDestination) {
            if (within(city.code, filter)) {
                return true;
            }
        }
        return false;
    }

    private static List<City> cities(String codes, String names) {
        List<City> cities = new ArrayList<>();
        if (codes.trim().isEmpty()) {
            return cities;
        }
        String[] c = codes.split(",");
        String[] n = names.split(",");
        for (int i = 0; i < c.length; i++) {
            cities.add(new City(i < n.length ? n[i] : "", c[i]));
        }
        return cities;
    }

    private static int number(Backend.Call call, String name, int fallback) {
        try {
            return Integer.parseInt(call.param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static <T> List<T> pageOf(List<T> all, Backend.Call call) {
        int size = number(call, "pageSize", 10);
        int num = Math.max(1, number(call, "pageNum", 1));
        if (size <= 0) {
            return all;
        }
        int from = Math.min(all.size(), (num - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** The signed-in owner: ownerid and the token of its login. */
    static Store.Account owner(Store store, Backend.Call call) {
        Store.Account account = store.accountById(call.require("ownerid"));
        if (account == null || !account.token.equals(call.param("token"))) {
            throw new Backend.ApiError("2", "登录已失效，请重新登录");
        }
        return account;
    }

    /** The id the owner's entry has or will have. */
    private synchronized String entryId(String ownerId) {
        YellowPage page = yellowPage(ownerId);
        if (page != null) {
            return page.id;
        }
        if (!pendingIds.containsKey(ownerId)) {
            pendingIds.put(ownerId, store.newId());
        }
        return pendingIds.get(ownerId);
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}|0\\d{2,3}-?\\d{7,8}");
    }

    static void register(final Backend backend) {
        final Store store = backend.store;
        final Services services = store.services;

        // 精品专线: the published entries by start city, end city and goods type; pinned ones first,
        // then the newest.
        backend.on("/service/yellowpages/list", call -> {
            owner(store, call);
            String origin = call.param("originCode");
            String destination = call.param("destinationCode");
            String goodsType = call.param("goodsType");
            List<YellowPage> found = new ArrayList<>();
            for (YellowPage page : services.yellowPages()) {
                if (page.published() && page.origin != null && within(page.origin.code, origin)
                        && goesTo(page, destination) && page.goodsType.contains(goodsType)) {
                    found.add(page);
                }
            }
            found.sort(Comparator.comparing((YellowPage p) -> !p.pinned())
                    .thenComparing(p -> p.published, Comparator.reverseOrder()));
            List<Map<String, Object>> data = new ArrayList<>();
            for (YellowPage page : pageOf(found, call)) {
                data.add(entry(page));
            }
            return page(data);
        });
        // The state of the owner's own entry.
        backend.on("/service/yellowpages/state", call -> {
            YellowPage page = services.yellowPage(owner(store, call).id);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("state", page == null ? NONE : page.state);
            return result;
        });
        // The owner's own entry, whatever its state (none when it sent none).
        backend.on("/service/yellowpages/mine", call -> {
            YellowPage page = services.yellowPage(owner(store, call).id);
            List<Map<String, Object>> data = new ArrayList<>();
            if (page != null) {
                data.add(entry(page));
            }
            return page(data);
        });
        backend.on("/service/yellowpages/tags", call -> services.tags);
        // The logo of the owner's entry; one uploaded before the entry is sent waits for it. The
        // answer names the id the entry has or will have.
        backend.on("/service/yellowpages/logo", call -> {
            Store.Account owner = owner(store, call);
            byte[] logo = call.files.get("logo");
            if (logo == null || logo.length == 0) {
                throw new Backend.ApiError("1", "请选择LOGO");
            }
            String id = services.entryId(owner.id);
            if (!call.param("id").isEmpty() && !call.param("id").equals(id)) {
                throw new Backend.ApiError("1", "资讯不存在");
            }
            YellowPage page = services.yellowPage(owner.id);
            if (page != null) {
                page.logo = logo;
            } else {
                services.pendingLogos.put(owner.id, logo);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("id", id);
            return new Backend.Reply("上传成功", result);
        });
        // Sends the owner's entry for review, with its pictures (picture1..3 replace those slots,
        // deleteImg removes pictures by their address).
        backend.on("/service/yellowpages/save", call -> {
            Store.Account owner = owner(store, call);
            YellowPage existing = services.yellowPage(owner.id);
            if (!call.param("id").isEmpty() && !call.param("id").equals(services.entryId(owner.id))) {
                throw new Backend.ApiError("1", "资讯不存在");
            }
            if (existing != null && REVIEWING.equals(existing.state)) {
                throw new Backend.ApiError("1", "您的信息正在审核中，请耐心等待");
            }
            String[] phones = call.param("businessPhone").split(",");
            if (call.param("firm").trim().isEmpty() || call.param("business").trim().isEmpty()
                    || call.param("goodsType").isEmpty() || call.param("feature").isEmpty()
                    || call.param("origin").isEmpty() || call.param("importantDestination").isEmpty()
                    || call.param("contacts").isEmpty() || phones.length != 2) {
                throw new Backend.ApiError("1", "请填写完整信息");
            }
            for (String phone : phones) {
                if (!isPhone(phone)) {
                    throw new Backend.ApiError("1", "业务电话格式不正确");
                }
            }
            List<Map<String, Object>> contacts = new Gson().fromJson(call.param("contacts"),
                    new TypeToken<List<Map<String, Object>>>() {
                    }.getType());
            List<Contact> parsed = new ArrayList<>();
            for (Map<String, Object> c : contacts) {
                Contact contact = new Contact();
                contact.address = String.valueOf(c.get("address"));
                List<?> list = (List<?>) c.get("phones");
                StringBuilder joined = new StringBuilder();
                for (Object phone : list) {
                    joined.append(joined.length() > 0 ? "," : "").append(phone);
                }
                contact.phones = joined.toString();
                parsed.add(contact);
            }
            YellowPage page = existing;
            if (page == null) {
                page = new YellowPage();
                page.id = services.entryId(owner.id);
                page.ownerId = owner.id;
                page.logo = services.pendingLogos.remove(owner.id);
                services.pendingIds.remove(owner.id);
                store.yellowPages.put(owner.id, page);
            }
            page.firm = call.param("firm").trim();
            page.businessPhone = call.param("businessPhone");
            page.goodsType = call.param("goodsType");
            page.feature = call.param("feature");
            page.business = call.param("business").trim();
            page.origin = new City(call.param("originName"), call.param("origin"));
            page.importantDestination = cities(call.param("importantDestination"), call.param("importantDestinationName"));
            page.unimportantDestination = cities(call.param("unimportantDestination"), call.param("unimportantDestinationName"));
            page.contacts = parsed;
            for (String address : call.param("deleteImg").split(",")) {
                for (Integer slot : new ArrayList<>(page.pictures.keySet())) {
                    if (!address.isEmpty() && address.endsWith("/" + page.id + "/" + slot + ".jpg")) {
                        page.pictures.remove(slot);
                    }
                }
            }
            for (int slot = 1; slot <= 3; slot++) {
                byte[] picture = call.files.get("picture" + slot);
                if (picture != null && picture.length > 0) {
                    page.pictures.put(slot, picture);
                }
            }
            page.state = REVIEWING;
            return new Backend.Reply("已成功提交审核，请耐心等待", null);
        });
        // 置顶 once paid: pins the published entry for the days asked, against a paid pin order
        // (type "4") of their price (2 yuan a day) that pinned nothing through here yet.
        backend.on("/service/yellowpages/top", call -> {
            Store.Account owner = owner(store, call);
            YellowPage page = services.yellowPage(owner.id);
            if (page == null || !page.published()) {
                throw new Backend.ApiError("1", "请先发布精品专线信息");
            }
            int days = number(call, "days", 0);
            if (days <= 0) {
                throw new Backend.ApiError("1", "请填写置顶天数");
            }
            BigDecimal money;
            try {
                money = new BigDecimal(call.param("money"));
            } catch (NumberFormatException e) {
                throw new Backend.ApiError("1", "置顶金额不正确");
            }
            if (money.compareTo(new BigDecimal(2 * days)) != 0) {
                throw new Backend.ApiError("1", "置顶金额不正确");
            }
            Store.PayOrder paid = null;
            for (Store.PayOrder order : store.payOrders.values()) {
                if (order.ownerId.equals(owner.id) && "4".equals(order.type) && order.paid
                        && order.money.compareTo(money) == 0 && !services.usedPinOrders.contains(order.orderNo)
                        && (call.param("orderno").isEmpty() || call.param("orderno").equals(order.orderNo))) {
                    paid = order;
                }
            }
            if (paid == null) {
                throw new Backend.ApiError("1", "置顶费用未支付");
            }
            services.usedPinOrders.add(paid.orderNo);
            page.topState = "0";
            page.topUntil = LocalDateTime.now().plusDays(days);
            return new Backend.Reply("置顶成功", null);
        });

        // ---- insurance ------------------------------------------------------------------------

        backend.on("/service/insurance/guarantees", call -> {
            owner(store, call);
            return services.insurances;
        });
        // The 标的 of an insurance (by its code), whose name holds "name".
        backend.on("/service/insurance/subjects", call -> {
            owner(store, call);
            for (Insurance insurance : services.insurances) {
                if (insurance.code.equals(call.param("code"))) {
                    List<Subject> subjects = new ArrayList<>();
                    for (Subject subject : insurance.subjects) {
                        if (subject.name.contains(call.param("name"))) {
                            subjects.add(subject);
                        }
                    }
                    return subjects;
                }
            }
            throw new Backend.ApiError("1", "险种不存在");
        });
        // The products of a 标的 (by its code), whose name holds "name".
        backend.on("/service/insurance/products", call -> {
            owner(store, call);
            for (Insurance insurance : services.insurances) {
                for (Subject subject : insurance.subjects) {
                    if (subject.code.equals(call.param("code"))) {
                        List<Product> products = new ArrayList<>();
                        for (Product product : subject.products) {
                            if (product.name.contains(call.param("name"))) {
                                products.add(product);
                            }
                        }
                        return products;
                    }
                }
            }
            throw new Backend.ApiError("1", "标的不存在");
        });
        // The insurer's declaration of a product (the app shows it in a web view).
        backend.on("/service/insurance/declare/", call -> {
            Product product = services.product(call.path.substring(call.path.lastIndexOf('/') + 1));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("name", product.name);
            result.put("declaration", "投保人应如实告知货物情况；保险金额不得高于货物实际价值；起运后不得退保。");
            return result;
        });
        // 投保: a policy to be paid at the cashier. The premium must be the product's: the amount
        // times its rate, at least its minimum.
        backend.on("/service/insurance/apply", call -> {
            Store.Account owner = owner(store, call);
            Product product = services.product(call.param("productCode"));
            Insurance insurance = services.insuranceOf(product);
            for (String required : new String[]{"policyHolder", "insured", "goodsName", "departure", "destination",
                    "departureDate", "waybillNumber", "insuranceAmount", "insurancePremium"}) {
                if (call.param(required).trim().isEmpty()) {
                    throw new Backend.ApiError("1", "请填写完整的投保信息");
                }
            }
            if (!call.param("phoneNum").matches("1[34578]\\d{9}")) {
                throw new Backend.ApiError("1", "投保人电话错误");
            }
            if ("ZR".equals(insurance.code) ? call.param("idNumber").isEmpty() || call.param("taxNumber").isEmpty()
                    || call.param("insuredIdNumber").isEmpty() || call.param("plateNumber").isEmpty()
                    : call.param("idNumber").isEmpty() && call.param("taxNumber").isEmpty()) {
                throw new Backend.ApiError("1", "请填写证件信息");
            }
            LocalDateTime departure;
            try {
                departure = LocalDateTime.parse(call.param("departureDate"), MINUTE);
            } catch (DateTimeParseException e) {
                throw new Backend.ApiError("1", "请选择起运日期");
            }
            if (departure.isBefore(LocalDateTime.now().plusMinutes(15))) {
                throw new Backend.ApiError("1", "请选择当前时间15分钟之后的时间");
            }
            BigDecimal amount;
            BigDecimal premium;
            try {
                amount = new BigDecimal(call.param("insuranceAmount"));
                premium = new BigDecimal(call.param("insurancePremium"));
            } catch (NumberFormatException e) {
                throw new Backend.ApiError("1", "请填写保险金额");
            }
            if (amount.compareTo(new BigDecimal(1000)) < 0) {
                throw new Backend.ApiError("1", "保险金额不能小于1000");
            }
            BigDecimal rate = new BigDecimal(product.rate.replace("%", ""));
            BigDecimal due = amount.multiply(rate).divide(new BigDecimal(100), 2, java.math.RoundingMode.HALF_EVEN)
                    .max(new BigDecimal(product.minimumLimit));
            if (premium.compareTo(due) != 0) {
                throw new Backend.ApiError("1", "保费有误，应为" + due.toPlainString() + "元");
            }
            Policy policy = new Policy();
            policy.id = store.newId();
            policy.ownerId = owner.id;
            policy.departureTime = call.param("departureDate");
            policy.productName = product.name;
            policy.productCode = product.code;
            policy.policyHolder = call.param("policyHolder");
            policy.phoneNum = call.param("phoneNum");
            policy.insured = call.param("insured");
            policy.goodsType = call.param("goodsType");
            policy.goodsName = call.param("goodsName");
            policy.packing = call.param("packing");
            policy.packagingMethod = call.param("packagingMethod");
            policy.transportType = call.param("transportType");
            policy.loadType = call.param("loadType");
            policy.departure = call.param("departure");
            policy.destination = call.param("destination");
            policy.transitPlace = call.param("transitPlace");
            policy.waybillNumber = call.param("waybillNumber");
            policy.conveyance = call.param("conveyance");
            policy.insuranceAmount = amount.toPlainString();
            policy.rate = product.rate;
            policy.minimumAmount = product.minimumLimit;
            policy.insurancePremium = due.toPlainString();
            policy.idNumber = call.param("idNumber");
            policy.taxNumber = call.param("taxNumber");
            policy.insuredIdNumber = call.param("insuredIdNumber");
            policy.plateNumber = call.param("plateNumber");
            policy.orderid = call.param("orderid");
            store.policies.put(policy.id, policy);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("id", policy.id);
            return new Backend.Reply("投保信息已提交，请支付保费", result);
        });
        // 我的保单: by departure day from starttime to stoptime (either may be empty) and a keyword
        // in the insured, the goods or the policy number; pageSize "0" for all.
        backend.on("/service/insurance/policies", call -> {
            Store.Account owner = owner(store, call);
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Policy> found = new ArrayList<>();
            for (Policy policy : services.policies(owner.id)) {
                String day = policy.departureTime.substring(0, 10);
                String keyword = call.param("keyword");
                if ((call.param("starttime").isEmpty() || day.compareTo(call.param("starttime")) >= 0)
                        && (call.param("stoptime").isEmpty() || day.compareTo(call.param("stoptime")) <= 0)
                        && (keyword.isEmpty() || policy.insured.contains(keyword) || policy.goodsName.contains(keyword)
                        || policy.policyNumber.contains(keyword))) {
                    found.add(policy);
                }
            }
            for (Policy policy : pageOf(found, call)) {
                rows.add(policy(policy));
            }
            return rows;
        });
        // The contract of an issued policy (a stand-in for its PDF); its address is the key to it.
        backend.on("/service/insurance/doc/", call -> {
            Store.Policy policy = store.policies.get(call.path.substring(call.path.lastIndexOf('/') + 1));
            if (!(policy instanceof Policy) || !((Policy) policy).issued) {
                throw new Backend.ApiError("1", "保单合同出单中，请耐心等待！");
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("policyNumber", ((Policy) policy).policyNumber);
            result.put("insured", ((Policy) policy).insured);
            return result;
        });

        // ---- car mall -------------------------------------------------------------------------

        backend.on("/service/car/home", call -> {
            owner(store, call);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("images", services.mallImages);
            result.put("typelist", services.uses);
            return result;
        });
        backend.on("/service/car/recommend", call -> {
            owner(store, call);
            List<Car> recommended = new ArrayList<>();
            for (Car car : services.cars) {
                if (car.recommended) {
                    recommended.add(car);
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("carDetail", recommended);
            return result;
        });
        backend.on("/service/car/conditions", call -> {
            owner(store, call);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("price", services.prices);
            result.put("use", services.uses);
            result.put("drive", services.drives);
            return result;
        });
        backend.on("/service/car/brands", call -> {
            owner(store, call);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("brand", services.brands);
            return result;
        });
        // The cars by price range, use and drive, a page at a time.
        backend.on("/service/car/list", call -> {
            owner(store, call);
            List<Car> found = new ArrayList<>();
            for (Car car : services.cars) {
                if (inRange(car.price, call.param("price")) && (call.param("use").isEmpty() || call.param("use").equals(car.use))
                        && (call.param("drive").isEmpty() || call.param("drive").equals(car.drive))) {
                    found.add(car);
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("carData", pageOf(found, call));
            return result;
        });
        backend.on("/service/car/details", call -> {
            Store.Account owner = owner(store, call);
            Car car = services.car(call.param("carid"));
            Map<String, Object> detail = new Gson().fromJson(new Gson().toJson(car), new TypeToken<Map<String, Object>>() {
            }.getType());
            detail.put("isorder", services.booked(owner.id, car.carid) ? "1" : "0");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("carDetail", Arrays.asList(detail));
            return result;
        });
        backend.on("/service/car/params", call -> {
            owner(store, call);
            Car car = services.car(call.param("carid"));
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map.Entry<String, Map<String, String>> group : car.params.entrySet()) {
                List<Map<String, String>> params = new ArrayList<>();
                for (Map.Entry<String, String> param : group.getValue().entrySet()) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("tag", param.getKey());
                    row.put("content", param.getValue());
                    params.add(row);
                }
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("name", group.getKey());
                g.put("params", params);
                groups.add(g);
            }
            return groups;
        });
        // 预约看车: once per owner and car, for a day from today on.
        backend.on("/service/car/order", call -> {
            Store.Account owner = owner(store, call);
            Car car = services.car(call.param("carid"));
            if (call.param("name").trim().isEmpty() || !call.param("phone").matches("1\\d{10}")) {
                throw new Backend.ApiError("1", "请填写正确的姓名和手机号");
            }
            try {
                if (LocalDate.parse(call.param("time")).isBefore(LocalDate.now())) {
                    throw new Backend.ApiError("1", "看车时间不能早于今天");
                }
            } catch (DateTimeParseException e) {
                throw new Backend.ApiError("1", "请选择看车时间");
            }
            if (services.booked(owner.id, car.carid)) {
                throw new Backend.ApiError("1", "您已预约过该车辆");
            }
            Booking booking = new Booking();
            booking.ownerId = owner.id;
            booking.carid = car.carid;
            booking.type = call.param("type");
            booking.name = call.param("name").trim();
            booking.phone = call.param("phone");
            booking.date = call.param("time");
            services.bookings.add(booking);
            return new Backend.Reply("预约成功", null);
        });
        backend.on("/service/car/feedback", call -> {
            Store.Account owner = owner(store, call);
            if (call.param("content").trim().isEmpty() || call.param("contact").trim().isEmpty()) {
                throw new Backend.ApiError("1", "请填写反馈内容和联系方式");
            }
            Feedback feedback = new Feedback();
            feedback.ownerId = owner.id;
            feedback.content = call.param("content").trim();
            feedback.contact = call.param("contact").trim();
            services.feedbacks.add(feedback);
            return new Backend.Reply("提交成功", null);
        });
    }

    /** Whether a price in yuan is in the range: p1 below 100000, p2 100000 to 200000, p3 above. */
    private static boolean inRange(String price, String range) {
        if (range.isEmpty()) {
            return true;
        }
        BigDecimal value = new BigDecimal(price);
        switch (range) {
            case "p1":
                return value.compareTo(new BigDecimal(100000)) < 0;
            case "p2":
                return value.compareTo(new BigDecimal(100000)) >= 0 && value.compareTo(new BigDecimal(200000)) < 0;
            case "p3":
                return value.compareTo(new BigDecimal(200000)) >= 0;
            default:
                throw new Backend.ApiError("1", "价格区间不存在");
        }
    }

    private Car car(String carid) {
        for (Car car : cars) {
            if (car.carid.equals(carid)) {
                return car;
            }
        }
        throw new Backend.ApiError("1", "车辆不存在");
    }

    private boolean booked(String ownerId, String carid) {
        for (Booking booking : bookings) {
            if (booking.ownerId.equals(ownerId) && booking.carid.equals(carid)) {
                return true;
            }
        }
        return false;
    }
}

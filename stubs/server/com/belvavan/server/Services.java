/*
 * Part of the backend stand-in (not the real server): the service hall of the app. Yellow pages
 * (精品专线): the owners' entries with their review states, pictures and pins, listed by start city,
 * end city and goods type; the car mall: its catalogue, filters, viewings booked and feedback.
 * Entries are reviewed by the platform: tests do that through review().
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

        City(String city, String code) {
            this.city = city;
            this.code = code;
        }
    }

    /** A contact address of an entry with its phones, comma-separated. */
    public static class Contact {
        public String address;
        public String phones;
    }

    /** The owner's yellow-page entry; one per owner. */
    public static class YellowPage {
        public String id;
        public String ownerId;
        public String state = NONE;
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
        /** Until when the entry is pinned to the top; null when it is not. */
        public LocalDateTime topUntil;
        public byte[] logo;
        /** Pictures by slot 1 to 3. */
        public final Map<Integer, byte[]> pictures = new LinkedHashMap<>();

        boolean pinned() {
            return topUntil != null && topUntil.isAfter(LocalDateTime.now());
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

    public final Map<String, YellowPage> yellowPages = new LinkedHashMap<>();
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
    public final List<Booking> bookings = new ArrayList<>();
    public final List<Feedback> feedbacks = new ArrayList<>();

    /** The platform's review of an entry sent: published ("2") or rejected ("1"). */
    public synchronized void review(String ownerId, boolean approve) {
        YellowPage page = yellowPages.get(ownerId);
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

    private YellowPage mine(Store store, String ownerId) {
        YellowPage page = yellowPages.get(ownerId);
        if (page == null) {
            page = new YellowPage();
            page.id = store.newId();
            page.ownerId = ownerId;
            yellowPages.put(ownerId, page);
        }
        return page;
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
            for (YellowPage page : services.yellowPages.values()) {
                if (PUBLISHED.equals(page.state) && page.origin != null && within(page.origin.code, origin)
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
            YellowPage page = services.yellowPages.get(owner(store, call).id);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("state", page == null ? NONE : page.state);
            return result;
        });
        // The owner's own entry, whatever its state (none when it sent none).
        backend.on("/service/yellowpages/mine", call -> {
            YellowPage page = services.yellowPages.get(owner(store, call).id);
            List<Map<String, Object>> data = new ArrayList<>();
            if (page != null && !NONE.equals(page.state)) {
                data.add(entry(page));
            }
            return page(data);
        });
        backend.on("/service/yellowpages/tags", call -> services.tags);
        // The logo of the owner's entry; the entry is made (not yet sent) when it has none.
        backend.on("/service/yellowpages/logo", call -> {
            Store.Account owner = owner(store, call);
            byte[] logo = call.files.get("logo");
            if (logo == null || logo.length == 0) {
                throw new Backend.ApiError("1", "请选择LOGO");
            }
            YellowPage page = services.mine(store, owner.id);
            if (!call.param("id").isEmpty() && !call.param("id").equals(page.id)) {
                throw new Backend.ApiError("1", "资讯不存在");
            }
            page.logo = logo;
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("id", page.id);
            return new Backend.Reply("上传成功", result);
        });
        // Sends the owner's entry for review, with its pictures (picture1..3 replace those slots,
        // deleteImg removes pictures by their address).
        backend.on("/service/yellowpages/save", call -> {
            Store.Account owner = owner(store, call);
            YellowPage existing = services.yellowPages.get(owner.id);
            if (!call.param("id").isEmpty() && (existing == null || !call.param("id").equals(existing.id))) {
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
            YellowPage page = services.mine(store, owner.id);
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

        // The page a share of the app links to.
        backend.on("/login/shareUrl", call -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("activityUrl", backend.url() + "/share/activity");
            return result;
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

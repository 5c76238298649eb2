/*
 * Part of the backend stand-in (not the real server): the older version's goods market and
 * truck publishing (/goods/..., /truck/... under belvavan_app/rest/owner/v1). It keeps goods
 * listings (put in by the shippers' side, here through addGoods), the owners' cars and drivers,
 * published trucks with their states, the shippers' requests for a truck, the owners' offers of a
 * truck for a listing, and the orders made from them.
 */
package com.belvavan.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class OldGoods {
    static final String BASE = "/belvavan_app/rest/owner/v1";
    /** Truck states: a public listing, offered for one goods listing, and history (revoked or ordered). */
    public static final String PUBLISHED = "7";
    public static final String FOR_GOODS = "1";
    public static final String HISTORY = "8";

    /** A goods listing of a shipper. */
    public static class Goods {
        public String id;
        public String name = "";
        public String phoneNum = "";
        public String starting = "";
        public String startCode = "";
        public String destination = "";
        public String stopCode = "";
        public String loadingTime = "";
        public String publishTime = "";
        public String cargoname = "";
        public String packing = "";
        public String loading = "";
        public String trucklenght = "";
        public String scutcheon = "";
        public String notes = "";
        /** "0" the truck owner quotes (车主竞价), "1" a fixed price. */
        public String bidding = "1";
        public String price = "";
        /** "0" advance freight (垫付运费), "1" self-paid. */
        public String substitution = "1";
        /** True until an order is made for it. */
        public boolean open = true;
    }

    public static class Car {
        public String id;
        public String ownerid;
        public String licenseplate;
        public String carlength;
        public String carmodel;
        public String czload;
        public String vipNum;
        public byte[] licencePhoto;
        /** The driver it was last published with. */
        public String driverId = "";
    }

    public static class Driver {
        public String id;
        public String ownerid;
        public String name;
        public String phone;
    }

    /** A published truck (车源). */
    public static class Truck {
        public String id;
        public String ownerid;
        public String carId;
        public String driverId;
        public String contactname;
        public String phonenum;
        public String loadtime;
        public String starting;
        public String startCode;
        public String destination;
        public String stopCode;
        public String currentlocation;
        public String licenseplate;
        public String load;
        public String trucklenght;
        public String scutcheon;
        public String notes;
        public String createTime;
        public String state;
        public String revokeReason = "";
    }

    /** A shipper's request for a truck, or an owner's offer of a truck for a goods listing. */
    public static class Match {
        public String goodsId;
        public String truckId;
        /** The owner's quote for a bidding listing, else the listing's price. */
        public String money = "";
    }

    public static class Order {
        public String id;
        public String goodsId;
        public String truckId;
        public String ownerid;
        public String money;
        public String createTime;
    }

    public final Map<String, Goods> goods = new LinkedHashMap<>();
    public final Map<String, Car> cars = new LinkedHashMap<>();
    public final Map<String, Driver> drivers = new LinkedHashMap<>();
    public final Map<String, Truck> trucks = new LinkedHashMap<>();
    /** Shippers' requests for a published truck (the truck's 待选货物). */
    public final List<Match> requests = new ArrayList<>();
    /** Owners' offers of a truck for a listing, waiting for the shipper. */
    public final List<Match> offers = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();

    private static final Map<Backend, OldGoods> BY_BACKEND = new HashMap<>();
    private final Store store;

    private OldGoods(Store store) {
        this.store = store;
    }

    /** The state this part of the stand-in keeps for the backend. */
    public static synchronized OldGoods of(Backend backend) {
        return BY_BACKEND.get(backend);
    }

    /** Puts a shipper's listing on the market and returns it (the shippers' side is not this app). */
    public Goods addGoods(Goods g) {
        synchronized (store) {
            g.id = store.newId();
            if (g.publishTime.isEmpty()) {
                g.publishTime = now();
            }
            goods.put(g.id, g);
            return g;
        }
    }

    /** A shipper asks for a published truck (约车); the owner then picks among these. */
    public void requestTruck(String goodsId, String truckId) {
        synchronized (store) {
            Match m = new Match();
            m.goodsId = goodsId;
            m.truckId = truckId;
            m.money = goods.get(goodsId).price;
            requests.add(m);
        }
    }

    static synchronized void register(Backend backend) {
        OldGoods og = new OldGoods(backend.store);
        BY_BACKEND.put(backend, og);
        og.routes(backend);
    }

    private void routes(Backend backend) {
        // 寻找货源: open listings, newest first, filtered.
        backend.on(BASE + "/goods/findGoods", call -> {
            owner(call.require("ownerid"));
            String date = call.param("loadingTime").trim().isEmpty() ? "" : date(call.param("loadingTime"));
            String start = call.param("startcode").trim();
            String stop = call.param("stopingcode").trim();
            String length = call.param("trucklenght").trim();
            String type = call.param("scutcheon").trim();
            List<Goods> found = new ArrayList<>();
            for (Goods g : goods.values()) {
                if (g.open && (date.isEmpty() || date.equals(g.loadingTime)) && inArea(g.startCode, start)
                        && inArea(g.stopCode, stop) && (length.isEmpty() || length.equals(g.trucklenght))
                        && (type.isEmpty() || type.equals(g.scutcheon))) {
                    found.add(0, g);
                }
            }
            List<Object> page = new ArrayList<>();
            for (Goods g : page(found, call)) {
                page.add(goodsJson(g));
            }
            return list(page);
        });
        // 发布车源, or a truck made for one listing (state "1" with goodsid).
        backend.on(BASE + "/truck/releaseCar/", call -> {
            String ownerid = owner(tail(call, "/truck/releaseCar/"));
            String state = call.param("state");
            if (!state.equals(PUBLISHED) && !state.equals(FOR_GOODS)) {
                throw new Backend.ApiError("1", "车源状态错误");
            }
            Car car = cars.get(call.param("carId"));
            if (car == null || !car.ownerid.equals(ownerid)) {
                throw new Backend.ApiError("1", "请选择车辆");
            }
            Driver driver = drivers.get(call.param("driverId"));
            if (driver == null || !driver.ownerid.equals(ownerid)) {
                throw new Backend.ApiError("1", "请选择司机");
            }
            String loadtime = loadDate(call.require("loadtime"));
            if (call.param("starting").trim().isEmpty() || call.param("startcode").trim().isEmpty()) {
                throw new Backend.ApiError("1", "请选择出发地");
            }
            if (call.param("currentLocation").trim().isEmpty()) {
                throw new Backend.ApiError("1", "请选择现在地");
            }
            carFree(car);
            Goods g = null;
            String money = "";
            if (state.equals(FOR_GOODS)) {
                g = openGoods(call.param("goodsid"));
                money = quote(g, call.param("orderQuotation"));
            }
            Truck t = new Truck();
            t.id = store.newId();
            t.ownerid = ownerid;
            t.carId = car.id;
            t.driverId = driver.id;
            t.contactname = call.param("contactName");
            t.phonenum = call.param("phoneNum");
            t.loadtime = loadtime;
            t.starting = call.param("starting");
            t.startCode = call.param("startcode");
            t.destination = call.param("destination");
            t.stopCode = call.param("stopingcode");
            t.currentlocation = call.param("currentLocation");
            t.licenseplate = car.licenseplate;
            t.load = call.param("czload");
            t.trucklenght = call.param("trucklenght").isEmpty() ? car.carlength : call.param("trucklenght");
            t.scutcheon = call.param("scutcheon").isEmpty() ? car.carmodel : call.param("scutcheon");
            t.notes = call.param("notes");
            t.createTime = now();
            t.state = state;
            trucks.put(t.id, t);
            car.driverId = driver.id;
            if (g != null) {
                offer(g, t, money);
            }
            return new Backend.Reply("发布成功", null);
        });
        // 我的车源 (state "7") and their history (state "8"), newest first.
        backend.on(BASE + "/goods/carDetailed", call -> {
            String ownerid = owner(call.require("ownerid"));
            String state = call.require("state");
            List<Truck> found = new ArrayList<>();
            for (Truck t : trucks.values()) {
                if (t.ownerid.equals(ownerid) && t.state.equals(state)) {
                    found.add(0, t);
                }
            }
            List<Object> page = new ArrayList<>();
            for (Truck t : page(found, call)) {
                page.add(truckJson(t));
            }
            return list(page);
        });
        // 确认承运车辆: offers a published truck for a listing.
        backend.on(BASE + "/goods/confirmCar", call -> {
            Truck t = trucks.get(call.param("publishcarid"));
            if (t == null || !t.state.equals(PUBLISHED)) {
                throw new Backend.ApiError("1", "车源不可用，请选择其他车辆");
            }
            Goods g = openGoods(call.param("goodsid"));
            for (Match m : offers) {
                if (m.goodsId.equals(g.id) && m.truckId.equals(t.id)) {
                    throw new Backend.ApiError("1", "已为该货源提交过此车辆");
                }
            }
            offer(g, t, quote(g, call.param("money")));
            return new Backend.Reply("提交成功", null);
        });
        // 撤销车源: a public listing goes to history; the requests and offers for it end.
        backend.on(BASE + "/goods/revoke/", call -> {
            String ownerid = owner(tail(call, "/goods/revoke/"));
            Truck t = trucks.get(call.param("publishcarid"));
            if (t == null || !t.ownerid.equals(ownerid)) {
                throw new Backend.ApiError("1", "车源不存在");
            }
            if (!t.state.equals(PUBLISHED) || (!call.param("state").isEmpty() && !call.param("state").equals(t.state))) {
                throw new Backend.ApiError("1", "车源状态已变化，请刷新");
            }
            t.state = HISTORY;
            t.revokeReason = call.param("content");
            removeMatches(m -> m.truckId.equals(t.id));
            return new Backend.Reply("撤销成功", null);
        });
        // 重新发布: a history truck is published again with a new loading date.
        backend.on(BASE + "/goods/Redistribute/", call -> {
            String ownerid = owner(tail(call, "/goods/Redistribute/"));
            Truck old = trucks.get(call.param("carid"));
            if (old == null || !old.ownerid.equals(ownerid) || !old.state.equals(HISTORY)) {
                throw new Backend.ApiError("1", "只能重新发布历史车源");
            }
            String loadtime = loadDate(call.require("loadTime"));
            Car car = cars.get(old.carId);
            carFree(car);
            Truck t = new Truck();
            t.id = store.newId();
            t.ownerid = ownerid;
            t.carId = old.carId;
            t.driverId = old.driverId;
            t.contactname = old.contactname;
            t.phonenum = old.phonenum;
            t.loadtime = loadtime;
            t.starting = old.starting;
            t.startCode = old.startCode;
            t.destination = old.destination;
            t.stopCode = old.stopCode;
            t.currentlocation = old.currentlocation;
            t.licenseplate = old.licenseplate;
            t.load = old.load;
            t.trucklenght = old.trucklenght;
            t.scutcheon = old.scutcheon;
            t.notes = old.notes;
            t.createTime = now();
            t.state = PUBLISHED;
            trucks.put(t.id, t);
            return new Backend.Reply("发布成功", null);
        });
        // 待选货物: the open listings whose shippers asked for this truck.
        backend.on(BASE + "/goods/ordersGoods", call -> {
            Truck t = trucks.get(call.param("carid"));
            if (t == null) {
                throw new Backend.ApiError("1", "车源不存在");
            }
            List<Object> found = new ArrayList<>();
            for (Match m : requests) {
                Goods g = goods.get(m.goodsId);
                if (m.truckId.equals(t.id) && g.open) {
                    found.add(selectJson(g, m));
                }
            }
            return list(found);
        });
        // 选择货物下单: the owner takes a listing that asked for the truck; it becomes an order.
        backend.on(BASE + "/goods/aboutGoods", call -> {
            Truck t = trucks.get(call.param("publishcarid"));
            if (t == null || !t.state.equals(PUBLISHED)) {
                throw new Backend.ApiError("1", "车源不可用");
            }
            Match request = null;
            for (Match m : requests) {
                if (m.truckId.equals(t.id) && m.goodsId.equals(call.param("goodsid")) && goods.get(m.goodsId).open) {
                    request = m;
                }
            }
            if (request == null) {
                throw new Backend.ApiError("1", "货源已失效");
            }
            Goods g = goods.get(request.goodsId);
            Order o = new Order();
            o.id = store.newId();
            o.goodsId = g.id;
            o.truckId = t.id;
            o.ownerid = t.ownerid;
            o.money = request.money;
            o.createTime = now();
            orders.add(o);
            g.open = false;
            t.state = HISTORY;
            removeMatches(m -> m.truckId.equals(t.id) || m.goodsId.equals(g.id));
            return new Backend.Reply("下单成功", null);
        });
        // 添加车辆 with the photo of its driving licence (file part "1").
        backend.on(BASE + "/truck/addCar/", call -> {
            String ownerid = owner(tail(call, "/truck/addCar/"));
            String plate = call.require("licencePlateNum").toUpperCase();
            if (call.param("trucklenght").trim().isEmpty() || call.param("scutcheon").trim().isEmpty()) {
                throw new Backend.ApiError("2", "请选择车辆类型");
            }
            byte[] photo = call.files.get("1");
            if (photo == null || photo.length == 0) {
                throw new Backend.ApiError("2", "请上传行车本");
            }
            for (Car c : cars.values()) {
                if (c.licenseplate.equals(plate)) {
                    throw new Backend.ApiError("1", "车辆已存在");
                }
            }
            Car car = new Car();
            car.id = store.newId();
            car.ownerid = ownerid;
            car.licenseplate = plate;
            car.carlength = call.param("trucklenght");
            car.carmodel = call.param("scutcheon");
            car.czload = call.param("czload");
            car.vipNum = call.param("vipNum");
            car.licencePhoto = photo;
            cars.put(car.id, car);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("id", car.id);
            return result;
        });
        // 车辆信息: the owner's idle cars, with the driver each was last published with.
        backend.on(BASE + "/truck/carDetall/", call -> {
            String ownerid = owner(tail(call, "/truck/carDetall/"));
            List<Object> idle = new ArrayList<>();
            for (Car c : cars.values()) {
                if (c.ownerid.equals(ownerid) && !carried(c)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    Driver d = drivers.get(c.driverId);
                    m.put("id", c.id);
                    m.put("licenseplate", c.licenseplate);
                    m.put("carlength", c.carlength);
                    m.put("carmodel", c.carmodel);
                    m.put("czload", c.czload);
                    m.put("driverid", d == null ? "" : d.id);
                    m.put("drivername", d == null ? "" : d.name);
                    m.put("driverphone", d == null ? "" : d.phone);
                    idle.add(m);
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("okTask", idle);
            return result;
        });
        backend.on(BASE + "/truck/addDriver/", call -> {
            String ownerid = owner(tail(call, "/truck/addDriver/"));
            String name = call.require("driverName");
            String phone = call.param("driverPhone").trim();
            if (!phone.matches("1[34578]\\d{9}")) {
                throw new Backend.ApiError("1", "请输入正确手机号");
            }
            for (Driver d : drivers.values()) {
                if (d.ownerid.equals(ownerid) && d.phone.equals(phone)) {
                    throw new Backend.ApiError("1", "该司机已存在");
                }
            }
            Driver d = new Driver();
            d.id = store.newId();
            d.ownerid = ownerid;
            d.name = name;
            d.phone = phone;
            drivers.put(d.id, d);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("driverId", d.id);
            return result;
        });
        backend.on(BASE + "/truck/queryDriver/", call -> {
            String ownerid = owner(tail(call, "/truck/queryDriver/"));
            List<Object> found = new ArrayList<>();
            for (Driver d : drivers.values()) {
                if (d.ownerid.equals(ownerid)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("driverId", d.id);
                    m.put("driverName", d.name);
                    m.put("driverPhone", d.phone);
                    found.add(m);
                }
            }
            return list(found);
        });
    }

    // ---- rules ----

    private String owner(String id) {
        if (store.accountById(id) == null) {
            throw new Backend.ApiError("1", "用户不存在，请重新登录");
        }
        return id;
    }

    private static String tail(Backend.Call call, String path) {
        return call.path.substring(call.path.indexOf(path) + path.length());
    }

    private Goods openGoods(String id) {
        Goods g = goods.get(id);
        if (g == null || !g.open) {
            throw new Backend.ApiError("1", "货源已失效");
        }
        return g;
    }

    /** A bidding listing needs the owner's positive quote; a fixed-price one takes its price. */
    private static String quote(Goods g, String money) {
        if (!g.bidding.equals("0")) {
            return g.price;
        }
        try {
            if (Double.parseDouble(money.trim()) > 0) {
                return money.trim();
            }
        } catch (NumberFormatException e) {
            // falls through to the refusal
        }
        throw new Backend.ApiError("1", "请填写运费报价");
    }

    private void offer(Goods g, Truck t, String money) {
        Match m = new Match();
        m.goodsId = g.id;
        m.truckId = t.id;
        m.money = money;
        offers.add(m);
    }

    /** A car on an order is on the road; a car may stand in one open listing at a time. */
    private void carFree(Car car) {
        if (carried(car)) {
            throw new Backend.ApiError("1", "该车辆正在运输中");
        }
        for (Truck t : trucks.values()) {
            if (t.carId.equals(car.id) && (t.state.equals(PUBLISHED) || t.state.equals(FOR_GOODS))) {
                throw new Backend.ApiError("1", "该车辆已发布车源");
            }
        }
    }

    private boolean carried(Car car) {
        for (Order o : orders) {
            if (trucks.get(o.truckId).carId.equals(car.id)) {
                return true;
            }
        }
        return false;
    }

    private void removeMatches(Predicate<Match> which) {
        requests.removeIf(which);
        offers.removeIf(which);
    }

    /** A loading date as the calendar gives it ("2026-3-5" or "2026-03-05"), today or later. */
    private static String loadDate(String text) {
        String d = date(text);
        if (LocalDate.parse(d).isBefore(LocalDate.now())) {
            throw new Backend.ApiError("1", "装车时间不能早于今天");
        }
        return d;
    }

    private static String date(String text) {
        String[] p = text.trim().split("[-/]");
        try {
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])).toString();
        } catch (RuntimeException e) {
            throw new Backend.ApiError("1", "日期格式错误");
        }
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    private static <T> List<T> page(List<T> all, Backend.Call call) {
        int no;
        int count;
        try {
            no = Integer.parseInt(call.param("pageNo"));
            count = Integer.parseInt(call.param("pageCount"));
        } catch (NumberFormatException e) {
            throw new Backend.ApiError("1", "分页参数错误");
        }
        if (no < 1 || count < 1) {
            throw new Backend.ApiError("1", "分页参数错误");
        }
        int from = Math.min(all.size(), (no - 1) * count);
        return all.subList(from, Math.min(all.size(), from + count));
    }

    /** An empty page says so in its message, as the list screens expect. */
    private static Object list(List<Object> rows) {
        return rows.isEmpty() ? new Backend.Reply("没有数据", rows) : rows;
    }

    // ---- answers ----

    private static Map<String, Object> goodsJson(Goods g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.id);
        m.put("name", g.name);
        m.put("phoneNum", g.phoneNum);
        m.put("starting", g.starting);
        m.put("destination", g.destination);
        m.put("startingcode", Areas.label(g.startCode));
        m.put("stopingcode", Areas.label(g.stopCode));
        m.put("loadingTime", g.loadingTime);
        m.put("publishTime", g.publishTime);
        m.put("cargoname", g.cargoname);
        m.put("packing", g.packing);
        m.put("loading", g.loading);
        m.put("trucklenght", g.trucklenght);
        m.put("scutcheon", g.scutcheon);
        m.put("notes", g.notes);
        m.put("bidding", g.bidding);
        m.put("price", g.price);
        m.put("substitution", g.substitution);
        return m;
    }

    private Map<String, Object> truckJson(Truck t) {
        int waiting = 0;
        for (Match m : requests) {
            if (m.truckId.equals(t.id) && goods.get(m.goodsId).open) {
                waiting++;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("publishCarId", t.id);
        m.put("carid", t.carId);
        m.put("contactname", t.contactname);
        m.put("phonenum", t.phonenum);
        m.put("loadtime", t.loadtime);
        m.put("startLocal", t.starting);
        m.put("startingcode", Areas.label(t.startCode));
        m.put("stoping", t.destination);
        m.put("stopingcode", Areas.label(t.stopCode));
        m.put("currentlocation", t.currentlocation);
        m.put("licenseplate", t.licenseplate);
        m.put("load", t.load);
        m.put("trucklenght", t.trucklenght);
        m.put("scutcheon", t.scutcheon);
        m.put("notes", t.notes);
        m.put("createTime", t.createTime);
        m.put("state", t.state);
        m.put("goodsNum", waiting);
        return m;
    }

    private static Map<String, Object> selectJson(Goods g, Match request) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goodsid", g.id);
        m.put("name", g.name);
        m.put("phone", g.phoneNum);
        m.put("starting", g.starting);
        m.put("stoping", g.destination);
        m.put("startingcode", Areas.label(g.startCode));
        m.put("stopingcode", Areas.label(g.stopCode));
        m.put("loadtime", g.loadingTime);
        m.put("createDate", g.publishTime);
        m.put("truckgoname", g.cargoname);
        m.put("packing", g.packing);
        m.put("loading", g.loading);
        m.put("trucklenght", g.trucklenght);
        m.put("scutcheon", g.scutcheon);
        m.put("remarks", g.notes);
        m.put("bidding", g.bidding);
        m.put("money", request.money);
        m.put("substitution", g.substitution);
        return m;
    }

    /** Area codes (GB/T 2260) and the place names the lists show, from the app's own area data. */
    static class Areas {
        private static Map<String, String> cityOf;

        private static synchronized Map<String, String> names() {
            if (cityOf == null) {
                cityOf = new HashMap<>();
                Path file = Paths.get("src/main/assets/china_address.json");
                try {
                    JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
                    for (JsonElement p : root.getAsJsonArray("provinces")) {
                        JsonObject province = p.getAsJsonObject();
                        cityOf.put(province.get("areaId").getAsString(), province.get("areaName").getAsString());
                        for (JsonElement c : province.getAsJsonArray("cities")) {
                            JsonObject city = c.getAsJsonObject();
                            String name = city.get("areaName").getAsString();
                            cityOf.put(city.get("areaId").getAsString(), name);
                            JsonArray counties = city.getAsJsonArray("counties");
                            for (int i = 0; counties != null && i < counties.size(); i++) {
                                cityOf.put(counties.get(i).getAsJsonObject().get("areaId").getAsString(), name);
                            }
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    System.out.println("[old-goods] no area names (" + e + "); lists show the area codes");
                }
            }
            return cityOf;
        }

        /** The city of a county or city code, the province of a province code; "" for none (全国). */
        static String label(String code) {
            if (code == null || code.isEmpty()) {
                return "";
            }
            return names().getOrDefault(code, code);
        }
    }

    /** A place lies in a filter's area when its code starts with the filter's significant digits. */
    static boolean inArea(String code, String filter) {
        if (filter.isEmpty() || filter.equals("0")) {
            return true;
        }
        String prefix = filter.replaceAll("(00)+$", "");
        return code != null && code.startsWith(prefix);
    }
}

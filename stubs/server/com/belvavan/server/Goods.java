/*
 * Part of the backend stand-in (not the real server): the goods market and the owners' trucks.
 * Shippers publish goods (tests put them in through add(), since publishing is done elsewhere);
 * an owner's car is the one his certification (Mine) names once it passed; it runs up to five
 * routes, sees the goods along them, grabs goods at their freight or bids for them, pays a deposit
 * at the cashier (Wallets) where the goods ask for one; the shipper picks a car from the
 * bids or gives the goods to any car. Goods given to a car make an order (Orders) for the car's
 * owner, and the goods leave the market.
 */
package com.belvavan.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Goods {
    /** Grab states: waiting for the shipper, given the goods, another car got them. */
    public static final String WAITING = "1", GOT = "2", LOST = "3";
    public static final int MAX_ROUTES = 5;

    /** A goods entry; its fields are what the app reads, its transient fields what the server keeps. */
    public static class Entry {
        public String cid = "";
        /** The shipper (an account) who published it. */
        public String hzbPersonalid = "";
        public String cargoname = "";
        public String packing = "";
        public String cargotype = "";
        public String loading = "";
        public String cargocube = "";
        public String car_type = "";
        public String carlength = "";
        /** 0 整车, 1 零担 */
        public String demand = "0";
        public String money = "";
        /** 1: cars bid for it; 0: a fixed freight in money */
        public String bidding = "0";
        /** 0 垫付运费, 1 线上支付, 2 线下支付 */
        public String paytype = "1";
        public String ifticnet = "0";
        public String ifinsurance = "0";
        /** The deposit in fen; depositstatus 2: a car pays it before it may take the goods. */
        public String deposit = "0";
        public int depositstatus;
        /** 0: the shipper's phone is open to the cars */
        public String ifopen = "0";
        public String oftenpro = "";
        public String oftencity = "";
        public String oftencountry = "";
        public String startmesid = "";
        public String stopmesid = "";
        public String startLocal = "";
        public String startCityName = "";
        /** Up to two stops, joined by ";"; receivers and their phones by "," in the same order. */
        public String stoplocal = "";
        public String stopCityName = "";
        public String consigner = "";
        public String consignerphone = "";
        public String receiver = "";
        public String receiver_phone = "";
        public String loadtime = "";
        public String distances = "";
        public String ifelecreport = "0";
        public String remarks = "";
        public String createDate = "";
        public String looknum = "0";
        public String ordernum = "0";
        /** The area ids of the start (province, city, county) and of every stop. */
        public transient List<String> startIds = new ArrayList<>();
        public transient List<String> stopIds = new ArrayList<>();
        /** The catalogue ids of the car type and length it needs. */
        public transient String carTypeId = "";
        public transient String carLengthId = "";
        /** The order it made, once a car has it. */
        public transient String orderid = "";
        public transient double shipperScore = 5;

        boolean open() {
            return orderid.isEmpty();
        }
    }

    /** An owner's truck, as his certification names it. */
    public static class Car {
        public String carid = "";
        public String name = "";
        public String phone = "";
        public String car_number = "";
        public String car_model = "";
        public String car_length = "";
        public String car_photo = "";
        public double score = 5;
        public transient String ownerid = "";
    }

    /** A route the car runs; names and codes of each end, as QueryCarsEntity reads them. */
    public static class Route {
        public String aid = "";
        public String carid = "";
        public String userid = "";
        public String demand = "0";
        public String remarks = "";
        public String startpro = "", startcity = "", startcountry = "";
        public String endpro = "", endcity = "", endcountry = "";
        public String startprocode = "", startcitycode = "", startcountrycode = "";
        public String endprocode = "", endcitycode = "", endcountrycode = "";
        /** The most precise area of each end, its id and its name. */
        public String startcode = "", stopcode = "";
        public String startName = "", stopName = "";
        public String status = "0";
        public long create_date;
    }

    /** A car's grab of (or bid for) a goods entry. */
    public static class Grab {
        public String cid;
        public String carid;
        public String price;
        public String state = WAITING;
    }

    public final Map<String, Entry> entries = new LinkedHashMap<>();
    public final Map<String, Route> routes = new LinkedHashMap<>();
    public final List<Grab> grabs = new ArrayList<>();
    /** "carid/cid" of the goods a car turned down. */
    public final Set<String> refused = new HashSet<>();
    private int nextId = 1;

    /** Publishes the goods entry with a new id. */
    public synchronized Entry add(Entry entry) {
        entry.cid = "g" + nextId++;
        if (entry.createDate.isEmpty()) {
            entry.createDate = Orders.now();
        }
        entries.put(entry.cid, entry);
        return entry;
    }

    /** The owner's car once his certification passed, else null. */
    public static Car carOf(Store store, String ownerId) {
        Mine.Auth auth = store.mine.auths.get(ownerId);
        if (auth == null || !Mine.CERTIFIED.equals(auth.state) || auth.carId.isEmpty()) {
            return null;
        }
        Store.Account account = store.accountById(ownerId);
        Car car = new Car();
        car.carid = auth.carId;
        car.ownerid = ownerId;
        car.name = auth.name;
        car.phone = account != null ? account.phone : "";
        car.car_number = auth.plateNumber;
        car.car_model = auth.carType != null ? auth.carType.name : "";
        car.car_length = auth.carLength != null ? auth.carLength.name : "";
        car.car_photo = auth.carPhotoUrl;
        return car;
    }

    /** The certified car of this id, else null. */
    static Car car(Store store, String carId) {
        for (Map.Entry<String, Mine.Auth> auth : store.mine.auths.entrySet()) {
            if (auth.getValue().carId.equals(carId)) {
                return carOf(store, auth.getKey());
            }
        }
        return null;
    }

    List<Route> routesOf(Car car) {
        List<Route> found = new ArrayList<>();
        for (Route route : routes.values()) {
            if (route.carid.equals(car.carid)) {
                found.add(route);
            }
        }
        return found;
    }

    Grab grabOf(Car car, String cid) {
        for (Grab grab : grabs) {
            if (grab.carid.equals(car.carid) && grab.cid.equals(cid)) {
                return grab;
            }
        }
        return null;
    }

    /** The goods the car may take along one of its routes: same transport type, start and stop on it. */
    boolean onRoute(Car car, Entry entry) {
        for (Route route : routesOf(car)) {
            if (route.demand.equals(entry.demand) && entry.startIds.contains(route.startcode)
                    && entry.stopIds.contains(route.stopcode)) {
                return true;
            }
        }
        return false;
    }

    /** The goods open to the car along its routes, other than its owner's own. */
    List<Entry> offered(Car car) {
        List<Entry> found = new ArrayList<>();
        for (Entry entry : entries.values()) {
            if (entry.open() && !entry.hzbPersonalid.equals(car.ownerid) && onRoute(car, entry)) {
                found.add(0, entry);
            }
        }
        return found;
    }

    /** The car's order not yet unloaded, if any. */
    Orders.Order currentOrder(Store store, Car car) {
        Orders.Order current = null;
        for (Orders.Order order : store.orders.byId.values()) {
            if (order.carid.equals(car.carid) && Arrays.asList(Orders.WAIT_LOAD_GOODS, Orders.WAIT_LOAD_CAR,
                    Orders.TRANSPORTING).contains(order.state)) {
                current = order;
            }
        }
        return current;
    }

    /** The car takes the goods at the price: an order for its owner, and the goods leave the market. */
    Orders.Order giveTo(Store store, Entry entry, Car car, String price) {
        if (currentOrder(store, car) != null) {
            throw new Backend.ApiError("1", "该车辆正在承运其他货物");
        }
        Orders.Order order = new Orders.Order();
        order.carid = car.carid;
        order.goodsid = entry.cid;
        order.state = Orders.WAIT_LOAD_GOODS;
        order.loadtime = entry.loadtime;
        order.consigner = entry.consigner;
        order.consignerphone = entry.consignerphone;
        order.startLocal = entry.startLocal;
        order.startCityName = entry.startCityName;
        order.receiver = entry.receiver;
        order.receiver_phone = entry.receiver_phone;
        order.stoplocal = entry.stoplocal;
        order.stopCityName = entry.stopCityName;
        order.cargoname = entry.cargoname;
        order.loading = entry.loading;
        order.cargocube = entry.cargocube;
        order.demand = entry.demand;
        order.carnumber = car.car_number;
        order.car_type = car.car_model;
        order.carlength = car.car_length;
        order.phone = car.phone;
        order.money = price;
        order.price = price;
        order.bidding = entry.bidding;
        order.paytype = entry.paytype;
        order.ifticnet = entry.ifticnet;
        order.ifinsurance = entry.ifinsurance;
        order.deposit = entry.deposit;
        order.remarks = entry.remarks;
        order.ifelecreport = entry.ifelecreport;
        store.orders.add(car.ownerid, order);
        entry.orderid = order.oid;
        for (Grab grab : grabs) {
            if (grab.cid.equals(entry.cid)) {
                grab.state = grab.carid.equals(car.carid) ? GOT : LOST;
            }
        }
        return order;
    }

    private static Store.Account owner(Store store, Backend.Call call) {
        Store.Account account = store.accountById(call.require("ownerid"));
        if (account == null || !account.token.equals(call.param("token"))) {
            throw new Backend.ApiError("2", "登录已失效，请重新登录");
        }
        return account;
    }

    private Entry entry(Backend.Call call) {
        Entry entry = entries.get(call.require("cid"));
        if (entry == null) {
            throw new Backend.ApiError("1", "货源不存在");
        }
        return entry;
    }

    /** A goods entry of the signed-in shipper. */
    private Entry ownEntry(Store.Account owner, Backend.Call call) {
        Entry entry = entry(call);
        if (!entry.hzbPersonalid.equals(owner.id)) {
            throw new Backend.ApiError("1", "货源不存在");
        }
        return entry;
    }

    /** The owner's car; the car id sent, if any, must be it. */
    private static Car ownCar(Store store, Store.Account owner, Backend.Call call) {
        Car car = carOf(store, owner.id);
        if (car == null) {
            throw new Backend.ApiError("1", "您还不是认证车主，请先认证");
        }
        if (!call.param("carid").isEmpty() && !call.param("carid").equals(car.carid)) {
            throw new Backend.ApiError("1", "车辆信息不符");
        }
        return car;
    }

    /** Whether the owner paid the goods' deposit at the cashier (a paid order of type "0" for them). */
    static boolean depositPaid(Store store, String ownerId, Entry entry) {
        BigDecimal deposit = new BigDecimal(entry.deposit).movePointLeft(2);
        for (Store.PayOrder order : store.payOrders.values()) {
            if (order.paid && "0".equals(order.type) && entry.cid.equals(order.unionParam)
                    && ownerId.equals(order.ownerId) && order.money.compareTo(deposit) >= 0) {
                return true;
            }
        }
        return false;
    }

    private static void checkDeposit(Store store, Store.Account owner, Entry entry) {
        if (entry.depositstatus == 2 && !depositPaid(store, owner.id, entry)) {
            throw new Backend.ApiError("1", "请先交纳保证金");
        }
    }

    /** An amount of money above 0, with two decimals; refused with the message otherwise. */
    static String money(String text, String message) {
        try {
            BigDecimal amount = new BigDecimal(text.trim());
            if (amount.signum() > 0) {
                return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Backend.ApiError("1", message);
    }

    private static <T> List<T> page(List<T> all, Backend.Call call) {
        int pageSize = Integer.parseInt(call.require("pageSize"));
        int pageNum = Integer.parseInt(call.require("pageNum"));
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private static final Gson GSON = new Gson();

    private static JsonObject json(Object object) {
        return GSON.toJsonTree(object).getAsJsonObject();
    }

    /** The names of the province, city and county ids given ("" for an empty id), from the area data. */
    @SuppressWarnings("unchecked")
    static String[] areaNames(String... ids) {
        Map<String, Object> data;
        try {
            data = GSON.fromJson(new String(Files.readAllBytes(Paths.get("src/main/assets/china_address.json")),
                    StandardCharsets.UTF_8), Map.class);
        } catch (IOException e) {
            throw new IllegalStateException("area data not found", e);
        }
        String[] names = new String[ids.length];
        List<Map<String, Object>> level = (List<Map<String, Object>>) data.get("provinces");
        String[] below = {"cities", "counties", null};
        for (int i = 0; i < ids.length; i++) {
            names[i] = "";
            if (ids[i].isEmpty()) {
                level = null;
                continue;
            }
            Map<String, Object> found = null;
            for (Map<String, Object> area : level == null ? new ArrayList<Map<String, Object>>() : level) {
                if (ids[i].equals(area.get("areaId"))) {
                    found = area;
                }
            }
            if (found == null) {
                throw new Backend.ApiError("1", "地区编码不正确");
            }
            names[i] = (String) found.get("areaName");
            level = below[i] == null ? null : (List<Map<String, Object>>) found.get(below[i]);
        }
        return names;
    }

    /**
     * Province, city and county ids, where the pickers' "全…" entries, which carry the id of the
     * area above them, count as empty (the whole area above).
     */
    private static String[] wholeAreas(String province, String city, String county) {
        if (city.equals(province)) {
            city = "";
        }
        if (county.equals(city) || city.isEmpty()) {
            county = "";
        }
        return new String[]{province, city, county};
    }

    /** The names joined, a city named like its province only once. */
    private static String placeName(String[] names) {
        String place = names[0];
        if (!names[1].equals(names[0])) {
            place += names[1];
        }
        return place + names[2];
    }

    static void register(final Backend backend) {
        final Store store = backend.store;
        final Goods goods = store.goods;
        final String url = "/goods/czgoods";

        // The market: open goods, newest first, by start and stop area (any level), transport type
        // and the car types and lengths they need; the shipper's phone where he made it open.
        backend.on(url + "/getGoodsList", call -> {
            List<String> types = Arrays.asList(call.param("cartype").split(","));
            List<String> lengths = Arrays.asList(call.param("carlength").split(","));
            List<JsonObject> found = new ArrayList<>();
            for (Entry entry : goods.entries.values()) {
                if (entry.open()
                        && (call.param("startcode").isEmpty() || entry.startIds.contains(call.param("startcode")))
                        && (call.param("stopcode").isEmpty() || entry.stopIds.contains(call.param("stopcode")))
                        && (call.param("demand").isEmpty() || entry.demand.equals(call.param("demand")))
                        && (call.param("cartype").isEmpty() || types.contains(entry.carTypeId))
                        && (call.param("carlength").isEmpty() || lengths.contains(entry.carLengthId))) {
                    JsonObject item = json(entry);
                    item.addProperty("phone", entry.ifopen.equals("0") ? entry.consignerphone : "");
                    found.add(0, item);
                }
            }
            return page(found, call);
        });
        // A goods entry as the owner sees it: whether his car grabbed it, whether he paid its
        // deposit. Each look is counted.
        backend.on(url + "/getGoodsDetails", call -> {
            Store.Account owner = owner(store, call);
            Entry entry = goods.entry(call);
            entry.looknum = String.valueOf(Integer.parseInt(entry.looknum) + 1);
            Car car = carOf(store, owner.id);
            JsonObject result = json(entry);
            result.addProperty("qdnum", car != null && goods.grabOf(car, entry.cid) != null ? 1 : 0);
            result.addProperty("cardepositstatus", depositPaid(store, owner.id, entry) ? "2" : "0");
            return result;
        });
        // 抢单: goods of a fixed freight go to the first car that grabs them; goods bid for keep
        // the bid until the shipper picks a car.
        backend.on(url + "/grabOrder", call -> {
            Store.Account owner = owner(store, call);
            Entry entry = goods.entry(call);
            Car car = ownCar(store, owner, call);
            if (!entry.open()) {
                throw new Backend.ApiError("1", "该货源已被抢走");
            }
            if (entry.hzbPersonalid.equals(owner.id)) {
                throw new Backend.ApiError("1", "不能抢自己发布的货源");
            }
            if (goods.grabOf(car, entry.cid) != null) {
                throw new Backend.ApiError("1", "您已抢过该单");
            }
            checkDeposit(store, owner, entry);
            Grab grab = new Grab();
            grab.cid = entry.cid;
            grab.carid = car.carid;
            if (entry.bidding.equals("1")) {
                grab.price = money(call.param("price"), "请您先输入报价");
            } else {
                grab.price = entry.money;
                goods.giveTo(store, entry, car, entry.money);
                grab.state = GOT;
            }
            goods.grabs.add(grab);
            entry.ordernum = String.valueOf(Integer.parseInt(entry.ordernum) + 1);
            return new Backend.Reply(grab.state.equals(GOT) ? "抢单成功" : "报价成功，等待货主确认", null);
        });
        // The owner answers goods offered to his car along its routes: "1" takes them at their
        // freight, "0" turns them down.
        backend.on(url + "/respondOrder", call -> {
            Store.Account owner = owner(store, call);
            Entry entry = goods.entry(call);
            Car car = ownCar(store, owner, call);
            if (!entry.open() || !goods.onRoute(car, entry) || entry.hzbPersonalid.equals(owner.id)) {
                throw new Backend.ApiError("1", "该货源已失效");
            }
            String status = call.require("status");
            if (status.equals("0")) {
                goods.refused.add(car.carid + "/" + entry.cid);
                return new Backend.Reply("已拒绝该货源", null);
            }
            if (!status.equals("1")) {
                throw new Backend.ApiError("1", "参数错误");
            }
            if (entry.bidding.equals("1")) {
                throw new Backend.ApiError("1", "竞价货源请先报价");
            }
            checkDeposit(store, owner, entry);
            goods.refused.remove(car.carid + "/" + entry.cid);
            goods.giveTo(store, entry, car, entry.money);
            return new Backend.Reply("已同意承运，订单已生成", null);
        });
        backend.on(url + "/getShareInfo", call -> {
            Entry entry = goods.entry(call);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("sharepath", backend.url() + "/share/goods/" + entry.cid);
            return result;
        });
        // The shipper's goods entry and the cars waiting for his answer, with their bids. This
        // reply names the pay types from 1 (1 垫付, 2 线上, 3 线下).
        backend.on(url + "/getMatchingCars", call -> {
            Store.Account owner = owner(store, call);
            Entry entry = goods.ownEntry(owner, call);
            JsonObject cargo = json(entry);
            cargo.addProperty("paytype", String.valueOf(Integer.parseInt(entry.paytype) + 1));
            List<JsonObject> cars = new ArrayList<>();
            for (Grab grab : goods.grabs) {
                Car bidder = car(store, grab.carid);
                if (bidder != null && grab.cid.equals(entry.cid) && grab.state.equals(WAITING)) {
                    JsonObject car = json(bidder);
                    car.addProperty("quoted_price", grab.price);
                    cars.add(car);
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("cargoDetail", cargo);
            result.put("carList", cars);
            return result;
        });
        // The shipper gives his goods to a car: at its bid, at the price he names for goods bid
        // for, else at their freight.
        backend.on(url + "/chooseCar", call -> {
            Store.Account owner = owner(store, call);
            Entry entry = goods.ownEntry(owner, call);
            Car car = car(store, call.require("carid"));
            if (car == null) {
                throw new Backend.ApiError("1", "车辆不存在");
            }
            if (!entry.open()) {
                throw new Backend.ApiError("1", "该货源已有车辆承运");
            }
            Grab grab = goods.grabOf(car, entry.cid);
            String price;
            if (grab != null) {
                price = grab.price;
            } else if (entry.bidding.equals("1")) {
                price = money(call.param("price"), "请输入运费报价");
            } else {
                price = entry.money;
            }
            goods.giveTo(store, entry, car, price);
            return new Backend.Reply("选车成功", null);
        });
        // The shipper's own goods that no car carries yet, newest first.
        backend.on(url + "/getMyGoods", call -> {
            Store.Account owner = owner(store, call);
            List<Entry> found = new ArrayList<>();
            for (Entry entry : goods.entries.values()) {
                if (entry.open() && entry.hzbPersonalid.equals(owner.id)) {
                    found.add(0, entry);
                }
            }
            return page(found, call);
        });
        backend.on(url + "/updateFreight", call -> {
            Store.Account owner = owner(store, call);
            Entry entry = goods.ownEntry(owner, call);
            if (!entry.open()) {
                throw new Backend.ApiError("1", "该货源已有车辆承运");
            }
            entry.money = money(call.param("money"), "请输入正确的运费");
            return new Backend.Reply("修改成功", null);
        });

        final String car = "/car/czcar";
        // The owner's car with its routes; fnum the goods it grabbed, hnum the goods open to it
        // along its routes, state "1" while it carries an order.
        backend.on(car + "/queryCars", call -> {
            Store.Account owner = owner(store, call);
            Car own = carOf(store, owner.id);
            JsonObject info = json(own != null ? own : new Car());
            List<Route> routes = new ArrayList<>();
            if (own != null) {
                routes = goods.routesOf(own);
                int grabbed = 0;
                for (Grab grab : goods.grabs) {
                    if (grab.carid.equals(own.carid)) {
                        grabbed++;
                    }
                }
                info.addProperty("fnum", String.valueOf(grabbed));
                info.addProperty("hnum", String.valueOf(goods.offered(own).size()));
                Orders.Order order = goods.currentOrder(store, own);
                info.addProperty("state", order != null ? "1" : "0");
                if (order != null) {
                    info.addProperty("orderid", order.oid);
                    info.addProperty("orderNo", order.orderNo);
                    info.addProperty("cargoname", order.cargoname);
                    info.addProperty("loading", order.loading);
                    info.addProperty("cargocube", order.cargocube);
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("car", info);
            result.put("data", routes);
            return result;
        });
        // A new route of the owner's car: start and end by area ids (an empty city or county id
        // means the whole province or city).
        backend.on(car + "/publishCircuit", call -> {
            Store.Account owner = owner(store, call);
            Car own = ownCar(store, owner, call);
            if (goods.routesOf(own).size() >= MAX_ROUTES) {
                throw new Backend.ApiError("1", "最多只能发布" + MAX_ROUTES + "条线路");
            }
            String[] start = wholeAreas(call.require("startpro"), call.param("startcity"), call.param("startcountry"));
            String[] end = wholeAreas(call.require("endpro"), call.param("endcity"), call.param("endcountry"));
            String[] startNames = areaNames(start), endNames = areaNames(end);
            Route route = new Route();
            route.aid = "a" + goods.nextId++;
            route.carid = own.carid;
            route.userid = owner.id;
            route.demand = call.param("demand").equals("1") ? "1" : "0";
            route.remarks = call.param("remarks");
            route.startpro = startNames[0];
            route.startcity = startNames[1];
            route.startcountry = startNames[2];
            route.endpro = endNames[0];
            route.endcity = endNames[1];
            route.endcountry = endNames[2];
            route.startprocode = start[0];
            route.startcitycode = start[1];
            route.startcountrycode = start[2];
            route.endprocode = end[0];
            route.endcitycode = end[1];
            route.endcountrycode = end[2];
            route.startcode = !start[2].isEmpty() ? start[2] : !start[1].isEmpty() ? start[1] : start[0];
            route.stopcode = !end[2].isEmpty() ? end[2] : !end[1].isEmpty() ? end[1] : end[0];
            route.startName = placeName(startNames);
            route.stopName = placeName(endNames);
            route.create_date = System.currentTimeMillis();
            goods.routes.put(route.aid, route);
            return new Backend.Reply("发布成功", null);
        });
        backend.on(car + "/deleteCircuit", call -> {
            Store.Account owner = owner(store, call);
            Car own = ownCar(store, owner, call);
            Route route = goods.routes.get(call.require("aid"));
            if (route == null || !route.carid.equals(own.carid)) {
                throw new Backend.ApiError("1", "线路不存在");
            }
            goods.routes.remove(route.aid);
            return new Backend.Reply("删除成功", null);
        });
        // The goods of the owner's car: type "0" those open to it along its routes (state "1"
        // once it bid, agreetype "0" once it turned them down), else those it grabbed (state "1"
        // waiting, "2" given to it; orderstate set when another car got them).
        backend.on(car + "/getGoodsInfo", call -> {
            Store.Account owner = owner(store, call);
            Car own = ownCar(store, owner, call);
            List<JsonObject> found = new ArrayList<>();
            if (call.require("type").equals("0")) {
                for (Entry entry : goods.offered(own)) {
                    Grab grab = goods.grabOf(own, entry.cid);
                    JsonObject item = goodsInfo(entry, grab);
                    item.addProperty("agreetype", goods.refused.contains(own.carid + "/" + entry.cid) ? "0" : "");
                    found.add(item);
                }
            } else {
                for (Grab grab : goods.grabs) {
                    if (grab.carid.equals(own.carid)) {
                        found.add(0, goodsInfo(goods.entries.get(grab.cid), grab));
                    }
                }
            }
            return found;
        });
    }

    /** A goods entry in a car's list: the shipper, his score, the car's grab of it. */
    private static JsonObject goodsInfo(Entry entry, Grab grab) {
        JsonObject item = json(entry);
        item.addProperty("name", entry.consigner);
        item.addProperty("phone", entry.consignerphone);
        item.addProperty("score", entry.shipperScore);
        item.addProperty("create_date", entry.createDate);
        item.addProperty("state", grab == null ? "" : grab.state.equals(LOST) ? "3" : grab.state);
        item.addProperty("price", grab == null ? "" : grab.price);
        item.addProperty("orderstate", grab != null && grab.state.equals(LOST) ? "1" : "");
        return item;
    }
}

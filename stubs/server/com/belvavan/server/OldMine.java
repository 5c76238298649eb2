/*
 * Part of the backend stand-in (not the real server): the older version's "我的" pages. It keeps
 * the owner's orders after the goods market (OldGoods) made them (their states, revocations both
 * ways, car changes), the owner's profile, wallet (balance, bills, bank card, pay password,
 * top-ups that a payment provider confirmed, payments from the balance), messages with
 * their read state, the drivers' requests for the owner's approval, feedback and the app's version.
 * It also stands in for three outside services that a setting points at this machine: the car
 * positions of the trucks' GPS devices (/getLocation), Baidu's route matrix and the bank card
 * lookup (/Bank/Query).
 */
package com.belvavan.server;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OldMine {
    static final String BASE = OldGoods.BASE;
    static final String MESSAGES = "/belvavan_app/rest/message/v1/messages";
    static final String UNIVERSAL = "/belvavan_app/rest/message/v1/universal";
    static final String DRIVER = "/belvavan_app/rest/driver/v1";

    /** Order states as the app names them. */
    public static final String CONFIRMING = "1";
    public static final String LOADING = "9";
    public static final String TRANSPORTING = "2";
    public static final String RECEIVED = "3";
    public static final String DONE = "4";
    public static final String REVOKED = "5";

    /** Revocation states of an order (czstate in the revoked list). */
    public static final String REVOKE_ASKED = "5";
    public static final String REVOKE_DONE = "6";
    public static final String REVOKE_REFUSED = "0";
    public static final String REVOKE_ASKED_BY_SHIPPER = "10";

    /** An order: a published truck (its id is the order's id) carrying one goods listing. */
    public static class Order {
        public String id;
        public String goodsId;
        public String ownerid;
        public String money = "";
        public String state = LOADING;
        /** The state before a pending revocation, to go back to when it is refused. */
        public String stateBefore = "";
        public String revoke = "";
        public String revokeId = "";
        /** True when the shipper asked for the revocation, false when the owner did. */
        public boolean revokeByShipper;
        public String revokeReason = "";
        public String revokeTime = "";
        /** "4" the shipper paid online, "12" they settle offline; "" not yet. */
        public String settlement = "";
        public String consignee = "";
        public String consigneePhone = "";
        /** Dispatched to the owner's truck by the platform (我的派单). */
        public boolean distributed;
        public String mileage = "";
        public String createTime;
    }

    public static class Profile {
        public String vipNum = "";
        public String address = "";
        public String headPhoto = "";
        public byte[] head;
        public boolean idCard;
    }

    public static class BankCard {
        public String bankName;
        public String cardType;
        public String cardNum;
        public String idNumber;
        public String name;
        public String phoneNumber;
    }

    public static class Bill {
        public String date;
        public String time;
        public String moneySource;
        public BigDecimal tradeMoney;
        public BigDecimal balance;
    }

    public static class Wallet {
        public BigDecimal balance = BigDecimal.ZERO;
        /** The pay password as the app sends it (a digest); "" while none is set. */
        public String payPassword = "";
        public BankCard card;
        public final List<Bill> bills = new ArrayList<>();
        /** Top-ups a payment provider confirmed (yuan) that are not credited yet. */
        public final List<BigDecimal> providerPaid = new ArrayList<>();
        /** Until when the car location service is paid (0: never). */
        public long locationPaidUntil;
    }

    public static class Message {
        public String messageid;
        public String ownerid;
        public String operationType;
        public String name = "";
        public String head = "";
        public String time;
        public String news = "";
        public String state;
        public String vehicleNum;
        public String goodsId;
        public String publishcarid;
        public String revokeid;
        public String oldcar;
        public String olddriver;
        public String cargood;
        public String newdriver;
        public String shippername;
        public String shipperphone;
        public String goods;
        public boolean read;
    }

    /** A driver's request for the owner's approval (临时事项). */
    public static class Beg {
        public String begid;
        public String ownerid;
        public String name;
        public String category;
        public String time;
        public String begcontent;
        public String money;
        public String state = "0";
        public String imageurl;
    }

    public static class Feedback {
        public String personid;
        public String content;
        public String contact;
    }

    public static class Position {
        public double lat;
        public double lng;
        public double heading;
        public String address;
    }

    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Map<String, Profile> profiles = new HashMap<>();
    public final Map<String, Wallet> wallets = new HashMap<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Beg> begs = new ArrayList<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    /** Last GPS positions by plate. */
    public final Map<String, Position> positions = new HashMap<>();
    /** Coordinates of places given to the route matrix besides the area data's (Places), by name. */
    public final Map<String, double[]> places = new HashMap<>();
    /** Bank card number prefixes (BIN) the card lookup knows: bank name and card type. */
    public final Map<String, String[]> cardBins = new LinkedHashMap<>();

    private static final Map<Backend, OldMine> BY_BACKEND = new HashMap<>();
    private final Store store;
    private final OldGoods market;
    /** The market's orders already taken over here, by the market order's id. */
    private final Map<String, String> known = new HashMap<>();

    private OldMine(Store store, OldGoods market) {
        this.store = store;
        this.market = market;
        cardBins.put("622202", new String[]{"工商银行", "借记卡"});
        cardBins.put("621700", new String[]{"建设银行", "借记卡"});
        cardBins.put("622848", new String[]{"农业银行", "借记卡"});
        cardBins.put("621661", new String[]{"中国银行", "借记卡"});
        cardBins.put("622262", new String[]{"交通银行", "借记卡"});
    }

    /** The state this part of the stand-in keeps for the backend. */
    public static synchronized OldMine of(Backend backend) {
        return BY_BACKEND.get(backend);
    }

    static synchronized void register(Backend backend) {
        OldMine mine = new OldMine(backend.store, OldGoods.of(backend));
        BY_BACKEND.put(backend, mine);
        mine.routes(backend);
    }

    // ---- what the other sides do (shippers, the platform, drivers' devices, payment providers) ----

    /** The shipper takes the owner's offer of a truck for a listing: the order waits for loading. */
    public Order confirmOffer(String truckId, String goodsId, String consignee, String consigneePhone) {
        synchronized (store) {
            OldGoods.Truck t = market.trucks.get(truckId);
            OldGoods.Match offer = null;
            for (OldGoods.Match m : market.offers) {
                if (m.truckId.equals(truckId) && m.goodsId.equals(goodsId)) {
                    offer = m;
                }
            }
            if (t == null || offer == null) {
                throw new IllegalStateException("no such offer");
            }
            Order o = order(t, market.goods.get(goodsId), offer.money);
            o.consignee = consignee;
            o.consigneePhone = consigneePhone;
            return o;
        }
    }

    /** The platform dispatches a listing to one of the owner's published trucks (我的派单). */
    public Order dispatch(String truckId, String goodsId, String consignee, String consigneePhone) {
        synchronized (store) {
            OldGoods.Goods g = market.goods.get(goodsId);
            Order o = order(market.trucks.get(truckId), g, g.price);
            o.consignee = consignee;
            o.consigneePhone = consigneePhone;
            o.distributed = true;
            return o;
        }
    }

    /** The shipper asks to revoke an order; the owner answers in the message center. */
    public Message shipperRevokes(String orderId, String reason) {
        synchronized (store) {
            Order o = orders.get(orderId);
            OldGoods.Goods g = market.goods.get(o.goodsId);
            startRevocation(o, true, reason);
            Message m = message(o.ownerid, "4");
            m.name = g.name;
            m.news = reason;
            m.state = "1";
            m.vehicleNum = market.trucks.get(o.id).licenseplate;
            m.goodsId = o.goodsId;
            m.publishcarid = o.id;
            m.revokeid = o.revokeId;
            return m;
        }
    }

    /** The shipper answers the owner's request to revoke. */
    public void shipperAnswers(String orderId, boolean agree) {
        synchronized (store) {
            endRevocation(orders.get(orderId), agree);
        }
    }

    /** The shipper received the goods and paid ("4" online, "12" offline): the order is done. */
    public void shipperPays(String orderId, String settlement) {
        synchronized (store) {
            Order o = orders.get(orderId);
            o.settlement = settlement;
            o.state = DONE;
            release(o);
            if (settlement.equals("4")) {
                Wallet w = wallet(o.ownerid);
                w.balance = w.balance.add(new BigDecimal(o.money));
                bill(w, "6", new BigDecimal(o.money));
            }
        }
    }

    /** A payment provider tells that the owner paid this top-up (yuan). */
    public void providerPaid(String ownerId, String yuan) {
        synchronized (store) {
            wallet(ownerId).providerPaid.add(new BigDecimal(yuan).setScale(2, RoundingMode.HALF_UP));
        }
    }

    /** A truck's GPS device reports where it is. */
    public void reportPosition(String plate, double lat, double lng, double heading, String address) {
        synchronized (store) {
            Position p = new Position();
            p.lat = lat;
            p.lng = lng;
            p.heading = heading;
            p.address = address;
            positions.put(plate, p);
        }
    }

    /** A place the route matrix knows. */
    public void place(String name, double lat, double lng) {
        synchronized (store) {
            places.put(name, new double[]{lat, lng});
        }
    }

    /** A platform notice to the owner (消息提醒). */
    public Message notice(String ownerId, String text) {
        synchronized (store) {
            Message m = message(ownerId, "1");
            m.name = "平台消息";
            m.news = text;
            return m;
        }
    }

    /** A driver asks the owner to approve an expense (category "0" repair ... "3" accident). */
    public Beg beg(String ownerId, String driverName, String category, String content, String money, String images) {
        synchronized (store) {
            Beg b = new Beg();
            b.begid = store.newId();
            b.ownerid = ownerId;
            b.name = driverName;
            b.category = category;
            b.time = now();
            b.begcontent = content;
            b.money = money;
            b.imageurl = images;
            begs.add(0, b);
            return b;
        }
    }

    public Profile profile(String ownerId) {
        synchronized (store) {
            Profile p = profiles.get(ownerId);
            if (p == null) {
                p = new Profile();
                p.vipNum = "BV" + ownerId;
                profiles.put(ownerId, p);
            }
            return p;
        }
    }

    public Wallet wallet(String ownerId) {
        synchronized (store) {
            return wallets.computeIfAbsent(ownerId, id -> new Wallet());
        }
    }

    /** The owner's orders, after taking over the orders the market made since. */
    public List<Order> ordersOf(String ownerId) {
        synchronized (store) {
            sync();
            List<Order> found = new ArrayList<>();
            for (Order o : orders.values()) {
                if (o.ownerid.equals(ownerId)) {
                    found.add(0, o);
                }
            }
            return found;
        }
    }

    // ---- routes ----

    private void routes(Backend backend) {
        // 我的: the header, the driver flags and the red points.
        backend.on(BASE + "/mine/mypageinfo/", call -> {
            Store.Account a = account(tail(call, "/mine/mypageinfo/"));
            Profile p = profile(a.id);
            OldGoods.Driver me = selfDriver(a);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("name", a.name);
            r.put("teleNum", a.phone);
            r.put("vipNum", p.vipNum);
            r.put("address", p.address);
            r.put("headPhoto", p.headPhoto);
            r.put("issj", me == null ? "1" : "0");
            r.put("sjid", me == null ? "" : me.id);
            r.put("jobNum", me == null ? 0 : duties(me.id, true).size());
            r.put("messageSum", unread(a.id));
            r.put("distribute", openDistributed(a.id));
            r.put("temporary", waitingBegs(a.id));
            return r;
        });
        backend.on(UNIVERSAL + "/logout", call -> {
            Store.Account a = account(call.require("personnalId"));
            a.token = "";
            return new Backend.Reply("退出成功", null);
        });
        // The counts on the order tabs and the menu.
        backend.on(MESSAGES + "/countSum", call -> {
            Store.Account a = account(call.require("personnelId"));
            int[] byState = new int[5];
            int revoking = 0;
            byState[0] = orderList(a.id, CONFIRMING).size();
            for (Order o : ordersOf(a.id)) {
                byState[1] += o.state.equals(TRANSPORTING) ? 1 : 0;
                byState[2] += o.state.equals(LOADING) ? 1 : 0;
                byState[3] += o.state.equals(RECEIVED) ? 1 : 0;
                revoking += o.state.equals(REVOKED) && (o.revoke.equals(REVOKE_ASKED) || o.revoke.equals(REVOKE_ASKED_BY_SHIPPER)) ? 1 : 0;
            }
            OldGoods.Driver me = selfDriver(a);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("confirmingCount", byState[0]);
            r.put("transportingCount", byState[1]);
            r.put("loadingCount", byState[2]);
            r.put("revokedCount", revoking);
            r.put("recievedCount", byState[3]);
            r.put("temporaryCount", waitingBegs(a.id));
            r.put("distributeCount", openDistributed(a.id));
            r.put("messageCount", unread(a.id));
            r.put("jobNum", me == null ? 0 : duties(me.id, true).size());
            return r;
        });

        // ---- orders ----
        backend.on(BASE + "/goods/orderInformation", call -> {
            String owner = account(call.require("ownerid")).id;
            String state = call.require("state");
            List<Object> rows = new ArrayList<>();
            for (Order o : page(orderList(owner, state), call)) {
                rows.add(orderRow(o));
            }
            return rows;
        });
        backend.on(BASE + "/goods/singleGoods", call -> {
            sync();
            Order o = orders.get(call.param("carid"));
            Object detail;
            if (o != null) {
                detail = detail(o);
            } else {
                // A truck offered for a listing, waiting for the shipper.
                OldGoods.Match offer = offerOf(call.param("carid"));
                if (offer == null) {
                    throw new Backend.ApiError("1", "订单不存在");
                }
                detail = offerDetail(offer);
            }
            List<Object> one = new ArrayList<>();
            one.add(detail);
            return one;
        });
        // 撤销: an offer is withdrawn at once; a confirmed order asks the shipper. Published
        // trucks go on to the market's revocation.
        Backend.Endpoint truckRevoke = backend.endpoint(BASE + "/goods/revoke/");
        backend.on(BASE + "/goods/revoke/", call -> {
            String owner = tail(call, "/goods/revoke/");
            String truckId = call.param("publishcarid");
            sync();
            Order o = orders.get(truckId);
            OldGoods.Match offer = offerOf(truckId);
            if (o == null && offer == null) {
                return truckRevoke.handle(call);
            }
            account(owner);
            if (o == null) {
                return withdrawOffer(owner, offer);
            }
            if (!o.ownerid.equals(owner) || !o.goodsId.equals(call.param("goodsid"))) {
                throw new Backend.ApiError("1", "订单不存在");
            }
            boolean again = o.state.equals(REVOKED) && o.revoke.equals(REVOKE_REFUSED);
            if (!o.state.equals(LOADING) && !again) {
                throw new Backend.ApiError("1", o.state.equals(REVOKED) ? "该订单已在撤单中" : "订单已装货，不能撤销");
            }
            if (again) {
                o.state = o.stateBefore;
            }
            startRevocation(o, false, call.param("content"));
            return new Backend.Reply("撤单申请已提交，等待货主确认", null);
        });
        backend.on(MESSAGES + "/queryCancellation", call -> {
            Store.Account a = account(call.require("personelId"));
            sync();
            Order o = orders.get(call.param("carid"));
            if (o == null || !o.ownerid.equals(a.id) || o.revokeId.isEmpty()) {
                throw new Backend.ApiError("1", "没有撤单信息");
            }
            OldGoods.Goods g = market.goods.get(o.goodsId);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("revokeid", o.revokeId);
            r.put("publishcarid", o.id);
            r.put("name", o.revokeByShipper ? g.name : a.name);
            r.put("phoneNum", o.revokeByShipper ? g.phoneNum : a.phone);
            r.put("time", o.revokeTime);
            r.put("news", o.revokeReason);
            return r;
        });
        // The owner's answer to the shipper's request to revoke: "1" agree, "2" refuse.
        backend.on(BASE + "/goods/consentrevocation", call -> {
            sync();
            Order o = orders.get(call.param("publishcarid"));
            if (o == null || !o.revokeByShipper || !o.revokeId.equals(call.param("revokeid"))) {
                throw new Backend.ApiError("1", "撤单申请不存在");
            }
            if (!o.revoke.equals(REVOKE_ASKED_BY_SHIPPER)) {
                throw new Backend.ApiError("1", "该撤单申请已处理");
            }
            String type = call.require("type");
            if (!type.equals("1") && !type.equals("2")) {
                throw new Backend.ApiError("1", "参数错误");
            }
            endRevocation(o, type.equals("1"));
            for (Message m : messages) {
                if (o.revokeId.equals(m.revokeid)) {
                    m.state = type.equals("1") ? "2" : "3";
                    m.read = true;
                }
            }
            return new Backend.Reply(type.equals("1") ? "已同意撤单" : "已拒绝撤单", null);
        });
        // 改派车辆: another car and driver of the owner for an order not yet loaded.
        backend.on(BASE + "/truck/updateCar/", call -> {
            sync();
            String truckId = tail(call, "/truck/updateCar/");
            Order o = orders.get(truckId);
            OldGoods.Match offer = offerOf(truckId);
            OldGoods.Truck t = market.trucks.get(truckId);
            if (t == null || (o == null && offer == null)) {
                throw new Backend.ApiError("1", "订单不存在");
            }
            if (o != null && !o.state.equals(LOADING)) {
                throw new Backend.ApiError("1", "订单已装货，不能改派");
            }
            OldGoods.Car car = market.cars.get(call.param("carid"));
            OldGoods.Driver driver = market.drivers.get(call.param("driverid"));
            if (car == null || !car.ownerid.equals(t.ownerid)) {
                throw new Backend.ApiError("1", "请选择车辆");
            }
            if (driver == null || !driver.ownerid.equals(t.ownerid)) {
                throw new Backend.ApiError("1", "请选择司机");
            }
            if (!car.id.equals(t.carId) && carBusy(car)) {
                throw new Backend.ApiError("1", "该车辆正在运输中");
            }
            OldGoods.Car oldCar = market.cars.get(t.carId);
            OldGoods.Driver oldDriver = market.drivers.get(t.driverId);
            OldGoods.Goods g = market.goods.get(o != null ? o.goodsId : offer.goodsId);
            Message m = message(t.ownerid, "5");
            m.name = "改派车辆";
            m.news = "订单" + g.cargoname + "已改派车辆" + car.licenseplate;
            m.oldcar = oldCar == null ? "" : oldCar.licenseplate;
            m.olddriver = oldDriver == null ? "" : oldDriver.name + "/" + oldDriver.phone;
            m.cargood = car.licenseplate;
            m.newdriver = driver.name + "/" + driver.phone;
            m.shippername = g.name;
            m.shipperphone = g.phoneNum;
            m.goods = g.cargoname;
            m.publishcarid = t.id;
            m.goodsId = g.id;
            t.carId = car.id;
            t.driverId = driver.id;
            t.licenseplate = car.licenseplate;
            t.contactname = driver.name;
            t.phonenum = driver.phone;
            car.driverId = driver.id;
            return new Backend.Reply("改派成功", null);
        });

        // ---- the car's position (a paid service) ----
        backend.on(MESSAGES + "/getLocation", call -> {
            Store.Account a = account(call.require("member_id"));
            Wallet w = wallet(a.id);
            if (w.locationPaidUntil == 0) {
                throw new Backend.ApiError("2", "请先支付定位服务费");
            }
            if (w.locationPaidUntil < System.currentTimeMillis()) {
                throw new Backend.ApiError("3", "定位服务已到期，请续费");
            }
            Position p = positions.get(call.require("carNum"));
            if (p == null) {
                throw new Backend.ApiError("1", "暂无该车辆的位置信息");
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("lat", String.valueOf(Math.round(p.lat * 600000)));
            r.put("lon", String.valueOf(Math.round(p.lng * 600000)));
            r.put("drc", String.valueOf(p.heading));
            r.put("adr", p.address);
            return r;
        });

        // ---- the driver's own orders (driver API) ----
        backend.on(DRIVER + "/mine/taskOrder", call -> {
            OldGoods.Driver d = market.drivers.get(call.param("personID"));
            if (d == null) {
                throw new Backend.ApiError("1", "司机不存在");
            }
            List<Object> rows = new ArrayList<>();
            for (Order o : page(duties(d.id, false), call)) {
                rows.add(dutyRow(o));
            }
            return rows;
        });
        // 已装货 / 已送达, after the shipper's or the consignee's SMS code; mileage in km.
        backend.on(DRIVER + "/mine/confirmOrder", call -> {
            sync();
            Order o = null;
            for (Order x : orders.values()) {
                if (x.goodsId.equals(call.param("goodsid")) && !x.state.equals(REVOKED)) {
                    o = x;
                }
            }
            if (o == null) {
                throw new Backend.ApiError("1", "订单不存在");
            }
            if (!o.state.equals(call.param("state"))) {
                throw new Backend.ApiError("1", "订单状态已变化，请刷新");
            }
            if (o.state.equals(LOADING)) {
                o.state = TRANSPORTING;
                o.mileage = call.param("mileage");
                return new Backend.Reply("确认装货成功", null);
            }
            if (o.state.equals(TRANSPORTING)) {
                o.state = RECEIVED;
                return new Backend.Reply("确认送达成功", null);
            }
            throw new Backend.ApiError("1", "订单状态已变化，请刷新");
        });
        // 我的派单: the orders the platform dispatched.
        backend.on(BASE + "/goods/distributeMessage", call -> {
            String owner = account(call.require("ownerid")).id;
            List<Order> found = new ArrayList<>();
            for (Order o : ordersOf(owner)) {
                if (o.distributed) {
                    found.add(o);
                }
            }
            List<Object> rows = new ArrayList<>();
            for (Order o : page(found, call)) {
                rows.add(taskRow(o));
            }
            return rows;
        });

        // ---- messages ----
        backend.on(BASE + "/goods/messageRecord", call -> {
            String owner = account(call.require("personnelId")).id;
            List<Message> mine = new ArrayList<>();
            for (Message m : messages) {
                if (m.ownerid.equals(owner)) {
                    mine.add(0, m);
                }
            }
            List<Object> unread = new ArrayList<>();
            List<Object> read = new ArrayList<>();
            for (Message m : page(mine, call)) {
                (m.read ? read : unread).add(m);
            }
            // Unread first, then read: one group each, when it has any.
            List<Object> groups = new ArrayList<>();
            if (!unread.isEmpty()) {
                groups.add(unread);
            }
            if (!read.isEmpty()) {
                groups.add(read);
            }
            return groups;
        });
        backend.on(MESSAGES + "/messageState", call -> {
            for (Message m : messages) {
                if (m.messageid.equals(call.param("messageid"))) {
                    m.read = true;
                    return new Backend.Reply("已读", null);
                }
            }
            throw new Backend.ApiError("1", "消息不存在");
        });

        // ---- the drivers' requests (临时事项); pages count from 0 here ----
        backend.on(BASE + "/proceedingbeg/begs/", call -> {
            String owner = account(tail(call, "/proceedingbeg/begs/")).id;
            if (call.params.containsKey("begid")) {
                Beg b = null;
                for (Beg x : begs) {
                    if (x.begid.equals(call.param("begid")) && x.ownerid.equals(owner)) {
                        b = x;
                    }
                }
                if (b == null) {
                    throw new Backend.ApiError("1", "请示不存在");
                }
                if (!b.state.equals("0")) {
                    throw new Backend.ApiError("1", "该请示已批示");
                }
                if (!call.param("state").equals("1") && !call.param("state").equals("2")) {
                    throw new Backend.ApiError("1", "参数错误");
                }
                b.state = call.param("state");
                return new Backend.Reply("批示成功", null);
            }
            List<Beg> mine = new ArrayList<>();
            for (Beg b : begs) {
                if (b.ownerid.equals(owner)) {
                    mine.add(b);
                }
            }
            int no = number(call.param("pageNo"));
            int count = number(call.param("pageCount"));
            if (no < 0 || count < 1) {
                throw new Backend.ApiError("1", "分页参数错误");
            }
            int from = Math.min(mine.size(), no * count);
            List<Object> rows = new ArrayList<>(mine.subList(from, Math.min(mine.size(), from + count)));
            // The end of the list answers with no list at all; the app reads that as "no more".
            return rows.isEmpty() ? new Backend.Reply("没有更多数据", "") : rows;
        });

        // ---- profile ----
        backend.on(BASE + "/mine/updateAddress/", call -> {
            Store.Account a = account(tail(call, "/mine/updateAddress/"));
            String address = call.param("address").trim();
            if (address.replace("|", "").isEmpty()) {
                throw new Backend.ApiError("1", "请选择地址");
            }
            profile(a.id).address = address;
            return new Backend.Reply("修改地址成功", null);
        });
        backend.on(BASE + "/mine/updateHeadPhoto", call -> {
            Store.Account a = account(call.require("personnalId"));
            byte[] head = call.files.get("head");
            if (head == null || head.length == 0) {
                throw new Backend.ApiError("1", "请选择头像");
            }
            Profile p = profile(a.id);
            p.head = head;
            p.headPhoto = "upload/head/" + a.id + ".jpg";
            return new Backend.Reply("上传成功", null);
        });
        backend.on("/upload/head/", call -> {
            String id = tail(call, "/upload/head/").replace(".jpg", "");
            Profile p = profiles.get(id);
            if (p == null || p.head == null) {
                throw new Backend.ApiError("404", "没有头像");
            }
            return new Backend.Raw("image/jpeg", p.head);
        });
        backend.on(MESSAGES + "/queryIdentityCard", call -> {
            Store.Account a = account(call.require("personnalId"));
            // "0" asks the app to have the ID card uploaded first.
            if (!profile(a.id).idCard) {
                return new Backend.Reply("请上传身份证", null);
            }
            throw new Backend.ApiError("2", "身份证已上传");
        });
        backend.on(UNIVERSAL + "/addFeedback", call -> {
            Store.Account a = account(call.require("personid"));
            Feedback f = new Feedback();
            f.personid = a.id;
            f.content = call.require("content");
            f.contact = call.require("contact_information");
            feedbacks.add(f);
            return new Backend.Reply("提交成功，感谢您的反馈", null);
        });

        // ---- wallet ----
        backend.on(BASE + "/mine/wallet/", call -> {
            Wallet w = wallet(account(tail(call, "/mine/wallet/")).id);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("totalBalance", w.balance.signum() == 0 ? "0" : w.balance.setScale(2).toPlainString());
            return r;
        });
        backend.on(BASE + "/mine/billinfos", call -> {
            Wallet w = wallet(account(call.require("personalid")).id);
            List<Bill> all = new ArrayList<>(w.bills);
            java.util.Collections.reverse(all);
            return new ArrayList<Object>(page(all, call));
        });
        backend.on(BASE + "/mine/rechargeinfo/", call -> {
            Wallet w = wallet(account(tail(call, "/mine/rechargeinfo/")).id);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("bankName", w.card == null ? "" : w.card.bankName);
            r.put("cardNum", w.card == null ? "" : w.card.cardNum);
            r.put("cardType", w.card == null ? "" : w.card.cardType);
            return r;
        });
        backend.on(BASE + "/mine/bankcardinfos/", call -> {
            Store.Account a = account(tail(call, "/mine/bankcardinfos/"));
            Wallet w = wallet(a.id);
            if (w.payPassword.isEmpty()) {
                throw new Backend.ApiError("1", "请先设置支付密码");
            }
            String cardNum = call.param("cardNum").replace(" ", "");
            String[] bank = bank(cardNum);
            if (bank == null || !bank[0].equals(call.param("bankName"))) {
                throw new Backend.ApiError("1", "银行卡号有误");
            }
            if (!call.param("idNumber").matches("\\d{17}[\\dXx]")) {
                throw new Backend.ApiError("1", "身份证号有误");
            }
            if (call.param("name").trim().isEmpty() || (!a.name.isEmpty() && !a.name.equals(call.param("name").trim()))) {
                throw new Backend.ApiError("1", "持卡人须为本人");
            }
            if (!call.param("phoneNumber").matches("1\\d{10}")) {
                throw new Backend.ApiError("1", "请输入正确手机号");
            }
            if (!store.oldAccounts.verifiedPhones.remove(call.param("phoneNumber"))) {
                throw new Backend.ApiError("1", "请先验证手机号");
            }
            BankCard c = new BankCard();
            c.bankName = bank[0];
            c.cardType = bank[1];
            c.cardNum = cardNum;
            c.idNumber = call.param("idNumber");
            c.name = call.param("name").trim();
            c.phoneNumber = call.param("phoneNumber");
            w.card = c;
            return new Backend.Reply("绑定银行卡成功", null);
        });
        // Without payPWD: "2" a pay password is set, "3" none. With it: "1" none, "4" wrong, "5" right.
        backend.on(BASE + "/mine/paysecret/verification/", call -> {
            Wallet w = wallet(account(tail(call, "/mine/paysecret/verification/")).id);
            if (!call.params.containsKey("payPWD")) {
                throw w.payPassword.isEmpty() ? new Backend.ApiError("3", "未设置支付密码")
                        : new Backend.ApiError("2", "已设置支付密码");
            }
            if (w.payPassword.isEmpty()) {
                throw new Backend.ApiError("1", "未设置支付密码");
            }
            throw w.payPassword.equals(call.param("payPWD")) ? new Backend.ApiError("5", "支付密码正确")
                    : new Backend.ApiError("4", "支付密码错误");
        });
        // newPwd sets the first pay password; payPassword sets a new one after the phone's code.
        backend.on(BASE + "/mine/paysecret/changepwd/", call -> {
            Wallet w = wallet(account(tail(call, "/mine/paysecret/changepwd/")).id);
            if (call.params.containsKey("newPwd")) {
                if (!w.payPassword.isEmpty()) {
                    throw new Backend.ApiError("1", "已设置支付密码，请修改支付密码");
                }
                w.payPassword = call.require("newPwd");
                return new Backend.Reply("设置支付密码成功", null);
            }
            w.payPassword = call.require("payPassword");
            return new Backend.Reply("重置支付密码成功", null);
        });
        backend.on(BASE + "/mine/paysecret/forgetpwd/", call -> {
            Wallet w = wallet(account(tail(call, "/mine/paysecret/forgetpwd/")).id);
            if (w.payPassword.isEmpty() || !w.payPassword.equals(call.param("oldPwd"))) {
                throw new Backend.ApiError("4", "原支付密码错误");
            }
            w.payPassword = call.require("newPwd");
            return new Backend.Reply("修改支付密码成功", null);
        });
        // withdrawNum: a top-up the payment provider confirmed.
        backend.on(BASE + "/mine/recharge", call -> {
            Wallet w = wallet(account(call.require("personalid")).id);
            BigDecimal yuan = yuan(call.param("withdrawNum"));
            if (!w.providerPaid.remove(yuan)) {
                throw new Backend.ApiError("1", "未收到付款，充值失败");
            }
            w.balance = w.balance.add(yuan);
            bill(w, "1", yuan);
            return new Backend.Reply("充值成功", null);
        });
        // A payment from the balance (amount in fen); operationType "10" buys a day of the car
        // location service; the service hall (OldServices) is told of every payment.
        backend.on(MESSAGES + "/payment", call -> {
            Wallet w = wallet(account(call.require("personnelId")).id);
            int fen = number(call.param("amount"));
            if (fen <= 0) {
                throw new Backend.ApiError("1", "金额错误");
            }
            BigDecimal yuan = BigDecimal.valueOf(fen, 2);
            if (w.balance.compareTo(yuan) < 0) {
                throw new Backend.ApiError("1", "余额不足");
            }
            w.balance = w.balance.subtract(yuan);
            bill(w, "3", yuan);
            if (call.param("operationType").equals("10")) {
                w.locationPaidUntil = System.currentTimeMillis() + 24L * 3600 * 1000;
            }
            OldServices.of(backend).paid(call.param("personnelId"), fen, call.param("operationType"));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("totalBalance", w.balance.signum() == 0 ? "0" : w.balance.setScale(2).toPlainString());
            return new Backend.Reply("支付成功", r);
        });

        // ---- outside services on this machine ----
        // Baidu's route matrix: the distance of the first origin and destination, in metres; a
        // place is one given here or one of the area data's (Places).
        backend.on("/direction/v1/routematrix", call -> {
            // Only the first of the "|"-separated origins and destinations is read, and one
            // element comes back with a distance alone. Baidu's route matrix instead answers with
            // an element for every origin and destination pair, each holding both a distance and a
            // duration.
            String origin = call.param("origins").split("\\|")[0];
            String destination = call.param("destinations").split("\\|")[0];
            double[] from = places.containsKey(origin) ? places.get(origin) : Places.at(origin);
            double[] to = places.containsKey(destination) ? places.get(destination) : Places.at(destination);
            if (from == null || to == null) {
                throw new Backend.ApiError("2", "地点无法识别");
            }
            int metres = (int) Math.round(distance(from, to));
            Map<String, Object> distance = new LinkedHashMap<>();
            distance.put("text", BigDecimal.valueOf(metres / 1000.0).setScale(1, RoundingMode.HALF_UP) + "公里");
            distance.put("value", metres);
            Map<String, Object> element = new LinkedHashMap<>();
            element.put("distance", distance);
            List<Object> elements = new ArrayList<>();
            elements.add(element);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("elements", elements);
            return r;
        });
        // The bank card lookup service, in its own answer format.
        backend.on("/Bank/Query", call -> {
            String[] bank = bank(call.param("cardnum"));
            Map<String, Object> answer = new LinkedHashMap<>();
            if (bank == null) {
                answer.put("reason", "银行卡号有误");
                answer.put("result", null);
                answer.put("error_code", 1);
            } else {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("bankname", bank[0]);
                r.put("cardtype", bank[1]);
                answer.put("reason", "Succes");
                answer.put("result", r);
                answer.put("error_code", 0);
            }
            return new Backend.Raw("application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        });
    }

    // ---- rules ----

    private Store.Account account(String id) {
        Store.Account a = store.accountById(id);
        if (a == null) {
            throw new Backend.ApiError("1", "用户不存在，请重新登录");
        }
        return a;
    }

    /** The owner's own driver record (same phone), when the owner drives himself. */
    private OldGoods.Driver selfDriver(Store.Account a) {
        for (OldGoods.Driver d : market.drivers.values()) {
            if (d.ownerid.equals(a.id) && d.phone.equals(a.phone)) {
                return d;
            }
        }
        return null;
    }

    /** Takes over the orders the market made (the owner chose a shipper's request). */
    private void sync() {
        for (OldGoods.Order mo : market.orders) {
            if (!known.containsKey(mo.id) && !orders.containsKey(mo.truckId)) {
                known.put(mo.id, mo.truckId);
                Order o = new Order();
                o.id = mo.truckId;
                o.goodsId = mo.goodsId;
                o.ownerid = mo.ownerid;
                o.money = mo.money;
                o.createTime = mo.createTime;
                orders.put(o.id, o);
            }
        }
    }

    /** An order made from a listing and a truck, as the market makes them. */
    private Order order(OldGoods.Truck t, OldGoods.Goods g, String money) {
        OldGoods.Order mo = new OldGoods.Order();
        mo.id = store.newId();
        mo.goodsId = g.id;
        mo.truckId = t.id;
        mo.ownerid = t.ownerid;
        mo.money = money;
        mo.createTime = now();
        market.orders.add(mo);
        g.open = false;
        t.state = OldGoods.HISTORY;
        market.requests.removeIf(m -> m.truckId.equals(t.id) || m.goodsId.equals(g.id));
        market.offers.removeIf(m -> m.truckId.equals(t.id) || m.goodsId.equals(g.id));
        sync();
        return orders.get(t.id);
    }

    /** The offer of a truck made for one listing (state 1), waiting for the shipper. */
    private OldGoods.Match offerOf(String truckId) {
        OldGoods.Truck t = market.trucks.get(truckId);
        if (t == null || !t.state.equals(OldGoods.FOR_GOODS)) {
            return null;
        }
        for (OldGoods.Match m : market.offers) {
            if (m.truckId.equals(truckId)) {
                return m;
            }
        }
        return null;
    }

    private Object withdrawOffer(String owner, OldGoods.Match offer) {
        OldGoods.Truck t = market.trucks.get(offer.truckId);
        if (!t.ownerid.equals(owner)) {
            throw new Backend.ApiError("1", "订单不存在");
        }
        t.state = OldGoods.HISTORY;
        market.offers.removeIf(m -> m.truckId.equals(t.id));
        Order o = new Order();
        o.id = t.id;
        o.goodsId = offer.goodsId;
        o.ownerid = owner;
        o.money = offer.money;
        o.createTime = now();
        o.stateBefore = CONFIRMING;
        o.state = REVOKED;
        o.revoke = REVOKE_DONE;
        o.revokeId = store.newId();
        o.revokeTime = now();
        orders.put(o.id, o);
        return new Backend.Reply("撤单成功", null);
    }

    private void startRevocation(Order o, boolean byShipper, String reason) {
        o.stateBefore = o.state;
        o.state = REVOKED;
        o.revoke = byShipper ? REVOKE_ASKED_BY_SHIPPER : REVOKE_ASKED;
        o.revokeByShipper = byShipper;
        o.revokeId = store.newId();
        o.revokeReason = reason;
        o.revokeTime = now();
    }

    /** Agreed: the order is revoked and its car free again; refused: it goes back to its state. */
    private void endRevocation(Order o, boolean agree) {
        if (agree) {
            o.revoke = REVOKE_DONE;
            release(o);
            if (o.revokeByShipper) {
                // The listing is open again on the market (货物已重新发布).
                market.goods.get(o.goodsId).open = true;
            }
        } else {
            o.revoke = REVOKE_REFUSED;
            o.state = o.stateBefore;
        }
    }

    /** A finished or revoked order no longer holds its car. */
    private void release(Order o) {
        market.orders.removeIf(mo -> mo.truckId.equals(o.id));
    }

    private boolean carBusy(OldGoods.Car car) {
        for (OldGoods.Order mo : market.orders) {
            OldGoods.Truck t = market.trucks.get(mo.truckId);
            if (t != null && t.carId.equals(car.id)) {
                return true;
            }
        }
        return false;
    }

    /** The orders of one tab: "1" the offers waiting for shippers, "5" every revocation. */
    private List<Order> orderList(String owner, String state) {
        List<Order> found = new ArrayList<>();
        if (state.equals(CONFIRMING)) {
            for (OldGoods.Match m : market.offers) {
                OldGoods.Truck t = market.trucks.get(m.truckId);
                if (t.ownerid.equals(owner) && t.state.equals(OldGoods.FOR_GOODS)) {
                    Order o = new Order();
                    o.id = t.id;
                    o.goodsId = m.goodsId;
                    o.ownerid = owner;
                    o.money = m.money;
                    o.state = CONFIRMING;
                    o.createTime = t.createTime;
                    found.add(0, o);
                }
            }
            return found;
        }
        for (Order o : ordersOf(owner)) {
            if (o.state.equals(state)) {
                found.add(o);
            }
        }
        return found;
    }

    private List<Order> duties(String driverId, boolean openOnly) {
        sync();
        List<Order> found = new ArrayList<>();
        for (Order o : orders.values()) {
            OldGoods.Truck t = market.trucks.get(o.id);
            boolean open = o.state.equals(LOADING) || o.state.equals(TRANSPORTING);
            boolean shown = open || o.state.equals(RECEIVED) || o.state.equals(DONE);
            if (t != null && t.driverId.equals(driverId) && (openOnly ? open : shown)) {
                found.add(0, o);
            }
        }
        return found;
    }

    private int openDistributed(String owner) {
        int n = 0;
        for (Order o : ordersOf(owner)) {
            n += o.distributed && (o.state.equals(LOADING) || o.state.equals(TRANSPORTING)) ? 1 : 0;
        }
        return n;
    }

    private int unread(String owner) {
        int n = 0;
        for (Message m : messages) {
            n += m.ownerid.equals(owner) && !m.read ? 1 : 0;
        }
        return n;
    }

    private int waitingBegs(String owner) {
        int n = 0;
        for (Beg b : begs) {
            n += b.ownerid.equals(owner) && b.state.equals("0") ? 1 : 0;
        }
        return n;
    }

    private Message message(String owner, String type) {
        Message m = new Message();
        m.messageid = store.newId();
        m.ownerid = owner;
        m.operationType = type;
        m.time = now();
        messages.add(m);
        return m;
    }

    private void bill(Wallet w, String source, BigDecimal yuan) {
        LocalDateTime now = LocalDateTime.now();
        Bill b = new Bill();
        b.date = now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        b.time = now.format(DateTimeFormatter.ofPattern("HH:mm"));
        b.moneySource = source;
        b.tradeMoney = yuan;
        b.balance = w.balance;
        w.bills.add(b);
    }

    /** The bank and card type of a card number of 16 to 19 digits whose prefix is known. */
    private String[] bank(String cardNum) {
        if (cardNum == null || !cardNum.matches("\\d{16,19}")) {
            return null;
        }
        for (Map.Entry<String, String[]> e : cardBins.entrySet()) {
            if (cardNum.startsWith(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    private static BigDecimal yuan(String text) {
        try {
            BigDecimal yuan = new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
            if (yuan.signum() > 0) {
                return yuan;
            }
        } catch (NumberFormatException e) {
            // falls through to the refusal
        }
        throw new Backend.ApiError("1", "请输入正确金额");
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new Backend.ApiError("1", "参数错误");
        }
    }

    /** The great-circle distance in metres stands for the road distance. */
    private static double distance(double[] a, double[] b) {
        double r = 6371000;
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    private static String tail(Backend.Call call, String path) {
        return call.path.substring(call.path.indexOf(path) + path.length());
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    private static <T> List<T> page(List<T> all, Backend.Call call) {
        int no = number(call.param("pageNo"));
        int count = number(call.param("pageCount"));
        if (no < 1 || count < 1) {
            throw new Backend.ApiError("1", "分页参数错误");
        }
        int from = Math.min(all.size(), (no - 1) * count);
        return all.subList(from, Math.min(all.size(), from + count));
    }

    // ---- answers ----

    private Map<String, Object> orderRow(Order o) {
        OldGoods.Goods g = market.goods.get(o.goodsId);
        OldGoods.Truck t = market.trucks.get(o.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("goodid", o.goodsId);
        m.put("state", o.state);
        m.put("czstate", o.revoke);
        m.put("startingcode", OldGoods.Areas.label(g.startCode));
        m.put("stopingcode", OldGoods.Areas.label(g.stopCode));
        m.put("licenseplate", t == null ? "" : t.licenseplate);
        m.put("createdate", o.createTime);
        m.put("scutcheon", g.scutcheon);
        m.put("trucklenght", g.trucklenght);
        m.put("loading", g.loading);
        return m;
    }

    private Map<String, Object> detail(Order o) {
        Map<String, Object> m = goodsDetail(market.goods.get(o.goodsId), market.trucks.get(o.id));
        m.put("money", o.money);
        m.put("consignee", o.consignee);
        m.put("consigneePhone", o.consigneePhone);
        m.put("czstate", o.settlement);
        return m;
    }

    private Map<String, Object> offerDetail(OldGoods.Match offer) {
        Map<String, Object> m = goodsDetail(market.goods.get(offer.goodsId), market.trucks.get(offer.truckId));
        m.put("money", offer.money);
        m.put("consignee", "");
        m.put("consigneePhone", "");
        m.put("czstate", "");
        return m;
    }

    private Map<String, Object> goodsDetail(OldGoods.Goods g, OldGoods.Truck t) {
        OldGoods.Car car = market.cars.get(t.carId);
        OldGoods.Driver d = market.drivers.get(t.driverId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("publishcarid", t.id);
        m.put("name", g.name);
        m.put("phone", g.phoneNum);
        m.put("loadtime", g.loadingTime);
        m.put("startLocal", g.starting);
        m.put("stoping", g.destination);
        m.put("cargoname", g.cargoname);
        m.put("packing", g.packing);
        m.put("loading", g.loading);
        m.put("scutcheon", g.scutcheon);
        m.put("trucklenght", g.trucklenght);
        m.put("bidding", g.bidding);
        m.put("remarks", g.notes);
        m.put("notes", t.notes);
        m.put("drivername", d == null ? "" : d.name);
        m.put("driverpahone", d == null ? "" : d.phone);
        m.put("carNumber", t.licenseplate);
        m.put("carscutcheon", car == null ? "" : car.carmodel);
        m.put("cartrucklenght", car == null ? "" : car.carlength);
        return m;
    }

    private Map<String, Object> taskRow(Order o) {
        OldGoods.Goods g = market.goods.get(o.goodsId);
        OldGoods.Truck t = market.trucks.get(o.id);
        OldGoods.Driver d = market.drivers.get(t.driverId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goodsid", g.id);
        m.put("state", o.state);
        m.put("name", g.name);
        m.put("phone", g.phoneNum);
        m.put("startingcode", OldGoods.Areas.label(g.startCode));
        m.put("stopingcode", OldGoods.Areas.label(g.stopCode));
        m.put("startLocal", g.starting);
        m.put("stoping", g.destination);
        m.put("createtime", o.createTime);
        m.put("loadtime", g.loadingTime);
        m.put("carNumber", t.licenseplate);
        m.put("drivername", d == null ? "" : d.name);
        m.put("driverpahone", d == null ? "" : d.phone);
        m.put("consignee", o.consignee);
        m.put("consigneePhone", o.consigneePhone);
        m.put("cargoname", g.cargoname);
        m.put("packing", g.packing);
        m.put("load", g.loading);
        m.put("remarks", g.notes);
        return m;
    }

    private Map<String, Object> dutyRow(Order o) {
        OldGoods.Goods g = market.goods.get(o.goodsId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goodsid", g.id);
        m.put("state", o.state);
        m.put("name", g.name);
        m.put("phone", g.phoneNum);
        m.put("startingcode", OldGoods.Areas.label(g.startCode));
        m.put("stopingcode", OldGoods.Areas.label(g.stopCode));
        m.put("starting", g.starting);
        m.put("stoping", g.destination);
        m.put("createDate", o.createTime);
        m.put("loadtime", g.loadingTime);
        m.put("truckgoname", g.cargoname);
        m.put("packing", g.packing);
        m.put("loading", g.loading);
        m.put("consignee", o.consignee);
        m.put("consigneephone", o.consigneePhone);
        m.put("remarks", g.notes);
        return m;
    }
}

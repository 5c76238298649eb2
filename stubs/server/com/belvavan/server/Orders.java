/*
 * Part of the backend stand-in (not the real server): the owner's orders (waybills) and their
 * states, cancellation requests, electronic receipts, the consignee's unloading code and the
 * evaluation of an order. Tests put orders in through add(), since the screens that create
 * orders come later.
 */
package com.belvavan.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Orders {
    /** Order states (as the app's OrderDetailsEntity names them). */
    public static final String CREATED = "1", OWNER_CANCEL = "2", SHIPPER_CANCEL = "3", CANCELED = "4",
            WAIT_LOAD_GOODS = "5", WAIT_LOAD_CAR = "6", TRANSPORTING = "7", WAIT_PAY = "9",
            WAIT_EVALUATE = "10", OWNER_EVALUATED = "11", SHIPPER_EVALUATED = "12", DONE = "13", WARNING = "14";

    /** One order; its fields are what the app reads, its transient fields what the server keeps. */
    public static class Order {
        public String oid = "";
        public String orderNo = "";
        public String carid = "";
        public String goodsid = "";
        public String state = "";
        public String create_date = "";
        public String loadtime = "";
        public String consigner = "";
        public String consignerphone = "";
        public String startLocal = "";
        public String startCityName = "";
        public String receiver = "";
        public String receiver_phone = "";
        public String stoplocal = "";
        public String stopCityName = "";
        public String cargoname = "";
        public String loading = "";
        public String cargocube = "";
        public String demand = "";
        public String carnumber = "";
        public String car_type = "";
        public String carlength = "";
        public String phone = "";
        public String money = "";
        public String price = "";
        public String bidding = "0";
        public String paytype = "";
        public String ifticnet = "0";
        public String ifinsurance = "0";
        public String deposit = "0";
        public String remarks = "";
        public String ifelecreport = "0";
        public String elecreport = "";
        /** The owner (app user) who carries the order. */
        public transient String ownerid;
        /** The photo of the shipper, shown when rating. */
        public transient String shipperPhoto = "";
        public transient byte[] reportPhoto;
        public transient Cancellation cancellation;
        public transient Evaluation evaluation;
        /** Set once the consignee's unloading code was checked. */
        public transient boolean unloadVerified;
    }

    public static class Cancellation {
        public String create_date;
        public String revoke_type;
        public String state;
        public String reason;
        public String remark;
        public String resultime = "";
        public String phone;
    }

    public static class Evaluation {
        public String score;
        public String anonymous;
        public List<String> tagIds = new ArrayList<>();
        public String remark;
    }

    public static class Choice {
        public final String id;
        public final String name;

        Choice(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static final List<Choice> CANCEL_REASONS = Arrays.asList(
            new Choice("1", "货物未准备好"), new Choice("2", "车辆故障"), new Choice("3", "运价有变动"), new Choice("4", "其它"));
    public static final List<Choice> SHIPPER_TAGS = Arrays.asList(
            new Choice("1", "货源真实"), new Choice("2", "装货快"), new Choice("3", "结款及时"),
            new Choice("4", "态度友好"), new Choice("5", "沟通顺畅"), new Choice("6", "守时守信"));

    public final Map<String, Order> byId = new LinkedHashMap<>();
    /** Orders waiting for the consignee's code, by the phone it was sent to. */
    final Map<String, String> unloadCodes = new LinkedHashMap<>();
    private int nextNo = 1;

    /** Adds the order for its owner, with a new id and number. */
    public synchronized Order add(String ownerId, Order order) {
        order.ownerid = ownerId;
        order.oid = "o" + nextNo;
        order.orderNo = String.format("YD%08d", nextNo++);
        if (order.create_date.isEmpty()) {
            order.create_date = now();
        }
        byId.put(order.oid, order);
        return order;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static boolean in(String state, String... states) {
        return Arrays.asList(states).contains(state);
    }

    /** The states an order list tab shows. */
    private static boolean listed(Order order, String type) {
        switch (type) {
            case "0":
                return true;
            case WAIT_LOAD_CAR:
                return in(order.state, WAIT_LOAD_GOODS, WAIT_LOAD_CAR);
            case WAIT_EVALUATE:
                return in(order.state, WAIT_EVALUATE, SHIPPER_EVALUATED);
            default:
                return order.state.equals(type);
        }
    }

    private static Store.Account owner(Store store, Backend.Call call) {
        Store.Account account = store.accountById(call.require("ownerid"));
        if (account == null || !account.token.equals(call.param("token"))) {
            throw new Backend.ApiError("2", "登录已失效，请重新登录");
        }
        return account;
    }

    private Order order(Store.Account owner, Backend.Call call) {
        Order order = byId.get(call.require("oid"));
        if (order == null || !owner.id.equals(order.ownerid)) {
            throw new Backend.ApiError("1", "订单不存在");
        }
        return order;
    }

    private static Choice choice(List<Choice> choices, String id) {
        for (Choice choice : choices) {
            if (choice.id.equals(id)) {
                return choice;
            }
        }
        return null;
    }

    static void register(final Backend backend) {
        final Store store = backend.store;
        final Orders orders = store.orders;
        final String url = "/order/czorder";

        // The number of orders waiting to load, in transit, to pay and to evaluate.
        backend.on(url + "/getOrderCount", call -> {
            Store.Account owner = owner(store, call);
            int[] counts = new int[4];
            String[] types = {WAIT_LOAD_CAR, TRANSPORTING, WAIT_PAY, WAIT_EVALUATE};
            for (Order order : orders.byId.values()) {
                for (int i = 0; i < types.length; i++) {
                    if (owner.id.equals(order.ownerid) && listed(order, types[i])) {
                        counts[i]++;
                    }
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("dzstate", counts[0]);
            result.put("ystate", counts[1]);
            result.put("dfstate", counts[2]);
            result.put("dpstate", counts[3]);
            return result;
        });
        // One page of the owner's orders of a tab, newest first.
        backend.on(url + "/getOrderList", call -> {
            Store.Account owner = owner(store, call);
            String type = call.require("type");
            int pageSize = Integer.parseInt(call.require("pageSize"));
            int pageNum = Integer.parseInt(call.require("pageNum"));
            List<Order> mine = new ArrayList<>();
            for (Order order : orders.byId.values()) {
                if (owner.id.equals(order.ownerid) && listed(order, type)) {
                    mine.add(0, order);
                }
            }
            int from = Math.min(mine.size(), (pageNum - 1) * pageSize);
            return new ArrayList<>(mine.subList(from, Math.min(mine.size(), from + pageSize)));
        });
        backend.on(url + "/getOrderDetails", call -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("data", orders.order(owner(store, call), call));
            return result;
        });
        backend.on(url + "/getReport", call -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("url", orders.order(owner(store, call), call).elecreport);
            return result;
        });
        // The receipt photo, sent while the goods are on their way; a new one replaces the old.
        backend.on(url + "/uploadReport", call -> {
            Order order = orders.order(owner(store, call), call);
            byte[] photo = call.files.get("photo");
            if (photo == null || photo.length == 0) {
                throw new Backend.ApiError("1", "请上传回单照片");
            }
            if (!"1".equals(order.ifelecreport) || !TRANSPORTING.equals(order.state)) {
                throw new Backend.ApiError("1", "该订单当前不能上传回单");
            }
            order.reportPhoto = photo;
            order.elecreport = store.mine.keep(backend, photo);
            return new Backend.Reply("上传成功", null);
        });
        backend.on(url + "/getCancelReasons", call -> CANCEL_REASONS);
        // The owner asks to cancel an order not yet loaded; the shipper answers later.
        backend.on(url + "/cancelOrder", call -> {
            Order order = orders.order(owner(store, call), call);
            if (!order.carid.equals(call.param("carid"))) {
                throw new Backend.ApiError("1", "车辆信息不符");
            }
            if (!in(order.state, WAIT_LOAD_GOODS, WAIT_LOAD_CAR)) {
                throw new Backend.ApiError("1", "该订单当前不能撤单");
            }
            Choice reason = choice(CANCEL_REASONS, call.require("reason"));
            if (reason == null) {
                throw new Backend.ApiError("1", "请选择撤单原因");
            }
            if (reason.name.equals("其它") && call.param("remark").trim().isEmpty()) {
                throw new Backend.ApiError("1", "请输入撤单原因");
            }
            Cancellation cancellation = new Cancellation();
            cancellation.create_date = now();
            cancellation.revoke_type = "0";
            cancellation.state = "1";
            cancellation.reason = reason.name;
            cancellation.remark = call.param("remark");
            cancellation.phone = order.consignerphone;
            order.cancellation = cancellation;
            order.state = OWNER_CANCEL;
            return new Backend.Reply("撤单申请已提交", null);
        });
        backend.on(url + "/getCancelDetails", call -> {
            Order order = orders.order(owner(store, call), call);
            if (order.cancellation == null) {
                throw new Backend.ApiError("1", "该订单没有撤单记录");
            }
            return order.cancellation;
        });
        // "0": loading is done, the goods are on their way; "1": unloaded, once the consignee's
        // code was checked, and the freight is to be paid.
        backend.on(url + "/updateOrderStatus", call -> {
            Order order = orders.order(owner(store, call), call);
            String status = call.require("status");
            if (status.equals("0") && WAIT_LOAD_CAR.equals(order.state)) {
                order.state = TRANSPORTING;
                return new Backend.Reply("装车成功", null);
            }
            if (status.equals("1") && TRANSPORTING.equals(order.state)) {
                if (!order.unloadVerified) {
                    throw new Backend.ApiError("1", "请先验证收货人验证码");
                }
                order.state = WAIT_PAY;
                return new Backend.Reply("卸货成功", null);
            }
            throw new Backend.ApiError("1", "订单状态已变化，请刷新");
        });

        // SMS codes. Code type "3" is the consignee's unloading code of an order in transit: it
        // goes only to a consignee of that order, and checking it clears the order for unloading.
        // Type "1" (registration) goes only to a new phone, type "2" (forgotten password) only to
        // a registered one.
        backend.on("/register/sendCode", call -> {
            String phone = call.require("phone");
            if (call.param("codetype").equals("1") && store.accounts.containsKey(phone)) {
                throw new Backend.ApiError("1", "该手机号已注册");
            }
            if (call.param("codetype").equals("2") && !store.accounts.containsKey(phone)) {
                throw new Backend.ApiError("1", "该手机号未注册");
            }
            if (call.param("codetype").equals("3")) {
                Order order = orders.byId.get(call.require("oid"));
                if (order == null || !TRANSPORTING.equals(order.state)
                        || !Arrays.asList(order.receiver_phone.split(",")).contains(phone)) {
                    throw new Backend.ApiError("1", "收货人信息不符");
                }
                orders.unloadCodes.put(phone, order.oid);
            }
            store.sendSms(phone);
            return new Backend.Reply("发送成功", null);
        });
        backend.on("/register/checkCode", call -> {
            String phone = call.require("phone");
            if (!store.checkSms(phone, call.require("code"))) {
                throw new Backend.ApiError("1", "验证码错误");
            }
            String oid = orders.unloadCodes.remove(phone);
            if (oid != null && orders.byId.containsKey(oid)) {
                orders.byId.get(oid).unloadVerified = true;
            }
            return new Backend.Reply("验证成功", null);
        });

        final String evaluate = "/order/evaluate";
        // The tags to rate the shipper with, and the shipper's photo.
        backend.on(evaluate + "/getTags", call -> {
            Order order = orders.order(owner(store, call), call);
            if (!call.param("type").equals("0")) {
                throw new Backend.ApiError("1", "没有该类评价标签");
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("url", order.shipperPhoto);
            result.put("list", SHIPPER_TAGS);
            return result;
        });
        // One evaluation per order, once it is to be evaluated: 1 to 5 whole stars.
        backend.on(evaluate + "/submit", call -> {
            Order order = orders.order(owner(store, call), call);
            if (!in(order.state, WAIT_EVALUATE, SHIPPER_EVALUATED)) {
                throw new Backend.ApiError("1", "该订单当前不能评价");
            }
            float grade;
            try {
                grade = Float.parseFloat(call.require("grade"));
            } catch (NumberFormatException e) {
                throw new Backend.ApiError("1", "请为车主打分");
            }
            if (grade < 1 || grade > 5 || grade != Math.round(grade)) {
                throw new Backend.ApiError("1", "请为车主打分");
            }
            Evaluation evaluation = new Evaluation();
            for (String id : call.param("tags").split(",")) {
                if (!id.isEmpty()) {
                    if (choice(SHIPPER_TAGS, id) == null) {
                        throw new Backend.ApiError("1", "评价标签不存在");
                    }
                    evaluation.tagIds.add(id);
                }
            }
            evaluation.score = String.valueOf(Math.round(grade));
            evaluation.anonymous = call.param("anonymous").equals("1") ? "1" : "0";
            evaluation.remark = call.param("remark");
            order.evaluation = evaluation;
            order.state = WAIT_EVALUATE.equals(order.state) ? OWNER_EVALUATED : DONE;
            return new Backend.Reply("评价成功", null);
        });
        backend.on(evaluate + "/getDetails", call -> {
            Order order = orders.order(owner(store, call), call);
            Evaluation evaluation = order.evaluation;
            if (evaluation == null) {
                throw new Backend.ApiError("1", "该订单还没有评价");
            }
            List<String> names = new ArrayList<>();
            for (String id : evaluation.tagIds) {
                names.add(choice(SHIPPER_TAGS, id).name);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("photo", order.shipperPhoto);
            result.put("name", order.consigner);
            result.put("type", evaluation.anonymous);
            result.put("score", evaluation.score);
            result.put("scoringpoints", String.join(",", names));
            result.put("remarks", evaluation.remark);
            return result;
        });
    }
}

/*
 * Part of the backend stand-in (not the real server): the older version's service hall and its
 * pay hub. Yellow pages (entries with tags, end cities, contact addresses, a logo and pictures,
 * pinned to the top only when paid), driver insurance (insured drivers, products, policies and
 * their history, made only when the premium is paid), the payments made from the owners' wallets
 * (the one wallet of OldMine tells each here), and WeChat Pay's unified order as an outside API on this machine
 * (it makes unpaid prepay orders; nothing is paid through it here).
 */
package com.belvavan.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OldServices {
    static final String PUB = "/belvavan_app/rest/public/v1";
    static final String V1 = "/belvavan_app/rest/owner/v1";
    static final String MSG = "/belvavan_app/rest/message/v1/messages";
    /** Entries pinned to the top at the same time, at most. */
    public static final int TOP_PLACES = 10;
    /** 置顶价格: 2 yuan a day. */
    public static final long TOP_FEN_PER_DAY = 200;
    /** What a wallet payment is for (operationType). */
    public static final String PAY_INSURANCE = "9";
    public static final String PAY_ORDER = "10";
    public static final String PAY_TOP = "11";
    /** The goods types an entry can serve: 精品专线, 整车, 零担. */
    public static final List<String> GOODS_TYPES = Arrays.asList("2fb6df11df354378acce500e9be5174c",
            "69741cbfab7a46538499bb66db8b07c3", "c3a37c7315434970bc6ac4418f4899ac");

    /** A yellow-pages entry (a logistics company's card) of an owner. */
    public static class Card {
        public String id;
        public String ownerid;
        /** "0" a draft (only a logo so far), "1" review failed, "2" published, "3" offline, "4" under review. */
        public String state = "0";
        public String firm = "";
        public String businessPhone = "";
        public String business = "";
        public String goodsType = "";
        public String feature = "";
        public String originCode = "";
        public List<String> important = new ArrayList<>();
        public List<String> unimportant = new ArrayList<>();
        /** The contact addresses as the app sends them: [{"address", "phones": [...]}]. */
        public JsonArray contacts = new JsonArray();
        /** imgType ("0" logo, "1" picture) by image path. */
        public final Map<String, String> images = new LinkedHashMap<>();
        public String publishTime = "";
        /** Pinned to the top through this day; null when never pinned. */
        public LocalDate topUntil;

        boolean pinned(LocalDate today) {
            return topUntil != null && !topUntil.isBefore(today);
        }
    }

    /** A payment from a wallet, for what operationType says; an order or a pin uses it up. */
    public static class Payment {
        public String id;
        public String personnelId;
        public long fen;
        public String operationType;
        public String time;
        public boolean used;
    }

    /** An insurance on offer. */
    public static class Insurance {
        public String id;
        public String name;
        public String underwriter;
        public long monthFen;
        public long yearFen;
        /** Covers: name, amount in 万, what it pays for. */
        public final List<String[]> covers = new ArrayList<>();
    }

    /** A driver of an owner who can be insured. */
    public static class Insured {
        public String id;
        public String ownerid;
        public String name = "";
        public String phone = "";
        public String identity = "";
        public byte[] cardFront;
        public byte[] cardBack;
    }

    /** A policy: the drivers it insures, from the first to the last day. */
    public static class Policy {
        public String id;
        public String orderNumber;
        public String ownerid;
        public String insuranceTypeID;
        public final List<String> drivers = new ArrayList<>();
        public String meal;
        public long premiumFen;
        public LocalDate from;
        public LocalDate to;
    }

    /** A WeChat Pay prepay order; nothing pays it here. */
    public static class WxOrder {
        public String outTradeNo;
        public long fen;
        public String prepayId;
        public boolean paid;
    }

    public final Map<String, Card> cards = new LinkedHashMap<>();
    /** Tags an entry can carry (its features), name by id. */
    public final Map<String, String> tags = new LinkedHashMap<>();
    /** Uploaded images by path. */
    public final Map<String, byte[]> imageFiles = new HashMap<>();
    public final List<Payment> payments = new ArrayList<>();
    public final Map<String, Insurance> insurances = new LinkedHashMap<>();
    public final Map<String, Insured> insureds = new LinkedHashMap<>();
    public final List<Policy> policies = new ArrayList<>();
    public final Map<String, WxOrder> wxOrders = new LinkedHashMap<>();
    /** The day the stand-in takes as today (tests may move it). */
    public LocalDate today = LocalDate.now();

    private static final Map<Backend, OldServices> BY_BACKEND = new HashMap<>();
    private final Store store;

    private OldServices(Store store) {
        this.store = store;
        tags.put("b6c146214c8347e995b366c45461f884", "可开发票");
        tags.put("cd95b028512a4644b32bfde136e5ef34", "准时发车");
        tags.put("fa59d9b020274d01804e9793373393f8", "代收货款");
        Insurance driver = new Insurance();
        driver.id = "1";
        driver.name = "司机特惠保";
        driver.underwriter = "示例保险公司";
        driver.monthFen = 3000;
        driver.yearFen = 30000;
        driver.covers.add(new String[]{"意外身故", "50", "因意外事故身故或残疾，按保额赔付"});
        driver.covers.add(new String[]{"意外医疗", "5", "因意外事故就医，按实际医疗费用赔付"});
        driver.covers.add(new String[]{"住院津贴", "1", "因意外事故住院，按住院天数赔付"});
        insurances.put(driver.id, driver);
    }

    /** The state this part of the stand-in keeps for the backend. */
    public static synchronized OldServices of(Backend backend) {
        return BY_BACKEND.get(backend);
    }

    static synchronized void register(Backend backend) {
        OldServices services = new OldServices(backend.store);
        BY_BACKEND.put(backend, services);
        services.yellowPages(backend);
        services.insurance(backend);
        services.weChatPay(backend);
    }

    /** The one wallet (OldMine's) paid fen from the owner's balance for what type says. */
    void paid(String personnelId, long fen, String type) {
        synchronized (store) {
            Payment payment = new Payment();
            payment.id = store.newId();
            payment.personnelId = personnelId;
            payment.fen = fen;
            payment.operationType = type;
            payment.time = now();
            payments.add(payment);
        }
    }

    /** The owner's entry, or null. */
    public Card cardOf(String accountId) {
        synchronized (store) {
            for (Card card : cards.values()) {
                if (card.ownerid.equals(accountId)) {
                    return card;
                }
            }
            return null;
        }
    }

    // ---------------------------------------------------------------- yellow pages

    private void yellowPages(Backend backend) {
        backend.on(PUB + "/yellowpages/tags", call -> {
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map.Entry<String, String> tag : tags.entrySet()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", tag.getKey());
                m.put("name", tag.getValue());
                result.add(m);
            }
            return result;
        });
        // A page of entries. With a personid, that owner's own entry whatever its state (the
        // editor); without, the published entries that match the filters, pinned ones first.
        backend.on(PUB + "/yellowpages/queryYellowpages", call -> {
            String personid = call.param("personid");
            List<Card> found = new ArrayList<>();
            if (!personid.isEmpty()) {
                account(personid);
                Card own = cardOf(personid);
                if (own != null && !own.state.equals("0")) {
                    found.add(own);
                }
            } else {
                for (Card card : cards.values()) {
                    if (card.state.equals("2") && matches(card, call)) {
                        found.add(card);
                    }
                }
                found.sort((a, b) -> {
                    boolean pa = a.pinned(today), pb = b.pinned(today);
                    return pa != pb ? (pa ? -1 : 1) : b.publishTime.compareTo(a.publishTime);
                });
            }
            return page(found, call, personid);
        });
        backend.on(PUB + "/yellowpages/queryByIdYellowpages", call -> {
            account(call.require("personid"));
            Card card = cardOf(call.param("personid"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("state", card == null ? "0" : card.state);
            return result;
        });
        // 刷新: the owner's published entry moves up as if published now; answers the first page.
        backend.on(PUB + "/yellowpages/updateOperation", call -> {
            account(call.require("memberId"));
            Card card = cardOf(call.param("memberId"));
            if (card == null || !card.state.equals("2")) {
                throw new Backend.ApiError("1", "信息未发布，不能刷新");
            }
            card.publishTime = now();
            List<Card> published = new ArrayList<>();
            for (Card c : cards.values()) {
                if (c.state.equals("2")) {
                    published.add(c);
                }
            }
            published.sort((a, b) -> {
                boolean pa = a.pinned(today), pb = b.pinned(today);
                return pa != pb ? (pa ? -1 : 1) : b.publishTime.compareTo(a.publishTime);
            });
            return page(published, new Backend.Call(call.path), "");
        });
        backend.on(PUB + "/yellowpages/queryTopCount", call -> {
            account(call.require("personid"));
            Card card = cardOf(call.param("personid"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("count", card == null || card.state.equals("0") ? "0" : "1");
            result.put("topState", card != null && card.pinned(today) ? "0" : "1");
            if ((card == null || !card.pinned(today)) && pinnedCount() >= TOP_PLACES) {
                throw new Backend.ApiError("1", "置顶位置已满");
            }
            return result;
        });
        // 置顶: pins the owner's published entry for the days paid from the wallet.
        backend.on(PUB + "/yellowpages/topyellowpages", call -> {
            account(call.require("personid"));
            Card card = cardOf(call.param("personid"));
            if (card == null || !card.state.equals("2")) {
                throw new Backend.ApiError("1", "请先发布信息");
            }
            pin(card, call.param("personid"), call.param("days"), call.param("money"));
            return new Backend.Reply("置顶成功", null);
        });
        backend.on(PUB + "/yellowpages/uploadLogo", call -> {
            String personid = call.require("personid");
            account(personid);
            byte[] logo = call.files.get("logo");
            if (logo == null || logo.length == 0) {
                throw new Backend.ApiError("1", "请选择LOGO照片");
            }
            Card card = ownCard(personid, call.param("id"));
            String path = "upload/yellowpages/" + card.id + "-logo.jpg";
            card.images.values().remove("0");
            card.images.put(path, "0");
            imageFiles.put(path, logo);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("id", card.id);
            return new Backend.Reply("上传成功", result);
        });
        // Saves (adds or changes) the owner's entry; a saved entry is reviewed at once and published.
        backend.on(PUB + "/yellowpages/addYellowpages", call -> {
            String personid = call.require("personid");
            account(personid);
            String firm = call.require("firm");
            String business = call.require("business");
            String[] phones = call.require("businessPhone").split(",");
            for (String phone : phones) {
                if (!phone.matches("1[34578]\\d{9}|0\\d{2,3}-?\\d{7,8}|400-?\\d{3}-?\\d{4}")) {
                    throw new Backend.ApiError("1", "业务电话格式不正确");
                }
            }
            List<String> types = ids(call.require("goodsType"));
            if (!GOODS_TYPES.containsAll(types)) {
                throw new Backend.ApiError("1", "货物类型有误");
            }
            List<String> features = ids(call.require("feature"));
            if (!tags.keySet().containsAll(features)) {
                throw new Backend.ApiError("1", "标签有误");
            }
            String origin = call.require("origin");
            List<String> important = ids(call.require("importantDestination"));
            List<String> unimportant = ids(call.param("unimportantDestination"));
            JsonArray contacts;
            try {
                contacts = JsonParser.parseString(call.require("contacts")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Backend.ApiError("1", "联系地址有误");
            }
            if (contacts.size() == 0) {
                throw new Backend.ApiError("1", "请填写联系地址");
            }
            Card card = ownCard(personid, call.param("id"));
            String days = call.param("days");
            if (!days.isEmpty()) {
                pin(card, personid, days, call.param("money"));
            }
            card.firm = firm;
            card.business = business;
            card.businessPhone = call.param("businessPhone");
            card.goodsType = String.join(",", types);
            card.feature = String.join(",", features);
            card.originCode = origin;
            card.important = important;
            card.unimportant = unimportant;
            card.contacts = contacts;
            for (String path : ids(call.param("deleteImg"))) {
                if (card.images.remove(path) != null) {
                    imageFiles.remove(path);
                }
            }
            for (Map.Entry<String, byte[]> file : call.files.entrySet()) {
                Matcher m = Pattern.compile("picture(\\d)").matcher(file.getKey());
                if (m.matches() && file.getValue().length > 0) {
                    String path = "upload/yellowpages/" + card.id + "-p" + (Integer.parseInt(m.group(1)) + 1) + ".jpg";
                    card.images.put(path, "1");
                    imageFiles.put(path, file.getValue());
                }
            }
            card.state = "2";
            card.publishTime = now();
            return new Backend.Reply("发布成功", null);
        });
        backend.on("/upload/yellowpages/", call -> {
            byte[] image = imageFiles.get(call.path.substring(1));
            if (image == null) {
                throw new Backend.ApiError("404", "没有这张图片");
            }
            return new Backend.Raw("image/jpeg", image);
        });
    }

    /** The owner's entry: the one with this id, else the owner's own, else a new draft. */
    private Card ownCard(String personid, String id) {
        Card card = id.isEmpty() ? cardOf(personid) : cards.get(id);
        if (card != null && !card.ownerid.equals(personid)) {
            throw new Backend.ApiError("1", "不能修改他人的信息");
        }
        if (card == null) {
            card = new Card();
            card.id = store.newId();
            card.ownerid = personid;
            cards.put(card.id, card);
        }
        return card;
    }

    /** Pins the entry for the days, using up the owner's wallet payment of exactly their price. */
    private void pin(Card card, String personid, String daysText, String money) {
        int days;
        try {
            days = Integer.parseInt(daysText.trim());
        } catch (NumberFormatException e) {
            throw new Backend.ApiError("1", "请填写置顶天数");
        }
        if (days <= 0) {
            throw new Backend.ApiError("1", "请填写置顶天数");
        }
        long fen = days * TOP_FEN_PER_DAY;
        if (fen(money) != fen) {
            throw new Backend.ApiError("1", "置顶金额有误");
        }
        if (!card.pinned(today) && pinnedCount() >= TOP_PLACES) {
            throw new Backend.ApiError("1", "置顶位置已满");
        }
        usePayment(personid, PAY_TOP, fen, "置顶费用未支付");
        LocalDate from = card.pinned(today) ? card.topUntil.plusDays(1) : today;
        card.topUntil = from.plusDays(days - 1);
    }

    private int pinnedCount() {
        int n = 0;
        for (Card card : cards.values()) {
            if (card.state.equals("2") && card.pinned(today)) {
                n++;
            }
        }
        return n;
    }

    private static boolean matches(Card card, Backend.Call call) {
        String origin = call.param("originCode");
        if (!origin.isEmpty() && !OldGoods.inArea(card.originCode, origin)) {
            return false;
        }
        String destination = call.param("destinationCode");
        if (!destination.isEmpty()) {
            boolean serves = false;
            List<String> all = new ArrayList<>(card.important);
            all.addAll(card.unimportant);
            for (String code : all) {
                serves |= OldGoods.inArea(code, destination) || OldGoods.inArea(destination, code);
            }
            if (!serves) {
                return false;
            }
        }
        String type = call.param("goodsType");
        return type.isEmpty() || ids(card.goodsType).contains(type);
    }

    private Map<String, Object> page(List<Card> found, Backend.Call call, String personid) {
        int size = Math.max(1, number(call.param("pageCount"), 10));
        int page = Math.max(1, number(call.param("pageNo"), 1));
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            data.add(entry(found.get(i)));
        }
        Card own = personid.isEmpty() ? null : cardOf(personid);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("state", own == null ? "0" : own.state);
        result.put("data", data);
        return result;
    }

    private Map<String, Object> entry(Card card) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cardid", card.id);
        m.put("firm", card.firm);
        m.put("publishTime", card.publishTime);
        m.put("isTop", card.pinned(today) ? "0" : "1");
        m.put("goodsType", card.goodsType);
        m.put("feature", card.feature);
        m.put("business", card.business);
        m.put("businessPhone", card.businessPhone);
        m.put("origin", city(card.originCode));
        List<Object> important = new ArrayList<>();
        for (String code : card.important) {
            important.add(city(code));
        }
        m.put("importantDestination", important);
        List<Object> unimportant = new ArrayList<>();
        for (String code : card.unimportant) {
            unimportant.add(city(code));
        }
        m.put("unimportantDestination", unimportant);
        List<Object> images = new ArrayList<>();
        for (Map.Entry<String, String> image : card.images.entrySet()) {
            Map<String, Object> i = new LinkedHashMap<>();
            i.put("imgType", image.getValue());
            i.put("addressImg", image.getKey());
            images.add(i);
        }
        m.put("images", images);
        List<Object> contacts = new ArrayList<>();
        for (JsonElement e : card.contacts) {
            JsonObject contact = e.getAsJsonObject();
            List<String> phones = new ArrayList<>();
            if (contact.has("phones")) {
                for (JsonElement phone : contact.getAsJsonArray("phones")) {
                    phones.add(phone.getAsString());
                }
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("address", contact.has("address") ? contact.get("address").getAsString() : "");
            c.put("phones", String.join(",", phones));
            contacts.add(c);
        }
        m.put("contacts", contacts);
        return m;
    }

    private static Map<String, Object> city(String code) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("city", OldGoods.Areas.label(code));
        m.put("code", code);
        return m;
    }

    /** Uses up the owner's unused wallet payment of exactly fen for the purpose, or refuses. */
    private void usePayment(String personid, String type, long fen, String refusal) {
        for (Payment p : payments) {
            if (!p.used && p.personnelId.equals(personid) && p.operationType.equals(type) && p.fen == fen) {
                p.used = true;
                return;
            }
        }
        throw new Backend.ApiError("1", refusal);
    }

    // ---------------------------------------------------------------- insurance

    private void insurance(Backend backend) {
        backend.on(V1 + "/insurance/insurances", call -> {
            List<Object> result = new ArrayList<>();
            for (Insurance insurance : insurances.values()) {
                Map<String, Object> m = product(insurance);
                m.put("unitPrice", yuan(insurance.monthFen) + "元/月|" + yuan(insurance.yearFen) + "元/年");
                result.add(m);
            }
            return result;
        });
        backend.on(V1 + "/insurance/insureds", call -> {
            String ownerid = call.require("ownerid");
            account(ownerid);
            List<Object> result = new ArrayList<>();
            for (Insured d : insureds.values()) {
                if (d.ownerid.equals(ownerid)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("driverid", d.id);
                    m.put("name", d.name);
                    m.put("phone", d.phone);
                    m.put("identity", d.identity);
                    m.put("obverseSideIdentity", d.cardFront == null ? 0 : 1);
                    m.put("reverseSideIdentity", d.cardBack == null ? 0 : 1);
                    result.add(m);
                }
            }
            return result;
        });
        backend.on(V1 + "/insurance/addInsured", call -> {
            Insured d = new Insured();
            d.ownerid = call.require("ownerid");
            account(d.ownerid);
            fill(d, call);
            d.id = store.newId();
            insureds.put(d.id, d);
            return new Backend.Reply("添加成功", null);
        });
        backend.on(V1 + "/insurance/updateInsured/", call -> {
            Insured d = insureds.get(call.path.substring(call.path.lastIndexOf('/') + 1));
            if (d == null || !d.ownerid.equals(call.require("ownerid"))) {
                throw new Backend.ApiError("1", "没有这个被保人");
            }
            Insured changed = new Insured();
            fill(changed, call);
            d.name = changed.name;
            d.phone = changed.phone;
            d.identity = changed.identity;
            d.cardFront = changed.cardFront;
            d.cardBack = changed.cardBack;
            return new Backend.Reply("修改成功", null);
        });
        backend.on(V1 + "/insurance/policyHolder/", call -> {
            Store.Account account = account(call.path.substring(call.path.lastIndexOf('/') + 1));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("name", account.name);
            result.put("phone", account.phone);
            return result;
        });
        // 投保: once the premium was paid from the wallet, one policy for the drivers.
        backend.on(V1 + "/insurance/generatePolicy", call -> {
            String ownerid = call.require("ownerid");
            account(ownerid);
            Insurance insurance = insurances.get(call.require("insuranceTypeID"));
            if (insurance == null) {
                throw new Backend.ApiError("1", "没有这个保险");
            }
            List<String> drivers = new ArrayList<>();
            for (String id : call.require("insureDriver").split("\\|")) {
                if (!id.isEmpty()) {
                    Insured d = insureds.get(id);
                    if (d == null || !d.ownerid.equals(ownerid)) {
                        throw new Backend.ApiError("1", "没有这个被保人");
                    }
                    if (d.name.isEmpty() || d.phone.isEmpty() || d.identity.isEmpty() || d.cardFront == null || d.cardBack == null) {
                        throw new Backend.ApiError("1", "被保人信息不完善");
                    }
                    drivers.add(id);
                }
            }
            Matcher meal = Pattern.compile("(\\d+)([月年])").matcher(call.require("meal"));
            if (drivers.isEmpty() || !meal.matches() || Integer.parseInt(meal.group(1)) <= 0) {
                throw new Backend.ApiError("1", "投保信息有误");
            }
            int n = Integer.parseInt(meal.group(1));
            boolean months = meal.group(2).equals("月");
            long premium = (months ? insurance.monthFen : insurance.yearFen) * n * drivers.size();
            long paid;
            try {
                paid = Long.parseLong(call.require("money"));
            } catch (NumberFormatException e) {
                throw new Backend.ApiError("1", "保费有误");
            }
            if (paid != premium) {
                throw new Backend.ApiError("1", "保费有误");
            }
            LocalDate from;
            try {
                from = LocalDate.parse(call.param("effectiveDate"), DateTimeFormatter.ofPattern("yyyy-M-d"));
            } catch (RuntimeException e) {
                throw new Backend.ApiError("1", "生效日期有误");
            }
            if (!from.isAfter(today)) {
                throw new Backend.ApiError("1", "请选择今天之后的日期");
            }
            usePayment(ownerid, PAY_INSURANCE, premium, "保费未支付");
            Policy policy = new Policy();
            policy.id = store.newId();
            policy.orderNumber = "BD" + today.format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%06d", Integer.parseInt(policy.id));
            policy.ownerid = ownerid;
            policy.insuranceTypeID = insurance.id;
            policy.drivers.addAll(drivers);
            policy.meal = call.param("meal");
            policy.premiumFen = premium;
            policy.from = from;
            policy.to = (months ? from.plusMonths(n) : from.plusYears(n)).minusDays(1);
            policies.add(policy);
            return new Backend.Reply("投保成功", null);
        });
        // state "1": the policies in force or still to begin; "2": the history (ended).
        backend.on(V1 + "/insurance/policies", call -> {
            String ownerid = call.require("ownerid");
            Store.Account owner = account(ownerid);
            boolean history = call.param("state").equals("2");
            List<Object> result = new ArrayList<>();
            for (int i = policies.size() - 1; i >= 0; i--) {
                Policy p = policies.get(i);
                if (p.ownerid.equals(ownerid) && p.to.isBefore(today) == history) {
                    result.add(policy(p, owner));
                }
            }
            return result;
        });
    }

    private void fill(Insured d, Backend.Call call) {
        d.name = call.require("name");
        d.phone = call.require("phone");
        d.identity = call.require("identity");
        if (!d.phone.matches("1[34578]\\d{9}")) {
            throw new Backend.ApiError("1", "手机号格式不正确");
        }
        if (!d.identity.matches("\\d{17}[\\dXx]")) {
            throw new Backend.ApiError("1", "身份证号格式不正确");
        }
        d.cardFront = call.files.get("obverseSideIdentity");
        d.cardBack = call.files.get("reverseSideIdentity");
        if (d.cardFront == null || d.cardFront.length == 0 || d.cardBack == null || d.cardBack.length == 0) {
            throw new Backend.ApiError("1", "请上传身份证照片");
        }
    }

    private Map<String, Object> product(Insurance insurance) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("insuranceTypeID", insurance.id);
        m.put("name", insurance.name);
        m.put("underwriter", insurance.underwriter);
        List<Object> covers = new ArrayList<>();
        for (String[] cover : insurance.covers) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("insuranceContentName", cover[0]);
            c.put("coverage", cover[1]);
            c.put("insuranceContentDetail", cover[2]);
            covers.add(c);
        }
        m.put("insuranceContent", covers);
        return m;
    }

    private Map<String, Object> policy(Policy p, Store.Account owner) {
        Insurance insurance = insurances.get(p.insuranceTypeID);
        Map<String, Object> m = product(insurance);
        int coverage = 0;
        for (String[] cover : insurance.covers) {
            coverage += Integer.parseInt(cover[1]);
        }
        m.put("unitPrice", p.meal.endsWith("月") ? yuan(insurance.monthFen) + "元/月" : yuan(insurance.yearFen) + "元/年");
        m.put("insuranceOrderNumber", p.orderNumber);
        m.put("policyholder", owner.name.isEmpty() ? owner.phone : owner.name);
        m.put("totalCoverage", coverage + "万");
        m.put("totalPremium", p.premiumFen);
        m.put("insurancePeriod", p.from + "至" + p.to);
        String state = p.from.isAfter(today) ? "待生效" : p.to.isBefore(today) ? "已到期" : "保障中";
        List<Object> insured = new ArrayList<>();
        for (int i = 0; i < p.drivers.size(); i++) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("insuredName", insureds.get(p.drivers.get(i)).name);
            d.put("insuredOrderState", state);
            d.put("insuredOrderNo", p.orderNumber + "-" + (i + 1));
            insured.add(d);
        }
        m.put("insured", insured);
        return m;
    }

    // ---------------------------------------------------------------- WeChat Pay (outside API)

    private void weChatPay(Backend backend) {
        // 统一下单: a prepay order for the app to pay in WeChat; nothing pays it on this machine.
        backend.on("/pay/unifiedorder", call -> {
            Map<String, String> order = new HashMap<>();
            Matcher m = Pattern.compile("<(?!xml>)(\\w+)>(?:<!\\[CDATA\\[)?(.*?)(?:\\]\\]>)?</\\1>").matcher(call.body);
            while (m.find()) {
                order.put(m.group(1), m.group(2));
            }
            String error = null;
            // spbill_create_ip and notify_url are missing from this list, so an order without them
            // is accepted here. WeChat Pay's unified order requires both and refuses a request
            // that lacks them.
            for (String key : new String[]{"appid", "mch_id", "nonce_str", "body", "out_trade_no", "total_fee", "trade_type", "sign"}) {
                if (order.getOrDefault(key, "").isEmpty()) {
                    error = "缺少参数" + key;
                }
            }
            if (error == null && !order.get("total_fee").matches("[1-9]\\d*")) {
                error = "total_fee有误";
            }
            // Only the sign's shape is checked here, 32 uppercase hex characters, and it is never
            // recomputed from the fields and the merchant key. WeChat Pay verifies the signature
            // and answers 签名错误 when it does not match. An HMAC-SHA256 sign, which is 64 hex
            // characters, is refused by this check, while WeChat Pay accepts it when sign_type
            // says HMAC-SHA256.
            if (error == null && !order.get("sign").matches("[0-9A-F]{32}")) {
                error = "签名错误";
            }
            StringBuilder xml = new StringBuilder("<xml>");
            if (error != null) {
                xml.append(tag("return_code", "FAIL")).append(tag("return_msg", error));
            } else {
                WxOrder wx = new WxOrder();
                wx.outTradeNo = order.get("out_trade_no");
                wx.fen = Long.parseLong(order.get("total_fee"));
                wx.prepayId = "wx" + store.newToken();
                wxOrders.put(wx.outTradeNo, wx);
                xml.append(tag("return_code", "SUCCESS")).append(tag("return_msg", "OK"))
                        .append(tag("appid", order.get("appid"))).append(tag("mch_id", order.get("mch_id")))
                        .append(tag("nonce_str", store.newToken())).append(tag("result_code", "SUCCESS"))
                        .append(tag("prepay_id", wx.prepayId)).append(tag("trade_type", order.get("trade_type")));
            }
            return new Backend.Raw("text/xml; charset=utf-8", xml.append("</xml>").toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    private static String tag(String name, String value) {
        return "<" + name + "><![CDATA[" + value + "]]></" + name + ">";
    }

    // ---------------------------------------------------------------- helpers

    private Store.Account account(String id) {
        Store.Account account = store.accountById(id);
        if (account == null) {
            throw new Backend.ApiError("1", "用户不存在");
        }
        return account;
    }

    private static List<String> ids(String text) {
        List<String> ids = new ArrayList<>();
        for (String id : text.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Yuan as the app writes them ("40", "40.5", "40.50") in fen; refuses other text. */
    private static long fen(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            throw new Backend.ApiError("1", "金额有误");
        }
    }

    private static String yuan(long fen) {
        return new BigDecimal(fen).movePointLeft(2).setScale(2).toPlainString();
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}

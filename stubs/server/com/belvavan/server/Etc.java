/*
 * Part of the backend stand-in (not the real server): the older version's ETC cards, their
 * consumption and monthly statements, what is owed on them and its repayment, and the UnionPay
 * orders (transaction numbers) that payments start from.
 */
package com.belvavan.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class Etc {
    static final String V1 = "/belvavan_app/rest/owner/v1";

    /** An ETC card of a company, driven by one of the owner's trucks. */
    public static class Card {
        public String cardNo;
        public String plateNo;
        /** "1" without a billing period, "2" with one, "3" a bound credit card. */
        public String cardType;
        public String companyId;
        public String ownerId;
        public final List<Consumption> consumptions = new ArrayList<>();

        long owedFen() {
            long owed = 0;
            for (Consumption c : consumptions) {
                owed += c.fen - c.paidFen;
            }
            return owed;
        }
    }

    /** One toll paid with the card, and how much of it has been repaid. */
    public static class Consumption {
        /** yyyy-MM-dd HH:mm */
        public String time;
        public long fen;
        public long paidFen;
    }

    /** A UnionPay order: its transaction number, amount (fen) and the app's order id. */
    public static class UnionOrder {
        public String tn;
        public String orderId;
        public long fen;
        public String txnTime;
    }

    private static final Map<Backend, Etc> ALL = new ConcurrentHashMap<>();
    private final Store store;
    public final List<Card> cards = new ArrayList<>();
    public final Map<String, UnionOrder> unionOrders = new LinkedHashMap<>();

    private Etc(Store store) {
        this.store = store;
    }

    /** The ETC state of a running backend. */
    public static Etc of(Backend backend) {
        return ALL.get(backend);
    }

    /** Issues a card (cardType "1", "2" or "3") to a company and one of its owner's trucks. */
    public Card addCard(String cardNo, String plateNo, String cardType, String companyId, String ownerId) {
        synchronized (store) {
            Card card = new Card();
            card.cardNo = cardNo;
            card.plateNo = plateNo;
            card.cardType = cardType;
            card.companyId = companyId;
            card.ownerId = ownerId;
            cards.add(card);
            return card;
        }
    }

    /** Records a toll paid with the card (an amount in yuan such as "35.50"). */
    public void consume(String cardNo, String time, String yuan) {
        synchronized (store) {
            Consumption consumption = new Consumption();
            consumption.time = time;
            consumption.fen = fen(yuan);
            card(cardNo).consumptions.add(consumption);
        }
    }

    /** What the owner owes on the cards of a type ("" for all types), in yuan. */
    public String owed(String ownerId, String cardType) {
        synchronized (store) {
            return yuan(owedFen(ownerId, cardType));
        }
    }

    static void register(Backend backend) {
        Etc etc = new Etc(backend.store);
        ALL.put(backend, etc);
        // One page of the company's cards of a type, matching a part of the plate number.
        backend.on(V1 + "/etc/consumeStatement", call -> {
            String companyId = call.require("companyid");
            List<Map<String, Object>> page = new ArrayList<>();
            for (Card card : page(etc.cardsOf(null, companyId, call.param("cardtype"), call.param("platematch")), call)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("cardNo", card.cardNo);
                row.put("plateNo", card.plateNo);
                row.put("amount", yuan(card.owedFen()));
                row.put("state", card.owedFen() > 0 ? "0" : "1");
                page.add(row);
            }
            return page;
        });
        // A card's monthly statements of a year: the month and what was consumed in it.
        backend.on(V1 + "/etc/monthStatement", call -> {
            Card card = etc.card(call.require("cardNo"));
            String year = call.require("year");
            Map<String, Long> months = new TreeMap<>();
            for (Consumption c : card.consumptions) {
                if (c.time.startsWith(year + "-")) {
                    months.merge(c.time.substring(0, 7), c.fen, Long::sum);
                }
            }
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map.Entry<String, Long> month : months.entrySet()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("month", month.getKey());
                row.put("amount", yuan(month.getValue()));
                result.add(row);
            }
            return result;
        });
        // What the owner owes: in all and per card type.
        backend.on(V1 + "/etc/repayAmount", call -> {
            String ownerId = etc.owner(call);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("amount", yuan(etc.owedFen(ownerId, "")));
            result.put("noPaymentDaysAmount", yuan(etc.owedFen(ownerId, "1")));
            result.put("havePaymentDaysAmount", yuan(etc.owedFen(ownerId, "2")));
            result.put("creditCardAmount", yuan(etc.owedFen(ownerId, "3")));
            return result;
        });
        // What each card of a type (or the one card asked for) owes, with the statement date.
        backend.on(V1 + "/etc/repayAmountDetail", call -> {
            String ownerId = etc.owner(call);
            List<Card> cards = etc.cardsOf(ownerId, null, call.param("cardtype"), "");
            if (!call.param("cardNo").isEmpty()) {
                cards.removeIf(card -> !card.cardNo.equals(call.param("cardNo")));
            }
            return detail(cards);
        });
        backend.on(V1 + "/etc/creditRepayAmountDetail", call -> detail(etc.cardsOf(etc.owner(call), null, "3", "")));
        // Repayments, recorded after the app's UnionPay payment: the amount settles the oldest
        // consumption first and may not exceed what is owed.
        backend.on(V1 + "/etc/allRepay", call -> etc.repay(etc.owner(call), "", call.param("amount")));
        backend.on(V1 + "/etc/cardsRepay", call -> {
            String cardType = call.require("cardType");
            if (!cardType.equals("1") && !cardType.equals("2")) {
                throw new Backend.ApiError("1", "卡类型有误");
            }
            return etc.repay(etc.owner(call), cardType, call.param("amount"));
        });
        // Credit card repayment: "0" the current bill, "1" the accumulated amount, "2" a low-limit
        // (partial) repayment; the app names the type "cardType" on one path and "type" on the other.
        backend.on(V1 + "/etc/lowCredsRepay", call -> etc.repayCredit(call, call.param("cardType")));
        backend.on(V1 + "/etc/lowCreditCardsRepay", call -> etc.repayCredit(call, call.param("type")));
        // A UnionPay transaction number for an order of txnAmt fen; the payment itself happens in
        // the UnionPay plugin.
        backend.on("/belvavan_app/rest/unionPay/getTN", call -> {
            long fen;
            try {
                fen = Long.parseLong(call.require("txnAmt"));
            } catch (NumberFormatException e) {
                throw new Backend.ApiError("1", "金额有误");
            }
            if (fen <= 0) {
                throw new Backend.ApiError("1", "金额有误");
            }
            if (!call.require("txnTime").matches("\\d{14}")) {
                throw new Backend.ApiError("1", "交易时间有误");
            }
            UnionOrder order = new UnionOrder();
            order.orderId = call.require("orderId");
            order.fen = fen;
            order.txnTime = call.param("txnTime");
            order.tn = String.format("%021d", etc.unionOrders.size() + 1);
            etc.unionOrders.put(order.tn, order);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("tn", order.tn);
            return result;
        });
    }

    private Object repayCredit(Backend.Call call, String type) {
        if (!type.equals("0") && !type.equals("1") && !type.equals("2")) {
            throw new Backend.ApiError("1", "还款类型有误");
        }
        return repay(owner(call), "3", call.param("amount"));
    }

    private Backend.Reply repay(String ownerId, String cardType, String amount) {
        long fen;
        try {
            fen = fen(amount);
        } catch (NumberFormatException | ArithmeticException e) {
            throw new Backend.ApiError("1", "还款金额有误");
        }
        if (fen <= 0) {
            throw new Backend.ApiError("1", "还款金额有误");
        }
        if (fen > owedFen(ownerId, cardType)) {
            throw new Backend.ApiError("1", "还款金额超过应还金额");
        }
        List<Consumption> open = new ArrayList<>();
        for (Card card : cardsOf(ownerId, null, cardType, "")) {
            open.addAll(card.consumptions);
        }
        open.sort((a, b) -> a.time.compareTo(b.time));
        for (Consumption c : open) {
            long part = Math.min(fen, c.fen - c.paidFen);
            c.paidFen += part;
            fen -= part;
        }
        return new Backend.Reply("还款成功", null);
    }

    private static Map<String, Object> detail(List<Card> cards) {
        long total = 0;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Card card : cards) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("cardNo", card.cardNo);
            row.put("plateNo", card.plateNo);
            row.put("amount", yuan(card.owedFen()));
            rows.add(row);
            total += card.owedFen();
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        result.put("amount", yuan(total));
        result.put("cards", rows);
        return result;
    }

    /** The owner the call names (ownerid); refused when there is no such user. */
    private String owner(Backend.Call call) {
        String ownerId = call.require("ownerid");
        if (store.accountById(ownerId) == null) {
            throw new Backend.ApiError("2", "用户不存在");
        }
        return ownerId;
    }

    private Card card(String cardNo) {
        for (Card card : cards) {
            if (card.cardNo.equals(cardNo)) {
                return card;
            }
        }
        throw new Backend.ApiError("1", "ETC卡不存在");
    }

    /** The cards of an owner or company, of a type ("" or null for all), matching a plate part. */
    private List<Card> cardsOf(String ownerId, String companyId, String cardType, String plateMatch) {
        List<Card> result = new ArrayList<>();
        for (Card card : cards) {
            if ((ownerId == null || card.ownerId.equals(ownerId))
                    && (companyId == null || card.companyId.equals(companyId))
                    && (cardType == null || cardType.isEmpty() || card.cardType.equals(cardType))
                    && card.plateNo.contains(plateMatch)) {
                result.add(card);
            }
        }
        return result;
    }

    private long owedFen(String ownerId, String cardType) {
        long owed = 0;
        for (Card card : cardsOf(ownerId, null, cardType, "")) {
            owed += card.owedFen();
        }
        return owed;
    }

    /** Page pageNo (from 1) of pageCount rows. */
    static <T> List<T> page(List<T> all, Backend.Call call) {
        int count;
        int no;
        try {
            count = Integer.parseInt(call.require("pageCount"));
            no = Integer.parseInt(call.require("pageNo"));
        } catch (NumberFormatException e) {
            throw new Backend.ApiError("1", "分页参数有误");
        }
        if (count < 1 || no < 1) {
            throw new Backend.ApiError("1", "分页参数有误");
        }
        int from = Math.min(all.size(), (no - 1) * count);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + count)));
    }

    static long fen(String yuan) {
        return new BigDecimal(yuan.trim()).movePointRight(2).longValueExact();
    }

    static String yuan(long fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }
}

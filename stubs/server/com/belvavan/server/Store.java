/*
 * Part of the backend stand-in (not the real server): everything it keeps, in memory.
 */
package com.belvavan.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    /** A user of the app. */
    public static class Account {
        public String id;
        public String phone;
        public String password = "";
        public String token = "";
        public String name = "";
        public String headphoto = "";
        /** 省市区 by name, their codes joined by ",", and the street address. */
        public String proAddress = "";
        public String proAddressCode = "";
        public String address = "";
    }

    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;
    /** What the "mine" pages keep: certification, messages, reviews, freight, feedback. */
    public final Mine mine = new Mine();
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** The SMS codes sent, by phone; every one is also printed, since no SMS leaves this machine. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    public final List<String> smsLog = new ArrayList<>();
    /** Codes that passed checkSms, by phone: the step they opened takes them once more. */
    private final Map<String, String> checkedCodes = new LinkedHashMap<>();
    /** The orders and what hangs on them. */
    public final Orders orders = new Orders();
    /** The older version's owners: certification, cars, published app version. */
    public final OldAccounts oldAccounts = new OldAccounts();
    /** Logins and their devices, registrations' referrers, the app version, truck positions. */
    public final Shell shell = new Shell();

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public synchronized String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    /** Sends (logs) a fresh six-digit code to the phone and keeps it for checking. */
    public synchronized String sendSms(String phone) {
        return sendSms(phone, 6);
    }

    /** Sends (logs) a fresh code of the given number of digits to the phone and keeps it. */
    public synchronized String sendSms(String phone, int digits) {
        String code = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
        smsCodes.put(phone, code);
        smsLog.add(phone + " " + code);
        System.out.println("[sms] " + phone + ": " + code);
        return code;
    }

    /** The last code sent to the phone; null when none was. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True once per code sent: a code that matched is used up. */
    public synchronized boolean checkSms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        checkedCodes.put(phone, code);
        return true;
    }

    /**
     * True when this code passed checkSms for the phone (the step after the check presents it
     * again); it is used up then.
     */
    public synchronized boolean takeCheckedSms(String phone, String code) {
        if (code == null || !code.equals(checkedCodes.get(phone))) {
            return false;
        }
        checkedCodes.remove(phone);
        return true;
    }

    public synchronized Account accountById(String id) {
        for (Account account : accounts.values()) {
            if (account.id.equals(id)) {
                return account;
            }
        }
        return null;
    }
}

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
    }

    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** The SMS codes sent, by phone; every one is also printed, since no SMS leaves this machine. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    public final List<String> smsLog = new ArrayList<>();
    /** The orders and what hangs on them. */
    public final Orders orders = new Orders();
    /** The service hall: yellow pages, insurance, car mall. */
    public final Services services = new Services();

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public synchronized String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    /** Sends (logs) a fresh six-digit code to the phone and keeps it for checking. */
    public synchronized String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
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

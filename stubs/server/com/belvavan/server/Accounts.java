/*
 * Part of the backend stand-in (not the real server): the user's own profile.
 */
package com.belvavan.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Accounts {
    static void register(Backend backend) {
        Store store = backend.store;
        // The profile of the signed-in owner: ownerid and the token of its login.
        backend.on("/mine/userCzMessage", call -> {
            Store.Account account = store.accountById(call.require("ownerid"));
            if (account == null || !account.token.equals(call.param("token"))) {
                throw new Backend.ApiError("2", "登录已失效，请重新登录");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", account.id);
            data.put("name", account.name);
            data.put("phone", account.phone);
            data.put("headphoto", account.headphoto);
            data.put("proAddress", account.proAddress);
            data.put("proAddressCode", account.proAddressCode);
            data.put("address", account.address);
            // The owner's rating: the mean of the scores shippers gave, to one decimal; 0 before any.
            List<Mine.Review> reviews = store.mine.reviews.getOrDefault(account.id, new ArrayList<>());
            double total = 0;
            for (Mine.Review review : reviews) {
                total += review.score;
            }
            data.put("score", reviews.isEmpty() ? 0 : Math.round(total / reviews.size() * 10) / 10.0);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("data", data);
            return result;
        });
    }
}

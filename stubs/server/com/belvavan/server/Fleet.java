/*
 * Part of the backend stand-in (not the real server): the older version's fleet management, the
 * owner's trucks with their drivers, and the star ratings owners give drivers (one per driver a
 * week).
 */
package com.belvavan.server;

import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps each running backend's fleet in memory: trucks, each with one driver, plus the star
 * ratings drivers have been given. The state lives in a static map keyed by the Backend, so tests
 * reach it through `of`, which gives null until `register` has run for that backend. The trucks
 * endpoint takes the owner id from the last path segment, counts all of that owner's trucks by
 * state and pages those whose plate contains plateNo. The stars endpoint takes the driver id the
 * same way and accepts one rating per driver per ISO week. The test helpers lock the shared Store,
 * the same lock Backend.serve holds around every endpoint.
 */
public class Fleet {
    /** A truck of an owner; truckState "0" idle, "1" published (on a trip). */
    public static class Truck {
        public String ownerId;
        public String plateNo;
        /**
         * A new truck starts as "0", so it counts as idle. A state other than "0" or "1" counts
         * only toward the total.
         */
        public String truckState = "0";
        public String truckType = "";
        public String todayMeleage = "";
        public String purchaseDate = "";
        public String lastServiceDate = "";
        public String annualInspectionDate = "";
        public String repayDate = "";
        public String portrait = "";
        /**
         * The trucks endpoint and the driver lookup read this driver's fields directly, so a truck
         * is expected to have one.
         */
        public Driver driver;
    }

    /** The driver of a truck; leval is the driver's level (车手, 车侠, 车王, 车皇, 车圣, 车神). */
    public static class Driver {
        public String driverID;
        public String name;
        public String leval = "车手";
        public String phone = "";
        public int age;
        public String address = "";
        public String licensePlate = "";
        public String licenseType = "";
        public String entryTime = "";
        public int drivingYears;
    }

    /** A star rating of a driver and the day it was given. */
    public static class Rating {
        public String driverId;
        public int star;
        /**
         * Taken from LocalDate.now() in the system zone and compared by ISO week, not by exact
         * day.
         */
        public LocalDate day;
    }

    private static final Map<Backend, Fleet> ALL = new ConcurrentHashMap<>();
    private final Store store;
    /**
     * Both lists are read and changed only while the store lock is held, by endpoints or by the
     * helpers below.
     */
    public final List<Truck> trucks = new ArrayList<>();
    public final List<Rating> ratings = new ArrayList<>();

    private Fleet(Store store) {
        this.store = store;
    }

    /** The fleet state of a running backend. */
    public static Fleet of(Backend backend) {
        return ALL.get(backend);
    }

    /** Adds a truck with its driver to the owner's fleet. */
    public Truck addTruck(String ownerId, String plateNo, String truckType, Driver driver) {
        // Holds the store lock so that a truck added from a test cannot interleave with a request
        // being served.
        synchronized (store) {
            Truck truck = new Truck();
            truck.ownerId = ownerId;
            truck.plateNo = plateNo;
            truck.truckType = truckType;
            truck.driver = driver;
            trucks.add(truck);
            return truck;
        }
    }

    /** A driver with a fresh id. */
    public Driver newDriver(String name, String phone) {
        Driver driver = new Driver();
        // Endpoints can find this driver only after it is passed to addTruck, since driver lookup
        // goes through the trucks.
        driver.driverID = store.newId();
        driver.name = name;
        driver.phone = phone;
        return driver;
    }

    /** The ratings a driver has had. */
    public List<Rating> ratingsOf(String driverId) {
        // Copies the matches into a new list, so ratings added later do not appear in the returned
        // list.
        synchronized (store) {
            List<Rating> result = new ArrayList<>();
            for (Rating rating : ratings) {
                if (rating.driverId.equals(driverId)) {
                    result.add(rating);
                }
            }
            return result;
        }
    }

    static void register(Backend backend) {
        Fleet fleet = new Fleet(backend.store);
        ALL.put(backend, fleet);
        // One page of the owner's trucks (those whose plate holds plateNo), with the counts of all.
        backend.on(Etc.V1 + "/management/trucks/*", call -> {
            String ownerId = call.path.substring(call.path.lastIndexOf('/') + 1);
            if (backend.store.accountById(ownerId) == null) {
                throw new Backend.ApiError("2", "用户不存在");
            }
            List<Truck> owned = new ArrayList<>();
            List<Truck> matching = new ArrayList<>();
            int idle = 0;
            int published = 0;
            for (Truck truck : fleet.trucks) {
                if (truck.ownerId.equals(ownerId)) {
                    owned.add(truck);
                    // These counts and the total cover every truck the owner has, not only those
                    // matching plateNo.
                    idle += truck.truckState.equals("0") ? 1 : 0;
                    published += truck.truckState.equals("1") ? 1 : 0;
                    // A missing plateNo reads as "", and every plate contains "", so every owned
                    // truck matches.
                    if (truck.plateNo.contains(call.param("plateNo"))) {
                        matching.add(truck);
                    }
                }
            }
            List<Map<String, Object>> car = new ArrayList<>();
            // Etc.page refuses a call without valid pageCount and pageNo. A page past the end
            // gives an empty car list.
            for (Truck truck : Etc.page(matching, call)) {
                Map<String, Object> truckInfo = new LinkedHashMap<>();
                truckInfo.put("plateNo", truck.plateNo);
                truckInfo.put("truckState", truck.truckState);
                truckInfo.put("truckType", truck.truckType);
                truckInfo.put("todayMeleage", truck.todayMeleage);
                truckInfo.put("purchaseDate", truck.purchaseDate);
                truckInfo.put("lastServiceDate", truck.lastServiceDate);
                truckInfo.put("annualInspectionDate", truck.annualInspectionDate);
                truckInfo.put("repayDate", truck.repayDate);
                truckInfo.put("portrait", truck.portrait);
                Map<String, Object> driverInfo = new LinkedHashMap<>();
                Driver driver = truck.driver;
                driverInfo.put("driverID", driver.driverID);
                driverInfo.put("name", driver.name);
                driverInfo.put("leval", driver.leval);
                driverInfo.put("phone", driver.phone);
                // "1" once the driver has a rating in the current ISO week, which tells the app
                // the weekly rating is used up.
                driverInfo.put("evaluationStatus", fleet.ratedThisWeek(driver.driverID) ? "1" : "0");
                driverInfo.put("age", driver.age);
                driverInfo.put("address", driver.address);
                driverInfo.put("licensePlate", driver.licensePlate);
                driverInfo.put("licenseType", driver.licenseType);
                driverInfo.put("entryTime", driver.entryTime);
                driverInfo.put("drivingYears", driver.drivingYears);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("truckInfo", truckInfo);
                row.put("driverInfo", driverInfo);
                car.add(row);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("idleTruckCount", idle);
            result.put("publishedTruckCount", published);
            result.put("totalTruckCount", owned.size());
            result.put("car", car);
            return result;
        });
        // Rates a driver of the fleet with 1 to 5 stars, once a week.
        backend.on(Etc.V1 + "/management/stars/*", call -> {
            String driverId = call.path.substring(call.path.lastIndexOf('/') + 1);
            if (fleet.driver(driverId) == null) {
                throw new Backend.ApiError("1", "司机不存在");
            }
            int star;
            try {
                // A missing star is refused by require before parsing.
                star = Integer.parseInt(call.require("star"));
            } catch (NumberFormatException e) {
                // Any other non-number becomes 0, so it gets the same range refusal as 0 or 6.
                star = 0;
            }
            if (star < 1 || star > 5) {
                throw new Backend.ApiError("1", "请评1到5星");
            }
            // Checked only after the star is valid, so a bad star gets the range message even when
            // the driver was already rated this week.
            if (fleet.ratedThisWeek(driverId)) {
                throw new Backend.ApiError("1", "您本周已评价过该司机");
            }
            Rating rating = new Rating();
            rating.driverId = driverId;
            rating.star = star;
            rating.day = LocalDate.now();
            fleet.ratings.add(rating);
            return new Backend.Reply("评价成功", null);
        });
    }

    /**
     * Scans the trucks and returns the first driver with this id, or null. A driver who is on no
     * truck cannot be rated.
     */
    private Driver driver(String driverId) {
        for (Truck truck : trucks) {
            if (truck.driver.driverID.equals(driverId)) {
                return truck.driver;
            }
        }
        return null;
    }

    /**
     * Compares the week-based year as well as the week number. A plain calendar year would split
     * or merge the ISO weeks that straddle New Year.
     */
    private boolean ratedThisWeek(String driverId) {
        LocalDate today = LocalDate.now();
        for (Rating rating : ratings) {
            if (rating.driverId.equals(driverId)
                    && rating.day.get(IsoFields.WEEK_BASED_YEAR) == today.get(IsoFields.WEEK_BASED_YEAR)
                    && rating.day.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) == today.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)) {
                return true;
            }
        }
        return false;
    }
}

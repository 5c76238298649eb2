/*
 * Read-only holder of a fleet page: status and message wrap one result that carries three truck
 * counters and a list of cars, each pairing a truck's record with its driver's. CarBean,
 * TruckInfoBean and DriverInfoBean are Serializable, so one car with both parts can be written out
 * as a single object. The reply and its ResultBean are not, so only a car or its parts can be
 * passed that way.
 */
package com.belvavan.owner.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the owner's fleet: truck counts and each truck with its driver.
 */
public class EvaluateListInfo {
    private String status;
    private String message;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * The three counters are ints kept apart from car; nothing here checks that idle plus
         * published equals total or matches the list's size.
         */
        private int idleTruckCount;
        private int publishedTruckCount;
        private int totalTruckCount;
        /**
         * car is a list despite its singular name; it has no default, so it is null until filled.
         */
        private List<CarBean> car;

        public int getIdleTruckCount() {
            return idleTruckCount;
        }

        public int getPublishedTruckCount() {
            return publishedTruckCount;
        }

        public int getTotalTruckCount() {
            return totalTruckCount;
        }

        public List<CarBean> getCar() {
            return car;
        }

        /**
         * Serializable needs every field to be serializable too, which is why both nested beans
         * implement it as well.
         */
        public static class CarBean implements Serializable {
            private TruckInfoBean truckInfo;
            private DriverInfoBean driverInfo;

            public TruckInfoBean getTruckInfo() {
                return truckInfo;
            }

            public DriverInfoBean getDriverInfo() {
                return driverInfo;
            }

            public static class TruckInfoBean implements Serializable {
                private String plateNo;
                /**
                 * truckState is a string code whose values are not fixed in this class.
                 */
                private String truckState;
                private String truckType;
                private String todayMeleage;
                /**
                 * purchaseDate, lastServiceDate, annualInspectionDate and repayDate are strings
                 * with no format fixed here, so parse them before comparing.
                 */
                private String purchaseDate;
                private String lastServiceDate;
                private String annualInspectionDate;
                private String repayDate;
                private String portrait;

                public String getPlateNo() {
                    return plateNo;
                }

                public String getTruckState() {
                    return truckState;
                }

                public String getTruckType() {
                    return truckType;
                }

                public String getTodayMeleage() {
                    return todayMeleage;
                }

                public String getPurchaseDate() {
                    return purchaseDate;
                }

                public String getLastServiceDate() {
                    return lastServiceDate;
                }

                public String getAnnualInspectionDate() {
                    return annualInspectionDate;
                }

                public String getRepayDate() {
                    return repayDate;
                }

                public String getPortrait() {
                    return portrait;
                }
            }

            public static class DriverInfoBean implements Serializable {
                /**
                 * Spelled driverID here, while AddDriverInformation has driverId and Applicant
                 * driverid; read each reply through its own getter.
                 */
                private String driverID;
                private String name;
                /**
                 * leval and evaluationStatus are strings, while age and drivingYears are ints that
                 * stay 0 if never set.
                 */
                private String leval;
                private String phone;
                private String evaluationStatus;
                private int age;
                private String address;
                /**
                 * licensePlate belongs to the driver and is separate from the truck's plateNo.
                 */
                private String licensePlate;
                private String licenseType;
                private String entryTime;
                private int drivingYears;

                public String getDriverID() {
                    return driverID;
                }

                public String getName() {
                    return name;
                }

                public String getLeval() {
                    return leval;
                }

                public String getPhone() {
                    return phone;
                }

                public String getEvaluationStatus() {
                    return evaluationStatus;
                }

                public int getAge() {
                    return age;
                }

                public String getAddress() {
                    return address;
                }

                public String getLicensePlate() {
                    return licensePlate;
                }

                public String getLicenseType() {
                    return licenseType;
                }

                public String getEntryTime() {
                    return entryTime;
                }

                public int getDrivingYears() {
                    return drivingYears;
                }
            }
        }
    }
}

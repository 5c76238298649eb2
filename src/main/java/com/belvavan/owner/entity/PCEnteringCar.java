package com.belvavan.owner.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The owner's cars to pick from.
 */
public class PCEnteringCar {
    private String status;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * 空闲车辆: the cars that carry no order now.
         */
        private List<OkTaskBean> okTask;

        public List<OkTaskBean> getOkTask() {
            return okTask;
        }

        /**
         * One car; the picker returns it to the publish screen as a Serializable extra. The driver
         * fields are empty when no driver drove it yet.
         */
        public static class OkTaskBean implements Serializable {
            private String id;
            private String licenseplate;
            private String carlength;
            private String carmodel;
            private String czload;
            private String driverid;
            private String drivername;
            private String driverphone;

            public String getId() {
                return id;
            }

            public String getLicenseplate() {
                return licenseplate;
            }

            public String getCarlength() {
                return carlength;
            }

            public String getCarmodel() {
                return carmodel;
            }

            public String getCzload() {
                return czload;
            }

            public String getDriverid() {
                return driverid;
            }

            public String getDrivername() {
                return drivername;
            }

            public String getDriverphone() {
                return driverphone;
            }
        }
    }
}

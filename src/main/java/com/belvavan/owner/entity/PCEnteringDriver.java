package com.belvavan.owner.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The owner's drivers to pick from.
 */
public class PCEnteringDriver {
    private String status;
    private List<ResultBean> result;

    public String getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One driver; the picker returns it as a Serializable extra.
     */
    public static class ResultBean implements Serializable {
        private String driverId;
        private String driverName;
        private String driverPhone;

        public String getDriverId() {
            return driverId;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }
    }
}

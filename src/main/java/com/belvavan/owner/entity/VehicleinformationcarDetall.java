package com.belvavan.owner.entity;

import java.util.List;

/**
 * The owner's cars as the server keeps them. Status "0" with the message "没有数据" means the owner
 * has no car yet; otherwise okTask lists them.
 */
public class VehicleinformationcarDetall {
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
        private List<OkTaskBean> okTask;

        public List<OkTaskBean> getOkTask() {
            return okTask;
        }

        public static class OkTaskBean {
            private String licenseplate;
            private String carlength;
            private String carmodel;

            public String getLicenseplate() {
                return licenseplate;
            }

            public String getCarlength() {
                return carlength;
            }

            public String getCarmodel() {
                return carmodel;
            }
        }
    }
}

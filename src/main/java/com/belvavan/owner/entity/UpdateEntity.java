package com.belvavan.owner.entity;

/**
 * The latest published version of the app: its version name (a number), the download address, the
 * update message and whether the update is optional (state "1") or forced (any other state).
 */
public class UpdateEntity {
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
        private String versionName;
        private String appurl;
        private String message;
        private String state;

        public String getVersionName() {
            return versionName;
        }

        public String getAppurl() {
            return appurl;
        }

        public String getMessage() {
            return message;
        }

        public String getState() {
            return state;
        }
    }
}

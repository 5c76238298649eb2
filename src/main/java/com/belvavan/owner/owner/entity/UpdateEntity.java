/*
 * Holds the parsed reply of an app update check: result wraps data, whose fields carry the update
 * message, the download address, the forced-update flag and two version values. Gson fills it from
 * JSON by field name, with only message pinned by @SerializedName. Nothing here compares versions
 * or acts on them.
 */
package com.belvavan.owner.owner.entity;

import com.google.gson.annotations.SerializedName;

public class UpdateEntity extends BaseEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * A missing data key leaves this bean null, so callers must check getData before reading
         * any field.
         */
        public static class DataBean {
            /**
             * message : ${修改描述}
             * appurl : 下载地址
             * version_type : 是否强制
             * state : 可修改值 0可以进入 1可以 2强制更新
             */
            @SerializedName("message")
            private String message;
            private String appurl;
            private String version_type;
            /**
             * versioncode is text while versionnum is an int; a missing versionnum reads as 0,
             * which sorts below any positive version number.
             */
            private String versioncode;
            /**
             * state arrives as text, so its 0, 1 and 2 must be compared as strings such as "2",
             * not as ints.
             */
            private String state;
            private int versionnum;

            public int getVersionnum() {
                return versionnum;
            }

            public void setVersionnum(int versionnum) {
                this.versionnum = versionnum;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getAppurl() {
                return appurl;
            }

            public void setAppurl(String appurl) {
                this.appurl = appurl;
            }

            public String getVersion_type() {
                return version_type;
            }

            public void setVersion_type(String version_type) {
                this.version_type = version_type;
            }

            public String getVersioncode() {
                return versioncode;
            }

            public void setVersioncode(String versioncode) {
                this.versioncode = versioncode;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }
        }
    }
}

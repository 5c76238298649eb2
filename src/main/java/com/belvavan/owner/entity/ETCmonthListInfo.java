package com.belvavan.owner.entity;

import java.util.List;

/**
 * One ETC card's monthly statements of a year: each month ("yyyy-MM") that has consumption.
 */
public class ETCmonthListInfo {
    private String status;
    private String message;
    private List<ResultBean> result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String month;

        public String getMonth() {
            return month;
        }
    }
}

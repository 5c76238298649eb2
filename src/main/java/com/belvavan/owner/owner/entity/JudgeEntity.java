/*
 * Reply with a list of reviews, each giving the reviewer's name and photo, whether it is
 * anonymous, its date, remarks, a numeric score and the chosen tags.
 */
package com.belvavan.owner.owner.entity;

import java.util.List;

/**
 * One page of the reviews that shippers gave the owner.
 */
public class JudgeEntity extends BaseEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * 0 named, 1 anonymous
         */
        private String type;
        private String hname;
        private String photo;
        private String create_date;
        private String remarks;
        /**
         * 1 to 5 stars, in tenths
         */
        private double score;
        /**
         * 评价标签, joined by ","
         */
        private String scoringpoints;

        public String getType() {
            return type;
        }

        public String getHname() {
            return hname;
        }

        public String getPhoto() {
            return photo;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getRemarks() {
            return remarks;
        }

        public double getScore() {
            return score;
        }

        public String getScoringpoints() {
            return scoringpoints;
        }
    }
}

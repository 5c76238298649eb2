/*
 * Reply holding one evaluation of an order: the evaluator's photo and name, whether it was named,
 * the score, the chosen tags and remarks, all as strings.
 */
package com.belvavan.owner.owner.entity;

/**
 * An evaluation already given for an order.
 */
public class EvaluateDetailsEntity extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String photo;
        private String name;
        private String type;//"0"实名，其他匿名
        /**
         * score is a string here while JudgeEntity keeps its score as a double, so parse it before
         * comparing.
         */
        private String score;
        private String scoringpoints;//所选标签名，逗号分隔
        private String remarks;

        public String getPhoto() {
            return photo;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getScore() {
            return score;
        }

        public String getScoringpoints() {
            return scoringpoints;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}

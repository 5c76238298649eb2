package com.belvavan.owner.entity;

import java.util.List;

/**
 * The route matrix answer of the map service: the distances between the places asked.
 */
public class DistanceInfo {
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

    /**
     * One element per origin and destination pair.
     */
    public static class ResultBean {
        private List<ElementsBean> elements;

        public List<ElementsBean> getElements() {
            return elements;
        }
    }

    /**
     * A pair's road distance.
     */
    public static class ElementsBean {
        private DistanceBean distance;

        public DistanceBean getDistance() {
            return distance;
        }
    }

    /**
     * text like "1066.3公里", value in metres.
     */
    public static class DistanceBean {
        private String text;
        private int value;

        public String getText() {
            return text;
        }

        public int getValue() {
            return value;
        }
    }
}

/*
 * Holds a detail response whose result is one flat ResultBean with plain accessors. When Gson
 * fills it, JSON keys map onto fields by their exact names, except the status key, which goes into
 * statusX through @SerializedName. Nearly every value is a String, even counts, amounts and yes/no
 * style flags, so readers parse or compare text. Only qdnum and depositstatus are ints, and both
 * read 0 when unset. Nothing is validated or derived here, so each getter returns whatever was
 * last stored, null included.
 */
package com.belvavan.owner.owner.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 货源详情bean
 */

public class GoodsDetailsEntity extends BaseEntity {

    /**
     * Null until setResult runs or the payload carries a result object, so check it before calling
     * any getter on it.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * startmesid and stopmesid arrive as plain text that this bean neither parses nor checks.
         */
        private String startmesid;
        private String stopmesid;
        private String time;
        private String vehicleid;
        /**
         * An int, unlike most fields here. It reads 0 when unset, and Gson throws
         * JsonSyntaxException if the payload supplies non-numeric text for it.
         */
        private int qdnum;
        /**
         * Paging values are text, so parse them before comparing. As strings, "10".compareTo("9")
         * is negative, which puts page 10 before page 9.
         */
        private String pageNo;
        private String pageCount;



        /**
         * stoplocal is all lower case, while startLocal has a capital L. Gson's default naming
         * matches field names exactly, so changing either spelling would stop that field from
         * filling.
         */
        private String stoplocal;
        private String cargoname;
        private String packing;
        private String remarks;
        private String cargotype;
        private String loading;
        private String cargocube;
        private String carlength;
        private String car_type;
        private String demand;
        /**
         * money, deposit and cardeposit hold amounts as text. Double.parseDouble throws on an
         * empty string or null, so parse them with a fallback.
         */
        private String money;
        /**
         * Text here, while GoodsInfoBean.bidding is an int, so moving a value between the two
         * needs parsing or String.valueOf.
         */
        private String bidding;
        /**
         * paytype and paymentype are two distinct keys, each with its own accessors; reading one
         * never falls back to the other.
         */
        private String paytype;
        /**
         * ifticnet, ifinsurance, ifopen and ifelecreport are all strings, so tests on them compare
         * text with equals rather than using booleans.
         */
        private String ifticnet;
        private String ifinsurance;
        private String deposit;
        private String cid;
        private String hzbPersonalid;
        /**
         * Follows the same int rules as qdnum. cardepositstatus further down is a String, so the
         * two statuses are compared differently.
         */
        private int depositstatus;
        private String createPerson;
        private String createDate;
        /**
         * Gson writes the JSON key status into statusX. Without the annotation it would look for a
         * key named statusX and leave this field null.
         */
        @SerializedName("status")
        private String statusX;
        private String findcarnum;
        private String carnum;
        private String paymentype;
        private String ifopen;
        private String oftenpro;
        private String oftencity;
        private String oftencountry;
        private String address;
        private String loadtime;
        private String receiver;
        /**
         * Underscored names such as receiver_phone and car_type must keep their underscores,
         * because the names themselves are the keys.
         */
        private String receiver_phone;
        private String consigner;
        private String consignerphone;
        private String startLocal;
        /**
         * Kept as text, so any numeric use must parse it first and handle null.
         */
        private String distances;
        private String ifelecreport;
        private String cardepositstatus;
        private String cardeposit;
        private String ordernum;
        private String looknum;

        /**
         * Like every setter here, stores the value exactly as given, with no trimming or checks.
         */
        public void setLooknum(String looknum) {
            this.looknum = looknum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        public String getLooknum() {
            return looknum;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public void setDistances(String distances) {
            this.distances = distances;
        }

        public String getDistances() {
            return distances;
        }

        public void setIfelecreport(String ifelecreport) {
            this.ifelecreport = ifelecreport;
        }

        public String getIfelecreport() {
            return ifelecreport;
        }

        public void setCardepositstatus(String cardepositstatus) {
            this.cardepositstatus = cardepositstatus;
        }

        /**
         * Returns text, so compare it with equals and never with ==, which tests whether two
         * String objects are the same.
         */
        public String getCardepositstatus() {
            return cardepositstatus;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getHzbPersonalid() {
            return hzbPersonalid;
        }

        public void setHzbPersonalid(String hzbPersonalid) {
            this.hzbPersonalid = hzbPersonalid;
        }

        public String getLoadtime() {
            return loadtime;
        }

        public void setLoadtime(String loadtime) {
            this.loadtime = loadtime;
        }

        public String getConsigner() {
            return consigner;
        }

        public void setConsigner(String consigner) {
            this.consigner = consigner;
        }

        public String getConsignerphone() {
            return consignerphone;
        }

        public void setConsignerphone(String consignerphone) {
            this.consignerphone = consignerphone;
        }

        public String getStartLocal() {
            return startLocal;
        }

        public void setStartLocal(String startLocal) {
            this.startLocal = startLocal;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getReceiver_phone() {
            return receiver_phone;
        }

        public void setReceiver_phone(String receiver_phone) {
            this.receiver_phone = receiver_phone;
        }

        public String getStoplocal() {
            return stoplocal;
        }

        public void setStoplocal(String stoplocal) {
            this.stoplocal = stoplocal;
        }

        public String getCargoname() {
            return cargoname;
        }

        public void setCargoname(String cargoname) {
            this.cargoname = cargoname;
        }

        public String getPacking() {
            return packing;
        }

        public void setPacking(String packing) {
            this.packing = packing;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getCargotype() {
            return cargotype;
        }

        public void setCargotype(String cargotype) {
            this.cargotype = cargotype;
        }

        public String getLoading() {
            return loading;
        }

        public void setLoading(String loading) {
            this.loading = loading;
        }

        public String getCargocube() {
            return cargocube;
        }

        public void setCargocube(String cargocube) {
            this.cargocube = cargocube;
        }

        public String getCarlength() {
            return carlength;
        }

        public void setCarlength(String carlength) {
            this.carlength = carlength;
        }

        public String getCar_type() {
            return car_type;
        }

        public void setCar_type(String car_type) {
            this.car_type = car_type;
        }

        public String getDemand() {
            return demand;
        }

        public void setDemand(String demand) {
            this.demand = demand;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getBidding() {
            return bidding;
        }

        public void setBidding(String bidding) {
            this.bidding = bidding;
        }

        public String getPaytype() {
            return paytype;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public String getIfticnet() {
            return ifticnet;
        }

        public void setIfticnet(String ifticnet) {
            this.ifticnet = ifticnet;
        }

        public String getIfinsurance() {
            return ifinsurance;
        }

        public void setIfinsurance(String ifinsurance) {
            this.ifinsurance = ifinsurance;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public int getDepositstatus() {
            return depositstatus;
        }

        public void setDepositstatus(int depositstatus) {
            this.depositstatus = depositstatus;
        }

        public String getCreatePerson() {
            return createPerson;
        }

        public void setCreatePerson(String createPerson) {
            this.createPerson = createPerson;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        /**
         * The accessor names follow the field, so code calls getStatusX even though the JSON key
         * is status.
         */
        public String getStatusX() {
            return statusX;
        }

        public void setStatusX(String statusX) {
            this.statusX = statusX;
        }

        public String getVehicleid() {
            return vehicleid;
        }

        public void setVehicleid(String vehicleid) {
            this.vehicleid = vehicleid;
        }

        /**
         * Returns the raw text, possibly null or empty, which a caller must handle before turning
         * it into a page index.
         */
        public String getPageNo() {
            return pageNo;
        }

        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

        public String getPageCount() {
            return pageCount;
        }

        public void setPageCount(String pageCount) {
            this.pageCount = pageCount;
        }

        public String getStartmesid() {
            return startmesid;
        }

        public void setStartmesid(String startmesid) {
            this.startmesid = startmesid;
        }

        public String getStopmesid() {
            return stopmesid;
        }

        public void setStopmesid(String stopmesid) {
            this.stopmesid = stopmesid;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getCarnum() {
            return carnum;
        }

        public void setCarnum(String carnum) {
            this.carnum = carnum;
        }

        public String getFindcarnum() {
            return findcarnum;
        }

        public void setFindcarnum(String findcarnum) {
            this.findcarnum = findcarnum;
        }

        public String getPaymentype() {
            return paymentype;
        }

        public void setPaymentype(String paymentype) {
            this.paymentype = paymentype;
        }

        public String getIfopen() {
            return ifopen;
        }

        public void setIfopen(String ifopen) {
            this.ifopen = ifopen;
        }

        public String getOftenpro() {
            return oftenpro;
        }

        public void setOftenpro(String oftenpro) {
            this.oftenpro = oftenpro;
        }

        public String getOftencity() {
            return oftencity;
        }

        public void setOftencity(String oftencity) {
            this.oftencity = oftencity;
        }

        public String getOftencountry() {
            return oftencountry;
        }

        public void setOftencountry(String oftencountry) {
            this.oftencountry = oftencountry;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Returns 0 both when the payload said 0 and when the key was missing; this bean cannot
         * tell the two apart.
         */
        public int getQdnum() {
            return qdnum;
        }

        public void setQdnum(int qdnum) {
            this.qdnum = qdnum;
        }
    }
}

/*
 * Describes one order in full: int status codes, plus a two-level holder where result wraps a
 * DataBean that carries every order field. Callers reach values through
 * getResult().getData().getX(), and each level is null until set, so both result and data need
 * checks before the last call. The DataBean fields are all strings, status, amounts and flags
 * included, so comparing with the int constants or doing arithmetic requires parsing first. The
 * sample in the comment shows key names and value formats, but several fields, such as the phone,
 * city name and payment fields, are not in it.
 */
package com.belvavan.owner.owner.entity;

public class OrderDetailsEntity extends BaseEntity{

    /**
     * Status codes run from 1 to 14 with no code 8, so a table indexed by code must allow for that
     * gap, and any other value has no named constant.
     */
    public static final int ORDER_CREATED=1;//订单已录入
    public static final int OWNER_CANCEL=2;//货主发起撤单
    /**
     * SHIPPER_CANCEL, code 3, sits between the owner's cancel request at 2 and the agreed cancel
     * at 4.
     */
    public static final int SHIPPER_CANCEL=3;
    public static final int CANCELED=4;//货主点击同意撤单
    /**
     * WAIT_LOAD_GOODS and WAIT_LOAD_CAR carry the same description but distinct codes 5 and 6, so
     * code must test the exact value it means.
     */
    public static final int WAIT_LOAD_GOODS=5;//等待装车
    public static final int WAIT_LOAD_CAR=6;//等待装车
    public static final int TRANSPORTING=7;//运输中
    public static final int WAIT_PAY=9;//等待支付
    public static final int WAIT_EVALUATE=10;//等待评价
    public static final int OWNER_EVALUATED=11;//货主已评价
    public static final int SHIPPER_EVALUATED=12;//司机已评价
    /**
     * ORDER_DONE follows the two evaluation codes 11 and 12, but these constants alone enforce no
     * order of transitions.
     */
    public static final int ORDER_DONE=13;//订单完成，双方已评价
    /**
     * WARNING is the highest code at 14; the codes are plain ints rather than an enum, so nothing
     * here stops an unlisted value from being stored or compared.
     */
    public static final int WARNING=14;//异常订单


    /**
     * data : {"oid":"01","orderNo":"00001","carid":"100","goodsid":"1101","hzstate":"00","czstate":"00","state":"1","create_date":"2017-22-20 10:23","loadtime":"2017-01-01","consigner":"CX","startLocal":"东城区","receiver":"SH","stoplocal":"东城区","cargoname":"YX","packing":"PK","remarks":"","cargotype":"CT","loading":"LD","cargocube":"CG","carlength":"CL","car_type":"CT","carnumber":"CLNO","demand":"CD","money":"2.41","price":"1","bidding":"BD","paytype":"PAY","ifticnet":"1","ifinsurance":"1","deposit":"0","depositstatus":"0","startmesid":"东城区","stopmesid":"东城区"}
     */

    private ResultBean result;

    /**
     * Returns the outer holder, null until setResult runs, so guard it before calling getData.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Wraps a single DataBean rather than holding fields directly, matching the sample where all
     * order values sit under a data key.
     */
    public static class ResultBean {
        private DataBean data;

        /**
         * Returns the DataBean, null until setData runs.
         */
        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }



        /**
         * Flat bean of order fields, all Strings, each null until set.
         */
        public static class DataBean {
            /**
             * oid : 01
             * orderNo : 00001
             * carid : 100
             * goodsid : 1101
             * hzstate : 00
             * czstate : 00
             * state : 1
             * create_date : 2017-22-20 10:23
             * loadtime : 2017-01-01
             * consigner : CX
             * startLocal : 东城区
             * receiver : SH
             * stoplocal : 东城区
             * cargoname : YX
             * packing : PK
             * remarks :
             * cargotype : CT
             * loading : LD
             * cargocube : CG
             * carlength : CL
             * car_type : CT
             * carnumber : CLNO
             * demand : CD
             * money : 2.41
             * price : 1
             * bidding : BD
             * paytype : PAY
             * ifticnet : 1
             * ifinsurance : 1
             * deposit : 0
             * depositstatus : 0
             * startmesid : 东城区
             * stopmesid : 东城区
             */

            private String oid;
            /**
             * oid, orderNo, carid and goodsid are strings, so leading zeros survive: the sample
             * orderNo "00001" would become 1 if read as an int.
             */
            private String orderNo;
            private String carid;
            private String goodsid;
            /**
             * hzstate and czstate hold two-character codes such as "00" in the sample; as strings
             * they keep the leading zero, so compare them with equals("00").
             */
            private String hzstate;
            private String czstate;
            /**
             * state holds the status as text such as "1" while the constants above are ints:
             * Integer.parseInt("7") gives 7, which equals TRANSPORTING, and a null or non-numeric
             * state makes parseInt throw NumberFormatException.
             */
            private String state;
            /**
             * create_date and loadtime are plain strings, so no date format is checked here;
             * sorting or comparing them needs parsing by the caller.
             */
            private String create_date;
            /**
             * payment_type, paytype and dfpaytype are three separate fields, and none is derived
             * from another.
             */
            private String payment_type;
            private String loadtime;
            private String consigner;
            /**
             * consignerphone and receiver_phone use different naming styles; keep each spelling,
             * since the accessor names follow them.
             */
            private String consignerphone;
            private String startLocal;
            private String receiver;
            private String receiver_phone;
            private String stoplocal;
            private String cargoname;
            private String packing;
            private String remarks;
            private String cargotype;
            private String loading;
            private String cargocube;
            private String carlength;
            private String car_type;
            private String carnumber;
            private String demand;
            /**
             * money is text like "2.41" and price like "1"; parsing with new BigDecimal("2.41")
             * keeps the exact decimal, which a float may not.
             */
            private String money;
            private String price;
            private String bidding;
            private String paytype;
            /**
             * The if-prefixed fields are flags stored as text, "1" in the sample, so test them
             * with "1".equals(value), which also returns false on null instead of throwing.
             */
            private String ifticnet;
            private String ifinsurance;
            /**
             * deposit and depositstatus are both "0" in the sample and are not linked in code, so
             * setting one does not update the other.
             */
            private String deposit;
            private String depositstatus;
            /**
             * startmesid and stopmesid hold place text in the sample alongside startLocal and
             * stoplocal; each is stored separately, and nothing keeps them in step.
             */
            private String startmesid;
            private String stopmesid;
            private String phone;
            /**
             * stopCityName, startCityName and the fields after them do not appear in the sample,
             * so data shaped only like the sample gives them no value.
             */
            private String stopCityName;
            private String startCityName;
            /**
             * czphoto and czname are plain strings; the bean neither loads nor checks the photo
             * value.
             */
            private String czphoto;
            private String czname;
            private String ifelecreport;
            private String ifcarpayinsurance;
            private String elecreport;
            private String dfpaytype;
            /**
             * payfreight is text; as with money, parse it before any arithmetic.
             */
            private String payfreight;

            public void setPayfreight(String payfreight) {
                this.payfreight = payfreight;
            }

            public String getPayfreight() {

                return payfreight;
            }

            public void setDfpaytype(String dfpaytype) {
                this.dfpaytype = dfpaytype;
            }

            public String getDfpaytype() {

                return dfpaytype;
            }

            public void setElecreport(String elecreport) {
                this.elecreport = elecreport;
            }

            public String getElecreport() {

                return elecreport;
            }

            public void setIfelecreport(String ifelecreport) {
                this.ifelecreport = ifelecreport;
            }

            public String getIfelecreport() {

                return ifelecreport;
            }

            public void setIfcarpayinsurance(String ifcarpayinsurance) {
                this.ifcarpayinsurance = ifcarpayinsurance;
            }

            public String getIfcarpayinsurance() {

                return ifcarpayinsurance;
            }

            public void setStartCityName(String startCityName) {
                this.startCityName = startCityName;
            }

            public void setCzphoto(String czphoto) {
                this.czphoto = czphoto;
            }

            public String getCzphoto() {

                return czphoto;
            }

            public void setCzname(String czname) {
                this.czname = czname;
            }

            public String getCzname() {

                return czname;
            }

            public String getStartCityName() {

                return startCityName;
            }

            public void setStopCityName(String stopCityName) {
                this.stopCityName = stopCityName;
            }

            public String getStopCityName() {

                return stopCityName;
            }

            public String getOid() {
                return oid;
            }

            public void setOid(String oid) {
                this.oid = oid;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getCarid() {
                return carid;
            }

            public void setCarid(String carid) {
                this.carid = carid;
            }

            public String getGoodsid() {
                return goodsid;
            }

            public void setGoodsid(String goodsid) {
                this.goodsid = goodsid;
            }

            public String getHzstate() {
                return hzstate;
            }

            public void setHzstate(String hzstate) {
                this.hzstate = hzstate;
            }

            public String getCzstate() {
                return czstate;
            }

            public void setCzstate(String czstate) {
                this.czstate = czstate;
            }

            /**
             * Returns the raw status text; convert it as described at the state field before
             * comparing with a status constant.
             */
            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public String getPayment_type() {
                return payment_type;
            }

            public void setPayment_type(String payment_type) {
                this.payment_type = payment_type;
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

            public String getCarnumber() {
                return carnumber;
            }

            public void setCarnumber(String carnumber) {
                this.carnumber = carnumber;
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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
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

            public String getDepositstatus() {
                return depositstatus;
            }

            public void setDepositstatus(String depositstatus) {
                this.depositstatus = depositstatus;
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

            /**
             * phone is stored apart from consignerphone and receiver_phone, and the bean links
             * none of them, so read each by its own name.
             */
            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }


        }
    }
}

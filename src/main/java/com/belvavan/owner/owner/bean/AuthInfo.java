package com.belvavan.owner.owner.bean;

import com.belvavan.owner.owner.entity.CarNeedEntity;

/**
 * 车主认证资料, as the screens of the certification fill it in and as the server keeps it. Photos
 * chosen on this phone are local paths (cardFront, driveLic, ...); photos the server already has
 * are addresses (cardFrontUrl, driveLicUrl, ...).
 */
public class AuthInfo {
    /**
     * 0: nothing submitted yet, the photos are local paths; 1: submitted before, the photos are
     * the server's addresses.
     */
    public int status;

    public String name;
    public String idNumber;

    public String companyId;
    public String companyName;

    public String cardFront;
    public String cardBack;
    public String cardFrontUrl;
    public String cardBackUrl;

    public String driveLic;
    public String driveLicUrl;

    // 经营地址
    public String provinceId;
    public String cityId;
    public String countyId;
    public String area;
    public String address;
    public int type;
    public String longitude;
    public String latitude;

    public CarInfo carInfo = new CarInfo();

    /**
     * 车辆信息
     */
    public static class CarInfo {
        public String id;
        public String plateNumber;
        // 道路运输证号码
        public String transportNumber;
        public CarNeedEntity.ResultBean carType;
        public CarNeedEntity.ResultBean carLength;
        // 行驶证
        public String driveBook;
        public String driveBookUrl;
        public String carPhoto;
        public String carPhotoUrl;

        public CarInfo() {
        }

        public CarInfo(CarInfo other) {
            id = other.id;
            plateNumber = other.plateNumber;
            transportNumber = other.transportNumber;
            carType = other.carType;
            carLength = other.carLength;
            driveBook = other.driveBook;
            driveBookUrl = other.driveBookUrl;
            carPhoto = other.carPhoto;
            carPhotoUrl = other.carPhotoUrl;
        }
    }
}

// Stand-in for the Baidu location SDK (com.baidu.location), not the real SDK.
// Client options; the stand-in keeps the scan span and answers every request the same way.
package com.baidu.location;

public class LocationClientOption {

    private int scanSpan;

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int millis) {
        scanSpan = millis;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
    }

    public void setOpenGps(boolean openGps) {
    }
}

package com.vivo.ad.model;

/** The device motion that went with a click on an ad, for its click report. */
public class MotionInfo {
    private final String adId;
    private double sensorX;
    private double sensorY;

    public MotionInfo(String adId) {
        this.adId = adId;
    }

    public void setSensorX(double sensorX) {
        this.sensorX = sensorX;
    }

    public void setSensorY(double sensorY) {
        this.sensorY = sensorY;
    }

    @Override
    public String toString() {
        return adId + ":" + sensorX + "," + sensorY;
    }
}

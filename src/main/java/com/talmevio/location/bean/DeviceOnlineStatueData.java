/*
 * Holds the identifiers and online flag for one device: two int ids, an int scene, two strings and
 * a boolean, each with a bare getter and setter.
 */
package com.talmevio.location.bean;

public class DeviceOnlineStatueData {

    private int id;
    private String number;
    /**
     * Defaults to false, so isOnline returns false for any object whose flag was never set.
     */
    private boolean online;
    private int scene;
    private int sensorGateId;
    private String thirdnum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSensorGateId() {
        return sensorGateId;
    }

    public void setSensorGateId(int sensorGateId) {
        this.sensorGateId = sensorGateId;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public String getThirdnum() {
        return thirdnum;
    }

    public void setThirdnum(String thirdnum) {
        this.thirdnum = thirdnum;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}

/*
 * Pairs an int id with a uavname string; they read 0 and null until their setters run.
 */
package com.talmevio.location.bean;

public class DroneData {

    private int id;
    private String uavname;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUavname() {
        return uavname;
    }

    public void setUavname(String uavname) {
        this.uavname = uavname;
    }
}

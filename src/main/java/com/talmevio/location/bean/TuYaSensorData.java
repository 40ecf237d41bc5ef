/*
 * Holds eleven lists of readings, each under its own field name, all sharing the inner sensorData
 * element type with string code, value, event_time and unit. Each list stays null until its setter
 * runs, and each getter returns the stored list itself. Values and times are strings, so any
 * numeric or time handling happens in the caller.
 */
package com.talmevio.location.bean;

import java.util.List;

public class TuYaSensorData {

    /**
     * P and N2 start with a capital letter, unlike the other fields, and their setters take a
     * parameter named list.
     */
    private List<sensorData> P;
    private List<sensorData> shidu;
    private List<sensorData> sd;
    private List<sensorData> wendu1;
    private List<sensorData> N2;
    private List<sensorData> light;
    private List<sensorData> co2;
    private List<sensorData> k;
    private List<sensorData> wendu;
    private List<sensorData> gz;
    private List<sensorData> tr_ddl;

    public List<sensorData> getP() {
        return P;
    }

    public void setP(List<sensorData> list) {
        this.P = list;
    }

    public List<sensorData> getShidu() {
        return shidu;
    }

    public void setShidu(List<sensorData> shidu) {
        this.shidu = shidu;
    }

    public List<sensorData> getSd() {
        return sd;
    }

    public void setSd(List<sensorData> sd) {
        this.sd = sd;
    }

    public List<sensorData> getWendu1() {
        return wendu1;
    }

    public void setWendu1(List<sensorData> wendu1) {
        this.wendu1 = wendu1;
    }

    public List<sensorData> getGz() {
        return gz;
    }

    public void setGz(List<sensorData> gz) {
        this.gz = gz;
    }

    public List<sensorData> getN2() {
        return N2;
    }

    public void setN2(List<sensorData> list) {
        this.N2 = list;
    }

    public List<sensorData> getLight() {
        return light;
    }

    public void setLight(List<sensorData> light) {
        this.light = light;
    }

    public List<sensorData> getCo2() {
        return co2;
    }

    public void setCo2(List<sensorData> co2) {
        this.co2 = co2;
    }

    public List<sensorData> getK() {
        return k;
    }

    public void setK(List<sensorData> k) {
        this.k = k;
    }

    public List<sensorData> getWendu() {
        return wendu;
    }

    public void setWendu(List<sensorData> wendu) {
        this.wendu = wendu;
    }

    public List<sensorData> getTr_ddl() {
        return tr_ddl;
    }

    public void setTr_ddl(List<sensorData> tr_ddl) {
        this.tr_ddl = tr_ddl;
    }

    /**
     * A non-static inner class, so creating one outside TuYaSensorData needs an existing outer
     * instance, written outer.new sensorData(). Each element also keeps a hidden reference to that
     * outer object.
     */
    public class sensorData{

        private String code;
        /**
         * Stored as a String. Parsing it with Double.parseDouble throws NumberFormatException when
         * the text is not a number, and NullPointerException when it is null.
         */
        private String value;
        private String event_time;
        private String unit;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getEvent_time() {
            return event_time;
        }

        public void setEvent_time(String event_time) {
            this.event_time = event_time;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}

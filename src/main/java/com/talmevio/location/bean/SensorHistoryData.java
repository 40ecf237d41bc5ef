/*
 * Holds an equipment name, a parameters string and a list of timestamped readings. Each reading
 * keeps its acquisition time as a string and its values as a Gson JsonObject.
 */
package com.talmevio.location.bean;

import com.google.gson.JsonObject;

import java.util.List;

public class SensorHistoryData {
    private String equipmentName;
    private String equipmentParameters;
    /**
     * Null until setEqdata runs; the getter returns this same list, not a copy.
     */
    private List<EqdataBean> eqdata;

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getEquipmentParameters() {
        return equipmentParameters;
    }

    public void setEquipmentParameters(String equipmentParameters) {
        this.equipmentParameters = equipmentParameters;
    }

    public List<EqdataBean> getEqdata() {
        return eqdata;
    }

    public void setEqdata(List<EqdataBean> eqdata) {
        this.eqdata = eqdata;
    }

    public static class EqdataBean {

        private String acquisitionTime;
        /**
         * A JsonObject tree with no fixed field list here, so values are looked up by key, and get
         * returns null for a missing key.
         */
        private JsonObject sensorData;

        public String getAcquisitionTime() {
            return acquisitionTime;
        }

        public void setAcquisitionTime(String acquisitionTime) {
            this.acquisitionTime = acquisitionTime;
        }

        public JsonObject getSensorData() {
            return sensorData;
        }

        public void setSensorData(JsonObject sensorData) {
            this.sensorData = sensorData;
        }

    }

}

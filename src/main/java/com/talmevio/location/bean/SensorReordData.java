/*
 * Holds a single reading as flat fields: equipment name, parameters string, acquisition time
 * string and the reading itself.
 */
package com.talmevio.location.bean;

public class SensorReordData {
    private String equipmentName;
    private String equipmentParameters;
    /**
     * Typed Object, unlike the JsonObject in SensorHistoryData.EqdataBean, so callers must check
     * its runtime type before use, and it may be null.
     */
    private Object sensorData;
    private String acquisitionTime;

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

    public Object getSensorData() {
        return sensorData;
    }

    public void setSensorData(Object sensorData) {
        this.sensorData = sensorData;
    }

    public String getAcquisitionTime() {
        return acquisitionTime;
    }

    public void setAcquisitionTime(String acquisitionTime) {
        this.acquisitionTime = acquisitionTime;
    }
}

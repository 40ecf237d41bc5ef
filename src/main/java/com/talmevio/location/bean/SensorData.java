/*
 * Key and value pair of a string and a double.
 */
package com.talmevio.location.bean;

public class SensorData {

    private String key;
    private double value;

    /**
     * The only constructor needs both values and there is no no-argument one, so code creating an
     * instance with new must supply a key and a value.
     */
    public SensorData(String key, double value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

}

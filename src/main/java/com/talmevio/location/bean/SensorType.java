/*
 * Data holder for a sensor kind: an int id and four strings (sensorDataAlias, sensorDataChinese,
 * company, image), each stored and returned unchanged.
 */
package com.talmevio.location.bean;

public class SensorType {

    /**
     * Defaults to 0 when never set.
     */
    private int id;
    private String sensorDataAlias;
    private String sensorDataChinese;
    private String company;
    /**
     * image is kept as a string; nothing is loaded or checked here.
     */
    private String image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSensorDataAlias() {
        return sensorDataAlias;
    }

    public void setSensorDataAlias(String sensorDataAlias) {
        this.sensorDataAlias = sensorDataAlias;
    }

    public String getSensorDataChinese() {
        return sensorDataChinese;
    }

    public void setSensorDataChinese(String sensorDataChinese) {
        this.sensorDataChinese = sensorDataChinese;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}

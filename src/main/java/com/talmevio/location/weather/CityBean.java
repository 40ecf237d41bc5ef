/*
 * Mutable holder for a city. The constructor fills only the name and location, while cityId, cnty
 * and adminArea stay null until their setters are called.
 */
package com.talmevio.location.weather;

public class CityBean {

    private String cityName;
    /**
     * Taken from the constructor's second argument and kept as a String; no format is checked
     * here.
     */
    private String location;
    private String cityId;
    private String cnty;
    private String adminArea;

    public CityBean(String cityName, String location) {
        this.cityName = cityName;
        this.location = location;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCnty() {
        return cnty;
    }

    public void setCnty(String cnty) {
        this.cnty = cnty;
    }

    public String getAdminArea() {
        return adminArea;
    }

    public void setAdminArea(String adminArea) {
        this.adminArea = adminArea;
    }

}

/*
 * Flat holder for one notice: a long time plus four strings (title, main, type, people), each
 * stored and returned unchanged by its accessor.
 */
package com.talmevio.location.bean;

public class DroneNoticeData {

    /**
     * Kept as a long with no unit or conversion here; 0 when never set.
     */
    private long time;
    private String title;
    private String main;
    private String type;
    private String people;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMain() {
        return main;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
    }

}

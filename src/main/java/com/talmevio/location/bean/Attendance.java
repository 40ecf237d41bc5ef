/*
 * Holds four int values that the constructor sets together and setters change one at a time; there
 * is no other logic.
 */
package com.talmevio.location.bean;

public class Attendance {
    private int parkId;
    private int start;
    private int end;
    private int punch;

    /**
     * Declaring this constructor removes Java's default no-argument one. All four parameters are
     * int, so passing start and end in swapped order still compiles.
     */
    public Attendance(int parkId, int start, int end, int punch) {
        this.parkId = parkId;
        this.start = start;
        this.end = end;
        this.punch = punch;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getParkId() {
        return parkId;
    }

    public void setParkId(int parkId) {
        this.parkId = parkId;
    }

    public int getPunch() {
        return punch;
    }

    public void setPunch(int punch) {
        this.punch = punch;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }
}

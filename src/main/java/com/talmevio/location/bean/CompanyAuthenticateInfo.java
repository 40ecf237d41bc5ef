/*
 * Holds a single int state with a getter and setter; it is 0 until set.
 */
package com.talmevio.location.bean;

public class CompanyAuthenticateInfo {

    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

}

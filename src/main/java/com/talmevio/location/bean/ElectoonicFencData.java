/*
 * Data holder pairing three int counters with a list of CameraAlarmVosBean entries, each a name
 * and number kept as strings. Setters store values as given, with no range checks.
 */
package com.talmevio.location.bean;

import java.util.List;

public class ElectoonicFencData {

    /**
     * The three counters default to 0 when never set, so a zero cannot be told apart from a
     * missing value.
     */
    private int todayNum;
    private int cumProtectNum;
    private int peoAllNum;
    private List<CameraAlarmVosBean> cameraAlarmVos;

    public int getTodayNum() {
        return todayNum;
    }

    public void setTodayNum(int todayNum) {
        this.todayNum = todayNum;
    }

    public int getCumProtectNum() {
        return cumProtectNum;
    }

    public void setCumProtectNum(int cumProtectNum) {
        this.cumProtectNum = cumProtectNum;
    }

    public int getPeoAllNum() {
        return peoAllNum;
    }

    public void setPeoAllNum(int peoAllNum) {
        this.peoAllNum = peoAllNum;
    }

    public List<CameraAlarmVosBean> getCameraAlarmVos() {
        return cameraAlarmVos;
    }

    public void setCameraAlarmVos(List<CameraAlarmVosBean> cameraAlarmVos) {
        this.cameraAlarmVos = cameraAlarmVos;
    }

    public static class CameraAlarmVosBean {

        private String name;
        /**
         * number is a String, not an int, so leading zeros or non-digit characters are kept as
         * given.
         */
        private String number;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

    }
}

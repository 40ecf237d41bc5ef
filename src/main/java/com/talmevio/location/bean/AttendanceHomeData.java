/*
 * Holds one bundle of values: six int counters in pairs, a list of PanelAlarmVoTenListBean records
 * and a list of Integer values, all read and written through plain getters and setters. The nested
 * record type keeps a camera id, a long createdAt, a path string and an int peofaceId. No method
 * checks or derives anything, so all meaning comes from whoever fills the object.
 */
package com.talmevio.location.bean;

import java.util.List;

public class AttendanceHomeData {
    private int abnormalNumC;
    private int abnormalNumD;
    private int historyNumC;
    private int historyNumD;
    private int nowNumC;
    private int nowNumD;
    /**
     * Null until setPanelAlarmVoTenList is called. The getter hands back this same list object, so
     * any change a caller makes to it shows up here.
     */
    private List<PanelAlarmVoTenListBean> panelAlarmVoTenList;
    /**
     * Holds boxed Integer values, so an element can be null, and unboxing a null element into an
     * int throws a NullPointerException.
     */
    private List<Integer> timeTwentyFour;


    public int getAbnormalNumC() {
        return abnormalNumC;
    }

    public void setAbnormalNumC(int abnormalNumC) {
        this.abnormalNumC = abnormalNumC;
    }

    public int getAbnormalNumD() {
        return abnormalNumD;
    }

    public void setAbnormalNumD(int abnormalNumD) {
        this.abnormalNumD = abnormalNumD;
    }

    public int getHistoryNumC() {
        return historyNumC;
    }

    public void setHistoryNumC(int historyNumC) {
        this.historyNumC = historyNumC;
    }

    public int getHistoryNumD() {
        return historyNumD;
    }

    public void setHistoryNumD(int historyNumD) {
        this.historyNumD = historyNumD;
    }

    public int getNowNumC() {
        return nowNumC;
    }

    public void setNowNumC(int nowNumC) {
        this.nowNumC = nowNumC;
    }

    public int getNowNumD() {
        return nowNumD;
    }

    public void setNowNumD(int nowNumD) {
        this.nowNumD = nowNumD;
    }

    public List<PanelAlarmVoTenListBean> getPanelAlarmVoTenList() {
        return panelAlarmVoTenList;
    }

    public void setPanelAlarmVoTenList(List<PanelAlarmVoTenListBean> panelAlarmVoTenList) {
        this.panelAlarmVoTenList = panelAlarmVoTenList;
    }


    public List<Integer> getTimeTwentyFour() {
        return timeTwentyFour;
    }

    public void setTimeTwentyFour(List<Integer> timeTwentyFour) {
        this.timeTwentyFour = timeTwentyFour;
    }

    /**
     * Static, so instances can be made without an enclosing AttendanceHomeData.
     */
    public static class PanelAlarmVoTenListBean {
        private int cameraId;
        /**
         * Kept as a long while cameraId and peofaceId are int, so values past the int range fit
         * here.
         */
        private long createdAt;
        private String path;
        private int peofaceId;

        public int getCameraId() {
            return cameraId;
        }

        public void setCameraId(int cameraId) {
            this.cameraId = cameraId;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public int getPeofaceId() {
            return peofaceId;
        }

        public void setPeofaceId(int peofaceId) {
            this.peofaceId = peofaceId;
        }
    }
}

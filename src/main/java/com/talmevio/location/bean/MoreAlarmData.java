/*
 * Wraps a list of ListBean entries, each with a createdAt long, a path string and two int ids,
 * cameraId and peofaceId.
 */
package com.talmevio.location.bean;

import java.util.List;

public class MoreAlarmData {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * A long with no unit conversion here.
         */
        private long createdAt;
        private String path;
        /**
         * Both ids are ints that default to 0 when unset, so 0 cannot be told apart from a missing
         * id.
         */
        private int cameraId;
        private int peofaceId;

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

        public int getCameraId() {
            return cameraId;
        }

        public void setCameraId(int cameraId) {
            this.cameraId = cameraId;
        }

        public int getPeofaceId() {
            return peofaceId;
        }

        public void setPeofaceId(int peofaceId) {
            this.peofaceId = peofaceId;
        }

    }
}

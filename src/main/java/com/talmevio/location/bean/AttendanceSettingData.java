/*
 * Data holder for attendance settings: a list of ListBean rows, each with a parkId, start and end
 * values, and a punch value. Unlike the other row classes here, ListBean has a full constructor
 * besides the empty one, so rows can be built in code as well as filled through setters.
 */
package com.talmevio.location.bean;

import java.util.List;

public class AttendanceSettingData {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int parkId;
        private long start;
        private long end;
        private int punch;

        /**
         * Declaring the four-argument constructor removes Java's implicit default constructor, so
         * this empty one is what keeps no-argument creation possible.
         */
        public ListBean() {
        }

        public ListBean(int parkId, long start, long end, int punch) {
            this.parkId = parkId;
            this.start = start;
            this.end = end;
            this.punch = punch;
        }

        public int getParkId() {
            return parkId;
        }

        public void setParkId(int parkId) {
            this.parkId = parkId;
        }

        public long getStart() {
            return start;
        }

        public void setStart(long start) {
            this.start = start;
        }

        public long getEnd() {
            return end;
        }

        public void setEnd(long end) {
            this.end = end;
        }

        public int getPunch() {
            return punch;
        }

        public void setPunch(int punch) {
            this.punch = punch;
        }

    }
}

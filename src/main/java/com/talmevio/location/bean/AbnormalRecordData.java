/*
 * Plain data holder: a list of ListBean rows, each with an id, name, picture, work type and
 * attendAt value, all reached through getters and setters. It has no logic, and the list stays
 * null until it is set.
 */
package com.talmevio.location.bean;

import java.util.List;

public class AbnormalRecordData {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int id;
        private String name;
        private String pic;
        private int workType;
        /**
         * Kept as an int, unlike the long createdAt of the attendance record rows.
         */
        private int attendAt;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getWorkType() {
            return workType;
        }

        public void setWorkType(int workType) {
            this.workType = workType;
        }

        public int getAttendAt() {
            return attendAt;
        }

        public void setAttendAt(int attendAt) {
            this.attendAt = attendAt;
        }

    }
}

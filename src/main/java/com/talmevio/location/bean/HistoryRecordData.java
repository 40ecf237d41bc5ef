/*
 * Wraps a list of ListBean records, each with a createdAt long, an int state and a rule string.
 */
package com.talmevio.location.bean;

import java.util.List;

public class HistoryRecordData {

    /**
     * Null until set; the getter hands back the same list, not a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private long createdAt;
        /**
         * An int with no range check; 0 when never set.
         */
        private int state;
        private String rule;

        public long getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

    }
}

/*
 * Wraps a list of ListBean entries, each a createdAt long, a nickname and an abnormalCont string.
 */
package com.talmevio.location.bean;

import java.util.List;

public class PatrolRecordData {

    /**
     * Null until set; the getter returns this same list reference.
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
        private String nickname;
        /**
         * Stored as a plain string; nothing here limits its length or content.
         */
        private String abnormalCont;

        public long getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAbnormalCont() {
            return abnormalCont;
        }

        public void setAbnormalCont(String abnormalCont) {
            this.abnormalCont = abnormalCont;
        }

    }
}

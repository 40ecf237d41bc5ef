/*
 * Wraps a list of ListBean entries, each made of seven strings: name, supplier, linkman, quantity,
 * date, pattern and place.
 */
package com.talmevio.location.bean;

import java.util.List;

public class SupplyData {

    /**
     * Null until set; the getter returns this same list, so edits through it change this object.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String name;
        private String supplier;
        private String linkman;
        /**
         * quantity is a String, not a number, so no arithmetic or unit handling is possible
         * without parsing it first.
         */
        private String quantity;
        /**
         * date is a String here, unlike the long date in SupplyInfo.ListBean, so the two cannot be
         * compared without parsing.
         */
        private String date;
        private String pattern;
        private String place;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSupplier() {
            return supplier;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getPattern() {
            return pattern;
        }

        public void setPattern(String pattern) {
            this.pattern = pattern;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

    }
}

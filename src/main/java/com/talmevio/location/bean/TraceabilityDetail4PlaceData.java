/*
 * Holds one place: pic, name and number strings plus a list of SyProcessListBean steps, each a
 * long duration and a stage string.
 */
package com.talmevio.location.bean;

import java.util.List;

public class TraceabilityDetail4PlaceData {

    private String pic;
    private String name;
    /**
     * number is a String, so leading zeros or letters are kept as given.
     */
    private String number;
    /**
     * The field is named temList while its element type is SyProcessListBean; the accessors follow
     * the field name, getTemList and setTemList.
     */
    private List<SyProcessListBean> temList;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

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

    public List<SyProcessListBean> getTemList() {
        return temList;
    }

    public void setTemList(List<SyProcessListBean> temList) {
        this.temList = temList;
    }

    public static class SyProcessListBean {

        private long duration;
        private String stage;

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public String getStage() {
            return stage;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

    }
}

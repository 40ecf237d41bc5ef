/*
 * Groups two nested records, a BaseinfoBean and a TaskBean, under one object. Both references are
 * null until their setters are called, so callers must check before reading through them.
 * BaseinfoBean keeps several fields typed as Object, which hold whatever value is assigned, while
 * TaskBean keeps its times as strings and its ids as ints. Both records carry uavid and parkid as
 * int, but nothing here keeps the two copies equal.
 */
package com.talmevio.location.bean;

public class DronePageInfo {

    private BaseinfoBean baseinfo;
    private TaskBean task;

    public BaseinfoBean getBaseinfo() {
        return baseinfo;
    }

    public void setBaseinfo(BaseinfoBean baseinfo) {
        this.baseinfo = baseinfo;
    }

    public TaskBean getTask() {
        return task;
    }

    public void setTask(TaskBean task) {
        this.task = task;
    }

    /**
     * Static nested, so it can be created without a DronePageInfo instance.
     */
    public static class BaseinfoBean {

        private int id;
        /**
         * name, hight, rate and userid are typed Object, so readers must test the runtime type
         * with instanceof or cast it, and a wrong cast throws ClassCastException.
         */
        private Object name;
        private Object hight;
        private Object rate;
        /**
         * An int, not a boolean, and its setter accepts any int without checking.
         */
        private int inline;
        private String video;
        /**
         * Object here, while TaskBean.userid is int, so comparing the two needs a type check or
         * conversion first.
         */
        private Object userid;
        private int uavid;
        private int parkid;
        private String ffmpegurl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public Object getHight() {
            return hight;
        }

        public void setHight(Object hight) {
            this.hight = hight;
        }

        public Object getRate() {
            return rate;
        }

        public void setRate(Object rate) {
            this.rate = rate;
        }

        public int getInline() {
            return inline;
        }

        public void setInline(int inline) {
            this.inline = inline;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public Object getUserid() {
            return userid;
        }

        public void setUserid(Object userid) {
            this.userid = userid;
        }

        public int getUavid() {
            return uavid;
        }

        public void setUavid(int uavid) {
            this.uavid = uavid;
        }

        public int getParkid() {
            return parkid;
        }

        public void setParkid(int parkid) {
            this.parkid = parkid;
        }

        public String getFfmpegurl() {
            return ffmpegurl;
        }

        public void setFfmpegurl(String ffmpegurl) {
            this.ffmpegurl = ffmpegurl;
        }
    }

    /**
     * Static nested like BaseinfoBean. Its three time fields are strings, so any ordering or
     * arithmetic on them needs parsing first.
     */
    public static class TaskBean {
        private int id;
        private String xltimes;
        private String zxtimes;
        private String nextime;
        private int uavid;
        private int userid;
        private int parkid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getXltimes() {
            return xltimes;
        }

        public void setXltimes(String xltimes) {
            this.xltimes = xltimes;
        }

        public String getZxtimes() {
            return zxtimes;
        }

        public void setZxtimes(String zxtimes) {
            this.zxtimes = zxtimes;
        }

        public String getNextime() {
            return nextime;
        }

        public void setNextime(String nextime) {
            this.nextime = nextime;
        }

        public int getUavid() {
            return uavid;
        }

        public void setUavid(int uavid) {
            this.uavid = uavid;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getParkid() {
            return parkid;
        }

        public void setParkid(int parkid) {
            this.parkid = parkid;
        }
    }
}

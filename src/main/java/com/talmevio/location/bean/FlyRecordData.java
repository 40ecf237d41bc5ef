/*
 * Holder for a begintime and a videourl, both strings stored as given; begintime is not parsed
 * into a date here.
 */
package com.talmevio.location.bean;

public class FlyRecordData {

    private String begintime;
    private String videourl;

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

}

/*
 * Serializable holder for app info: one AppinfoBean with a versioncode string, a url and an int
 * sign. Both classes implement Serializable, so a whole instance can be put into an Intent or
 * Bundle.
 */
package com.talmevio.location.bean;

import java.io.Serializable;

public class ApkInfo implements Serializable {

    private AppinfoBean appinfo;

    public AppinfoBean getAppinfo() {
        return appinfo;
    }

    public void setAppinfo(AppinfoBean appinfo) {
        this.appinfo = appinfo;
    }

    public static class AppinfoBean implements Serializable {

        /**
         * A String, so any numeric comparison with an installed version code must parse it first.
         */
        private String versioncode;
        private String url;
        private int sign;

        public String getVersioncode() {
            return versioncode;
        }

        public void setVersioncode(String versioncode) {
            this.versioncode = versioncode;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getSign() {
            return sign;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }

    }
}

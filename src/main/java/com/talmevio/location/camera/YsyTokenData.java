/*
 * Plain holder pairing an app key with a nested DataBean that carries an access token and its
 * expiry time; every accessor only reads or writes one field, with no checks.
 */
package com.talmevio.location.camera;

public class YsyTokenData {

    private String appKey;
    private DataBean data;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String accessToken;
        /**
         * Stays 0 until setExpireTime is called; nothing here compares it to the clock.
         */
        private long expireTime;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

    }
}

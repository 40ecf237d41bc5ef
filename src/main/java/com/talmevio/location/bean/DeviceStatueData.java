/*
 * Three-level data holder: the outer object carries a list of Result entries, each Result carries
 * a list of Status entries, and each Status is a code and value pair of strings.
 */
package com.talmevio.location.bean;

import java.util.List;

public class DeviceStatueData {

    /**
     * Null until setResult runs; the getter returns this same list reference, so edits made
     * through it change this object.
     */
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public static class Result {

        private List<Status> status;

        public List<Status> getStatus() {
            return status;
        }

        public void setStatus(List<Status> status) {
            this.status = status;
        }

        public static class Status {

            private String code;
            private String value;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }
    }
}

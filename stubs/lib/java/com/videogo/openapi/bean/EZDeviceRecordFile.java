// Stand-in for the EZVIZ open SDK's com.videogo.openapi.bean.EZDeviceRecordFile (library not served here).
package com.videogo.openapi.bean;

import java.util.Calendar;

/** One recorded stretch on a device's storage. */
public class EZDeviceRecordFile {
    private final Calendar startTime;
    private final Calendar stopTime;

    public EZDeviceRecordFile(Calendar startTime, Calendar stopTime) {
        this.startTime = startTime;
        this.stopTime = stopTime;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public Calendar getStopTime() {
        return stopTime;
    }
}

// Stand-in for the EZVIZ open SDK's com.videogo.openapi.bean.EZAlarmInfo (library not served here).
package com.videogo.openapi.bean;

/** One alarm of a device: its picture address and whether it was read, at the time of the call. */
public class EZAlarmInfo {
    private final String alarmId;
    private final String deviceSerial;
    private final String alarmName;
    private final String alarmPicUrl;
    private final String alarmStartTime;
    private int isRead;

    public EZAlarmInfo(String alarmId, String deviceSerial, String alarmName, String alarmPicUrl,
                       String alarmStartTime, int isRead) {
        this.alarmId = alarmId;
        this.deviceSerial = deviceSerial;
        this.alarmName = alarmName;
        this.alarmPicUrl = alarmPicUrl;
        this.alarmStartTime = alarmStartTime;
        this.isRead = isRead;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getAlarmName() {
        return alarmName;
    }

    /** Ends with "?isEncrypted=1" when the picture is encrypted with the device's verify code. */
    public String getAlarmPicUrl() {
        return alarmPicUrl;
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public String getAlarmStartTime() {
        return alarmStartTime;
    }

    /** 0 unread, 1 read. */
    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}

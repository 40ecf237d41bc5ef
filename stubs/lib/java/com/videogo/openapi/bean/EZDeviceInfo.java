// Stand-in for the EZVIZ open SDK's com.videogo.openapi.bean.EZDeviceInfo (library not served here).
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A device (single camera or NVR) and its cameras, as the cloud describes it at the time of the call. */
public class EZDeviceInfo implements Parcelable {
    private final String deviceSerial;
    private final String deviceName;
    private final String deviceType;
    private final int status;
    private final int isEncrypt;
    private int defence;
    private final boolean supportDefence;
    private final ArrayList<EZCameraInfo> cameraInfoList;

    public EZDeviceInfo(String deviceSerial, String deviceName, String deviceType, int status,
                        int isEncrypt, int defence, boolean supportDefence,
                        List<EZCameraInfo> cameraInfoList) {
        this.deviceSerial = deviceSerial;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.status = status;
        this.isEncrypt = isEncrypt;
        this.defence = defence;
        this.supportDefence = supportDefence;
        this.cameraInfoList = new ArrayList<>(cameraInfoList);
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    /** 1 online, 2 offline. */
    public int getStatus() {
        return status;
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public int getDefence() {
        return defence;
    }

    public void setDefence(int defence) {
        this.defence = defence;
    }

    public boolean isSupportDefence() {
        return supportDefence;
    }

    public int getCameraNum() {
        return cameraInfoList.size();
    }

    public List<EZCameraInfo> getCameraInfoList() {
        return cameraInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceSerial);
        dest.writeString(deviceName);
        dest.writeString(deviceType);
        dest.writeInt(status);
        dest.writeInt(isEncrypt);
        dest.writeInt(defence);
        dest.writeInt(supportDefence ? 1 : 0);
        dest.writeTypedList(cameraInfoList);
    }

    public static final Creator<EZDeviceInfo> CREATOR = new Creator<EZDeviceInfo>() {
        @Override
        public EZDeviceInfo createFromParcel(Parcel in) {
            return new EZDeviceInfo(in.readString(), in.readString(), in.readString(), in.readInt(),
                    in.readInt(), in.readInt(), in.readInt() == 1,
                    in.createTypedArrayList(EZCameraInfo.CREATOR));
        }

        @Override
        public EZDeviceInfo[] newArray(int size) {
            return new EZDeviceInfo[size];
        }
    };
}

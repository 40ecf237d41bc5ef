// Stand-in for the EZVIZ open SDK's com.videogo.openapi.bean.EZCameraInfo (library not served here).
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.EZConstants;

import java.util.ArrayList;
import java.util.List;

/** One camera (channel) of a device, as the cloud describes it. */
public class EZCameraInfo implements Parcelable {
    private final String deviceSerial;
    private final int cameraNo;
    private final String cameraName;
    private String cameraCover;
    private int videoLevel;
    private final ArrayList<EZVideoQualityInfo> videoQualityInfos;

    public EZCameraInfo(String deviceSerial, int cameraNo, String cameraName, int videoLevel,
                        List<EZVideoQualityInfo> videoQualityInfos) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
        this.cameraName = cameraName;
        this.videoLevel = videoLevel;
        this.videoQualityInfos = new ArrayList<>(videoQualityInfos);
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getCameraNo() {
        return cameraNo;
    }

    public String getCameraName() {
        return cameraName;
    }

    public String getCameraCover() {
        return cameraCover;
    }

    public void setCameraCover(String cameraCover) {
        this.cameraCover = cameraCover;
    }

    public EZConstants.EZVideoLevel getVideoLevel() {
        for (EZConstants.EZVideoLevel level : EZConstants.EZVideoLevel.values()) {
            if (level.getVideoLevel() == videoLevel) {
                return level;
            }
        }
        return EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED;
    }

    public void setVideoLevel(int videoLevel) {
        this.videoLevel = videoLevel;
    }

    public List<EZVideoQualityInfo> getVideoQualityInfos() {
        return videoQualityInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceSerial);
        dest.writeInt(cameraNo);
        dest.writeString(cameraName);
        dest.writeString(cameraCover);
        dest.writeInt(videoLevel);
        dest.writeTypedList(videoQualityInfos);
    }

    public static final Creator<EZCameraInfo> CREATOR = new Creator<EZCameraInfo>() {
        @Override
        public EZCameraInfo createFromParcel(Parcel in) {
            String serial = in.readString();
            int no = in.readInt();
            String name = in.readString();
            String cover = in.readString();
            int level = in.readInt();
            EZCameraInfo info = new EZCameraInfo(serial, no, name, level,
                    in.createTypedArrayList(EZVideoQualityInfo.CREATOR));
            info.cameraCover = cover;
            return info;
        }

        @Override
        public EZCameraInfo[] newArray(int size) {
            return new EZCameraInfo[size];
        }
    };
}

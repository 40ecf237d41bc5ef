// Stand-in for the EZVIZ open SDK's com.videogo.openapi.bean.EZVideoQualityInfo (library not served here).
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** One picture quality a camera offers. */
public class EZVideoQualityInfo implements Parcelable {
    private final int videoLevel;

    public EZVideoQualityInfo(int videoLevel) {
        this.videoLevel = videoLevel;
    }

    public int getVideoLevel() {
        return videoLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(videoLevel);
    }

    public static final Creator<EZVideoQualityInfo> CREATOR = new Creator<EZVideoQualityInfo>() {
        @Override
        public EZVideoQualityInfo createFromParcel(Parcel in) {
            return new EZVideoQualityInfo(in.readInt());
        }

        @Override
        public EZVideoQualityInfo[] newArray(int size) {
            return new EZVideoQualityInfo[size];
        }
    };
}

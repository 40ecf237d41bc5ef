// Stand-in for the EZVIZ open SDK's com.videogo.openapi.EZOpenSDKListener (library not served here).
package com.videogo.openapi;

public class EZOpenSDKListener {

    /** Outcome of a local recording started with EZPlayer.startLocalRecordWithFile. */
    public interface EZStreamDownloadCallback {
        void onSuccess(String filePath);

        void onError(EZStreamDownloadError error);
    }

    public enum EZStreamDownloadError {
        RECORD_FILE_NOT_WRITTEN
    }
}

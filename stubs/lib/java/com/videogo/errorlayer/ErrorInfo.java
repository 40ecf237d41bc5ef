// Stand-in for the EZVIZ open SDK's com.videogo.errorlayer.ErrorInfo (library not served here).
package com.videogo.errorlayer;

/** Error code and text carried by a failed call or by a player's failure message. */
public class ErrorInfo {
    public int errorCode;
    public String description;

    public ErrorInfo(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    @Override
    public String toString() {
        return "ErrorInfo{errorCode=" + errorCode + ", description=" + description + "}";
    }
}

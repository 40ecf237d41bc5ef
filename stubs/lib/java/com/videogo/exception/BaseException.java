// Stand-in for the EZVIZ open SDK's com.videogo.exception.BaseException (library not served here).
package com.videogo.exception;

import com.videogo.errorlayer.ErrorInfo;

/** Failure of an SDK call: the message, the error code and the same pair as an ErrorInfo. */
public class BaseException extends Exception {
    private final int errorCode;

    public BaseException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public ErrorInfo getObject() {
        return new ErrorInfo(errorCode, getMessage());
    }
}

// Stand-in for the EZVIZ open SDK's com.videogo.exception.InnerException (library not served here).
package com.videogo.exception;

/** A failure inside the device side of the SDK. */
public class InnerException extends BaseException {
    public InnerException(String message, int errorCode) {
        super(message, errorCode);
    }
}

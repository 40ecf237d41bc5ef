/*
 * Listener told either a failure message or, on success, a path string.
 */
package com.talmevio.location.interfaces;

public interface OnDownloadListener {
    void fail(String error);

    void success(String path);
}

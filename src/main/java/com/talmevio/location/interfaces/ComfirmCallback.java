/*
 * Callback reporting a yes or no answer as one boolean.
 */
package com.talmevio.location.interfaces;

public interface ComfirmCallback {
    void comfirm(boolean isOK);
}

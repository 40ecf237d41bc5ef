/*
 * Callback that delivers a single code string to its implementer.
 */
package com.talmevio.location.interfaces;

public interface CodeCallback {
    void code(String code);
}

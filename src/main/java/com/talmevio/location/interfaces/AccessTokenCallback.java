/*
 * Callback handing back an access token and its refresh token in one call.
 */
package com.talmevio.location.interfaces;

public interface AccessTokenCallback {
    void complete(String accessToken, String refreshToken);
}

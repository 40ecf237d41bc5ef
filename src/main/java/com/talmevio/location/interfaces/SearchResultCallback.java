/*
 * Callback receiving a CityBean along with a result string.
 */
package com.talmevio.location.interfaces;

import com.talmevio.location.weather.CityBean;

public interface SearchResultCallback {
    void setResult(CityBean cityBean, String result);
}

/*
 * Empty holder type with an empty static nested VideoDataBean; neither carries fields.
 */
package com.talmevio.location.bean;

public class DeviceGroupData {

    public static class VideoDataBean {
    }
}

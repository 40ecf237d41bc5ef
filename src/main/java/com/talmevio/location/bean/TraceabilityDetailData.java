/*
 * Empty holder with an empty static nested ListBean; neither has fields.
 */
package com.talmevio.location.bean;

public class TraceabilityDetailData {

    public static class ListBean {
    }
}

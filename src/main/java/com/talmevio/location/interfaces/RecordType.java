/*
 * Enum pairing each record kind with a numeric code and a display label.
 */
package com.talmevio.location.interfaces;

public enum RecordType {
    TYPE_SUPPLY(1, "今日记录"),
    TYPE_DEMAND(2, "历史记录");

    public int i;
    public String name;

    RecordType(int i, String name) {
        this.i = i;
        this.name = name;
    }
}

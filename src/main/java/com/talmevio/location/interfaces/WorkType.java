/*
 * Enum of long-term and short-term worker kinds with codes 0 and 1; selected holds one shared
 * current choice.
 */
package com.talmevio.location.interfaces;

public enum WorkType {
    LONG(0, "长期员工"),
    SHORT(1, "短期员工");

    public static final String key = "WorkType";
    public static WorkType selected;

    public int i;
    public String name;

    WorkType(int i, String name) {
        this.i = i;
        this.name = name;
    }
}

/*
 * Wraps a list of EmployeeInfo records; the list is null until set.
 */
package com.talmevio.location.bean;

import java.util.List;

public class LongEmployeeData {

    private List<EmployeeInfo> list;

    public List<EmployeeInfo> getList() {
        return list;
    }

    public void setList(List<EmployeeInfo> list) {
        this.list = list;
    }

}

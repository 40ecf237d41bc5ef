package com.talmevio.location.bean;

import java.util.List;

public class DemandInfo {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /** A demand post carries the fields of a supply post; it has no cycle. */
    public static class ListBean extends SupplyInfo.ListBean {
    }
}

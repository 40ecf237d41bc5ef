/*
 * Holds one template entry: name, stage, a long duration and cont. Its fields match
 * HomeInfo2.SnTemplateVoListBean, but the two types are distinct.
 */
package com.talmevio.location.bean;

public class TemplateBean {

    private String name;
    private String stage;
    /**
     * A long with no unit given here; 0 when never set.
     */
    private long duration;
    private String cont;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getCont() {
        return cont;
    }

    public void setCont(String cont) {
        this.cont = cont;
    }

}

/*
 * Holds two lists: product entries (name, a double sumArea with its sumAreaUnit string, and
 * preprodUnit) and template entries (name, stage, a long duration and cont). SnTemplateVoListBean
 * has the same fields as TemplateBean, but the types are distinct, so one cannot be assigned to
 * the other.
 */
package com.talmevio.location.bean;

import java.util.List;

public class HomeInfo2 {

    /**
     * Both lists stay null until set and are returned by reference.
     */
    private List<SnProdVoListBean> snProdVoList;
    private List<SnTemplateVoListBean> snTemplateVoList;

    public List<SnProdVoListBean> getSnProdVoList() {
        return snProdVoList;
    }

    public void setSnProdVoList(List<SnProdVoListBean> snProdVoList) {
        this.snProdVoList = snProdVoList;
    }

    public List<SnTemplateVoListBean> getSnTemplateVoList() {
        return snTemplateVoList;
    }

    public void setSnTemplateVoList(List<SnTemplateVoListBean> snTemplateVoList) {
        this.snTemplateVoList = snTemplateVoList;
    }

    public static class SnProdVoListBean {

        private String name;
        /**
         * A double read together with sumAreaUnit; this class applies no unit conversion or
         * rounding.
         */
        private double sumArea;
        private String sumAreaUnit;
        private String preprodUnit;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getSumArea() {
            return sumArea;
        }

        public void setSumArea(double sumArea) {
            this.sumArea = sumArea;
        }

        public String getSumAreaUnit() {
            return sumAreaUnit;
        }

        public void setSumAreaUnit(String sumAreaUnit) {
            this.sumAreaUnit = sumAreaUnit;
        }

        public String getPreprodUnit() {
            return preprodUnit;
        }

        public void setPreprodUnit(String preprodUnit) {
            this.preprodUnit = preprodUnit;
        }

    }

    public static class SnTemplateVoListBean {

        private String name;
        private String stage;
        /**
         * A long with no unit defined in this class; 0 when never set.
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
}

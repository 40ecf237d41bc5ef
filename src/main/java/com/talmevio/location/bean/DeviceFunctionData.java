/*
 * Plain holder for one function entry: an int id, int sensor and effectType, and eight strings,
 * each with a getter and setter and no checks. Unset int fields read 0 and unset strings read
 * null, so from the ints alone a caller cannot tell an absent value from a zero one.
 */
package com.talmevio.location.bean;

public class DeviceFunctionData {

    private int id;// 功能ID

    private String name;
    /**
     * Declared as String here, the same type as the channel field in TerminalData.
     */
    private String channel;
    /**
     * sensor and effectType are plain ints, and their setters accept any value without a range
     * check.
     */
    private int sensor;
    private int effectType;
    private String introduce;

    private String funId;
    private String specific;
    private String reParams;
    private String comName;
    /**
     * Also a String, as is dingtime in TerminalData, so a value can move between the two without
     * conversion.
     */
    private String dingtime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSensor() {
        return sensor;
    }

    public void setSensor(int sensor) {
        this.sensor = sensor;
    }

    public String getSpecific() {
        return specific;
    }

    public void setSpecific(String specific) {
        this.specific = specific;
    }

    public String getReParams() {
        return reParams;
    }

    public void setReParams(String reParams) {
        this.reParams = reParams;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public int getEffectType() {
        return effectType;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getFunId() {
        return funId;
    }

    public void setFunId(String funId) {
        this.funId = funId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDingtime() {
        return dingtime;
    }

    public void setDingtime(String dingtime) {
        this.dingtime = dingtime;
    }
}

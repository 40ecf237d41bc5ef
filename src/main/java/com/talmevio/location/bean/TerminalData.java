/*
 * Describes one terminal device through identity and naming fields, scene and gate ids, a channel
 * string, five int command ids, and status ints and counts, each with a plain getter and setter.
 * It implements Serializable, and every field is a primitive or a String, so the whole object can
 * pass through Java serialization. Beyond storing values, its only behaviour is that three fields
 * start from explicit initial values instead of the Java defaults.
 */
package com.talmevio.location.bean;

import java.io.Serializable;

public class TerminalData implements Serializable {

    private int id;
    private String name;
    private String type;
    private int seqid;
    private String seqname;
    private String srname;
    private int scene;
    private int sensorGateId;
    /**
     * sensortype is an int while type is a String; both are stored exactly as given.
     */
    private int sensortype;
    /**
     * queryId, startId, stopId, machineUpId and machineDownId read 0 until set. No setter checks
     * the value, so a stored 0 cannot be told apart from an unset id.
     */
    private int queryId;// 查询ID
    private int startId;// 启动ID
    private int stopId;// 停止ID
    private int machineUpId;// 机器上升ID
    private int machineDownId;// 机器下降ID

    private String channel;

    /**
     * Both status fields start at 0 explicitly, which matches what Java would assign anyway.
     */
    private int deviceOnlineStatue = 0; // 设备在线状态
    private int deviceStatue = 0;
    /**
     * Starts at 1, so a newly built object reports one device until setDeviceNumber changes it.
     */
    private int deviceNumber = 1; // 设备数量
    private String dingtime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public int getSensortype() {
        return sensortype;
    }

    public void setSensortype(int sensortype) {
        this.sensortype = sensortype;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSrname() {
        return srname;
    }

    public void setSrname(String srname) {
        this.srname = srname;
    }

    public String getSeqname() {
        return seqname;
    }

    public void setSeqname(String seqname) {
        this.seqname = seqname;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public int getSensorGateId() {
        return sensorGateId;
    }

    public void setSensorGateId(int sensorGateId) {
        this.sensorGateId = sensorGateId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Declared among the methods but still an instance field. It defaults to 0 and is separate
     * from deviceNumber, so setting one leaves the other unchanged.
     */
    private int number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getDeviceOnlineStatue() {
        return deviceOnlineStatue;
    }

    public void setDeviceOnlineStatue(int deviceOnlineStatue) {
        this.deviceOnlineStatue = deviceOnlineStatue;
    }

    public int getDeviceStatue() {
        return deviceStatue;
    }

    public void setDeviceStatue(int deviceStatue) {
        this.deviceStatue = deviceStatue;
    }

    public int getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(int deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public int getQueryId() {
        return queryId;
    }

    public void setQueryId(int queryId) {
        this.queryId = queryId;
    }

    public int getStartId() {
        return startId;
    }

    public void setStartId(int startId) {
        this.startId = startId;
    }

    public int getStopId() {
        return stopId;
    }

    public void setStopId(int stopId) {
        this.stopId = stopId;
    }

    public int getMachineUpId() {
        return machineUpId;
    }

    public void setMachineUpId(int machineUpId) {
        this.machineUpId = machineUpId;
    }

    public int getMachineDownId() {
        return machineDownId;
    }

    public void setMachineDownId(int machineDownId) {
        this.machineDownId = machineDownId;
    }

    public String getDingtime() {
        return dingtime;
    }

    public void setDingtime(String dingtime) {
        this.dingtime = dingtime;
    }
}

/*
 * Serializable tree of devices: a DeviceGroup has an id, cameraName, parkId and a list of
 * ChildrenBeanX devices, and each device has its own list of ChildrenBean channels. Every level
 * implements Serializable, so a whole group with its children can be passed in an Intent or
 * Bundle. Each device also carries a public defence field that has no accessors.
 */
package com.talmevio.location.bean;

import java.io.Serializable;
import java.util.List;

public class DeviceGroup implements Serializable {

    private int id;
    private String cameraName;
    private int parkId;
    /**
     * Null until set, so code that walks the tree must handle a group without a children list.
     */
    private List<ChildrenBeanX> children;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public int getParkId() {
        return parkId;
    }

    public void setParkId(int parkId) {
        this.parkId = parkId;
    }

    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBeanX> children) {
        this.children = children;
    }

    public static class ChildrenBeanX implements Serializable {

        private String serialNumber;
        private String cameraName;
        private int equipmentType;
        private String equipmentPicture;
        /**
         * The channel entries of this device; like the group's list, this may be null.
         */
        private List<ChildrenBean> children;
        // 布防状态, set by the screens, not by the server: -1 不支持布防, -2 加载中, -3 获取失败, else the SDK's value
        public int defence;

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getCameraName() {
            return cameraName;
        }

        public void setCameraName(String cameraName) {
            this.cameraName = cameraName;
        }

        public int getEquipmentType() {
            return equipmentType;
        }

        public void setEquipmentType(int equipmentType) {
            this.equipmentType = equipmentType;
        }

        public String getEquipmentPicture() {
            return equipmentPicture;
        }

        public void setEquipmentPicture(String equipmentPicture) {
            this.equipmentPicture = equipmentPicture;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * A channel carries its own serialNumber and groupId fields and has no reference to its
         * parent objects.
         */
        public static class ChildrenBean implements Serializable {

            private int id;
            private int groupId;
            private String serialNumber;
            private int channelNumber;
            private String channelPicture;
            /**
             * An int, kept apart from the String serialNumber above.
             */
            private int serial;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public void setSerialNumber(String serialNumber) {
                this.serialNumber = serialNumber;
            }

            public int getChannelNumber() {
                return channelNumber;
            }

            public void setChannelNumber(int channelNumber) {
                this.channelNumber = channelNumber;
            }

            public String getChannelPicture() {
                return channelPicture;
            }

            public void setChannelPicture(String channelPicture) {
                this.channelPicture = channelPicture;
            }

            public int getSerial() {
                return serial;
            }

            public void setSerial(int serial) {
                this.serial = serial;
            }

        }
    }
}

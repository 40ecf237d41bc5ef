/*
 * Serializable holder for a machine id and a list of MqttParamsVo name and value string pairs.
 */
package com.talmevio.location.bean;

import java.io.Serializable;
import java.util.List;

public class WaterFertilizerMachineData implements Serializable {

    private int id;
    private List<MqttParamsVo> mqttParamsVo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<MqttParamsVo> getMqttParamsVo() {
        return mqttParamsVo;
    }

    public void setMqttParamsVo(List<MqttParamsVo> mqttParamsVo) {
        this.mqttParamsVo = mqttParamsVo;
    }

    /**
     * Serializable too, since entries in the list must be for the outer object to serialize; value
     * stays a string and is not parsed.
     */
    public static class MqttParamsVo implements Serializable {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }
}

/*
 * Serializable holder with the same id, name, pic and workType fields as EmployeeInfo but no
 * createdAt; as the two types are unrelated, values must be copied field by field between them.
 */
package com.talmevio.location.bean;

import java.io.Serializable;

public class FacePunchData implements Serializable {

    private int id;
    private String name;
    private String pic;
    private int workType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getWorkType() {
        return workType;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

}

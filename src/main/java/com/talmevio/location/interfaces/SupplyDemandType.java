/*
 * Enum pairing supply and demand with codes 1 and 2 and display labels.
 */
package com.talmevio.location.interfaces;

public enum SupplyDemandType {
    TYPE_SUPPLY(1, "供应信息"),
    TYPE_DEMAND(2, "求购信息");

    public int i;
    public String name;

    SupplyDemandType(int i, String name) {
        this.i = i;
        this.name = name;
    }
}

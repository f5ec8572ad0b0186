package com.mirevik.oa.v2.beans;

import java.io.Serializable;
import java.util.List;

/**
 * A place: loc holds latitude at index 0 and longitude at index 1, addr the address text.
 */
public class Location implements Serializable {
    /**
     * Swapping the two indexes moves the point. The field is null after the no-arg constructor.
     */
    public List<Double> loc;
    public String addr;

    public Location() {
    }

    public Location(List<Double> loc, String addr) {
        this.loc = loc;
        this.addr = addr;
    }
}

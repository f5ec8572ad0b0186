package com.mirevik.library.kvcache;

/**
 * A stored value with the time (seconds) it was written.
 */
public class VTCachePair {

    private String value;
    /**
     * Seconds held in an int, not milliseconds.
     */
    private int time;

    public VTCachePair(String value, int time) {
        this.value = value;
        this.time = time;
    }

    public String getValue() {
        return value;
    }

    public int getTime() {
        return time;
    }
}

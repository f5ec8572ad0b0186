package com.mirevik.oa.v2.beans;

import java.io.Serializable;

/**
 * An uploaded voice recording: its object key and length in seconds.
 */
public class Record implements Serializable {
    public String fileName;
    /**
     * Whole seconds, so any fraction is dropped.
     */
    public int length;

    public Record() {
    }

    public Record(String fileName, int length) {
        this.fileName = fileName;
        this.length = length;
    }
}

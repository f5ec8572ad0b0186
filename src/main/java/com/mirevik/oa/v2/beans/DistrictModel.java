package com.mirevik.oa.v2.beans;

import java.io.Serializable;

/**
 * The region tree; content is the JSON list of AddressModel (province → city → district).
 */
public class DistrictModel implements Serializable {
    public String id;
    /**
     * Kept as raw text. Parsing it into the AddressModel list is left to the caller.
     */
    public String content;
}

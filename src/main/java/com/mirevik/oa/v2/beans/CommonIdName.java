package com.mirevik.oa.v2.beans;

import java.io.Serializable;

/**
 * A bare id and name pair. Neither field has a default, so both stay null unless filled.
 */
public class CommonIdName implements Serializable {
    public String id;
    public String name;
}

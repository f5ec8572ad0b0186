/*
 * Serializable pair of an id and a display name.
 */
package com.mirevik.oa.v2.activityui.clue.model;

import java.io.Serializable;

public class IdName implements Serializable {
    public String id;
    public String name;

}

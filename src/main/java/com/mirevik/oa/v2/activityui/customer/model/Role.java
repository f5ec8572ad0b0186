/*
 * Holds a serializable id and name, plus four int constants from 0 to 3. The constants are static,
 * so serializing an instance does not write them.
 */
package com.mirevik.oa.v2.activityui.customer.model;

import java.io.Serializable;

public class Role implements Serializable {
    public final static int NONE = 0;
    public final static int ALL = 1;
    public final static int DEPT_AND_CHILD = 2;
    public final static int SELF = 3;
    public String id;
    public String name;
}

/*
 * Serializable project template whose toString returns nodeName, so displays that use toString
 * show the node name; a null nodeName makes toString return null.
 */
package com.mirevik.oa.v2.project.model;

import java.io.Serializable;

public class ProProjectTemplateItemModel implements Serializable {
    public String id;
    public String nodeName;
    public String memo;

    @Override
    public String toString() {
        return nodeName;
    }
}

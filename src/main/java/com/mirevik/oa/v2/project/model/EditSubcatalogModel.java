/*
 * Serializable payload that carries only a node name and a description for editing.
 */
package com.mirevik.oa.v2.project.model;

import java.io.Serializable;

public class EditSubcatalogModel implements Serializable {
    public String nodeName;//目录名称
    public String memo;//描述
}

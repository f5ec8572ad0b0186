/*
 * Serializable holder for a single image path string.
 */
package com.mirevik.oa.v2.tool;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    public String path;

    public ImageInfo(String path) {
        this.path = path;
    }
}

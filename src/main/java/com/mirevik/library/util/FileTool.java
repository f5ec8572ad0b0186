package com.mirevik.library.util;

import android.os.Environment;

import java.io.File;

/**
 * The app's folder on external storage; recordings and the log folder live under it.
 */
public class FileTool {

    private static final String ROOT_DIR_NAME = "快启";

    public static File getRootFile() {
        File root = new File(Environment.getExternalStorageDirectory(), ROOT_DIR_NAME);
        if (!root.exists()) {
            // The File is returned whether or not mkdirs succeeds.
            root.mkdirs();
        }
        return root;
    }
}

package com.mirevik.library.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips a file or a whole folder (entries keep their paths under the folder's name).
 */
public class ZipUtils {

    /**
     * The archive is closed in finally even when writing fails. Closing it also finishes it.
     */
    public static void zipFile(File src, File zipFile) throws IOException {
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
        try {
            addEntry(out, src, src.getName());
        } finally {
            out.close();
        }
    }

    private static void addEntry(ZipOutputStream out, File file, String entryName) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // The trailing slash marks a directory entry, so an empty folder still appears. It is
            // written before its children.
            out.putNextEntry(new ZipEntry(entryName + "/"));
            out.closeEntry();
            // listFiles gives null for a folder that cannot be read. That folder is stored as
            // empty.
            if (children != null) {
                for (File child : children) {
                    addEntry(out, child, entryName + "/" + child.getName());
                }
            }
            return;
        }
        // Folder "logs" holding "a.txt" gives the entries "logs/" and "logs/a.txt".
        out.putNextEntry(new ZipEntry(entryName));
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(file));
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        out.closeEntry();
    }
}

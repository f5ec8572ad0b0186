package com.mirevik.oa.v2.network.download.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Writing downloads to disk.
 */
public class FileUtil {

    /**
     * Copies the stream into the file (replacing it), then closes both.
     */
    public static void writeFile(InputStream in, File file) throws IOException {
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            // The mkdirs result is not checked. If it fails, the FileOutputStream below throws
            // FileNotFoundException.
            file.getParentFile().mkdirs();
        }
        // Truncates an existing file.
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            // Both streams are closed even when the copy fails; the caller must not use in
            // afterwards.
            out.close();
            in.close();
        }
    }
}

package com.mirevik.oa.photo.utils;

import java.util.ArrayList;

/**
 * Hands the images of a rich-text body (base64 data URLs) to the photo preview, which reads them
 * from here when started with setIsBase64Image(true).
 */
public class SaveBase64ImageUrl {
    /**
     * A shared static list. The preview copies it when it opens.
     */
    public static ArrayList<String> base64Urls = new ArrayList<>();
}

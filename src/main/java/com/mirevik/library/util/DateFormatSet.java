package com.mirevik.library.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shared date formats.
 */
public class DateFormatSet {

    /**
     * Four-digit year, then two-digit month and day, separated by dashes.
     */
    public static final SimpleDateFormat dateSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
}

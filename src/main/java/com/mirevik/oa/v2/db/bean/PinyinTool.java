package com.mirevik.oa.v2.db.bean;

import android.icu.text.Transliterator;
import android.text.TextUtils;

/**
 * 汉字转拼音（ICU Han-Latin），用于通讯录排序和索引字母
 */
final class PinyinTool {

    /**
     * Created on first use and then shared; toPinyin is synchronized so only one thread uses it at
     * a time.
     */
    private static Transliterator transliterator;

    private PinyinTool() {
    }

    /**
     * Upper-case pinyin without tones, syllables separated by spaces, e.g. "张明" gives "ZHANG MING".
     */
    static synchronized String toPinyin(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (transliterator == null) {
            // Han-Latin gives toned Latin, Latin-ASCII drops the tone marks, Upper upper-cases the
            // result.
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
        }
        return transliterator.transliterate(text).trim();
    }

    /**
     * The first letter A-Z or digit of the pinyin; "#" for anything else.
     */
    static String sortLetter(String pinyin) {
        if (!TextUtils.isEmpty(pinyin)) {
            char c = pinyin.charAt(0);
            // Lower-case letters fall to "#", so this expects the upper-case output of toPinyin.
            if ((c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                return String.valueOf(c);
            }
        }
        return "#";
    }
}

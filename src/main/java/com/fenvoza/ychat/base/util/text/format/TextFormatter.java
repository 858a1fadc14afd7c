/*
 * Strips one trailing suffix, so ('a.txt.txt', '.txt') gives 'a.txt'. Null text, a null or empty
 * suffix, or no match returns the text unchanged.
 */
package com.fenvoza.ychat.base.util.text.format;

public class TextFormatter {

    /**
     * 去掉末尾的 suffix（只去一次）
     */
    public static String removeTrailing(String text, String suffix) {
        if (text != null && suffix != null && !suffix.isEmpty() && text.endsWith(suffix)) {
            return text.substring(0, text.length() - suffix.length());
        }
        return text;
    }
}

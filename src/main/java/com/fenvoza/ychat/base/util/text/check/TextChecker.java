/*
 * Validates input strings: isValidText rejects text containing whitespace such as 'a b', and
 * isLengthInRange checks an inclusive min..max length. Both return false for null.
 */
package com.fenvoza.ychat.base.util.text.check;

public class TextChecker {

    /**
     * 不为空，且不含空白字符
     */
    public static boolean isValidText(String text) {
        return text != null && !text.isEmpty() && !text.matches(".*\\s.*");
    }

    public static boolean isLengthInRange(String text, int min, int max) {
        return text != null && text.length() >= min && text.length() <= max;
    }
}

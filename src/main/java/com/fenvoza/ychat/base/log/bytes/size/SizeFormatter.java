/*
 * Formats a byte count in B, KB or MB using powers of 1024.
 */
package com.fenvoza.ychat.base.log.bytes.size;

import java.util.Locale;

/**
 * 字节数转为便于阅读的大小文字，如 512B、1.50KB、2.00MB
 */
public class SizeFormatter {

    public static String format(int bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            // 1536 gives 1.50KB; Locale.ROOT keeps the decimal separator a dot.
            return String.format(Locale.ROOT, "%.2fKB", bytes / 1024f);
        }
        return String.format(Locale.ROOT, "%.2fMB", bytes / (1024f * 1024f));
    }
}

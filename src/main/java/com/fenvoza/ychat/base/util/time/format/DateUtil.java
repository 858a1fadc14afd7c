/*
 * Formats a millisecond timestamp as local date-time text and a count of seconds as hours, minutes
 * and seconds.
 */
package com.fenvoza.ychat.base.util.time.format;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 毫秒时间戳，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String formatTime(long timestamp) {
        // A new SimpleDateFormat is made on every call because that class is not thread-safe to
        // share.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(timestamp));
    }

    /**
     * 秒数，格式 HH:mm:ss
     */
    public static String formatDuration(int seconds) {
        // Hours are not wrapped at 24, so 90061 seconds gives 25:01:01. Locale.ROOT keeps the
        // digits ASCII.
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}

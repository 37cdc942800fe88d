/*
 * Formats timestamps with a given pattern and durations as clock text.
 */
package com.briretra.baseproject.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting.
 */
public class TimeUtils {

    public static String millis2String(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * A duration in milliseconds as mm:ss, or h:mm:ss from one hour on.
     */
    public static String toTime(long durationMillis) {
        long totalSeconds = durationMillis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        // Example: 3725000 ms is 3725 s, which is 1 h, 2 min and 5 s, giving "1:02:05"; 65000 ms
        // gives "01:05".
        if (hours > 0) {
            // Locale.US keeps ASCII digits whatever the device language.
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}

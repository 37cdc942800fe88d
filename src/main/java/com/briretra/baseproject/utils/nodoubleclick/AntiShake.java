package com.briretra.baseproject.utils.nodoubleclick;

import java.util.HashMap;
import java.util.Map;

/**
 * Guards against double clicks: check(tag) is true when the same tag (usually a view id) was
 * checked less than a second ago, and the caller then ignores the click.
 */
public class AntiShake {
    private static final long CLICK_DELAY_TIME = 1000;
    private static final Map<Object, Long> lastClickTimes = new HashMap<>();

    public static synchronized boolean check(Object tag) {
        long now = System.currentTimeMillis();
        Long last = lastClickTimes.get(tag);
        if (last != null && now - last < CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTimes.put(tag, now);
        return false;
    }
}

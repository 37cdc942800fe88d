package analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * The app's usage events (an event id and the label of what was tapped), reported to Umeng.
 */
public class EventTracker {

    public static void onEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }
}

// Stand-in for Umeng analytics (com.umeng.umsdk:common) MobclickAgent: records nothing.
package com.umeng.analytics;

/**
 * Every method here is empty, unlike Umeng's SDK, which records these sign-ins, sign-offs and
 * events for its analytics.
 */
public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onProfileSignIn(String userId) {
    }

    public static void onProfileSignIn(String provider, String userId) {
    }

    public static void onProfileSignOff() {
    }

    public static void onEvent(android.content.Context context, String eventId, String label) {
    }
}

// Stand-in for SMSSDK (cn.smssdk) SMSSDK: sends no SMS; every request is reported back to the handlers as failed.
package cn.smssdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> HANDLERS = new CopyOnWriteArrayList<>();

    private SMSSDK() {
    }

    public static void registerEventHandler(EventHandler handler) {
        if (handler != null) HANDLERS.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        HANDLERS.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        notAvailable(EVENT_GET_VERIFICATION_CODE);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        notAvailable(EVENT_SUBMIT_VERIFICATION_CODE);
    }

    /**
     * Calls each handler at once on the caller's thread, before the request returns, whereas
     * SMSSDK answers later from a background thread.
     */
    private static void notAvailable(int event) {
        Throwable error = new IllegalStateException("SMS service not available");
        for (EventHandler handler : HANDLERS) handler.afterEvent(event, RESULT_ERROR, error);
    }
}

/*
 * Receives each SMSSDK result in afterEvent and posts it to a main-looper Handler. There, the
 * event type and its completion flag are mapped to one of the four EventCallback methods. Events
 * other than getting or submitting a code are dropped without a callback.
 */
package sms;

import android.os.Handler;
import android.os.Looper;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

/**
 * Turns SMSSDK events (which arrive off the main thread) into EventCallback calls on the main thread.
 */
public class SmsEventHandler extends EventHandler {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final EventCallback callback;

    public SmsEventHandler(EventCallback callback) {
        this.callback = callback;
    }

    @Override
    public void afterEvent(int event, int result, Object data) {
        // Only RESULT_COMPLETE counts as success; any other result value takes the failure branch.
        mainHandler.post(() -> dispatch(event, result == SMSSDK.RESULT_COMPLETE, data));
    }

    private void dispatch(int event, boolean ok, Object data) {
        // A Throwable gives its message; anything else, null included, goes through
        // String.valueOf, so a null payload becomes the text "null". The reason is built on
        // success too, where it goes unused.
        String reason = data instanceof Throwable ? ((Throwable) data).getMessage() : String.valueOf(data);
        if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
            if (ok) callback.onCodeSent();
            else callback.onGetCodeFailed(reason);
        } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
            if (ok) callback.onVerifySuccess();
            else callback.onVerifyFailed(reason);
        }
    }
}

package sms;

/**
 * Results of the SMS verification requests, delivered on the main thread by SmsEventHandler.
 */
public interface EventCallback {

    void onCodeSent();

    void onGetCodeFailed(String reason);

    void onVerifySuccess();

    void onVerifyFailed(String reason);
}

package com.briretra.baseproject.interfaces;

/**
 * Progress of a background load: onStart on the caller's thread, onComplete with the result.
 */
public interface LoadDataCallback {
    void onStart();

    void onComplete(Object data);

    void onFail(String msg);
}

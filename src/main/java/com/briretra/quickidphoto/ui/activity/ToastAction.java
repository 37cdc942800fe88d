package com.briretra.quickidphoto.ui.activity;

import com.briretra.baseproject.utils.ToastUtil;

import functions.Function1;

import app.collections.Lambda;

import stdlib.KotlinUnit;

/**
 * Stateless and shared as a single instance, it shows its argument as a toast. A non-String
 * argument makes the cast throw.
 */
final class ToastAction extends Lambda implements Function1 {
    public static final ToastAction INSTANCE = new ToastAction();

    ToastAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((String) obj);
        return KotlinUnit.INSTANCE;
    }

    public final void invoke(String str) {
        ToastUtil.s(str);
    }
}

/*
 * Singleton Kotlin Function1 that shows its String argument through ToastUtil.s; MattingActivity
 * uses it for the view model's message stream.
 */
package com.briretra.quickidphoto.ui.activity;

import com.briretra.baseproject.utils.ToastUtil;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class ToastAction extends Lambda implements Function1 {
    public static final ToastAction INSTANCE = new ToastAction();

    ToastAction() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        invoke((String) value);
        return Unit.INSTANCE;
    }

    public final void invoke(String message) {
        ToastUtil.s(message);
    }
}

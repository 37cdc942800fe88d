package com.briretra.baseproject.widgets;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.briretra.baseproject.R;

/**
 * Clickable span for links inside a text (privacy policy, user agreement...): drawn in the given
 * colour (the theme colour by default), underlined or not, and calling its listener on a tap.
 */
public class MyClickText extends ClickableSpan {

    private final boolean isUnderline;
    private final int textColor;
    private final OnTextClickListener listener;

    public MyClickText(Context context, OnTextClickListener listener) {
        this(context, false, ContextCompat.getColor(context, R.color.colorPrimary), listener);
    }

    public MyClickText(Context context, boolean isUnderline, int textColor, OnTextClickListener listener) {
        this.isUnderline = isUnderline;
        this.textColor = textColor;
        this.listener = listener;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(textColor);
        ds.setUnderlineText(isUnderline);
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (listener != null) {
            listener.onTextClick();
        }
    }

    public interface OnTextClickListener {
        void onTextClick();
    }
}

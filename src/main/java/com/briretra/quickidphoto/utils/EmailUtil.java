/*
 * Builds a plain-text email that lists image URLs and hands it to an installed mail app through an
 * intent, showing a toast when no mail app exists. The static method forwards to a single
 * Companion instance. That instance also offers an address-format check, which the send path does
 * not call.
 */
package com.briretra.quickidphoto.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.briretra.baseproject.utils.ToastUtil;

import java.util.List;
import java.util.regex.Pattern;

public final class EmailUtil {
    /**
     * The only instance, since the Companion constructor is private.
     */
    public static final Companion Companion = new Companion();

    public static void sendImageLinksByEmail(Context context, String recipient, String subject, List<String> imageUrls) {
        Companion.sendImageLinksByEmail(context, recipient, subject, imageUrls);
    }

    public static final class Companion {
        private Companion() {
        }

        private final void showToast(String message) {
            ToastUtil.s(message);
        }

        public final boolean isEmailValid(String email) {
            return Pattern.compile(
                    "^[\\w.-]+@([\\w-]+\\.)+[A-Za-z]{2,}$").matcher(email).matches();
        }

        public final void sendImageLinksByEmail(Context context, String recipient, String subject, List<String> imageUrls) {
            StringBuilder builder = new StringBuilder();
            builder.append("以下是分享的图片链接：\n\n");
            // Links are numbered from 1 in list order. An empty list leaves only the header line
            // in the body.
            int index = 0;
            for (String url : imageUrls) {
                index++;
                builder.append("图片 " + index + ":\n" + url + "\n\n");
            }
            String body = builder.toString();
            // SENDTO with a bare mailto: URI limits matching to apps that handle mail. The
            // recipient goes into EXTRA_EMAIL as an array.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, body);
            // Checks for a handler first, because startActivity with no matching app throws
            // ActivityNotFoundException.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                showToast("没有找到邮件应用");
            }
        }
    }
}

package app.signature;

import android.content.Context;
import android.content.res.Configuration;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.Key;

/**
 * A {@link Key} for dealing with changing UI Modes (ie Night Mode) and a wrapped signature.
 *
 * 一个{@link Key}类，用于处理更改的用户界面模式（即夜间模式）和包装签名。
 *
 * <p>You may also be interested in using {@link EmptySignature} if you
 * don't care about application upgrades but want to handle
 * UI Mode changes.
 *
 * 如果你不关心应用程序的升级，但想要处理用户界面模式的更改，则可能也有兴趣使用{@link EmptySignature}
 */
public final class UiModeSignature implements Key {

    /**
     * Holds only the UI_MODE_NIGHT_MASK bits of the configuration's uiMode.
     */
    private final int uiMode;
    private final Key signature;

    private UiModeSignature(int uiMode, Key signature) {
        this.uiMode = uiMode;
        this.signature = signature;
    }


    /**
     * Combines the app version signature with the current night-mode bits, so cache keys differ
     * between day and night themes.
     */
    public static Key of(Context context) {
        Key signature = AppVersionSignatures.getSignature(context);

        int currentUiMode = context.getResources().getConfiguration().uiMode;
        // Keep only the day/night bits of the UI mode.
        currentUiMode = currentUiMode & Configuration.UI_MODE_NIGHT_MASK;

        return new UiModeSignature(currentUiMode, signature);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UiModeSignature) {
            UiModeSignature that = (UiModeSignature)o;
            // equals and hashCode both use uiMode and signature; keep them in step.
            return this.uiMode == that.uiMode && signature.equals(that.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(signature, uiMode);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        signature.updateDiskCacheKey(messageDigest);
        // Writes the wrapped signature first, then uiMode as 4 big-endian bytes. Changing this
        // order changes every disk key.
        messageDigest.update(
                ByteBuffer.allocate(Integer.BYTES).putInt(uiMode).array());
    }
}

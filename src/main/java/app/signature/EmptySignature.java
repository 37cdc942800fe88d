package app.signature;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * A cache key that provides no additional information.
 * 提供无其他信息的缓存密钥。
 */
public final class EmptySignature implements Key {
    /**
     * Only one instance exists, so the default identity equals still compares correctly.
     */
    private static final EmptySignature INSTANCE = new EmptySignature();

    private EmptySignature() {
        // Private constructor.
    }

    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }
}

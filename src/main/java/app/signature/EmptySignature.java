package app.signature;

import java.security.MessageDigest;

import s2.f_2;

/**
 * A cache key that provides no additional information.
 * 提供无其他信息的缓存密钥。
 */
public final class EmptySignature implements f_2 {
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

/*
 * A Glide cache key wrapping one non-null object. Equality and hash go to that object, and the
 * disk-cache digest gets its toString text encoded with Key.CHARSET, so keys that are equal must
 * also have the same string form.
 */
package app.signature;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {
  private final Object key;

  public ObjectKey(Object key) {
    this.key = Preconditions.checkNotNull(key);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" + "object=" + key + '}';
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    messageDigest.update(key.toString().getBytes(Key.CHARSET));
  }
}

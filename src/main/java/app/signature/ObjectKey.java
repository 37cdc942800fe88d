package app.signature;

import java.security.MessageDigest;

import p3.j_2;

import s2.f_2;

/**
 * Equality, hash and disk key all come from the wrapped key.
 */
public final class ObjectKey implements f_2 {
  private final Object key;

  public ObjectKey(Object key) {
    this.key = j_2.d(key);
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
    // The disk key uses key.toString(). A key's toString must stay stable and must differ whenever
    // equals does.
    messageDigest.update(key.toString().getBytes(f_2.a));
  }
}

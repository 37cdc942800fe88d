/*
 * Builds and caches, per package name, a Glide key made from the app's version code. getSignature
 * checks a concurrent map first. On a miss it reads PackageInfo, wraps the version code text in an
 * ObjectKey and stores it with putIfAbsent, so racing threads end up with the key stored first. If
 * the package info cannot be read, a random UUID is used instead. Once cached, that key stays for
 * the life of the process.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import com.bumptech.glide.load.Key;

public abstract class AppVersionSignatures {
    private static final ConcurrentMap signatureCache = new ConcurrentHashMap();

    private static PackageInfo readPackageInfo(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getPackageInfo(context.getPackageName(),
                    0 /*flags*/);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppVersionSignature", "Cannot resolve info for"
                    + context.getPackageName(), e);
        }
        return null;
    }

    private static String versionString(PackageInfo info) {
        // Version code 42 gives the key text "42"; null info gives a new random UUID on each call.
        return info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
    }

    public static Key getSignature(Context context) {
        String packageName = context.getPackageName();
        Key signature = (Key) signatureCache.get(packageName);
        if (signature == null) {
            // Several threads may each build a key here at once; all but the first one stored are
            // dropped below.
            signature = createSignature(context);

            final Key currentSignature = (Key) signatureCache
                    .putIfAbsent(packageName, signature);
            // Another thread may have stored a signature first; use that one.
            // 其他线程可能已先存入签名，此时使用已存在的签名。
            if (currentSignature != null) {
                signature = currentSignature;
            }
        }
        return signature;
    }

    private static Key createSignature(Context context) {
        PackageInfo info = readPackageInfo(context);
        String versionCode = versionString(info);
        return new ObjectKey(versionCode);
    }



}

// Stand-in for ShareSDK (cn.sharesdk) ShareSDK: hands out the sign-in platforms by name.
package cn.sharesdk.framework;

public final class ShareSDK {
    private ShareSDK() {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}

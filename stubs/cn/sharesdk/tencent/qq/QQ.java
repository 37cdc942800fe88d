// Stand-in for ShareSDK (cn.sharesdk) QQ platform name.
package cn.sharesdk.tencent.qq;

public final class QQ {
    public static final String NAME = "QQ";

    private QQ() {
    }
}

// Stand-in for MobSDK (com.mob) MobSDK: the privacy-policy consent report goes nowhere.
package com.mob;

public final class MobSDK {
    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}

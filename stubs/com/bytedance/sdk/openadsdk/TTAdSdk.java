// Stand-in for the ad SDK (not served; the ad service is not rebuilt): it is set up (the app does
// that once, in TTAdManagerHolder) and gives its manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager sManager;

    public static void init(Context context) {
        sManager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return sManager;
    }
}

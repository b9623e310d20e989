// Stand-in for the ad SDK (not served; the ad service is not rebuilt): the manager that gives the
// loader of ads. The stand-in serves its ads from this machine, so it needs no permission.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
    }
}

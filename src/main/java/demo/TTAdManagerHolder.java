/*
 * Keeps the ad SDK's setup state in one static flag, and get passes straight through to TTAdSdk.
 */
package demo;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 广告SDK：init 只初始化一次，get 返回它的 TTAdManager。
 */
public class TTAdManagerHolder {
    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context);
            // The flag is set only after init returns, so an init that throws is tried again on
            // the next call.
            sInit = true;
        }
    }
}

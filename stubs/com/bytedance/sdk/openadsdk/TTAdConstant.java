// Stand-in for the ad SDK (not served; the ad service is not rebuilt): its constants.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int HORIZONTAL = 2;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}

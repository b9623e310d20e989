// Stand-in for the ad SDK (not served; the ad service is not rebuilt): the loader of ads. For a
// non-empty code id it serves an ad, for an empty one it reports onError.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    static final int ERROR_NO_CODE_ID = 40006;
    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
        void onRewardVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);
        void onSplashAdLoad(TTSplashAd ad);
    }

    /**
     * Every load in this stub answers inside the call itself, on the caller's thread, whereas the
     * real SDK fetches ads over the network and calls back later.
     */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (TextUtils.isEmpty(slot.codeId)) {
            listener.onError(ERROR_NO_CODE_ID, "no code id");
            return;
        }
        listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
        listener.onRewardVideoCached();
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (TextUtils.isEmpty(slot.codeId)) {
            listener.onError(ERROR_NO_CODE_ID, "no code id");
            return;
        }
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) {
            ads.add(new TTNativeExpressAd(mContext, slot));
        }
        listener.onNativeExpressAdLoad(ads);
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        if (TextUtils.isEmpty(slot.codeId)) {
            listener.onError(ERROR_NO_CODE_ID, "no code id");
            return;
        }
        listener.onSplashAdLoad(new TTSplashAd(mContext));
    }
}

/*
 * Shows the splash ad and hands control to the main screen once the ad ends. onCreate asks
 * TTAdManagerHolder's manager for a splash ad built from the static mCodeId. A loaded ad's view
 * becomes the content, and the ad's interaction events come back to this activity. A load error, a
 * skip and a time-over all end in goToMainActivity.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 开屏广告：广告结束（展示完、跳过或加载失败）后交给主界面的 checkApkUpdate，然后关闭。
 */
public class SplashDialog extends Activity implements TTAdNative.SplashAdListener, TTSplashAd.AdInteractionListener {
    /** 开屏广告位id */
    static String mCodeId = "887382967";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .build();
        TTAdManagerHolder.get().createAdNative(this).loadSplashAd(adSlot, this);
    }

    @Override
    public void onError(int code, String message) {
        TToast.show(this, message);
        goToMainActivity();
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        ad.setSplashInteractionListener(this);
        setContentView(ad.getSplashView());
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onAdSkip() {
        goToMainActivity();
    }

    @Override
    public void onAdTimeOver() {
        goToMainActivity();
    }

    private void goToMainActivity() {
        // JSBridge.mMainActivity must hold a MainActivity by now, or the cast throws.
        MainActivity main = (MainActivity) JSBridge.mMainActivity;
        main.checkApkUpdate(main);
        finish();
    }
}

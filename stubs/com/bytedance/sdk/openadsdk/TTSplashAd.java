// Stand-in for the ad SDK (not served; the ad service is not rebuilt): a loaded splash ad. Its view,
// once on screen, shows for three seconds and then times over; a click on it skips it.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTSplashAd {
    static final long SHOW_MS = 3000;
    private final TextView mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AdInteractionListener mListener;

    TTSplashAd(Context context) {
        mView = new TextView(context);
        mView.setText("AD  skip");
        mView.setGravity(Gravity.CENTER);
        mView.setTextColor(Color.WHITE);
        mView.setBackgroundColor(Color.rgb(200, 40, 90));
        Runnable timeOver = () -> mListener.onAdTimeOver();
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                mListener.onAdShow(v, 0);
                mHandler.postDelayed(timeOver, SHOW_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mHandler.removeCallbacks(timeOver);
            }
        });
        // A tap anywhere on this view skips it, whereas the real SDK's splash view reports a tap
        // on the ad body through a separate click callback.
        mView.setOnClickListener(v -> {
            mHandler.removeCallbacks(timeOver);
            mListener.onAdSkip();
        });
    }

    public interface AdInteractionListener {
        void onAdShow(View view, int type);
        void onAdSkip();
        void onAdTimeOver();
    }

    public View getSplashView() {
        return mView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }
}

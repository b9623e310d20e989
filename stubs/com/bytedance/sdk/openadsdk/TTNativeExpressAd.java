// Stand-in for the ad SDK (not served; the ad service is not rebuilt): a loaded banner. It renders
// as a plain view of the slot's width (or its own height when the slot asks for 0).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final Context mContext;
    private final AdSlot mSlot;
    private ExpressAdInteractionListener mListener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        mContext = context;
        mSlot = slot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    public void setSlideIntervalTime(int intervalMs) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** A landing-page ad, not one that downloads an app. */
    public int getInteractionType() {
        return 2;
    }

    /**
     * In this stub, render reports success and the show at once, inside this call, with a plain
     * local view; the real SDK renders asynchronously and reports onAdShow when the ad is
     * displayed.
     */
    public void render() {
        float height = mSlot.expressHeight > 0 ? mSlot.expressHeight : mSlot.expressWidth / 6.4f;
        TextView view = new TextView(mContext);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(255, 200, 40));
        view.setMinimumWidth((int) mSlot.expressWidth);
        view.setMinimumHeight((int) height);
        view.setOnClickListener(v -> mListener.onAdClicked(v, getInteractionType()));
        mListener.onRenderSuccess(view, mSlot.expressWidth, height);
        mListener.onAdShow(view, getInteractionType());
    }
}

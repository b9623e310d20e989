// Stand-in for the ad SDK (not served; the ad service is not rebuilt): the request for an ad.
// The hints that only a real ad server reads are taken and left aside.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String codeId;
    int adCount = 1;
    float expressWidth, expressHeight;
    String rewardName;
    int rewardAmount;

    public static class Builder {
        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) { mSlot.codeId = codeId; return this; }
        public Builder setAdCount(int count) { mSlot.adCount = count; return this; }
        public Builder setExpressViewAcceptedSize(float width, float height) {
            mSlot.expressWidth = width;
            mSlot.expressHeight = height;
            return this;
        }
        public Builder setRewardName(String name) { mSlot.rewardName = name; return this; }
        public Builder setRewardAmount(int amount) { mSlot.rewardAmount = amount; return this; }
        public Builder setSupportDeepLink(boolean support) { return this; }
        public Builder setImageAcceptedSize(int width, int height) { return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setMediaExtra(String extra) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public AdSlot build() { return mSlot; }
    }
}

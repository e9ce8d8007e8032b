// Stand-in for Pangle's ad loader (the Pangle SDK is not served here).
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTAdNative {

    void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener);

    interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }
}

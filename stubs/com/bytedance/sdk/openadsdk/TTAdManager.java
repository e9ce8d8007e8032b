// Stand-in for Pangle's ad manager (the Pangle SDK is not served here). It serves no real ad: a load answers on
// the main thread after a short delay with one placeholder draw ad for every code id, the hidden "" included;
// only a load without an ad slot gets an error.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

public class TTAdManager {
    private static final long LOAD_DELAY_MS = 300L;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return (adSlot, listener) -> mainHandler.postDelayed(() -> {
            if (adSlot == null) {
                listener.onError(40004, "no ad slot");
                return;
            }
            listener.onDrawFeedAdLoad(Collections.singletonList(
                    new TTDrawFeedAd(adSlot.getCodeId(), UUID.randomUUID().toString())));
        }, LOAD_DELAY_MS);
    }

    /** An opaque bidding token for the slot (code id, ad count, ad type and a nonce). */
    public String getBiddingToken(AdSlot adSlot, boolean isExpress, int adType) {
        String raw = adSlot.getCodeId() + "|" + adSlot.getAdCount() + "|" + isExpress + "|" + adType + "|"
                + UUID.randomUUID();
        return Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}

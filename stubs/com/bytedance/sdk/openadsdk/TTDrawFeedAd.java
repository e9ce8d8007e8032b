// Stand-in for Pangle's draw-feed (full-screen vertical video) ad (the Pangle SDK is not served here).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no video or view, unlike Pangle's draw ad. The interrupt flag is only stored and never
 * read.
 */
public class TTDrawFeedAd {
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private WeakReference<Activity> downloadActivity;
    private boolean canInterruptVideoPlay;
    private boolean destroyed;

    TTDrawFeedAd(String codeId, String requestId) {
        mediaExtraInfo.put("code_id", codeId);
        mediaExtraInfo.put("request_id", requestId);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return destroyed ? new HashMap<>() : new HashMap<>(mediaExtraInfo);
    }

    public void setActivityForDownloadApp(Activity activity) {
        downloadActivity = new WeakReference<>(activity);
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        canInterruptVideoPlay = canInterrupt;
    }

    public void destroy() {
        destroyed = true;
        mediaExtraInfo.clear();
        downloadActivity = null;
    }
}

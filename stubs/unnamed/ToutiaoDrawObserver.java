// Stand-in for the ad SDK's wrapper of a loaded Pangle draw ad (the ad SDK is not served here): the ad, the
// listener its events go to, and the loader that made it.
package unnamed;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

public class ToutiaoDrawObserver {
    private final TTDrawFeedAd ad;
    private final AdCallback listener;
    private final ToutiaoDrawLoader loader;

    public ToutiaoDrawObserver(TTDrawFeedAd ad, AdCallback listener, ToutiaoDrawLoader loader) {
        this.ad = ad;
        this.listener = listener;
        this.loader = loader;
    }
}

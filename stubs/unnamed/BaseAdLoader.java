// Stand-in for the ad SDK's base of its ad-network adapters (the ad SDK is not served here). It serves no real
// ad and never pays: a loaded ad is shown as a placeholder in the container, and its "Close" closes it.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.xiang.yun.component.views.AdPlaceholderView;
import com.xiang.yun.component.views.style.INativeAdRender;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAdLoader {
    protected final Context context;
    protected final AdRequest request;
    protected final PositionConfigBean.PositionConfigItem positionItem;
    protected final AdSlot adSlot;
    protected final AdContainer adContainer;
    protected final String renderMode;
    protected Object nativeAdData;
    protected AdCallback adListener;
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private int loadFailures;
    private View adView;

    public BaseAdLoader(Context context, AdRequest request, PositionConfigBean.PositionConfigItem item, AdSlot adSlot,
                        AdContainer container, String renderMode) {
        this.context = context;
        this.request = request;
        this.positionItem = item;
        this.adSlot = adSlot;
        this.adContainer = container;
        this.renderMode = renderMode;
    }

    public void setAdListener(AdCallback listener) {
        this.adListener = listener;
    }

    public abstract void loadAd();

    public abstract Object buildResult() throws Throwable;

    public abstract String getBiddingToken2();

    public void attachActivity(Activity activity) {
        performShow();
    }

    public INativeAdRender createStyle(INativeAdRender base) {
        return base;
    }

    public void destroy() {
        removeAdView();
        nativeAdData = null;
        adListener = null;
    }

    protected TTAdNative getAdNative() {
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    protected com.bytedance.sdk.openadsdk.AdSlot buildAdSlot() {
        return new com.bytedance.sdk.openadsdk.AdSlot.Builder()
                .setCodeId(positionItem == null || positionItem.getAdId() == null ? "" : positionItem.getAdId())
                .setAdCount(adSlot == null ? 1 : adSlot.getAdCount())
                .build();
    }

    protected JSONObject buildAdInfoJson(TTDrawFeedAd ad) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("adId", request == null ? "" : request.getAdId());
        json.put("positionId", positionItem == null ? "" : positionItem.getAdId());
        json.put("renderMode", renderMode);
        json.put("mediaExtra", new JSONObject(ad == null ? mediaExtraInfo : ad.getMediaExtraInfo()));
        return json;
    }

    protected void setMediaExtraInfo(Map<String, Object> info) {
        mediaExtraInfo.clear();
        if (info != null) {
            mediaExtraInfo.putAll(info);
        }
    }

    protected void recordLoadFailure() {
        loadFailures++;
        Log.w("BaseAdLoader", "load failed " + loadFailures + " time(s) for " + buildAdSlot().getCodeId());
    }

    protected void notifyLoadFailed(String msg) {
        if (adListener != null) {
            adListener.onAdFailed(msg);
        }
    }

    protected void performShow() {
        ViewGroup target = adContainer == null ? null : adContainer.getContainerView();
        if (nativeAdData == null || target == null) {
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        removeAdView();
        adView = new AdPlaceholderView(target.getContext(), true,
                v -> {
                    if (adListener != null) {
                        adListener.onAdClicked(new AdInfo(request == null ? "" : request.getAdId(), 0));
                    }
                },
                v -> {
                    removeAdView();
                    if (adListener != null) {
                        adListener.onVideoFinish();
                        adListener.onAdClosed();
                    }
                });
        target.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (adListener != null) {
            adListener.onAdShowed();
        }
    }

    private void removeAdView() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}

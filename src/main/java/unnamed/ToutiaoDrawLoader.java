/*
 * Requests draw feed ads through the TTAdNative SDK and keeps the first ad returned. The base
 * loader gets that ad as a ToutiaoDrawObserver, a JSON description and a view style. loadAd must
 * succeed before attachActivity or buildAdJson is used, since both read drawFeedAd. Empty results
 * and SDK errors are recorded and reported through notifyLoadFailed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.xiang.yun.component.views.style.VideoDrawStyle;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class ToutiaoDrawLoader extends BaseAdLoader {
    /**
     * Assigned only in the successful load callback and null until then; destroy releases it only
     * when present.
     */
    private TTDrawFeedAd drawFeedAd;

    public ToutiaoDrawLoader(Context context, AdRequest request, PositionConfigBean.PositionConfigItem item, AdSlot adSlot, AdContainer container, String renderMode) {
        super(context, request, item, adSlot, container, renderMode);
    }

    @Override
    public void destroy() {
        if (drawFeedAd != null) drawFeedAd.destroy();
        super.destroy();
    }

    public JSONObject buildAdJson() throws Throwable {
        return buildAdInfoJson(drawFeedAd);
    }

    @Override
    public void attachActivity(Activity activity) {
        // A null activity skips the download binding, but the ad is still shown.
        if (activity != null) drawFeedAd.setActivityForDownloadApp(activity);
        performShow();
    }

    @Override
    public com.xiang.yun.component.views.style.INativeAdRender createStyle(com.xiang.yun.component.views.style.INativeAdRender base) {
        com.xiang.yun.component.views.style.INativeAdRender render = super.createStyle(base);
        // A VideoDrawStyle the base already chose is kept as is. Otherwise one is built over the
        // container view, copying button colors only when they are set: non-null background colors
        // and a non-zero text color.
        if (render instanceof VideoDrawStyle) return render;
        ViewGroup item = null;
        if (adContainer != null) item = adContainer.getContainerView();
        if (item == null) return render;
        VideoDrawStyle style = new VideoDrawStyle(context, item);
        if (adContainer.getBtnBackgroundColors() != null) style.setBtnBackgroundColors(adContainer.getBtnBackgroundColors());
        if (adContainer.getBtnTextColor() != 0) style.setBtnTextColor(adContainer.getBtnTextColor());
        return style;
    }

    @Override
    public void loadAd() {
        // The request is asynchronous, and its outcome arrives on the listener below.
        getAdNative().loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                // A null or empty list is treated as a load failure, just like onError.
                if (ads == null || ads.isEmpty()) {
                    recordLoadFailure();
                    notifyLoadFailed(StringDecoder.decode(""));
                    return;
                }
                // Only the first ad is used, even if several are returned.
                drawFeedAd = ads.get(0);
                setMediaExtraInfo(drawFeedAd.getMediaExtraInfo());
                drawFeedAd.setCanInterruptVideoPlay(true);
                // The observer gets this loader and the current adListener, so adListener is read
                // when the ad arrives, not when the request is made.
                nativeAdData = new ToutiaoDrawObserver(drawFeedAd, adListener, ToutiaoDrawLoader.this);
                if (adListener != null) adListener.onAdLoaded();
            }

            @Override
            public void onError(int code, String message) {
                recordLoadFailure();
                notifyLoadFailed(code + StringDecoder.decode("") + message);
            }
        });
    }

    @Override
    public Object buildResult() throws Throwable {
        return buildAdJson();
    }

    @Override
    public String getBiddingToken2() {
        // The token is requested for the same slot that loadAd builds.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 9);
    }
    
}

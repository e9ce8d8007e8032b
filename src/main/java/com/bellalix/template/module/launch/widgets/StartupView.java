/*
 * Every path ends in doFinish, which the finished flag allows to run once. loadAd sets adInFlight,
 * arms the timeout and loads the ad. A loaded ad is shown at once, showing re-arms the same
 * timeout as a display limit, and closing or failing calls adDone. finishSplash ends the splash at
 * once only when no ad is in flight; otherwise the end of the ad or the timeout ends it. A
 * listener set through setAdListener gets each ad event before this view acts on it.
 */
package com.bellalix.template.module.launch.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellalix.template.R;
import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import unnamed.AdContainer;
import unnamed.AdEventListener;
import unnamed.AdInfo;

/**
 * Splash screen: background and progress, plus a splash ad shown in its own container.
 * The splash ends (FinishCallback.onFinish, exactly once) when its ad is closed or fails, when it times out,
 * or on finishSplash() while no ad is loading or showing.
 */
public class StartupView extends FrameLayout {

    public interface FinishCallback {
        void onFinish();
    }

    /** Longest wait for the ad to load, and longest time a shown splash ad stays. */
    private static final long AD_LOAD_TIMEOUT_MS = 5000L;
    private static final long AD_SHOW_MAX_MS = 5000L;

    /**
     * Runs the timeout on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View bgView;
    private final View progressBar;
    private final FrameLayout adContainer;

    private FinishCallback finishCallback;
    private AdEventListener adListener;
    private String adPosition;
    private XYAdHandler adHandler;
    /**
     * True from loadAd until the ad closes, fails or the splash finishes. It blocks a second load
     * and makes finishSplash wait.
     */
    private boolean adInFlight;
    /**
     * Set only in doFinish and never reset, so a view can end its splash only once.
     */
    private boolean finished;

    /**
     * A single Runnable instance, so removeCallbacks cancels exactly what postDelayed armed. When
     * it fires, it ends the splash whatever state the ad is in.
     */
    private final Runnable timeout = this::doFinish;

    public StartupView(@NonNull Context context) {
        this(context, null);
    }

    public StartupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StartupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.launch_view_startup, this, true);
        bgView = findViewById(R.id.launch_startup_bg);
        progressBar = findViewById(R.id.launch_startup_progress);
        adContainer = findViewById(R.id.launch_startup_ad_container);
        // The default position comes from resources; setAdPosition can replace it before loading.
        adPosition = context.getString(R.string.launch_main_splash_ad_position);
    }

    public void setBgVisible(boolean visible) {
        bgView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setProgressBarVisible(boolean visible) {
        progressBar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setFinishCallback(FinishCallback callback) {
        this.finishCallback = callback;
    }

    public void setAdListener(AdEventListener listener) {
        this.adListener = listener;
    }

    public void setAdPosition(String position) {
        this.adPosition = position;
    }

    /** Shows the splash and loads its ad. */
    public void startSplash() {
        setVisibility(VISIBLE);
        loadAd();
    }

    /** Loads the ad at the current position; it is shown as soon as it has loaded. */
    public void preloadAd() {
        // The same as startSplash, except that the view's visibility is left as it is.
        loadAd();
    }

    /** The app is ready to go on: the splash ends now, or when its ad is done. */
    public void finishSplash() {
        // While an ad is in flight, adDone or the timeout ends the splash instead.
        if (!adInFlight) {
            doFinish();
        }
    }

    private void loadAd() {
        // A second call, for example startSplash after preloadAd, does not load again.
        if (finished || adInFlight) {
            return;
        }
        // This may be null when no Activity wraps the context; it is only passed to show().
        Activity activity = activityOf(getContext());
        AdContainer container = new AdContainer();
        container.setContainer(adContainer);
        adInFlight = true;
        adHandler = new XYAdHandler(getContext(), new XYAdRequest(adPosition == null ? "" : adPosition), container);
        adHandler.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                if (adListener != null) adListener.onAdLoaded();
                // Nothing is shown once the splash has ended, for example after the load timeout
                // fired first; doFinish has then set adHandler to null.
                if (!finished && adHandler != null) adHandler.show(activity);
            }

            @Override
            public void onAdFailed(String msg) {
                if (adListener != null) adListener.onAdFailed(msg);
                adDone();
            }

            @Override
            public void onAdShowed() {
                // The load timeout is replaced. From now on the splash ends at most AD_SHOW_MAX_MS
                // after the ad appears, even if the ad is never closed.
                handler.removeCallbacks(timeout);
                handler.postDelayed(timeout, AD_SHOW_MAX_MS);
                if (adListener != null) adListener.onAdShowed();
            }

            @Override
            public void onAdShowFailed() {
                if (adListener != null) adListener.onAdShowFailed();
                adDone();
            }

            @Override
            public void onAdClicked(AdInfo info) {
                if (adListener != null) adListener.onAdClicked(info);
            }

            @Override
            public void onAdClosed() {
                if (adListener != null) adListener.onAdClosed();
                adDone();
            }
        });
        // Armed before load(), so a load that never answers still ends the splash after
        // AD_LOAD_TIMEOUT_MS.
        handler.postDelayed(timeout, AD_LOAD_TIMEOUT_MS);
        adHandler.load();
    }

    private void adDone() {
        adInFlight = false;
        doFinish();
    }

    private void doFinish() {
        // The timeout, the end of the ad and finishSplash can all arrive; only the first one calls
        // onFinish.
        if (finished) {
            return;
        }
        finished = true;
        adInFlight = false;
        handler.removeCallbacks(timeout);
        // The ad is released before onFinish runs.
        if (adHandler != null) {
            adHandler.destroy();
            adHandler = null;
        }
        if (finishCallback != null) {
            finishCallback.onFinish();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the timeout and releases the ad without setting finished or calling onFinish.
        handler.removeCallbacks(timeout);
        if (adHandler != null) {
            adHandler.destroy();
            adHandler = null;
        }
    }

    private static Activity activityOf(Context context) {
        // Unwraps ContextWrapper layers until it finds an Activity. It returns null when the chain
        // ends without one, as it does for the application context.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

// Stand-in for the ad SDK's ad handler (the ad SDK is not served here). It serves no real ad and never pays or
// rewards: load() answers after a short delay on the main thread with onAdLoaded for every ad id, the hidden ""
// included (a hidden id is how this build reads the code); it fails only what it can't do: a show with no
// Activity or container, or on a destroyed handler (onAdShowFailed; a destroyed handler loads nothing).
// show() puts a placeholder ad into the given container (or over the Activity's content) and reports onAdShowed;
// the placeholder's "Close" removes it and reports onVideoFinish (full-screen ads, i.e. video ads) and onAdClosed.
// D1/f1/J1/M1/Q/V are the SDK's short names for setAdListener/load/show/show-in-container/destroy/getAdResult.
package com.xiang.yun.major.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.component.views.AdPlaceholderView;

import java.util.UUID;

import unnamed.AdCallback;
import unnamed.AdContainer;
import unnamed.AdInfo;
import unnamed.AdResultInfo;

public class XYAdHandler {
    private static final String TAG = "XYAdHandler";
    private static final long LOAD_DELAY_MS = 300L;

    private enum State { IDLE, LOADING, LOADED, SHOWN, CLOSED, DESTROYED }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final XYAdRequest request;
    private AdContainer adContainer;
    private AdCallback listener;
    private final AdResultInfo result;
    private State state = State.IDLE;
    private View adView;
    private final Runnable loadTask = this::finishLoad;

    public XYAdHandler(Context context, XYAdRequest request) {
        this(context, request, null, null);
    }

    public XYAdHandler(Context context, XYAdRequest request, AdContainer adContainer) {
        this(context, request, adContainer, null);
    }

    public XYAdHandler(Context context, XYAdRequest request, AdContainer adContainer, AdCallback listener) {
        this.context = context;
        this.request = request;
        this.adContainer = adContainer;
        this.listener = listener;
        String adId = adId();
        this.result = new AdResultInfo(adId, adId);
    }

    public void setAdListener(AdCallback listener) {
        this.listener = listener;
    }

    public void D1(AdCallback listener) {
        setAdListener(listener);
    }

    public void load() {
        if (state == State.DESTROYED || state == State.LOADING) {
            return;
        }
        state = State.LOADING;
        result.setRequestId(UUID.randomUUID().toString());
        mainHandler.postDelayed(loadTask, LOAD_DELAY_MS);
    }

    public void f1() {
        load();
    }

    private void finishLoad() {
        if (state != State.LOADING) {
            return;
        }
        state = State.LOADED;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void show(Activity activity) {
        if (state != State.LOADED) {
            if (listener != null) {
                listener.onAdShowFailed();
            }
            return;
        }
        ViewGroup target = adContainer != null ? adContainer.getContainerView() : null;
        if (activity == null && target == null) {
            activity = activityOf(context);
        }
        if (activity != null && (target == null || activityOf(target) != activity)) {
            target = activity.findViewById(android.R.id.content);
        }
        Activity host = target != null ? activityOf(target) : null;
        if (target == null || (host != null && (host.isFinishing() || host.isDestroyed()))) {
            if (listener != null) {
                listener.onAdShowFailed();
            }
            return;
        }
        boolean video = target.getId() == android.R.id.content;
        AdPlaceholderView view = new AdPlaceholderView(target.getContext(), video,
                v -> {
                    if (listener != null) {
                        listener.onAdClicked(new AdInfo(adId(), result.getEcpm()));
                    }
                },
                v -> close(video));
        view.setTranslationZ(1000f);
        target.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                video ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        adView = view;
        state = State.SHOWN;
        result.setSessionId(UUID.randomUUID().toString());
        if (listener != null) {
            listener.onAdShowed();
        }
    }

    public void J1(Activity activity) {
        show(activity);
    }

    public void M1(Activity activity, AdContainer container) {
        this.adContainer = container;
        show(activity);
    }

    private void close(boolean video) {
        if (state != State.SHOWN) {
            return;
        }
        removeAdView();
        state = State.CLOSED;
        if (listener != null && video) {
            listener.onVideoFinish();
        }
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    public AdResultInfo getAdResult() {
        return result;
    }

    public AdResultInfo V() {
        return getAdResult();
    }

    public void trackMGet() {
        Log.i(TAG, "mget ad=" + adId() + " request=" + result.getRequestId() + " state=" + state);
    }

    public void destroy() {
        mainHandler.removeCallbacks(loadTask);
        removeAdView();
        state = State.DESTROYED;
        listener = null;
    }

    public void Q() {
        destroy();
    }

    private void removeAdView() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }

    private String adId() {
        return request == null || request.getAdId() == null ? "" : request.getAdId();
    }

    private static Activity activityOf(View view) {
        return activityOf(view.getContext());
    }

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}

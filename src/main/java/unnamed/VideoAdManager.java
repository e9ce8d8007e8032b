/*
 * Singleton that shows a transition loading view while a video ad for a VideoAdTransitionBean is
 * loaded, then tears everything down. show accepts at most one call every 2 seconds, stores the
 * dismiss callback, and either starts loading through showAd or schedules timeoutTask. Ad events
 * from the handler then run dismissTask or timeoutTask. pendingAd decides whether a loaded ad is
 * passed to dismissTask at once or after the rest of a 2-second window measured from lastShowTime.
 * dismissAll is the single teardown path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.component.beans.JindouFloatConfig;
import com.xiang.yun.component.beans.VideoAdTransitionBean;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.lang.ref.WeakReference;

public class VideoAdManager {
    private XYAdHandler adHandler;
    private VideoTransitionView loadingView;
    private DismissCallback dismissCallback;
    /**
     * Time of the last accepted show call; it is used for the 2-second rate limit and for delaying
     * work after an ad loads.
     */
    private long lastShowTime;
    private XYAdRequest adRequest;

    //为true时，广告加载完成后立即展示
    private boolean pendingAd = false;

    /**
     * Runs as soon as bindActivity is called, and acts only if a handler exists and the activity
     * is still reachable through the weak reference.
     */
    private final VideoAdManager.ActivityRunnable dismissTask = new VideoAdManager.ActivityRunnable() {
        @Override
        public void run() {
            if (adHandler != null && activityRef.get() != null) {
                adHandler.J1(activityRef.get());
            }
        }
    };
    //延时关闭loadingView任务
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            dismissAll();
        }
    };

    private static volatile VideoAdManager instance;

    private VideoAdManager() {
    }

    /**
     * Double-checked locking; volatile makes the fully constructed instance visible to other
     * threads.
     */
    public static VideoAdManager getInstance() {
        if (instance == null) {
            synchronized (VideoAdManager.class) {
                if (instance == null) {
                    instance = new VideoAdManager();
                }
            }
        }
        return instance;
    }

    private void loadFloatConfig() {
        // Both callbacks are empty, so the fetched config is ignored.
        ConfigManager.getInstance().fetchFloatConfig(new DataCallback<JindouFloatConfig>() {
            @Override
            public void onSuccess(JindouFloatConfig response) {

            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    private void showAd(Activity activity, XYAdRequest adRequest) {
        this.adRequest = adRequest;
        // Each call replaces the previous handler and request.
        adHandler = new XYAdHandler(activity, adRequest);
        adHandler.D1(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                if (pendingAd) {
                    dismissTask.bindActivity(activity);
                } else {
                    long gapTime = System.currentTimeMillis() - lastShowTime;
                    // For example, a load 500 ms after show binds at 1500 ms, so the work happens
                    // 2 seconds after show.
                    DelayedTasks.postDelayed(() -> bindDismissTask(activity), 2000 - gapTime);
                }
            }

            @Override
            public void onRewardFinish() {
                loadFloatConfig();
            }

            @Override
            public void onAdClosed() {
                // Closing runs teardown directly on the calling thread instead of posting it.
                timeoutTask.run();
            }

            private void bindDismissTask(Activity activity) {
                dismissTask.bindActivity(activity);
            }

            @Override
            public void onAdFailed(String s) {
                ToastCompat.makeText(activity, StringDecoder.a(""), Toast.LENGTH_SHORT).show();
                timeoutTask.run();
            }
        });
        adHandler.f1();
    }

    /**
     * Fields are nulled after use so a second call, from the timeout and from close, does not
     * dismiss the view or fire the callback twice; adHandler is kept, so its Q may run again.
     */
    private void dismissAll() {
        if (loadingView != null) {
            loadingView.dismiss();
            loadingView = null;
        }
        if (dismissCallback != null) {
            dismissCallback.dismiss();
            dismissCallback = null;
        }
        if (adHandler != null) {
            adHandler.Q();
        }
    }


    public void show(Context context, VideoAdTransitionBean bean, DismissCallback dismissCallback) {
        // For example, a call 1500 ms after the last accepted one is ignored, and its callback is
        // neither stored nor called.
        if (System.currentTimeMillis() - lastShowTime < 2 * 1000) {
            return;
        }
        lastShowTime = System.currentTimeMillis();
        // Reset here so a value from an earlier show does not carry over.
        pendingAd = false;
        this.dismissCallback = dismissCallback;
        if (context instanceof Activity) {
            // The view and the ad handler need an Activity; any other context goes straight to
            // teardown in the else branch.
            loadingView = new VideoTransitionView(context);
            if (!TextUtils.isEmpty(bean.getAdId())) {
                showAd((Activity) context, bean.getAdRequest());
            } else {
                // With no ad ID, teardown runs after 2 seconds.
                DelayedTasks.postDelayed(timeoutTask, 2000);
            }
            String onceCsjStatus = StringDecoder.a("");
            // The first two branches bind the bean to the loading view. The last one sets
            // pendingAd when an ad is loading, so onAdLoaded binds at once, or otherwise posts
            // teardown immediately.
            if (TextUtils.equals(onceCsjStatus, StringDecoder.a(""))) {
                // The literal is empty, so the tips are always replaced before binding.
                if (TextUtils.isEmpty("")) {
                    bean.setTips(StringDecoder.a(""));
                }
                loadingView.bind(bean);
            } else if (TextUtils.equals(onceCsjStatus, StringDecoder.a(""))) {
                if (TextUtils.isEmpty("")) {
                    bean.setTips(StringDecoder.a(""));
                }
                loadingView.bind(bean);
            } else {
                if (!TextUtils.isEmpty(bean.getAdId())) {
                    pendingAd = true;
                } else {
                    DelayedTasks.postDelayed(timeoutTask, 0);
                }
            }
        } else {
            StringDecoder.a("");
            StringDecoder.a("");
            DelayedTasks.postDelayed(timeoutTask, 0);
        }
    }

    public interface DismissCallback {
        void dismiss();
    }

    /**
     * The private constructor allows subclasses only inside VideoAdManager. bindActivity stores a
     * weak reference so the Activity is not kept alive, and then runs the task right away on the
     * caller's thread.
     */
    public abstract static class ActivityRunnable implements Runnable {

        public WeakReference<Activity> activityRef;

        private ActivityRunnable() {
        }

        public void bindActivity(Activity activity) {
            activityRef = new WeakReference<>(activity);
            run();
        }
    }
}

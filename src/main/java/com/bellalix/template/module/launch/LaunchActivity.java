/*
 * Runs app startup: a privacy step through splashCallback, then either a direct jump to
 * MainActivity or up to two splash ad views followed by a move to the target screen. Splash
 * completion, the wallpaper picker and its activity result, and permission results all lead into
 * initSdkAndLaunch and launchTargetActivity. pendingTaskCount counts open splash stages, so only
 * the call that brings it to zero starts SDK init and navigation. targetLaunched lets navigation
 * happen at most once. The launch intent picks the target: a drama detail page, a parsed shortcut,
 * a notification page, or the startup interceptor chain.
 */
package com.bellalix.template.module.launch;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.renrilin.stepward.module.wallpaper.WallPaperManager;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.elravo.yangwang.YangWangManager;
import com.elravo.yangwang.bean.YangWang;
import com.bellalix.template.R;
import com.bellalix.template.lpush.LocalNotificationNew;
import com.bellalix.template.module.drama.viewmodel.DramaHomeInnerViewModel;
import com.bellalix.template.module.launch.widgets.StartupView;
import com.bellalix.template.module.main.MainActivity;
import com.bellalix.template.module.main.MainViewModel;
import com.bellalix.template.module.newuser.activity.RedPacketActivityC;
import com.bellalix.template.module.newuser.activity.WechatLoginGuideActivity;
import com.bellalix.template.module.newuser.vm.NewUserViewModel;
import com.bellalix.template.notify.ScreenOnListenerBr;
import com.bellalix.template.notify.StepNotification;
import com.bellalix.template.notify.material.MaterialNotification;
import com.bellalix.template.pangrowth.SdkInitHelper;
import com.bellalix.template.pangrowth.drama.DramaDetailActivity;
import com.bellalix.template.privacy.WebActivity;
import com.bellalix.template.privacy.WebTwoActivity;
import com.tools.base.shortcut.ShortcutManagerHelper;
import com.tools.base.shortcut.ShortcutParcel;
import com.tools.base.utils.CommonApp;
import com.renrilin.stepward.module.wallpaper.Rom;
import com.tools.base.utils.ext.UtilsktxKt;
import com.permissionx.guolindev.PermissionX;
import com.xiang.yun.major.adcore.core.XYAdHandler;
import com.xmiles.module_push.notify.PushNotification;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.PrivacyDialogHelper;
import unnamed.SuspendBlock;
import unnamed.StartupInterceptor;
import unnamed.InterceptorChain;
import unnamed.NewUserInterceptor;
import unnamed.ReportSdk;
import unnamed.PrefStore;
import unnamed.CrashHandler;
import unnamed.AppConfig;
import unnamed.VendorInitializer;
import unnamed.PageRouter;
import unnamed.PushClickTracker;
import unnamed.DramaIntentParser;
import unnamed.AdEventListener;
import unnamed.StatReporter;
import unnamed.SessionManager;
import unnamed.ChannelInfo;
import unnamed.DelayedTasks;
import unnamed.NotificationScheduler;
import unnamed.AdSettings;
import unnamed.EventTracker2;
import unnamed.DeviceUtils;
import unnamed.StringDecoder;
import unnamed.SplashCallback;
import unnamed.ShortcutPermissionManager;
import unnamed.AdEventHub;
import unnamed.NotificationGate;
import unnamed.ShortcutRouter;
import unnamed.StatsInitializer;
import unnamed.AnalyticsInitializer;
import unnamed.InitTaskManager;
import unnamed.AdSdkInitializer;
import unnamed.PrivacyResult;

/**
 * 应用启动页
 */
@Route(path = "/launch/LaunchActivity")
public class LaunchActivity extends AppCompatActivity {

    /**
     * 壁纸请求码
     */
    public static final int wallPaperRequestCode = 10001;

    /**
     * 启动页视图
     */
    private StartupView startupView;

    /**
     * 二级启动页
     */
    private StartupView secondStartupView;
    private MainViewModel mainViewModel;

    /**
     * 快捷方式
     */
    private ShortcutParcel shortcutParcel;

    /**
     * 初始化任务计数
     */
    private AtomicInteger pendingTaskCount = new AtomicInteger(0);

    public static final String logTag = StringDecoder.decode("");
    public static long timestamp = 0L;
    /**
     * Obtained from ViewModelProvider in onCreate. runAfterSplash calls loadData on it, so it has
     * to be set before the privacy flow can reach that method.
     */
    private DramaHomeInnerViewModel dramaHomeInnerViewModel;
    /**
     * Intent captured in onCreate. handleLaunchIntent, launchMain and launchTargetActivity read
     * its extras to choose the next screen and to pass data on to it.
     */
    private Intent launchIntent;

    /**
     * 启动是否已经开始
     */
    private AtomicBoolean launchStarted = new AtomicBoolean(false);
    /**
     * Guards launchTargetActivity. Its compareAndSet lets only the first caller navigate, so
     * onActivityResult, the fallback in requestWallpaper and initSdkAndLaunch can each call it
     * without opening the target twice.
     */
    private final AtomicBoolean targetLaunched = new AtomicBoolean(false);
    /**
     * Created in onCreate and passed to NewUserInterceptor when launchTargetActivity builds the
     * startup interceptor chain.
     */
    private NewUserViewModel newUserViewModel;

    /**
     * 启动回调
     */
    private SplashCallback splashCallback = new SplashCallback() {
        @Override
        public boolean shouldShowPrivacyDialog() {
            // PrivacyDialogHelper decides whether the dialog is needed for this activity. The
            // result is returned unchanged.
            boolean show = PrivacyDialogHelper.shouldShow(LaunchActivity.this);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }
            return show;
        }

        @Override
        public void showPrivacyDialog(PrivacyResult callback) {
            // Shows the dialog and maps its buttons onto the PrivacyResult. Agreeing reports true
            // and disagreeing reports false. The agreement and privacy link clicks only open a
            // document page and leave the callback unresolved, so the dialog can still be answered
            // afterwards.
            PrivacyDialogHelper.show(LaunchActivity.this, getSupportFragmentManager(), new PrivacyDialogHelper.Listener() {

                @Override
                public void onAgree() {
                    callback.onResult(true);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println(StringDecoder.decode(""));
                    }
                }

                @Override
                public void onAgreementClick() {
                    if (!TextUtils.isEmpty("") && (ChannelInfo.getChannel().equals(StringDecoder.decode("")) || ChannelInfo.getChannel().equals(StringDecoder.decode("")))) {
                        startActivity(new Intent(LaunchActivity.this, WebActivity.class));
                    } else {
                        PageRouter.openAgreementPage(LaunchActivity.this);
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println(StringDecoder.decode(""));
                    }
                }

                @Override
                public void onPrivacyClick() {
                    if (!TextUtils.isEmpty("") && (ChannelInfo.getChannel().equals(StringDecoder.decode("")) || ChannelInfo.getChannel().equals(StringDecoder.decode("")))) {
                        startActivity(new Intent(LaunchActivity.this, WebTwoActivity.class));
                    } else {
                        PageRouter.openPrivacyPage(LaunchActivity.this);
                    }
                    for (int i = 0; i < 10; i++) {
                    }
                }

                @Override
                public void onDisagree() {
                    callback.onResult(false);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println(StringDecoder.decode(""));
                    }
                }
            });
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        @Override
        public void onPrivacyResult(boolean flag) {
            mainViewModel = new MainViewModel();
            // The flag goes to runAfterSplash unchanged. There it chooses between entering
            // MainActivity directly and running the splash-ad flow.
            runAfterSplash(flag);
            if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        @Override
        public void loadAd() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }
        }
    };
    private XYAdHandler adHandler = null;

    /**
     * Fallback armed by observeYangWangAd. It is posted with a 10 s delay when the overlap ad
     * reports state 0, and removed when the ad reports state 1, -1 or 4. launchStarted's
     * compareAndSet lets it call initSdkAndLaunch at most once, however often it fires.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (launchStarted.compareAndSet(false, true)) {
                initSdkAndLaunch();
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }
        }
    };

    @Override
    public void finish() {
        // Zero transition resources remove the exit animation for every path that leaves this
        // screen. That includes launchMain and each branch of launchTargetActivity.
        super.finish();
        overridePendingTransition(0, 0);
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the system wallpaper request that requestWallpaper started with this request
        // code. Other request codes fall through untouched.
        if (requestCode == wallPaperRequestCode) {
            // Reports whether a live wallpaper is active now that the picker has returned, before
            // deciding how to leave.
            if (WallPaperManager.isLiveWallpaperActive(this)) {
                StatReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                StatReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            }
            WallPaperManager instance = WallPaperManager.INSTANCE;
            boolean wallpaperOk = instance.isWallpaperSet();
            boolean packagePermission = instance.hasPackagePermission();
            // Both branches end in launchTargetActivity, so declining the wallpaper never leaves
            // the user stuck on this screen. The first splash is closed through finishSplash first
            // only when a wallpaper is set and package permission is held.
            if (wallpaperOk && packagePermission) {
                finishSplash();
                launchTargetActivity();
            } else {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + wallpaperOk + StringDecoder.decode("");
                launchTargetActivity();
            }
        }
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    private void requestWallpaper() {
        // With a live wallpaper already active, nothing needs asking: navigation happens at once
        // and the method returns before any request is made.
        if (WallPaperManager.isLiveWallpaperActive(this)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            launchTargetActivity();
            StatReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), null, StringDecoder.decode(""), null, StringDecoder.decode(""), StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return;
        }
        try {
            // When this succeeds, the flow resumes in onActivityResult with wallPaperRequestCode,
            // which then navigates.
            WallPaperManager.requestSetWallpaper(this, wallPaperRequestCode);
            StatReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(PrefStore.getBoolean(StringDecoder.decode(""), false) ? "" : ""));
            StatReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
            // If starting the request throws, no activity result will ever arrive, so navigating
            // right away keeps startup from stalling.
            launchTargetActivity();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    private void restartApp(final String msg, Class<?> cls) {
        // Every activity is finished, cls is started in a new task with msg as a string extra, and
        // then this process is killed.
        ActivityUtils.finishAllActivities();
        Intent intent = new Intent(this, cls);
        intent.putExtra(StringDecoder.decode(""), msg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    private void sendLaunchBroadcast() {
        Intent intent = getIntent();
        // Sends a broadcast only when the launch intent carries the marker extra. Otherwise this
        // method does nothing.
        if (intent.hasExtra(StringDecoder.decode(""))) {
            Intent broadcastIntent = new Intent();
            broadcastIntent.setAction(StringDecoder.decode(""));
            String name = intent.getStringExtra(StringDecoder.decode(""));
            // From Android 8.0, implicit broadcasts no longer reach most receivers declared in the
            // manifest. So when the intent names a receiver class, the broadcast is targeted at
            // that class inside this app's package. An empty name leaves it implicit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !TextUtils.isEmpty(name)) {
                ComponentName componentName = new ComponentName(AppUtils.getAppPackageName(), name);
                broadcastIntent.setComponent(componentName);
            }
            sendBroadcast(broadcastIntent);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 检查并打开快捷方式授权
     */
    private void checkAndOpenPermission() {
        ShortcutPermissionManager manager = ShortcutPermissionManager.INSTANCE;
        // The guide opens only while the checker still reports the shortcut permission as missing.
        // The second argument is passed as true.
        if (!manager.getChecker().hasPermission(this)) {
            manager.getGuide().showGuide(this, true);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * 二级启动页结束
     */
    private void onSecondSplashFinished() {
        // Hides the second splash view, then counts its stage down the same way the first splash's
        // finish callback counts down its own stage.
        secondStartupView.setVisibility(View.GONE);
        StringDecoder.decode("");
        StringDecoder.decode("");
        initSdkAndLaunch();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * 清空开屏容器
     */
    private void clearSplashContainer() {
        // findViewById returns null when the current layout has no such view, hence the check. The
        // container is emptied, its animation cleared and it is hidden, not removed.
        FrameLayout layout = findViewById(R.id.fl_splash_container);
        if (layout != null) {
            layout.clearAnimation();
            layout.removeAllViews();
            layout.setVisibility(View.GONE);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * 检查壁纸权限并启动
     */
    private void checkWallpaperThenLaunch() {
        // The runnable runs once the permission step has settled, whether the permission was
        // granted, denied, asked before, or the request failed. With a wallpaper set and package
        // permission held, it goes on to launchAfterWallpaperCheck. Otherwise it ends the first
        // splash through finishSplash.
        requestPermissionsThen(new Runnable() {
            @Override
            public void run() {
                WallPaperManager instance = WallPaperManager.INSTANCE;
                boolean hasWallpaper = instance.isWallpaperSet();
                boolean permitted = instance.hasPackagePermission();
                if (hasWallpaper && permitted) {
                    StringDecoder.decode("");
                    String message = StringDecoder.decode("") + hasWallpaper + StringDecoder.decode("") + permitted;
                    launchAfterWallpaperCheck();
                } else {
                    finishSplash();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println(StringDecoder.decode(""));
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    private void runAfterSplash(boolean launchState) {
        // Work after the privacy step, shared by both outcomes. It marks the privacy step done,
        // records launchState in AdSettings, and ends with initChannel either way. With
        // launchState true it opens MainActivity at once. With false it prepares the wallpaper,
        // waits for init tasks and the YangWang config, starts the splash-ad flow and handles
        // pending notifications.
        PrefStore.putBoolean(StringDecoder.decode(""), true);
        // A stored 0 means no first-run time yet. The first call writes the current time, and
        // later calls find a non-zero value and keep it.
        if (PrefStore.getLong(StringDecoder.decode("")) == 0L) {
            PrefStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
        }
        AdSettings.INSTANCE.setPrivacyResult(launchState);
        // Heavy SDK init is scheduled at most once per stored flag. It needs a non-empty device id
        // and an unrestricted device. The flag is written before posting, so a second pass skips
        // the block, and initSdks runs 15 s later.
        if (!TextUtils.isEmpty(DeviceUtils.getDeviceId()) && !DeviceUtils.isRestricted() && !PrefStore.getBoolean(StringDecoder.decode(""), false)) {
            PrefStore.putBoolean(StringDecoder.decode(""), true);
            DelayedTasks.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initSdks();
                }
            }, 15000L);
        }
        // Loading starts here in both branches, before any navigation is chosen.
        dramaHomeInnerViewModel.loadData();
        if (launchState) {
            launchMain();
        } else {
            WallPaperManager.INSTANCE.prepare();
            // Splash start waits on two nested callbacks: first InitTaskManager readiness, then
            // the YangWang config. Each invoke just forwards to the named method and returns its
            // Unit.
            InitTaskManager.INSTANCE.whenReady(new Function0<Unit>() {
                public Unit onReady() {
                    YangWangManager.INSTANCE.loadConfig(new Function0<Unit>() {
                        public Unit onConfigLoaded() {
                            // Starting the first splash opens a stage, and the count rises to
                            // match. From 0 it becomes 1, and initSdkAndLaunch then needs one
                            // decrement per stage to reach 0.
                            startupView.startSplash();
                            pendingTaskCount.incrementAndGet();
                            // After 2.5 s the YangWang entry is loaded through AdEventHub if the
                            // manager returns one. A null entry skips the load.
                            DelayedTasks.postDelayed(() -> {
                                YangWang yangWang = YangWangManager.INSTANCE.getYangWang(StringDecoder.decode(""));
                                if (yangWang != null) {
                                    AdEventHub.INSTANCE.load(yangWang);
                                }
                                if (Math.floorDiv(12, 10) < 0) {
                                    System.out.println(StringDecoder.decode(""));
                                }
                            }, 2500L);
                            // The wallpaper and permission flow starts while the splash is already
                            // running, not after it ends.
                            startInitFlow();
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println(StringDecoder.decode(""));
                            }
                            return null;
                        }

                        @Override
                        public Unit invoke() {
                            Unit unit = onConfigLoaded();
                            for (int i = 0; i < 10; i++) {
                            }
                            return unit;
                        }
                    });
                    if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println(StringDecoder.decode(""));
                    }
                    return null;
                }

                @Override
                public Unit invoke() {
                    Unit unit = onReady();
                    for (int i = 0; i < 10; i++) {
                    }
                    return unit;
                }
            });
            StatReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            NotificationGate notificationGate = NotificationGate.INSTANCE;
            // A pending gate is only cleared. Otherwise, a pending material notification is shown,
            // then the step notification, scheduler and screen-on receiver are started and its
            // pending flag is cleared, so this setup runs once per pending flag.
            if (notificationGate.isPending()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                notificationGate.setPending(false);
            } else {
                MaterialNotification instance = MaterialNotification.INSTANCE;
                if (instance.isPending()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    instance.show(CommonApp.get().getContext());
                    StepNotification.INSTANCE.start(this);
                    NotificationScheduler.INSTANCE.schedule();
                    ScreenOnListenerBr.INSTANCE.register(CommonApp.get().getContext());
                    instance.setPending(false);
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }
        }
        initChannel();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * 初始化渠道
     */
    private void initChannel() {
        // The saved channel is preferred. When it is empty, LocalNotificationNew is updated with
        // an empty channel and a second preference is tried. If that one is also empty, AppConfig
        // keeps its current channel.
        String savedChannel = PrefStore.getString(StringDecoder.decode(""));
        if (StringUtils.isEmpty(savedChannel)) {
            LocalNotificationNew.updateChannel("");
            String channel = PrefStore.getString(StringDecoder.decode(""));
            if (!StringUtils.isEmpty(channel)) {
                AppConfig.setChannel(channel);
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + channel;
            }
        } else {
            AppConfig.setChannel(savedChannel);
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + savedChannel;
        }
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * 处理launchIntent
     */
    private void handleLaunchIntent() {
        try {
            // Parses the shortcut target, then logs exactly one launch-source event. The else-if
            // order sets the priority when several extras are present. Any exception is swallowed
            // so a malformed intent cannot abort startup, and shortcutParcel then keeps its
            // earlier value.
            shortcutParcel = ShortcutRouter.parse(this, getIntent());
            // An int extra equal to 5 wins over every other marker. The default -1 stands for an
            // absent extra.
            if (launchIntent.getIntExtra(StringDecoder.decode(""), -1) == 5) {
                EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""), null, null, null, null, null, null, null, null);
            } else if (launchIntent.hasExtra(StringDecoder.decode(""))) {
                EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""), null, null, null, null, null, null, null, null);
            } else if (launchIntent.getBooleanExtra(StringDecoder.decode(""), false)) {
                String manufacture = launchIntent.getStringExtra(StringDecoder.decode(""));
                // This source logs two events, each carrying the manufacturer string taken from
                // the intent, which may be null.
                EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""), null, manufacture, null, null, null, null, null, null);
                EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""), null, manufacture, null, null, null, null, null, null);

            } else if (LocalNotificationNew.isFromIconPush(launchIntent)) {
                // Launches from an icon push report the title of the last stored message to both
                // trackers.
                StatReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), LocalNotificationNew.getMessageTitle(LocalNotificationNew.getLastMessage()));

                EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""), null, LocalNotificationNew.getMessageTitle(LocalNotificationNew.getLastMessage()), null, null, null, null, null, null);
            } else if (launchIntent.hasExtra(StringDecoder.decode(""))) {
                StatReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), PrefStore.getString(StringDecoder.decode("")));

                EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""), null, null, null, null, null, null, null, null);
            } else {
                EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""), null, null, null, null, null, null, null, null);
            }
            if (launchIntent.hasExtra(StringDecoder.decode(""))) {
                // Session handling depends only on this extra, independent of which source event
                // was logged above.
                SessionManager.INSTANCE.handleIntent(this);
            }
        } catch (Exception e) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    private void initSdks() {
        // Runs 15 s after runAfterSplash scheduled it, in a fixed order: push init comes before
        // push register, and ad pre-init comes before ad init. The vendor initializer runs only on
        // the two ROM families RomUtils checks here, and only outside safe mode and restricted
        // state.
        StatsInitializer.init(Utils.getApp());
        AnalyticsInitializer.init(Utils.getApp());
        final PushNotification pushNotification = PushNotification.INSTANCE;
        pushNotification.init();
        pushNotification.register();
        AdSdkInitializer.preInit();
        AdSdkInitializer.init(Utils.getApp(), false);
        ReportSdk.INSTANCE.init(Utils.getApp());
        SessionManager.INSTANCE.init(this);
        if ((RomUtils.isOppo() || RomUtils.isVivo()) && !DeviceUtils.isSafeMode() && !DeviceUtils.isRestricted()) {
            VendorInitializer.init(Utils.getApp());
        }
        ShortcutManagerHelper.init(Utils.getApp());
        for (int i = 0; i < 10; i++) {
        }
    }

    private void finishSplash() {
        // Reports the event, then asks the first StartupView to end its splash.
        StatReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        startupView.finishSplash();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    private void requestPermissions() {
        // ROMs flagged as special get the checker prepared, and 200 ms later the manual guide if
        // the permission is still missing. Other ROMs use the checker's own request, with a
        // callback that does nothing more.
        if (Rom.INSTANCE.isSpecialRom()) {
            ShortcutPermissionManager.INSTANCE.getChecker().prepare(this);
            DelayedTasks.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkAndOpenPermission();
                }
            }, 200L);
        } else {
            ShortcutPermissionManager.INSTANCE.getChecker().request(this, false, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println(StringDecoder.decode(""));
                    }
                    return null;
                }
            });
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    private void setupCrashLogger() {
        // Registers a crash listener. It reports the crash message, with null sent as an empty
        // string, and then restarts into MainActivity through restartApp.
        CrashHandler.INSTANCE.setListener(new CrashHandler.CrashListener() {
            @Override
            public void onCrash(@Nullable String msg, @Nullable Throwable throwable) {
                StatReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), 219, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), msg == null ? "" : msg);
                restartApp(null, MainActivity.class);
                for (int i = 0; i < 10; i++) {
                }
            }
        });
    }

    private void requestPermissionsThen(final Runnable runnable) {
        // Runs runnable after at most one permission prompt per stored flag. A set flag skips
        // straight to runnable. An already granted permission runs it without a prompt. Otherwise
        // PermissionX asks, and handlePermissionResult runs it.
        if (PrefStore.getBoolean(StringDecoder.decode(""), false)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            runnable.run();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return;
        }
        StatReporter.report(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
        );
        if (!PermissionX.isGranted(this, StringDecoder.decode(""))) {
            try {
                PermissionX.init(this)
                        .permissions(StringDecoder.decode(""))
                        .request((allGranted, grantedList, deniedList) -> handlePermissionResult(runnable, allGranted, grantedList, deniedList));
                // The flag is written right after the request is issued, before the user answers.
                // Later launches therefore skip the prompt even if this one is interrupted.
                PrefStore.putBoolean(StringDecoder.decode(""), true);
            } catch (Exception exp) {
                // If the request cannot even be started, the flow continues without the permission
                // instead of waiting for a result that will not come.
                if (runnable != null) {
                    runnable.run();
                }
            }
        } else {
            StatReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            if (runnable != null) {
                runnable.run();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    private void handlePermissionResult(Runnable runnable, boolean allGranted, List<String> grantedList, List<String> deniedList) {
        // Reports the outcome, passes a full grant on to WallPaperManager, and stores allGranted.
        // It then continues with the caller's runnable whatever the answer was.
        StatReporter.report(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(allGranted ? "" : "")
        );
        if (allGranted) {
            WallPaperManager.onStoragePermissionGranted(this);
        }
        PrefStore.putBoolean(StringDecoder.decode(""), allGranted);
        if (runnable != null) {
            runnable.run();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    private void startInitFlow() {
        // The wallpaper and permission check starts first. The shortcut-permission request follows
        // 500 ms later through schedulePermissionCheck.
        checkWallpaperThenLaunch();
        schedulePermissionCheck();
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    private void schedulePermissionCheck() {
        DelayedTasks.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestPermissions();
            }
        }, 500L);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    private void launchAfterWallpaperCheck() {
        // WallPaperManager may say the wallpaper request should be skipped, and then navigation
        // goes ahead at once. Otherwise requestWallpaper asks, and navigation waits for its
        // outcome.
        if (WallPaperManager.INSTANCE.shouldSkipRequest()) {
            launchTargetActivity();

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }

        } else {
            requestWallpaper();
            if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both splash views are wired up before the privacy flow starts, because the callbacks set
        // here are what move startup forward.
        StatReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        setContentView(R.layout.activity_launch);
        startupView = findViewById(R.id.startupview);
        secondStartupView = findViewById(R.id.startupview2);
        // The second splash hides its own background and progress bar. The view becomes visible
        // only when its ad loads.
        secondStartupView.setBgVisible(false);
        secondStartupView.setProgressBarVisible(false);
        StatReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""), null, null, null, null, null, null, null, null);
        newUserViewModel = new NewUserViewModel();
        AdSettings adSettings = AdSettings.INSTANCE;
        adSettings.init();
        launchIntent = getIntent();
        // The launch count is read, incremented and stored. Reading it back as 1 marks the very
        // first launch: for example, a stored 0 becomes 1 and fires the first-launch event. Any
        // later launch skips it.
        int count = adSettings.getLaunchCount();
        StringDecoder.decode("");
        String countText = "" + count;
        adSettings.setLaunchCount(count + 1);

        if (adSettings.getLaunchCount() == 1) {
            EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""), null, null, null, null, null, null, null, null);
        }
        //第一个广告回调
        startupView.setFinishCallback(new StartupView.FinishCallback() {
            @Override
            public void onFinish() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // The first splash is done, so its stage is counted down.
                initSdkAndLaunch();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println(StringDecoder.decode(""));
                }
            }
        });
        startupView.setAdListener(new AdEventListener() {
            @Override
            public void onAdFailed(String reason) {
                super.onAdFailed(reason);
                if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println(StringDecoder.decode(""));
                }
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                // When the first ad shows, the second splash is given its position and preloaded,
                // and its stage is added to the count. For example, 1 becomes 2, so finishing the
                // first splash alone leaves 1 and nothing navigates until the second splash
                // finishes too.
                secondStartupView.setAdPosition(StringDecoder.decode(""));
                pendingTaskCount.incrementAndGet();
                secondStartupView.preloadAd();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println(StringDecoder.decode(""));
                }
            }
        });
        //第2个广告回调
        secondStartupView.setFinishCallback(new StartupView.FinishCallback() {
            @Override
            public void onFinish() {
                onSecondSplashFinished();
            }
        });
        secondStartupView.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                // The view is shown only once its ad has loaded, so an ad that never loads keeps
                // this view hidden.
                secondStartupView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println(StringDecoder.decode(""));
                }
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                // Stores the time at which the second ad was shown.
                PrefStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println(StringDecoder.decode(""));
                }
            }
        });
        dramaHomeInnerViewModel = new ViewModelProvider(this).get(DramaHomeInnerViewModel.class);
        // Starts the privacy flow. onPrivacyResult then runs runAfterSplash with the outcome.
        splashCallback.start(this);
        RedPacketActivityC.setVideoAdPending(false);
        // Intent parsing goes through DelayedTasks.post instead of running inline. shortcutParcel
        // is set only once that task runs.
        DelayedTasks.post(new Runnable() {
            @Override
            public void run() {
                handleLaunchIntent();
            }
        });
        sendLaunchBroadcast();
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }

    }

    public void launchMain() {
        // Starts MainActivity with a boolean extra set to true and every extra of the launch
        // intent copied over, then closes this screen through the overridden finish.
        Intent it = new Intent(this, MainActivity.class);
        it.putExtra(StringDecoder.decode(""), true);
        if (launchIntent.getExtras() != null) {
            it.putExtras(launchIntent.getExtras());
        }
        startActivity(it);
        finish();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    private void initSdkAndLaunch() {
        // Called once per finished splash stage. Only the call that takes pendingTaskCount exactly
        // to 0 starts SDK init and navigation. With two stages counted, the first call leaves 1
        // and does nothing, and the second reaches 0 and proceeds. A call that drops the count
        // below 0 does nothing either.
        WallPaperManager wallpaperInstance = WallPaperManager.INSTANCE;
        boolean wallpaperSet = wallpaperInstance.isWallpaperSet();
        StringDecoder.decode("");
        String wallpaperLog = StringDecoder.decode("") + wallpaperSet;
        if (pendingTaskCount.decrementAndGet() == 0) {
            // The SDK init result is only turned into log strings. Navigation below does not wait
            // for it.
            SdkInitHelper.INSTANCE.init(new SuspendBlock() {
                public Unit onInitResult(Boolean success, String reason) {
                    StringDecoder.decode("");
                    String successLog = StringDecoder.decode("") + success;
                    StringDecoder.decode("");
                    String reasonLog = StringDecoder.decode("") + reason;
                    if (success) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                    if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println(StringDecoder.decode(""));
                    }
                    return null;
                }

                @Override
                public Object invoke(Object success, Object reason) {
                    Unit unit = onInitResult((Boolean) success, (String) reason);
                    for (int i = 0; i < 10; i++) {
                    }
                    return unit;
                }
            });
            boolean hasWallpaperPermission = wallpaperInstance.hasPackagePermission();
            // With a wallpaper and package permission already in place, the target opens directly.
            // Otherwise launchAfterWallpaperCheck may ask for the wallpaper first.
            if (wallpaperSet && hasWallpaperPermission) {
                launchTargetActivity();

            } else {
                launchAfterWallpaperCheck();
            }
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    private void launchTargetActivity() {
        // Picks the next screen in priority order: drama intent, then parsed shortcut, then
        // notification launch, then the startup interceptor chain. A preference flag is set to
        // false before routing.
        if (!targetLaunched.compareAndSet(false, true)) return;
        PrefStore.putBoolean(StringDecoder.decode(""), false);
        if (DramaIntentParser.INSTANCE.isDramaIntent(launchIntent)) {
            Intent intent = new Intent(this, DramaDetailActivity.class);
            intent.putExtras(launchIntent.getExtras());
            startActivity(intent);
            finish();
            for (int i = 0; i < 10; i++) {
            }
        } else if (shortcutParcel != null) {
            // shortcutParcel is set only by handleLaunchIntent, so this route is taken only if
            // that posted task has already run.
            ShortcutRouter.open(shortcutParcel);
            finish();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        } else {
            if (launchIntent.hasExtra(StringDecoder.decode(""))) {
                EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""), null, null, null, null, null, null, null, null);
            }
            if (launchIntent.hasExtra(StringDecoder.decode(""))) {
                EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""), null, null, null, null, null, null, null, null);
            }
            if (LocalNotificationNew.isFromNotification(launchIntent)) {
                PushClickTracker.INSTANCE.onPushClicked();
                int type = LocalNotificationNew.getNotificationType(launchIntent);
                // launchMain starts MainActivity and finishes this screen first. For type 4, the
                // login guide is then started on top of it with the launch extras.
                launchMain();
                StringDecoder.decode("");
                String pageName;
                Intent intent;
                if (type == 4) {
                    pageName = StringDecoder.decode("");
                    intent = new Intent(LaunchActivity.this, WechatLoginGuideActivity.class);
                } else {
                    // Types other than 4 build a MainActivity intent only to carry the page name
                    // and extras. It is not started, because launchMain has already opened that
                    // screen.
                    pageName = type == 5 ? StringDecoder.decode("") : StringDecoder.decode("");
                    String target = StringDecoder.decode("");
                    if (!target.equals(StringDecoder.decode("")) && !target.equals(StringDecoder.decode(""))
                            && !target.equals(StringDecoder.decode(""))
                            && !target.equals(StringDecoder.decode(""))) {
                        target.equals(StringDecoder.decode(""));
                    }
                    intent = new Intent(LaunchActivity.this, MainActivity.class);
                }
                EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""), null, pageName, null, null, null, null, null, null);
                intent.putExtras(launchIntent.getExtras());

                if (type == 4) { // launchMain() has already started the main screen
                    startActivity(intent);
                }
                for (int i = 0; i < 10; i++) {
                }
            } else if (launchIntent.getIntExtra(StringDecoder.decode(""), -1) == 5) {
                // Interceptors are added in this order, with StartupInterceptor first and
                // NewUserInterceptor second, which gets the view model, this activity and the
                // launch extras. proceed starts the chain. The next branch builds the same chain.
                new InterceptorChain.Builder()
                        .add(new StartupInterceptor())
                        .add(new NewUserInterceptor(newUserViewModel, this, launchIntent.getExtras()))
                        .build(this)
                        .proceed();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println(StringDecoder.decode(""));
                }

            } else {
                new InterceptorChain.Builder()
                        .add(new StartupInterceptor())
                        .add(new NewUserInterceptor(newUserViewModel, this, launchIntent.getExtras()))
                        .build(this)
                        .proceed();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println(StringDecoder.decode(""));
                }

            }
        }
    }

    private void observeYangWangAd() {
        // Does nothing in safe mode, or when the YangWang entry is missing or has an empty overlap
        // list. Otherwise the first overlap ad is prepared, shown after 2 s, and its LiveEventBus
        // state drives the launch count.
        if (DeviceUtils.isSafeMode()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return;
        }
        final YangWang yangWang = YangWangManager.INSTANCE.getYangWang(StringDecoder.decode(""));
        if (yangWang == null || yangWang.getOverLapList() == null || yangWang.getOverLapList().isEmpty()) {
            if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
            return;
        }
        UtilsktxKt.prepareYangWang(yangWang);
        StringDecoder.decode("");
        StringDecoder.decode("");
        DelayedTasks.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdEventHub.INSTANCE.show(yangWang.getOverLapList().get(0));
                if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println(StringDecoder.decode(""));
                }
            }
        }, 2000L);
        // The observer is bound to this activity's lifecycle. State 0 adds a stage and arms the 10
        // s timeout, state 1 cancels the timeout, and -1 or 4 cancel it and count a stage down
        // through initSdkAndLaunch. Other values are ignored.
        LiveEventBus.get(StringDecoder.decode("") + yangWang.getOverLapList().get(0).getAdId(), Integer.class).observe(this, new Observer<Integer>() {
            public void onStateChanged(Integer state) {
                if (state.intValue() == 0) {
                    pendingTaskCount.incrementAndGet();
                    DelayedTasks.postDelayed(timeoutRunnable, 10000L);
                } else if (state.intValue() == 1) {
                    DelayedTasks.remove(timeoutRunnable);
                } else if (state.intValue() == -1 || state.intValue() == 4) {
                    DelayedTasks.remove(timeoutRunnable);
                    initSdkAndLaunch();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println(StringDecoder.decode(""));
                }
            }

            @Override
            public void onChanged(Integer state) {
                onStateChanged(state);
                if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println(StringDecoder.decode(""));
                }
            }
        });
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the ad handler only if one has been assigned.
        if (adHandler != null) {
            adHandler.destroy();

        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }
}

/*
 * Tests how LaunchActivity handles app entry. On the first start a privacy dialog appears:
 * agreeing opens MainActivity and sends an sdk_init event later, while disagreeing finishes with
 * nothing kept. Later starts show splash ads that the user closes, offer the app's live wallpaper
 * in the system chooser, and then route to the red packet page, the drama detail page or the main
 * page, depending on the intent extras and whether the backend answers. Another test covers the
 * step notification, which asks for activity recognition. setUp resets static SDK state by
 * reflection so each test begins unstarted. The launch, routeOf and nextStarted helpers share the
 * application's queue of started intents.
 */
package com.bellalix.template.module.launch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bellalix.template.R;
import com.bellalix.template.module.main.MainActivity;
import com.bellalix.template.module.newuser.PageDriver;
import com.bellalix.template.module.newuser.activity.RedPacketActivityC;
import com.bellalix.template.pangrowth.drama.DramaDetailActivity;
import com.bellalix.template.notify.material.MaterialNotification;
import com.bytedance.sdk.djx.DJXSdk;
import com.renrilin.stepward.module.wallpaper.LiveWallpaperService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;
import java.util.function.BooleanSupplier;

import standin.BackendRule;
import unnamed.EventSender;

/** The launcher start, the privacy gate, and the routing of a later start. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    /**
     * JUnit applies this rule around each test. Tests call server.stop() to cut the backend off
     * partway through.
     */
    @Rule
    public final BackendRule server = new BackendRule();

    /** The system's live wallpaper, as the chooser sets it (Robolectric's own shadow needs SDK 36 classes). */
    @Implements(WallpaperManager.class)
    public static class LiveWallpaper {
        /**
         * The field is static so that the wallpaper set through setWallpaperComponent is returned
         * by getWallpaperInfo later in the same test. laterRunRoutesAfterTheSplash sets it back to
         * null by hand.
         */
        private static WallpaperInfo info;

        @Implementation
        protected boolean setWallpaperComponent(ComponentName name) throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            Intent service = new Intent(WallpaperService.SERVICE_INTERFACE).setComponent(name);
            // WallpaperInfo is built from the resolved service and reads its meta-data, hence
            // GET_META_DATA. get(0) throws if the component resolves to no service.
            info = new WallpaperInfo(app,
                    app.getPackageManager().queryIntentServices(service, PackageManager.GET_META_DATA).get(0));
            return true;
        }

        @Implementation
        protected WallpaperInfo getWallpaperInfo() {
            return info;
        }
    }

    @Before
    public void setUp() throws Exception {
        // SDK starts are kept in statics that outlive a test
        Field started = DJXSdk.class.getDeclaredField("started");
        started.setAccessible(true);
        // The private static flag goes back to false, so isStartSuccess reflects only this test's
        // start.
        started.set(null, false);
        Field sdks = Class.forName("unnamed.SdkInitRecord").getDeclaredField("STARTED");
        sdks.setAccessible(true);
        ((Set<?>) sdks.get(null)).clear();
        // Recorded events are cleared so that sdkInitSent sees only this test's events.
        EventSender.clear();
    }

    private static LaunchActivity launch(Intent intent) {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        // Running the main looper lets posted work, such as showing the dialog, happen before the
        // activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LaunchActivity.class);
    }

    /**
     * Returns the dialog of the first DialogFragment that has created one, or null when no such
     * dialog exists.
     */
    private static Dialog privacyDialog(LaunchActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                return ((DialogFragment) f).getDialog();
            }
        }
        return null;
    }

    private static Intent nextStarted() {
        // Each call removes one intent from the application's queue of started activities. It
        // returns null when the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static boolean sdkInitSent() {
        return EventSender.sentEvents().stream().anyMatch(e -> e.name.equals("sdk_init"));
    }

    /** Closes each splash ad shown, as a user would, until [done] holds. */
    private static boolean closeAdsUntil(LaunchActivity activity, BooleanSupplier done) throws InterruptedException {
        // Each polling round clicks any ad close button on screen and then checks done, for up to
        // 5000 ms.
        return PageDriver.waitUntil(() -> {
            View close = PageDriver.adClose(activity);
            if (close != null) close.performClick();
            return done.getAsBoolean();
        }, 5000);
    }

    /** Launches as a user on a later start: the splash ads show, the user closes them; returns the one page started. */
    private static Intent routeOf(Intent intent) throws InterruptedException {
        LaunchActivity activity = launch(intent);
        assertNull(privacyDialog(activity));
        assertTrue("the splash shows its ad", PageDriver.waitUntil(() -> PageDriver.adClose(activity) != null, 3000));
        assertTrue(closeAdsUntil(activity, activity::isFinishing));
        Intent next = nextStarted();
        // A second pop must find nothing, which proves exactly one page was started.
        assertNull("one page only", nextStarted());
        return next;
    }

    @Test
    public void firstRunShowsPrivacyDialogAndAgreeOpensMain() throws Exception {
        LaunchActivity activity = launch(launcher());
        Dialog dialog = privacyDialog(activity);
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        View agree = dialog.findViewById(R.id.btn_agree);
        assertTrue(agree.isShown());
        // No page may start while consent is pending.
        assertNull(nextStarted());

        agree.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());
        // the consented app starts its SDKs a little later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertTrue(sdkInitSent());

        // the consent is kept: no dialog on the next start
        assertNull(privacyDialog(launch(launcher())));
    }

    @Test
    public void disagreeFinishesWithoutSdkInit() throws Exception {
        LaunchActivity activity = launch(launcher());
        privacyDialog(activity).findViewById(R.id.btn_disagree).performClick();
        // The condition never holds, so this call only uses up its 500 ms limit.
        PageDriver.waitUntil(() -> false, 500);
        // Twenty seconds is longer than the delayed start in the agree test, so an SDK start would
        // have happened by now if one were queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(activity.isFinishing());
        assertNull(nextStarted());
        assertFalse(DJXSdk.isStartSuccess());
        assertFalse(sdkInitSent());
        // nothing was kept: the next start asks again
        assertNotNull(privacyDialog(launch(launcher())));
    }

    @Test
    @Config(shadows = LiveWallpaper.class)
    public void laterRunRoutesAfterTheSplash() throws Exception {
        LaunchActivity first = launch(launcher());
        privacyDialog(first).findViewById(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The empty loop drains both queues (plain starts and the first activity's starts for
        // result), so later pops see only the second launch.
        while (nextStarted() != null || shadowOf(first).getNextStartedActivityForResult() != null) { }

        // after the splash the app's live wallpaper is offered in the system chooser; the resident
        // notifications were started earlier in this process, so no activity-recognition ask comes first
        MaterialNotification.INSTANCE.setPending(false);
        LaunchActivity activity = launch(launcher());
        assertTrue(PageDriver.waitUntil(() -> PageDriver.adClose(activity) != null, 3000));
        // Ads are closed until a start for result is queued. peek leaves it in place so that the
        // next line can take it.
        assertTrue(closeAdsUntil(activity, () -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser is expected under request code 10001.
        assertEquals(10001, chooser.requestCode);
        // The application's plain queue also holds an intent with the live wallpaper chooser
        // action.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, nextStarted().getAction());
        ComponentName wallpaper = chooser.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(LiveWallpaperService.class.getName(), wallpaper.getClassName());
        // the user sets it and the launch goes on: the served user is new, so the red packet page, and the drama
        // SDK was started on the way
        WallpaperManager.getInstance(activity).setWallpaperComponent(wallpaper);
        // RESULT_OK goes to the activity as the chooser's answer, and the launch continues.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertTrue(PageDriver.waitUntil(activity::isFinishing, 5000));
        assertEquals(RedPacketActivityC.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(DJXSdk.isStartSuccess());
        LiveWallpaper.info = null; // the user sets another wallpaper later: the splash shows again, no new offer

        // a drama intent opens that drama
        Intent drama = routeOf(launcher().putExtra(DramaDetailActivity.EXTRA_DRAMA_ID, 3002L));
        assertEquals(DramaDetailActivity.class.getName(), drama.getComponent().getClassName());
        assertEquals(3002L, drama.getLongExtra(DramaDetailActivity.EXTRA_DRAMA_ID, 0));

        // the backend can't be reached: not known as new, so the main page
        server.stop();
        assertEquals(MainActivity.class.getName(), routeOf(launcher()).getComponent().getClassName());
    }

    /** A later start's notification kick-off asks for activity recognition; once granted, the steps show. */
    @Test
    public void stepNotificationShowsStepsOnceActivityRecognitionIsGranted() throws Exception {
        privacyDialog(launch(launcher())).findViewById(R.id.btn_agree).performClick();
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = app.getSystemService(SensorManager.class);
        // A step counter sensor is added so that the step notification has a sensor to listen to.
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        MaterialNotification.INSTANCE.setPending(true); // as in a new process

        LaunchActivity activity = launch(launcher());
        // The launch itself must have asked for exactly ACTIVITY_RECOGNITION.
        PermissionsRequest ask = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.ACTIVITY_RECOGNITION}, ask.requestedPermissions);
        // The permission is granted first, so a permission check inside the callback agrees with
        // the result passed to it.
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // Two cumulative counter readings, 5000 then 5321, are 321 steps apart. The notification
        // text must equal launch_main_step_text formatted with 321.
        for (float total : new float[] {5000, 5321}) {
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[] {total}).build());
        }
        String text = app.getString(R.string.launch_main_step_text, 321);
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().stream()
                .anyMatch(n -> text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
    }
}

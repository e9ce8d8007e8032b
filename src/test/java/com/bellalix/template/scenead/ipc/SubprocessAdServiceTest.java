/*
 * Follows the ad subprocess service from launch to stop. launch has to start the service. The
 * started service must post one foreground notification and start SubprocessSplashActivity with a
 * fixed set of extras. A short stretch of main-looper time later, it stops itself.
 */
package com.bellalix.template.scenead.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
public class SubprocessAdServiceTest {

    @Test
    public void launchPostsNotification_startsSplashWithExtras_thenStops() {
        Application app = RuntimeEnvironment.getApplication();
        // the extra keys are hidden (""), so the payload is the one "" extra
        SubprocessAdService.launch(app, new Intent(app, SubprocessAdService.class).putExtra("", "pos-9"));
        // launch only asks for the service to start. The recorded intent is passed to
        // buildService, so the service sees the same extras that launch sent.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(SubprocessAdService.class.getName(), started.getComponent().getClassName());

        SubprocessAdService service = Robolectric.buildService(SubprocessAdService.class, started)
                .create().startCommand(0, 1).get();
        ShadowService shadow = shadowOf(service);
        assertNotNull("foreground notification", shadow.getLastForegroundNotification());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // The foreground notification is the only one the NotificationManager holds.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());

        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SubprocessSplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("pos-9", splash.getStringExtra("subprocess_splash_payload"));
        // Each getter's default differs from the expected value (-1 against 3, 0 against
        // Double.MAX_VALUE, true against false), so a missing extra fails instead of passing by
        // default.
        assertEquals(3, splash.getIntExtra("subprocess_splash_max_retry", -1));
        assertEquals(Double.MAX_VALUE, splash.getDoubleExtra("subprocess_splash_duration", 0), 0);
        assertFalse(splash.getBooleanExtra("subprocess_splash_skip_preload", true));
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The stop is not immediate; 150 ms of main-looper time is enough for the posted self-stop
        // to run.
        assertFalse(shadow.isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertTrue(shadow.isStoppedBySelf());
    }
}

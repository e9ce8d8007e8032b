package com.bellalix.template.module.launch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bellalix.template.R;
import com.bellalix.template.module.main.MainActivity;
import com.bellalix.template.module.newuser.PageDriver;
import com.bellalix.template.module.newuser.activity.RedPacketActivityC;
import com.bellalix.template.pangrowth.drama.DramaDetailActivity;
import com.bytedance.sdk.djx.DJXSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;

import standin.BackendServer;
import unnamed.EventSender;

/** Issues 2 and 5: the launcher start, the privacy gate, and the routing of a later start. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("app.backend.url", server.baseUrl());
        // SDK starts are kept in statics that outlive a test
        Field started = DJXSdk.class.getDeclaredField("started");
        started.setAccessible(true);
        started.set(null, false);
        Field sdks = Class.forName("unnamed.SdkInitRecord").getDeclaredField("STARTED");
        sdks.setAccessible(true);
        ((Set<?>) sdks.get(null)).clear();
        EventSender.clear();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("app.backend.url");
    }

    private static LaunchActivity launch(Intent intent) {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LaunchActivity.class);
    }

    private static Dialog privacyDialog(LaunchActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                return ((DialogFragment) f).getDialog();
            }
        }
        return null;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static boolean sdkInitSent() {
        return EventSender.sentEvents().stream().anyMatch(e -> e.name.equals("sdk_init"));
    }

    /** Launches as a user on a later start: the splash ad shows, the user closes it; returns the one page started. */
    private static Intent routeOf(Intent intent) throws InterruptedException {
        LaunchActivity activity = launch(intent);
        assertNull(privacyDialog(activity));
        assertTrue("the splash shows its ad", PageDriver.waitUntil(() -> PageDriver.adClose(activity) != null, 3000));
        PageDriver.adClose(activity).performClick();
        assertTrue(PageDriver.waitUntil(() -> activity.isFinishing(), 5000));
        Intent next = nextStarted();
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
        PageDriver.waitUntil(() -> false, 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(activity.isFinishing());
        assertNull(nextStarted());
        assertFalse(DJXSdk.isStartSuccess());
        assertFalse(sdkInitSent());
        // nothing was kept: the next start asks again
        assertNotNull(privacyDialog(launch(launcher())));
    }

    @Test
    public void laterRunRoutesAfterTheSplash() throws Exception {
        privacyDialog(launch(launcher())).findViewById(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        while (nextStarted() != null) { }

        // the served user is new: the red packet page, and the drama SDK was started on the way
        assertEquals(RedPacketActivityC.class.getName(), routeOf(launcher()).getComponent().getClassName());
        assertTrue(DJXSdk.isStartSuccess());

        // a drama intent opens that drama
        Intent drama = routeOf(launcher().putExtra(DramaDetailActivity.EXTRA_DRAMA_ID, 3002L));
        assertEquals(DramaDetailActivity.class.getName(), drama.getComponent().getClassName());
        assertEquals(3002L, drama.getLongExtra(DramaDetailActivity.EXTRA_DRAMA_ID, 0));

        // the backend can't be reached: not known as new, so the main page
        server.stop();
        assertEquals(MainActivity.class.getName(), routeOf(launcher()).getComponent().getClassName());
    }
}

/*
 * Robolectric tests for MaterialNotification, read back through the shadow NotificationManager.
 * The first test checks that nothing is posted until a timestamp is stored, then that tapping the
 * ongoing notification's custom layout goes through TransferActivity to LaunchActivity, and that
 * its delete intent sets skipRefresh. The second checks which image is chosen from the days
 * elapsed. Both tests store a time with PrefStore, under a key from StringDecoder, before calling
 * show. skipRefresh is reset after each test because MaterialNotification is a single shared
 * object, and the flag would otherwise carry into the next test.
 */
package com.bellalix.template.notify.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bellalix.template.R;
import com.bellalix.template.module.launch.LaunchActivity;
import com.elravo.pddact.TransferActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.Year;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

import unnamed.PrefStore;
import unnamed.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class MaterialNotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        MaterialNotification.INSTANCE.setSkipRefresh(false);
    }

    @Test
    public void showPostsOngoingNotificationWhoseTapOpensLaunchThroughTransfer() throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // before the install time is stored nothing is posted
        MaterialNotification.INSTANCE.show(app);
        assertNull(shadowOf(nm).getNotification(MaterialNotification.NOTIFICATION_ID));

        PrefStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
        MaterialNotification.INSTANCE.show(app);
        Notification n = shadowOf(nm).getNotification(31);
        assertNotNull(n);
        // The flags are tested bitwise because other flags may be set alongside the ongoing one.
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertTrue(MaterialNotification.INSTANCE.isNotificationActive(app, 31));

        // the tap on the custom layout opens TransferActivity, which opens LaunchActivity
        View shown = n.contentView.apply(app, new FrameLayout(app));
        shown.findViewById(R.id.layout_notification).performClick();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(TransferActivity.class.getName(), tap.getComponent().getClassName());
        // Set up from the tap Intent, TransferActivity starts LaunchActivity and finishes during
        // setup.
        Activity transfer = Robolectric.buildActivity(TransferActivity.class, tap).setup().get();
        Intent next = shadowOf(transfer).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(transfer.isFinishing());

        // dismissing it reaches DeleteNBR, which stops the refreshes
        n.deleteIntent.send();
        // send() delivers the broadcast through the main looper, so idling lets the receiver run
        // before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MaterialNotification.INSTANCE.getSkipRefresh());

        MaterialNotification.INSTANCE.cancelNotification(app);
        assertNull(shadowOf(nm).getNotification(31));
    }

    /** The daily image is picked by the days since the stored date, counted over year ends and leap days. */
    @Test
    public void dailyImageFollowsTheDaysSinceTheStoredDate() {
        LocalDate today = LocalDate.now();
        // Starts from the previous year and walks back to a leap year, so the span to today
        // includes a 29 February.
        int year = today.getYear() - 1;
        while (!Year.isLeap(year)) year--;
        LocalDate from = LocalDate.of(year, 1, 1); // one leap day between it and this year
        // Noon in the system zone keeps the stored instant well inside that calendar day.
        PrefStore.putLong(StringDecoder.decode(""), from.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        MaterialNotification.INSTANCE.show(app);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        View shown = shadowOf(nm).getNotification(31).contentView.apply(app, new FrameLayout(app));
        int[] images = {R.drawable.material_notification_main1, R.drawable.material_notification_main2,
                R.drawable.material_notification_main3, R.drawable.material_notification_main4,
                R.drawable.material_notification_main5};
        // The index is the whole days since that date modulo 5; for example, 731 days gives 1,
        // which is main2.
        assertEquals(images[(int) (ChronoUnit.DAYS.between(from, today) % 5)],
                shadowOf(((ImageView) shown.findViewById(R.id.iv)).getDrawable()).getCreatedFromResId());
    }
}

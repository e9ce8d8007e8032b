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

import com.bellalix.template.R;
import com.bellalix.template.module.launch.LaunchActivity;
import com.elravo.pddact.TransferActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertTrue(MaterialNotification.INSTANCE.isNotificationActive(app, 31));

        // the tap on the custom layout opens TransferActivity, which opens LaunchActivity
        View shown = n.contentView.apply(app, new FrameLayout(app));
        shown.findViewById(R.id.layout_notification).performClick();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(TransferActivity.class.getName(), tap.getComponent().getClassName());
        Activity transfer = Robolectric.buildActivity(TransferActivity.class, tap).setup().get();
        Intent next = shadowOf(transfer).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(transfer.isFinishing());

        // dismissing it reaches DeleteNBR, which stops the refreshes
        n.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MaterialNotification.INSTANCE.getSkipRefresh());

        MaterialNotification.INSTANCE.cancelNotification(app);
        assertNull(shadowOf(nm).getNotification(31));
    }
}

/*
 * Checks the deep-link entry activity and one router path. URIs that carry no usable route make it
 * finish without starting anything. The withdraw route starts DailyPaymentActivity, and a fragment
 * route string yields a VideoFrg. Only the deep-link test points ARouter's stored context at the
 * current Application.
 */
package com.bellalix.template.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bellalix.template.pangrowth.drama.DailyPaymentActivity;
import com.bradator.roof.VideoFrg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SchemeFilterActivityTest {
    @Test
    public void finishesOnBadOrMissingUri() {
        // Three kinds of bad input: a URI with no host, one with a host but a one-segment path,
        // and an intent with no data at all.
        for (Intent intent : new Intent[] {
                new Intent(Intent.ACTION_VIEW, Uri.parse("bellalix://")),
                new Intent(Intent.ACTION_VIEW, Uri.parse("bellalix://host/nopath")),
                new Intent(Intent.ACTION_VIEW)}) {
            SchemeFilterActivity activity = Robolectric.buildActivity(SchemeFilterActivity.class, intent).setup().get();
            // The intent's text is the assertion message, so a failure names the case that failed.
            assertTrue(intent.toString(), activity.isFinishing());
            assertNull("nothing started", shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void deepLinkOpensDailyPaymentPage() throws Exception {
        // ARouter is started once a process and keeps that Application: here each test has its own
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        // mContext is a static field, so the target object passed to set is null.
        context.set(null, RuntimeEnvironment.getApplication());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("bellalix://app/withdraw/LotteryActivityBGroup"));
        SchemeFilterActivity activity = Robolectric.buildActivity(SchemeFilterActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        // The page is started through the router's context, which is the Application, so the next
        // started activity is read from the Application's shadow and not the activity's.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DailyPaymentActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void videoTabRouteGivesVideoFrg() {
        // For a fragment route, navigation() returns a new fragment instance instead of starting
        // anything.
        assertTrue(ARouter.getInstance().build("/variant/VideoFrg").navigation() instanceof VideoFrg);
    }
}

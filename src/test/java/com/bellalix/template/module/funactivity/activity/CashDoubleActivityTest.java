/*
 * Drives CashDoubleActivity from its static start helper. The page must show the amount it was
 * given, 0.88. Tapping double shows a loader and then a reward video, and closing the video adds
 * the reward the backend serves. Tapping close finishes the page, and only that runs the callback
 * passed to start.
 */
package com.bellalix.template.module.funactivity.activity;

import static com.bellalix.template.module.newuser.PageDriver.adClose;
import static com.bellalix.template.module.newuser.PageDriver.idle;
import static com.bellalix.template.module.newuser.PageDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bellalix.template.databinding.ActivityCashDoubleBinding;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;
import standin.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class CashDoubleActivityTest {
    @Rule
    public final BackendRule server = new BackendRule();

    @Test
    public void doubleWatchesTheVideoAddsTheServedRewardAndCloseCallsBack() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda record the callback from inside.
        boolean[] closed = {false};
        // start only builds and fires an intent from host. That intent is taken back from the
        // host's queue so that a real page can be built from it.
        CashDoubleActivity.start(host, 1, 0.88, () -> {
            closed[0] = true;
            return Unit.INSTANCE;
        });
        Intent intent = shadowOf(host).getNextStartedActivity();
        CashDoubleActivity page = Robolectric.buildActivity(CashDoubleActivity.class, intent).setup().get();
        ActivityCashDoubleBinding b = page.binding;
        assertEquals("0.88", b.tvAmount.getText().toString());

        b.tvDouble.performClick();
        // The loader shows at once, before the video appears.
        assertEquals(View.VISIBLE, b.pbLoading.getVisibility());
        idle(400);
        // adClose returns the video's close button, or null while no video is on screen.
        View close = adClose(page);
        assertNotNull("reward video shown", close);
        close.performClick();
        // served rewardRedpacket 0.3
        assertTrue(waitUntil(() -> "1.18".contentEquals(b.tvAmount.getText()), 5000));
        assertEquals(View.GONE, b.tvDouble.getVisibility());
        assertEquals(View.GONE, b.pbLoading.getVisibility());

        // Neither the video nor the reward runs the callback. It runs only when the page's own
        // close button is tapped.
        assertFalse(closed[0]);
        b.tvClose.performClick();
        assertTrue(page.isFinishing());
        assertTrue(closed[0]);
    }
}

/*
 * Checks RepeatedlyClick, a click listener that calls onRepeatedClick on the tenth click made
 * within two seconds and then starts counting again. The clicks helper clicks the view and
 * advances the Robolectric main looper between clicks.
 */
package com.telravik.tool.base.ext;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RepeatedlyClickTest {
    private int fired;

    @Test
    public void firesOnTenthClickWithinTwoSeconds() throws InterruptedException {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnClickListener(new RepeatedlyClick() {
            @Override public void onRepeatedClick(View v) { fired++; }
        });
        // Nine clicks 100 ms apart span 800 ms of looper time, which is inside the window but one
        // click short of ten.
        clicks(view, 9, 100);
        assertEquals(0, fired);
        view.performClick();
        assertEquals(1, fired);

        // the count starts over: nine more are not enough
        clicks(view, 9, 0);
        assertEquals(1, fired);
        view.performClick();
        assertEquals(2, fired);

        // ten clicks spread over more than 2 s do not fire (it reads the wall clock)
        clicks(view, 9, 0);
        // Advancing the looper does not move the wall clock, so the thread really sleeps. The 2050
        // ms sleep puts the tenth click more than two seconds after the first.
        Thread.sleep(2050);
        view.performClick();
        assertEquals(2, fired);
    }

    private static void clicks(View view, int n, long gapMs) {
        for (int i = 0; i < n; i++) {
            view.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(gapMs));
        }
    }
}

/*
 * Robolectric tests for the RedPacketResultDialog held by RedPacketActivityC. Each test builds the
 * page, calls show with two amounts, a number and a callback, then checks the animated bar, the
 * close button and the scene ad that the countdown or the action button opens. The callback
 * appends every boolean it receives to answers, so a test can tell both whether an answer came and
 * which one. Configs are emptied before each test, and the tests that need a scene ad install a
 * yw-scene config with auto trigger and one second. The last two tests check that the countdown
 * stops with the page and that the scene ad can start from the application context.
 */
package com.bellalix.template.module.packet;

import static com.bellalix.template.module.newuser.PageDriver.adClose;
import static com.bellalix.template.module.newuser.PageDriver.config;
import static com.bellalix.template.module.newuser.PageDriver.idle;
import static com.bellalix.template.module.newuser.PageDriver.setConfigs;
import static com.bellalix.template.module.newuser.PageDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bellalix.template.R;
import com.bellalix.template.module.newuser.activity.RedPacketActivityC;
import com.bellalix.template.scenead.ui.InteractionStyleSplashActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import standin.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class RedPacketResultDialogTest {
    @Rule
    public final BackendRule server = new BackendRule();
    /**
     * JUnit makes a new test instance for every test, so this list starts empty each time.
     */
    private final List<Boolean> answers = new ArrayList<>();
    /**
     * Implemented as a Kotlin Function1 returning Unit so it can be passed straight to show.
     */
    private final Function1<Boolean, Unit> callback = jump -> {
        answers.add(jump);
        return Unit.INSTANCE;
    };

    @Before
    public void setUp() throws Exception {
        setConfigs();
    }

    /**
     * Built without an Intent, unlike the launch path in the activity test.
     */
    private static RedPacketActivityC page() {
        return Robolectric.buildActivity(RedPacketActivityC.class).setup().get();
    }

    @Test
    public void showAnimatesTheShareOfTheTarget_closeAnswersFalse() {
        RedPacketActivityC page = page(); // no scene-ad config
        RedPacketResultDialog dialog = page.binding.resultDialog;
        // With these arguments, the amount text reads 1.5 and the bar settles at 25 once 3.5 s of
        // looper time have passed.
        dialog.show(false, 1.5, 5.0, 20, callback);
        assertEquals(View.VISIBLE, dialog.getVisibility());
        assertEquals("1.5", ((TextView) dialog.findViewById(R.id.tv_money)).getText().toString());
        ProgressBar bar = dialog.findViewById(R.id.progress);
        idle(3500);
        assertEquals(25, bar.getProgress());

        View close = dialog.findViewById(R.id.iv_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        // With no config there is no scene ad, so the tap neither answers nor starts anything.
        dialog.findViewById(R.id.iv_btn).performClick(); // no scene ad to show: stays
        idle(500);
        assertTrue(answers.isEmpty());
        assertNull(shadowOf(page).getNextStartedActivity());
        close.performClick();
        // The close gives exactly one answer, false.
        assertEquals(Collections.singletonList(false), answers);

        // The same dialog and bar are reused, so the bar must be driven from 25 all the way to
        // 100.
        dialog.show(false, 0.0, 0.0, 0, callback); // no target: a full bar, not a division by zero
        idle(3500);
        assertEquals(100, bar.getProgress());
    }

    @Test
    public void autoTrigger_countdownEndAndActionOpenTheSceneAd_thenAnswerTrue() throws Exception {
        setConfigs(config("yw-scene", true, 1));
        RedPacketActivityC page = page();
        RedPacketResultDialog dialog = page.binding.resultDialog;
        dialog.show(false, 1.5, 5.0, 20, callback);
        // With auto trigger on, the close button is INVISIBLE: it keeps its space but cannot be
        // tapped during the countdown.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.iv_close).getVisibility());
        // The countdown runs in real time, so this polls for up to 5 s, which is well past the
        // one-second setting.
        assertTrue("countdown end opens the scene ad",
                waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null, 5000));
        assertEquals(InteractionStyleSplashActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Opening the scene ad alone sends no answer.
        assertTrue(answers.isEmpty());

        // Shown again to cover the button path; the Intent from the countdown was already consumed
        // above.
        dialog.show(false, 1.5, 5.0, 20, callback);
        dialog.findViewById(R.id.iv_btn).performClick();
        idle(400);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(InteractionStyleSplashActivity.class.getName(), intent.getComponent().getClassName());
        // The splash is built from the started Intent, so it receives the config that show passed
        // on.
        InteractionStyleSplashActivity splash =
                Robolectric.buildActivity(InteractionStyleSplashActivity.class, intent).setup().get();
        idle(100);
        View close = adClose(splash);
        assertNotNull("splash ad shown", close);
        assertTrue(answers.isEmpty());
        // Only closing the splash's ad finishes it and delivers true to the callback.
        close.performClick();
        assertTrue(splash.isFinishing());
        assertEquals(Arrays.asList(true), answers);
    }

    /** The page goes while the countdown runs: the countdown stops with the dialog, no scene ad opens later. */
    @Test
    public void countdownStopsWhenThePageGoes() throws Exception {
        setConfigs(config("yw-scene", true, 1));
        ActivityController<RedPacketActivityC> controller = Robolectric.buildActivity(RedPacketActivityC.class).setup();
        controller.get().binding.resultDialog.show(false, 1.5, 5.0, 20, callback);
        // The page is destroyed while the one-second countdown is still pending.
        controller.pause().stop().destroy();
        // The condition is never true, so this simply lets 2.5 s pass, well beyond the countdown;
        // the result is ignored.
        waitUntil(() -> false, 2500);
        // Drains every Intent the application recorded and checks that none is the splash.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(InteractionStyleSplashActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    /** The scene ad asked for with no Activity in front (from the application): it loads, then opens its page. */
    @Test
    public void sceneAdStartsWithNoActivityInFront() {
        InteractionStyleSplashActivity.Launcher.start(RuntimeEnvironment.getApplication(), false, config("yw-scene", true, 1), null);
        // After 400 ms of loading, the splash start is recorded on the application itself.
        idle(400);
        assertEquals(InteractionStyleSplashActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}

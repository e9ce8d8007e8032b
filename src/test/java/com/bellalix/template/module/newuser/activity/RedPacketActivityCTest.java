/*
 * Robolectric tests that drive RedPacketActivityC through its open-packet flow. launch builds the
 * page from the exact Intent a calling Activity would start. openAndWatch waits for the view
 * model's rewarded state, closes the banner ad, taps open and closes the reward video. Each test
 * then checks where the answer leads. Placement configs are emptied before every test because they
 * persist between tests, and the first test loads them from the backend instead. The no-reward
 * test points the app at a local HttpServer built by answer, one server per switch value. Time
 * moves only through idle and waitUntil, so every visibility check depends on the main looper
 * having been advanced far enough.
 */
package com.bellalix.template.module.newuser.activity;

import static com.bellalix.template.module.newuser.PageDriver.adClose;
import static com.bellalix.template.module.newuser.PageDriver.config;
import static com.bellalix.template.module.newuser.PageDriver.idle;
import static com.bellalix.template.module.newuser.PageDriver.setConfigs;
import static com.bellalix.template.module.newuser.PageDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.bellalix.template.databinding.ActivityRedPacketCBinding;
import com.bellalix.template.module.withdraw.viewmodel.WithDrawViewModel;
import com.bellalix.template.pangrowth.drama.DailyPaymentActivity;
import com.elravo.yangwang.YangWangManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class RedPacketActivityCTest {
    /**
     * JUnit wraps each test, including setUp, in this rule, so whatever it provides is active
     * before the page is built.
     */
    @Rule
    public final BackendRule server = new BackendRule();

    @Before
    public void setUp() throws Exception {
        // With no arguments, setConfigs stores an empty list, so no placement has a config unless
        // a test installs one.
        setConfigs();
    }

    /** Starts the page as RedPacketActivityC.launch(ctx) does from a calling page. */
    private static RedPacketActivityC launch() {
        // A plain Activity set up to the resumed state plays the caller, so the real launch method
        // is what gets exercised.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RedPacketActivityC.launch(caller);
        // getNextStartedActivity removes the Intent from the caller's queue, so it is consumed
        // here.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(RedPacketActivityC.class.getName(), intent.getComponent().getClassName());
        // The page is built from that same Intent, so any extras launch adds reach its onCreate.
        return Robolectric.buildActivity(RedPacketActivityC.class, intent).setup().get();
    }

    /** Ticked agreement: open -> loading -> reward video -> its close reports the reward -> the answer's outcome. */
    private static void openAndWatch(RedPacketActivityC page) throws Exception {
        ActivityRedPacketCBinding b = page.binding;
        // A ViewModelProvider on the page returns the instance the page already holds for this
        // class, so the rewarded state seen here is the page's own.
        WithDrawViewModel vm = new ViewModelProvider(page).get(WithDrawViewModel.class);
        // The switch answer arrives over HTTP on another thread, so this sleeps and idles in 20 ms
        // steps for up to 5 s.
        assertTrue("switch answer", waitUntil(() -> vm.getRewardedState().getValue() != null, 5000));
        // 400 ms of looper time lets the banner ad appear; without it, adClose returns null and
        // the click throws.
        idle(400);
        adClose(page).performClick(); // the page's banner ad: closed first, as a user may
        // The tap shows the loading layout and hides the packet before any video exists.
        b.ivOpen.performClick();
        assertEquals(View.VISIBLE, b.layoutLoading.getRoot().getVisibility());
        assertEquals(View.GONE, b.clOpenPacket.getVisibility());
        idle(400);
        View close = adClose(page);
        assertNotNull("reward video shown", close);
        assertEquals(View.GONE, b.layoutLoading.getRoot().getVisibility());
        // Closing the video triggers the reward report, and afterwards the window holds no ad
        // view.
        close.performClick();
        assertNull(adClose(page));
    }

    @Test
    public void openTicked_servedRewardShowsSuccessAndLeaves() throws Exception {
        // loadConfig takes a Kotlin function that returns Unit, hence the explicit Unit.INSTANCE.
        AtomicBoolean loaded = new AtomicBoolean();
        YangWangManager.INSTANCE.loadConfig(() -> {
            loaded.set(true);
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(waitUntil(loaded::get, 5000));
        // the page's own scene-ad countdown runs on in real time past this test: not its job here
        YangWangManager.INSTANCE.getConfig("").setTriggerAuto(false);
        RedPacketActivityC page = launch();
        openAndWatch(page);
        // Finishing is the sign that the reward answer was handled, so the checks below run only
        // after it.
        assertTrue("reward answered", waitUntil(page::isFinishing, 5000));
        assertEquals(View.VISIBLE, page.binding.layoutSuccess.getRoot().getVisibility());
        assertEquals(View.GONE, page.binding.resultDialog.getVisibility());
    }

    @Test
    public void openTicked_noRewardGoesToDailyPaymentOrOverlayAsTheSwitchSays() throws Exception {
        // A single config with auto trigger off and one second, so no scene ad opens by itself.
        setConfigs(config("yw-test", false, 1));
        // The same flow runs twice, once per switch value, each time against a fresh server.
        for (boolean switchOn : new boolean[]{true, false}) {
            // configs is itself a JSON string, hence the escaped quotes; its one value is the
            // boolean switch.
            HttpServer answer = answer("{\"haveReward\":false,\"money\":0,\"configs\":\"{\\\"\\\":" + switchOn + "}\"}");
            try {
                RedPacketActivityC page = launch();
                openAndWatch(page);
                if (switchOn) {
                    // The peek does not consume, so the Intent is still there for the read on the
                    // next line.
                    assertTrue(waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null, 5000));
                    assertEquals(DailyPaymentActivity.class.getName(),
                            shadowOf(page).getNextStartedActivity().getComponent().getClassName());
                    assertEquals(View.GONE, page.binding.resultDialog.getVisibility());
                } else {
                    assertTrue(waitUntil(() -> page.binding.resultDialog.getVisibility() == View.VISIBLE, 5000));
                    assertNull(shadowOf(page).getNextStartedActivity());
                    assertEquals(View.GONE, page.binding.layoutLoading.getRoot().getVisibility());
                    // On this branch, closing the overlay is what finishes the page.
                    page.binding.resultDialog.findViewById(com.bellalix.template.R.id.iv_close).performClick();
                    assertTrue(page.isFinishing());
                }
                assertFalse(page.binding.layoutSuccess.getRoot().isShown());
            } finally {
                // stop(0) closes without delay; doing it in finally frees the server even when an
                // assertion fails mid-loop.
                answer.stop(0);
            }
        }
    }

    @Test
    public void untickedAsksToTick_andAVideoThatNeverLoadsShowsTheErrorViewWhoseCloseRetriesIt() throws Exception {
        RedPacketActivityC page = launch();
        ActivityRedPacketCBinding b = page.binding;
        idle(400);
        adClose(page).performClick(); // the banner
        // The agreement starts ticked (openAndWatch never touches it), so this tap unticks it.
        b.ivTicket.performClick();
        // The count is taken before the tap, so the assertion measures only the toast this tap
        // produces.
        int toasts = ShadowToast.shownToastCount();
        b.ivOpen.performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // Half a second later nothing has progressed: the packet is still visible, there is no
        // loading view and no ad.
        idle(500);
        assertEquals(View.VISIBLE, b.clOpenPacket.getVisibility());
        assertEquals(View.GONE, b.layoutLoading.getRoot().getVisibility());
        assertNull(adClose(page));

        b.ivTicket.performClick();
        b.ivOpen.performClick();
        // Destroyed right after the tap, so the load that was just requested is the one cut off.
        page.getVideoAdHandler().destroy(); // its load never answers
        assertEquals(View.VISIBLE, b.layoutLoading.getRoot().getVisibility());
        assertEquals(View.GONE, b.layoutLoading.icBtnReloadAd.getVisibility());
        // 9.5 s of looper time is enough for the loading view to reach its error state: reload
        // button and close shown, progress hidden.
        idle(9500);
        assertEquals(View.VISIBLE, b.layoutLoading.icBtnReloadAd.getVisibility());
        assertEquals(View.VISIBLE, b.layoutLoading.ivClose.getVisibility());
        assertEquals(View.GONE, b.layoutLoading.pbProgress.getVisibility());
        // This close retries rather than leaving: a video appears and the page stays open.
        b.layoutLoading.ivClose.performClick();
        idle(400);
        assertNotNull("the retried video shows", adClose(page));
        assertFalse(page.isFinishing());
    }

    /** A backend that answers every request with the given data, for answers the served data doesn't give. */
    private static HttpServer answer(String data) throws Exception {
        // Each reply has the same body, with data wrapped in an envelope of code 0 and msg ok; it
        // is encoded once so the handler only writes bytes.
        byte[] body = ("{\"code\":0,\"msg\":\"ok\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free loopback port; a backlog of 0 means the system
        // default.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The "/" context matches every path, so each request gets this reply.
        http.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            // The exact byte length is sent, so the client reads a fixed-length body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        // The system property is set to the port the system actually chose, with a trailing slash.
        System.setProperty("app.backend.url",
                "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        return http;
    }
}

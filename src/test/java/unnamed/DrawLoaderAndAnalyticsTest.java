/*
 * Loads one draw ad through ToutiaoDrawLoader and checks the callbacks, the JSON it reports and
 * the render style it builds. It then checks the event name and properties that Analytics passes
 * to EventSender. The loader helper builds a loader for a given code id and container and appends
 * the loaded, failed and showed callbacks to the shared events list. The first test then reads
 * that list in order. Loading finishes on the main looper, so the test idles the looper before
 * checking the result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.widget.FrameLayout;

import com.xiang.yun.component.views.style.INativeAdRender;
import com.xiang.yun.component.views.style.VideoDrawStyle;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ToutiaoDrawLoader on the Pangle stand-in, and Analytics handing events to EventSender. */
@RunWith(RobolectricTestRunner.class)
public class DrawLoaderAndAnalyticsTest {
    private final List<String> events = new ArrayList<>();

    private ToutiaoDrawLoader loader(String codeId, AdContainer container) {
        Context ctx = RuntimeEnvironment.getApplication();
        ToutiaoDrawLoader loader = new ToutiaoDrawLoader(ctx, new AdRequest("req-1"),
                new PositionConfigBean.PositionConfigItem(codeId), new AdSlot(1), container, "draw");
        loader.setAdListener(new AdCallback() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String msg) { events.add("failed"); }
            @Override public void onAdShowed() { events.add("showed"); }
            @Override public void onAdShowFailed() { }
            @Override public void onAdClicked(AdInfo info) { }
            @Override public void onVideoFinish() { }
            @Override public void onRewardFinish() { }
            @Override public void onAdClosed() { }
        });
        return loader;
    }

    @Test
    public void loadsOneDrawAd_andBuildsItsStyle() throws Throwable {
        FrameLayout box = new FrameLayout(RuntimeEnvironment.getApplication());
        AdContainer container = new AdContainer(box);
        container.setBtnTextColor(Color.RED);
        ToutiaoDrawLoader ok = loader("code-7", container);
        ok.loadAd();
        // Gives the load 400 ms of looper time to report. Without this, events would still be
        // empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(List.of("loaded"), events);
        JSONObject media = ok.buildAdJson().getJSONObject("mediaExtra");
        assertEquals("code-7", media.getString("code_id"));

        // When the container has settings, createStyle(null) gives a VideoDrawStyle carrying the
        // container's button text colour. The test reads that colour by reflection from the
        // btnTextColor field.
        INativeAdRender style = ok.createStyle(null);
        assertTrue(style instanceof VideoDrawStyle);
        Field color = VideoDrawStyle.class.getDeclaredField("btnTextColor");
        color.setAccessible(true);
        assertEquals(Color.RED, color.getInt(style));
        assertSame("a draw style is kept", style, ok.createStyle(style));

        // Even with a null activity, attaching adds exactly one child view to the box and fires
        // onAdShowed.
        ok.attachActivity(null);
        assertEquals(1, box.getChildCount());
        assertEquals(List.of("loaded", "showed"), events);

        assertNull("no container: the base style is kept", loader("", new AdContainer()).createStyle(null));
    }

    @Test
    public void sendEventAndSendJsonReachEventSender() throws Exception {
        // EventSender keeps the events it was sent across calls, so the list is cleared first.
        EventSender.clear();
        // Arguments after the event name pair up as key and value. The unpaired "odd" key is
        // expected to get an empty string.
        Analytics.sendEvent("play", "drama", "42", "odd");
        // A null JSON argument is sent as an empty object, {}.
        Analytics.sendJson("open", null);
        List<EventSender.Event> sent = EventSender.sentEvents();
        assertEquals(2, sent.size());
        assertEquals("play", sent.get(0).name);
        JSONObject props = new JSONObject(sent.get(0).properties);
        assertEquals("42", props.getString("drama"));
        assertEquals("an odd key gets an empty value", "", props.getString("odd"));
        assertEquals("open", sent.get(1).name);
        assertEquals("{}", sent.get(1).properties);
    }
}

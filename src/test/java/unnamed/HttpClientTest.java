package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.bellalix.template.R;
import com.bellalix.template.module.withdraw.bean.PromotionPlatformBean;
import com.bellalix.template.privacy.WebTwoActivity;
import com.elravo.yangwang.YangWangManager;
import com.elravo.yangwang.bean.YangWang;
import com.sun.net.httpserver.HttpServer;
import com.telravik.tool.network.response.IResponse;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import standin.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    /**
     * JUnit runs the rule's before and after around each test. Every test therefore starts with a
     * new server and app.backend.url pointing at it, and stopping the server affects only the
     * current test.
     */
    @Rule
    public final BackendRule server = new BackendRule();

    /** Idles the main looper until the background request has delivered, at most 5 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // 250 rounds of 20 ms make the 5 s limit. The sleep lets the request's thread work, and
        // idle runs whatever that thread posted to the main looper.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer in 5 s", done.getAsBoolean());
    }

    /** One answer and the thread it came on. */
    private static class Answer {
        /**
         * Set after the other fields, so a non-null result means data, code, msg and thread are
         * already filled.
         */
        final AtomicReference<Object> result = new AtomicReference<>();
        PromotionPlatformBean data;
        String code;
        String msg;
        Thread thread;

        /** A callback as the app's callers write it: an IResponse<PromotionPlatformBean> implemented directly. */
        IResponse<PromotionPlatformBean> callback() {
            return new IResponse<PromotionPlatformBean>() {
                @Override
                public void onSuccess(PromotionPlatformBean t) {
                    data = t;
                    thread = Thread.currentThread();
                    result.set("ok");
                }

                @Override
                public void onFailure(String c, String m) {
                    code = c;
                    msg = m;
                    thread = Thread.currentThread();
                    result.set("failed");
                }
            };
        }
    }

    @Test
    public void postParsesDataIntoCallbackTypeOnMainThread() throws Exception {
        // as WithDrawViewModel calls it: a hidden "" header and a JSON body
        Answer answer = new Answer();
        HttpClient.post(AppConfig.url(""))
                .addHeader("", new JSONObject().put("k", "v").toString())
                .execute(new JsonBody(new JSONObject().put("", "")), answer.callback());
        await(() -> answer.result.get() != null);

        assertEquals("ok", answer.result.get());
        // The callback must run on the main looper's thread, not on the thread that made the
        // request.
        assertEquals(Looper.getMainLooper().getThread(), answer.thread);
        PromotionPlatformBean bean = answer.data;
        assertEquals(12.5, bean.getUserAmount(), 0.0);
        assertTrue(bean.isEnableWithdraw());
        assertEquals(6, bean.getWithdrawConfig().size());
        assertEquals(0.3, bean.getWithdrawConfig().get(0).getAmount(), 0.0);
        assertTrue(bean.getWithdrawConfig().get(0).isWithdrawn());
    }

    @Test
    public void httpErrorEnvelopeErrorAndNoServerReachOnFailure() throws Exception {
        // Port 0 lets the system pick a free loopback port. Paths ending in "http" get status 500
        // with a valid body, and all other paths get status 200 with envelope code 7.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            boolean http = exchange.getRequestURI().getPath().endsWith("http");
            byte[] body = (http ? "{\"code\":0,\"msg\":\"ok\",\"data\":{\"userAmount\":1}}"
                    : "{\"code\":7,\"msg\":\"no\",\"data\":{\"userAmount\":1}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(http ? 500 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        failing.start();
        String base = "http://127.0.0.1:" + failing.getAddress().getPort() + "/";
        try {
            Answer http = new Answer();
            Answer envelope = new Answer();
            HttpClient.request(base + "http").get(http.callback());
            HttpClient.request(base + "envelope").execute(new JsonBody(new JSONObject()), envelope.callback());
            await(() -> http.result.get() != null && envelope.result.get() != null);
            assertEquals("failed", http.result.get());
            // A 500 status reaches onFailure with "500" as the code, even though the body's
            // envelope says code 0.
            assertEquals("500", http.code);
            assertEquals("failed", envelope.result.get());
            // A 200 answer whose envelope has code 7 still fails, passing on the envelope's code
            // and msg.
            assertEquals("7", envelope.code);
            assertEquals("no", envelope.msg);
        } finally {
            // Stopped in finally so a failed assert does not leave the port bound.
            failing.stop(0);
        }

        // With the backend stopped, the connection fails. onFailure must get a null code and some
        // message, still on the main thread.
        server.stop();
        Answer refused = new Answer();
        HttpClient.request(AppConfig.url("")).get(refused.callback());
        await(() -> refused.result.get() != null);
        assertEquals("failed", refused.result.get());
        assertNull(refused.code);
        assertNotNull(refused.msg);
        assertEquals(Looper.getMainLooper().getThread(), refused.thread);
    }

    @Test
    public void yangWangLoadConfigCallsBackAndServesTheBackendConfig() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        // loadConfig takes a Kotlin function, so the Java lambda returns Unit.INSTANCE.
        YangWangManager.INSTANCE.loadConfig(() -> {
            calls.incrementAndGet();
            return Unit.INSTANCE;
        });
        await(() -> calls.get() == 1);

        YangWang config = YangWangManager.INSTANCE.getYangWang("");
        assertEquals("yw-scene-ad-1", config.getAdId());
        assertEquals("yw-scene-1", config.getSceneCode());
        assertEquals(3, config.getVoluntarilySecs());
        assertTrue(config.triggerAuto());
        assertEquals(1, config.getOverLapList().size());
        assertEquals("yw-overlap-ad-1", config.getOverLapList().get(0).getAdId());
        // An unknown position gives null, not a default config.
        assertNull(YangWangManager.INSTANCE.getYangWang("no-such-position"));

        // After the backend stops, loadConfig must still call back, and the config from the first
        // load must stay available.
        server.stop();
        YangWangManager.INSTANCE.loadConfig(() -> {
            calls.incrementAndGet();
            return Unit.INSTANCE;
        });
        await(() -> calls.get() == 2);
        assertEquals("yw-scene-ad-1", YangWangManager.INSTANCE.getYangWang("").getAdId());
    }

    @Test
    public void privacyPageOpensWebTwoActivityOnThePrivacyAddress() {
        // A plain Activity is enough to call the router. The intent it starts is then used to
        // build WebTwoActivity itself.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageRouter.openPrivacyPage(activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebTwoActivity.class.getName(), started.getComponent().getClassName());

        WebTwoActivity page = Robolectric.buildActivity(WebTwoActivity.class, started).setup().get();
        WebView web = page.findViewById(R.id.shared_a_web_view);
        // The loaded address is the backend's base URL from app.backend.url joined directly to the
        // privacy path string resource.
        assertEquals(server.baseUrl() + page.getString(R.string.shared_a_privacy_path),
                shadowOf(web).getLastLoadedUrl());
        assertEquals(page.getString(R.string.shared_a_privacy_title),
                ((TextView) page.findViewById(R.id.shared_a_web_title)).getText().toString());
    }
}

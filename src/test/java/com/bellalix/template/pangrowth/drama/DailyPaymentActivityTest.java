/*
 * Robolectric tests for DailyPaymentActivity against the backend provided by BackendRule. setUp
 * fetches the base URL once and keeps its data object, so expected balances, tiers, messages and
 * countdown lengths all come from the served answer rather than from constants. open starts the
 * page as its caller does and counts each value posted to the view model's promotion LiveData;
 * tests wait on that counter to know that a request was answered. Tier clicks first need a manual
 * layout of the RecyclerView. The waits combine real sleeps, because HTTP runs on other threads,
 * with looper idles, and the looper clock is jumped forward to make countdowns run out.
 */
package com.bellalix.template.pangrowth.drama;

import static com.bellalix.template.module.newuser.PageDriver.adClose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bellalix.template.R;
import com.bellalix.template.databinding.ActivityDailyPaymentBinding;
import com.bellalix.template.module.withdraw.activity.WithDrawTipsActivity;
import com.bellalix.template.module.withdraw.viewmodel.DailyPaymentViewModel;
import com.tools.base.wechat.vm.WeChatLoginViewModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.BackendRule;
import unnamed.DialogHelper;
import unnamed.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class DailyPaymentActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final BackendRule server = new BackendRule();
    /**
     * The data object from the backend; assertions compare the page against it rather than against
     * fixed values.
     */
    private JSONObject served;
    /**
     * Kept so tests can drive the page's lifecycle through pause, stop and destroy.
     */
    private ActivityController<DailyPaymentActivity> controller;
    private DailyPaymentActivity page;
    private int answers;

    @Before
    public void setUp() throws Exception {
        // Reads the body at the base URL and keeps its data member.
        try (InputStream in = new URL(server.baseUrl()).openStream()) {
            served = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
        }
    }

    /** Opens the page as RedPacketActivityC does and counts the promotion answers that reach it. */
    private void open() {
        // The extra's key comes from StringDecoder, and its value is 1.
        Intent intent = new Intent(app, DailyPaymentActivity.class).putExtra(StringDecoder.decode(""), 1);
        controller = Robolectric.buildActivity(DailyPaymentActivity.class, intent).setup();
        page = controller.get();
        // observeForever is not tied to the page's lifecycle, so it keeps counting after the page
        // is destroyed; the shutdown test relies on this.
        new ViewModelProvider(page).get(DailyPaymentViewModel.class).getPromotionPlatformLiveData()
                .observeForever(info -> answers++);
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 250 × 20 ms = 5 s of real time; idle runs only tasks that are already due and
        // never moves the clock.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private ActivityDailyPaymentBinding ui() {
        return page.getBinding();
    }

    private void clickTier(int position) {
        RecyclerView rv = ui().rvWithdrawConfig;
        // Nothing in the test lays the list out, so it is measured and laid out at exactly
        // 1080×2400; otherwise no view holder exists for the position.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2400);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.root).performClick();
    }

    /**
     * Returns the first row whose withdrawn flag matches and whose affordability matches; for
     * example, with userAmount 1.0, an unwithdrawn row of 0.5 is tier(false, true).
     */
    private int tier(boolean withdrawn, boolean affordable) {
        JSONArray tiers = served.getJSONArray("withdrawConfig");
        for (int i = 0; i < tiers.size(); i++) {
            JSONObject t = tiers.getJSONObject(i);
            if (t.getBooleanValue("withdrawn") == withdrawn
                    && (t.getDoubleValue("amount") <= served.getDoubleValue("userAmount")) == affordable) return i;
        }
        // Fails the test outright if the served data has no such row.
        throw new AssertionError("no such tier in the served answer");
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        // A toast built from a custom view has no plain text, so the text is collected from its
        // view tree instead.
        String text = ShadowToast.getTextOfLatestToast();
        return text != null && !text.isEmpty() ? text : texts(toast.getView());
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        // Non-TextViews contribute the concatenated text of their children, depth first.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @Test
    public void servedTiersAndBalanceShowAndRemainCountdownRefreshes() throws Exception {
        open();
        waitFor(() -> answers > 0);
        // A delta of 0 demands an exact match, and the shown text must parse as a double.
        assertEquals(served.getDoubleValue("userAmount"), Double.parseDouble(ui().tvUserAmount.getText().toString()), 0);
        assertEquals(served.getJSONArray("withdrawConfig").size(), ui().rvWithdrawConfig.getAdapter().getItemCount());
        // The countdown view is shown only when remainSecond is positive.
        assertEquals(served.getIntValue("remainSecond") > 0, ui().tvRemainTime.getVisibility() == View.VISIBLE);

        // the "remain" countdown asks the server again when it runs out
        int before = answers;
        // Jumps the clock one second past remainSecond, then waits in real time for the refresh's
        // HTTP answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(served.getIntValue("remainSecond") + 1));
        waitFor(() -> answers > before);

        // the tips page opens and closes
        WithDrawTipsActivity.start(page);
        Intent tips = shadowOf(app).getNextStartedActivity();
        assertEquals(WithDrawTipsActivity.class.getName(), tips.getComponent().getClassName());
        Activity tipsPage = Robolectric.buildActivity(WithDrawTipsActivity.class, tips).setup().get();
        tipsPage.findViewById(R.id.iv_close).performClick();
        assertTrue(tipsPage.isFinishing());

        // back, after being opened from the red packet page, records the event for that page
        int[] events = {0};
        // Registers an observer, tied to the page, for the event the back button should record.
        DialogHelper.observeEvent(StringDecoder.decode(""), page, () -> { events[0]++; return kotlin.Unit.INSTANCE; });
        ui().btnBack.performClick();
        assertEquals(1, events[0]);
        assertTrue(page.isFinishing());
    }

    /** Each answer starts the "remain" countdown in place of the last one; leaving the page stops both countdowns. */
    @Test
    public void countdownsAreReplacedAndStopWithThePage() throws Exception {
        open();
        waitFor(() -> answers > 0);
        // Pausing and resuming asks the server again, which starts the second countdown.
        controller.pause().resume(); // asked again: a second answer, its countdown
        waitFor(() -> answers > 1);
        int before = answers;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(served.getIntValue("remainSecond") + 1));
        waitFor(() -> answers > before);
        settle();
        // If the first countdown had kept running, two refreshes would arrive here instead of
        // exactly one.
        assertEquals("one countdown ran out, one refresh", before + 1, answers);

        controller.pause().stop().destroy();
        int left = answers;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(25)); // past midnight: the daily refresh time
        settle();
        // The observer outlives the page, so any timer still running would push this count above
        // left.
        assertEquals(left, answers);
    }

    /** Lets answers already asked for arrive, without moving the clock. */
    private void settle() throws InterruptedException {
        // 25 × 20 ms = half a second of real time, during which only tasks already due run.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void withdrawWithinBalanceSignsInAndToastsServerAnswer() throws Exception {
        open();
        waitFor(() -> answers > 0);
        // A separate instance, used here only to read the login state.
        WeChatLoginViewModel login = new WeChatLoginViewModel(app);
        assertFalse(login.isLoggedIn());

        // no tier chosen, or a tier already withdrawn: nothing is asked of anyone
        ui().ivWithdraw.performClick();
        clickTier(tier(true, true));
        ui().ivWithdraw.performClick();
        // Runs anything the taps posted before the login state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(login.isLoggedIn());

        int pick = tier(false, true);
        double amount = served.getJSONArray("withdrawConfig").getJSONObject(pick).getDoubleValue("amount");
        clickTier(pick);
        // The amount appears as String.valueOf prints it; for example, 0.3 appears as "0.3".
        assertTrue(ui().tvWithdraw.getText().toString().contains(String.valueOf(amount)));
        // An affordable tier shows icon_btn1, while a tier above the balance shows icon_btn.
        assertEquals(R.drawable.icon_btn1, shadowOf(ui().ivWithdraw.getDrawable()).getCreatedFromResId());

        int before = answers;
        ui().ivWithdraw.performClick();
        waitFor(() -> answers > before); // withdraw succeeded, so the page refreshes
        assertTrue(login.isLoggedIn());
        // The toast carries the served withdrawMsg verbatim.
        assertEquals(served.getString("withdrawMsg"), toastText());
    }

    @Test
    public void tierAboveBalanceShowsTheVideoWhoseCloseShowsTheServedRewardAndRefreshes() throws Exception {
        open();
        waitFor(() -> answers > 0);
        clickTier(tier(false, false));
        assertEquals(R.drawable.icon_btn, shadowOf(ui().ivWithdraw.getDrawable()).getCreatedFromResId());

        ui().ivWithdraw.performClick();
        assertEquals(View.VISIBLE, ui().adLoading.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After 500 ms of looper time the loading view is gone and the video is up.
        assertEquals(View.GONE, ui().adLoading.getVisibility());
        View close = adClose(page);
        assertNotNull("reward video shown", close);
        // No dialog exists until the video is closed.
        assertNull(ShadowDialog.getLatestDialog());

        close.performClick(); // the video closes: the page asks for its reward
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog reward = ShadowDialog.getLatestDialog();
        // The dialog shows the served rewardAmount as String.valueOf prints it; for example, 0.5
        // appears as "0.5".
        assertEquals(String.valueOf(served.getDoubleValue("rewardAmount")),
                ((TextView) reward.findViewById(R.id.tv_money)).getText().toString());
        int before = answers;
        reward.findViewById(R.id.tv_btn).performClick();
        assertFalse(reward.isShowing());
        waitFor(() -> answers > before);
        // The reward path never signs the user in.
        assertFalse(new WeChatLoginViewModel(app).isLoggedIn());
    }

    @Test
    public void serverDownReachesThePageWithoutCrash() throws Exception {
        // Stopped before the page opens, so its first request fails, yet the LiveData still
        // receives a value and a toast appears.
        server.stop();
        open();
        waitFor(() -> answers > 0);
        assertNotNull(toastText());
        // After the failure, the balance text is empty and the tier list holds no items.
        assertEquals("", ui().tvUserAmount.getText().toString());
        assertEquals(0, ui().rvWithdrawConfig.getAdapter().getItemCount());
        assertFalse(page.isFinishing());
    }
}

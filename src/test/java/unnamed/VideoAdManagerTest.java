/*
 * Checks VideoAdManager.show. It adds a VideoTransitionView to the activity's content and ignores
 * a second call made within two seconds. It then shows the ad, and a click on the ad's close view
 * removes the transition and calls the first dismiss callback once. transitions counts the
 * VideoTransitionView instances in a view tree. adClose gives the view the test clicks to close
 * the ad.
 */
package unnamed;

import static com.bellalix.template.module.newuser.PageDriver.adClose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.xiang.yun.component.beans.VideoAdTransitionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoAdManagerTest {
    private int dismissed;

    @Test
    public void adShowsAfterTheTransitionAndItsCloseDismissesAll() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        VideoAdTransitionBean bean = new VideoAdTransitionBean();
        bean.setAdId("transition");

        VideoAdManager.getInstance().show(activity, bean, () -> dismissed++);
        assertEquals(1, transitions(content));
        VideoAdManager.getInstance().show(activity, bean, () -> dismissed += 100); // within 2 s: ignored
        assertEquals(1, transitions(content));

        idle(2400); // the ad loads in 300 ms and shows once 2 s have passed since the call
        View close = adClose(activity);
        assertNotNull(close);
        // Dismissal waits for the close click. The ignored second call's callback, which would add
        // 100, never runs.
        assertEquals(0, dismissed);
        close.performClick();
        assertEquals(1, dismissed);
        assertEquals(0, transitions(content));
    }

    private static int transitions(View v) {
        // A VideoTransitionView counts as one without looking inside it, and any other group adds
        // up its children.
        if (v instanceof VideoTransitionView) return 1;
        int n = 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += transitions(((ViewGroup) v).getChildAt(i));
        }
        return n;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}

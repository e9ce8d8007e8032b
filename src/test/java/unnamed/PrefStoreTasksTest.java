/*
 * Checks two helpers. PrefStore's typed getters must fall back to their defaults when a key holds
 * a value of another type, and its beans must survive a save and load. DelayedTasks must run tasks
 * on the main looper in order of due time and never run a removed task. The second test posts from
 * the test thread and from a worker thread. It then advances the main looper by 150, 100 and 500
 * ms, checking which tasks have run after each step.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bellalix.template.bean.DramaTabDramaBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrefStoreTasksTest {

    /** Many keys are the same hidden "": a getter must give its default when "" holds another type. */
    @Test
    public void prefStoreGivesDefaultOnTypeMismatchAndKeepsBeans() {
        PrefStore.putBoolean("", true);
        assertTrue(PrefStore.getFlag(""));
        // The key holds a boolean, so each long, int, string and bean read gives its default.
        // getLong without a default gives 0.
        assertEquals(7L, PrefStore.getLongOrDefault("", 7L));
        assertEquals(0L, PrefStore.getLong(""));
        assertEquals(3, PrefStore.getInt("", 3));
        assertEquals("d", PrefStore.getString("", "d"));
        assertNull(PrefStore.getBean("", DramaTabDramaBean.class));

        PrefStore.putLong("", 5L);
        assertEquals(5L, PrefStore.getLongOrDefault("", 7L));
        // With a long stored, getBoolean gives the default passed to it, true, while getFlag gives
        // false.
        assertTrue(PrefStore.getBoolean("", true));
        assertFalse(PrefStore.getFlag(""));

        // the watch history keeps its beans as "" + index
        DramaTabDramaBean bean = new DramaTabDramaBean();
        bean.setDramaJson("{\"id\":42}");
        PrefStore.putBean("0", bean);
        assertEquals("{\"id\":42}", PrefStore.getBean("0", DramaTabDramaBean.class).getDramaJson());
        PrefStore.putString("1", "not json");
        // A stored string that is not JSON makes getBean give null.
        assertNull(PrefStore.getBean("1", DramaTabDramaBean.class));
    }

    @Test
    public void delayedTasksRunOnMainInTimeOrderAndRemovedOnesNever() throws Exception {
        List<String> seen = Collections.synchronizedList(new ArrayList<>());
        List<Thread> threads = new ArrayList<>();
        Runnable removed = () -> seen.add("removed");
        DelayedTasks.postDelayed(() -> seen.add("b1"), 200);
        DelayedTasks.runDelayed(() -> seen.add("c"), 300);
        DelayedTasks.runOnUiDelayed(() -> seen.add("b2"), 200);
        DelayedTasks.post(() -> seen.add("a"));
        DelayedTasks.postDelayed(removed, 100);
        DelayedTasks.remove(removed);
        // Posted from another thread, the task must still run on the main thread, as the check
        // after the first idle shows.
        Thread worker = new Thread(() -> DelayedTasks.post(() -> {
            threads.add(Thread.currentThread());
            seen.add("w");
        }));
        worker.start();
        worker.join();

        // At 150 ms, only the undelayed a and w have run. The removed task was due at 100 ms and
        // never runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(Arrays.asList("a", "w"), seen);
        assertEquals(Looper.getMainLooper().getThread(), threads.get(0));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // At 250 ms, both 200 ms tasks have run, b1 before b2, in the order they were posted.
        assertEquals(Arrays.asList("a", "w", "b1", "b2"), seen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Arrays.asList("a", "w", "b1", "b2", "c"), seen);
    }
}

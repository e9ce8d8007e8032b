/*
 * Checks DramaHistoryCache, a singleton that keeps watched dramas newest first plus a separate set
 * of drama ids. The bean helper wraps a DJXDrama with an id, title and cover into a
 * DramaTabDramaBean, and ids reads the ids back so orders can be compared. INSTANCE is shared, so
 * each step builds on the state left by the steps before it.
 */
package unnamed;

import com.bellalix.template.bean.DramaTabDramaBean;
import com.bytedance.sdk.djx.model.DJXDrama;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DramaHistoryCacheTest {

    private static DramaTabDramaBean bean(long id, String cover) {
        DJXDrama d = new DJXDrama();
        d.id = id;
        d.title = "Drama " + id;
        d.coverImage = cover;
        return new DramaTabDramaBean(d);
    }

    private static List<Long> ids(List<DramaTabDramaBean> beans) {
        List<Long> ids = new ArrayList<>();
        for (DramaTabDramaBean b : beans) ids.add(b.getDrama().id);
        return ids;
    }

    /** Newest first; a drama saved again moves to the front once; dramas without a cover are not listed. */
    @Test
    public void newestFirstAndResaveMovesToFront() {
        DramaHistoryCache cache = DramaHistoryCache.INSTANCE;
        cache.saveToFront(bean(1, "http://127.0.0.1/1.png"));
        cache.saveToFront(bean(2, "http://127.0.0.1/2.png"));
        cache.saveToFront(bean(3, "http://127.0.0.1/3.png"));
        assertEquals(Arrays.asList(3L, 2L, 1L), ids(cache.loadBeans()));
        assertEquals("Drama 3", cache.loadBeans().get(0).getDrama().title);

        // Saving id 1 again moves it from last to first instead of adding a second entry, so 3, 2,
        // 1 becomes 1, 3, 2. loadLatestBeans gives the same order.
        cache.saveToFront(bean(1, "http://127.0.0.1/1.png"));
        assertEquals(Arrays.asList(1L, 3L, 2L), ids(cache.loadBeans()));
        assertEquals(Arrays.asList(1L, 3L, 2L), ids(cache.loadLatestBeans()));

        // A cover made only of a space counts as missing.
        cache.saveToFront(bean(4, " "));
        assertEquals(Arrays.asList(1L, 3L, 2L), ids(cache.loadBeans()));

        cache.saveIds(new HashSet<>(Arrays.asList(7L, 1001L)));
        assertEquals(new HashSet<>(Arrays.asList(7L, 1001L)), cache.loadIds());
        // Saving an empty set replaces the stored ids rather than merging with them.
        cache.saveIds(new HashSet<>());
        assertTrue(cache.loadIds().isEmpty());
    }
}

/*
 * Checks BytePool's byte counts, buffer reuse and trimming. With (true, 16, 2), the first two
 * allocations share one backing array of 32 bytes (16 × 2), and a third gets its own 16-byte
 * array. A second pool of 8-byte buffers checks that lowering the target size drops the free
 * buffers beyond it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.google.android.exoplayer2.upstream.Allocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BytePoolTest {
    @Test
    public void allocateReleaseTrimKeepsCountsAndBackingBuffers() {
        BytePool pool = new BytePool(true, 16, 2);
        Allocation a = pool.allocate();
        Allocation b = pool.allocate();
        Allocation c = pool.allocate();
        assertSame("first two come from the initial backing array", a.data, b.data);
        assertEquals(32, a.data.length);
        assertEquals(16, c.data.length);
        // 48 = three allocations of 16 bytes, counted the same whether or not they share the
        // backing array.
        assertEquals(48, pool.getTotalBytesAllocated());

        pool.release(c);
        pool.release(new Allocation[] {a, b});
        assertEquals(0, pool.getTotalBytesAllocated());

        pool.trim(); // target 0: the extra buffer goes, the backing ones stay free
        Allocation x = pool.allocate();
        Allocation y = pool.allocate();
        Allocation z = pool.allocate();
        assertSame(a.data, x.data);
        assertSame(a.data, y.data);
        // trim discarded c, so z is a new Allocation over a new array.
        assertNotSame(c, z);
        assertNotSame(c.data, z.data);

        // a lowered target trims free buffers beyond it
        BytePool plain = new BytePool(true, 8);
        Allocation[] four = {plain.allocate(), plain.allocate(), plain.allocate(), plain.allocate()};
        plain.setTargetSize(32);
        plain.release(four);
        // A 16-byte target with 8-byte buffers keeps two of the four free buffers. They are handed
        // out four[1] first, then four[0], and the third allocate makes a new buffer.
        plain.setTargetSize(16); // keeps 2 of the 4 free buffers
        assertSame(four[1], plain.allocate());
        assertSame(four[0], plain.allocate());
        Allocation fresh = plain.allocate();
        for (Allocation old : four) assertNotSame(old, fresh);
        // 24 = three live allocations of 8 bytes each; the fourth buffer was trimmed.
        assertEquals(24, plain.getTotalBytesAllocated());
    }
}

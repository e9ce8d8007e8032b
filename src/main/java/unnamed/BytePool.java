/*
 * Hands out fixed-size byte buffers wrapped in Allocation objects, reusing released ones from a
 * free stack before creating new arrays. An optional starting pool is cut from one shared backing
 * array, one slice per Allocation. allocate and release move Allocations between callers and the
 * free stack, while allocatedCount tracks how many are out. setTargetSize or trimIfAllowed then
 * calls trim, which drops free buffers beyond what the target needs but keeps backing-array
 * slices. All methods that change state are synchronized on the instance.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.Allocation;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.util.Arrays;

public final class BytePool implements Allocator {
    /**
     * Spare capacity added beyond the initial buffers, so early releases do not have to grow the
     * free stack.
     */
    private static final int EXTRA_SLOTS = 100;

    private final boolean allowTrim;
    private final int bufferSize;
    @Nullable private final byte[] backingArray;
    /**
     * Reused one-element array that lets release(Allocation) go through the array overload without
     * allocating; sharing it relies on both release methods holding the instance lock.
     */
    private final Allocation[] singleArray;

    private int allocatedCount;
    private int targetSize;
    /**
     * freeBuffers[0, freeCount) holds the free Allocations as a stack, and slots from freeCount
     * upward are null.
     */
    private int freeCount;
    private Allocation[] freeBuffers;

    public BytePool(boolean allowTrim, int bufferSize) {
        this(allowTrim, bufferSize, 0);
    }

    public BytePool(boolean allowTrim, int bufferSize, int initialAllocationCount) {
        Assertions.checkArgument(bufferSize > 0);
        Assertions.checkArgument(initialAllocationCount >= 0);

        this.allowTrim = allowTrim;
        this.bufferSize = bufferSize;
        this.freeCount = initialAllocationCount;

        freeBuffers = new Allocation[initialAllocationCount + EXTRA_SLOTS];
        if (initialAllocationCount > 0) {
            // For example, 3 initial buffers of 4096 bytes make one 12288-byte array, with slices
            // at offsets 0, 4096 and 8192.
            backingArray = new byte[initialAllocationCount * bufferSize];
            for (int i = 0; i < initialAllocationCount; i ++) {
                freeBuffers[i] = new Allocation(backingArray, i * bufferSize);
            }
        } else {
            backingArray = null;
        }
        singleArray = new Allocation[1];
    }

    @Override
    public synchronized Allocation allocate() {
        allocatedCount ++;
        Allocation allocation;
        if (freeCount > 0) {
            // Pops the top of the stack and clears the slot so the pool holds no reference to a
            // buffer that is handed out.
            allocation = Assertions.checkNotNull(freeBuffers[--freeCount]);
            freeBuffers[freeCount] = null;
        } else {
            // With no free buffer, a fresh array is created at offset 0; it is not part of
            // backingArray, so trim may later discard it.
            allocation = new Allocation(new byte[bufferSize], 0);
        }
        return allocation;
    }

    @Override
    public int getIndividualAllocationLength() {
        return bufferSize;
    }

    @Override
    public synchronized int getTotalBytesAllocated() {
        return allocatedCount * bufferSize;
    }

    @Override
    public synchronized void release(Allocation[] allocations) {
        // Grows to double the length or the exact need, whichever is larger; for example, length
        // 100, freeCount 99 and 3 releases give 200.
        if (freeCount + allocations.length >= freeBuffers.length) {
            freeBuffers = Arrays.copyOf(
                freeBuffers,
                Math.max(freeBuffers.length * 2, freeCount + allocations.length)
            );
        }
        for (Allocation allocation : allocations) {
            freeBuffers[freeCount ++] = allocation;
        }
        allocatedCount -= allocations.length;
        notifyAll();
    }

    @Override
    public synchronized void release(Allocation allocation) {
        singleArray[0] = allocation;
        release(singleArray);
    }

    @Override
    public synchronized void trim() {
        // For example, targetSize 10000 and bufferSize 4096 give 3 buffers; with 1 allocated, 2
        // free buffers may stay.
        int targetBufferCount = Util.ceilDivide(targetSize, bufferSize);
        int targetFreeCount = Math.max(0, targetBufferCount - allocatedCount);
        if (targetFreeCount >= freeCount) {
            return;
        }

        if (backingArray != null) {
            // move buffers that live in the backing array to the front so they are kept
            int lowIdx = 0;
            int highIdx = freeCount - 1;
            // Two-pointer partition: when it ends, backing-array slices occupy [0, lowIdx) and
            // separately created buffers follow.
            while (lowIdx <= highIdx) {
                Allocation lowAllocation = Assertions.checkNotNull(freeBuffers[lowIdx]);
                if (lowAllocation.data == backingArray) {
                    lowIdx ++;
                } else {
                    Allocation highAllocation = Assertions.checkNotNull(freeBuffers[highIdx]);
                    if (highAllocation.data != backingArray) {
                        highIdx --;
                    } else {
                        freeBuffers[lowIdx] = highAllocation;
                        freeBuffers[highIdx] = lowAllocation;
                        highIdx --;
                        lowIdx ++;
                    }
                }
            }

            // Backing-array slices are never dropped, because backingArray keeps the whole array
            // alive and dropping a slice would free no memory.
            targetFreeCount = Math.max(targetFreeCount, lowIdx);
            if (targetFreeCount >= freeCount) {
                return;
            }
        }

        // Nulling the dropped slots lets the garbage collector reclaim those buffers.
        Arrays.fill(freeBuffers, targetFreeCount, freeCount, null);
        freeCount = targetFreeCount;
    }

    public synchronized void trimIfAllowed() {
        if (allowTrim) {
            // A target of 0 trims every free buffer except backing-array slices.
            setTargetSize(0);
        }
    }

    public synchronized void setTargetSize(int targetSize) {
        // Only a lower target triggers trim; raising it allocates nothing.
        boolean trimRequired = targetSize < this.targetSize;
        this.targetSize = targetSize;
        if (trimRequired) {
            trim();
        }
    }
}

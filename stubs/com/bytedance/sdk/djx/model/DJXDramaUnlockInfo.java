// Stand-in for the drama content SDK's unlock answer (the SDK is not served here): how many episodes of which
// drama the app unlocks.
package com.bytedance.sdk.djx.model;

public class DJXDramaUnlockInfo {
    public final long dramaId;
    public final int lockSet;

    public DJXDramaUnlockInfo(long dramaId, int lockSet) {
        this.dramaId = dramaId;
        this.lockSet = lockSet;
    }
}

// Stand-in for the drama content SDK's paging facts of a request (the SDK is not served here).
package com.bytedance.sdk.djx.model;

public class DJXOthers {
    public final boolean hasMore;
    public final int total;

    public DJXOthers(boolean hasMore, int total) {
        this.hasMore = hasMore;
        this.total = total;
    }
}

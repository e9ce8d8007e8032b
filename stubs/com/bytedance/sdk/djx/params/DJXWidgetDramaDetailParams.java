// Stand-in for the drama content SDK's detail-player widget parameters (the SDK is not served here): which drama,
// which episode (1-based), where in it (ms) and from where the user came.
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDramaDetailParams {
    private final DJXDramaDetailConfig detailConfig;
    private long id;
    private int index = 1;
    private int currentDuration;
    private DJXDramaEnterFrom from = DJXDramaEnterFrom.DEFAULT;

    private DJXWidgetDramaDetailParams(DJXDramaDetailConfig config) {
        this.detailConfig = config;
    }

    public static DJXWidgetDramaDetailParams obtain(DJXDramaDetailConfig config) {
        return new DJXWidgetDramaDetailParams(config);
    }

    public DJXWidgetDramaDetailParams id(long dramaId) {
        this.id = dramaId;
        return this;
    }

    public DJXWidgetDramaDetailParams index(int episode) {
        this.index = episode;
        return this;
    }

    public DJXWidgetDramaDetailParams currentDuration(int positionMs) {
        this.currentDuration = positionMs;
        return this;
    }

    public DJXWidgetDramaDetailParams from(DJXDramaEnterFrom from) {
        this.from = from;
        return this;
    }

    public DJXDramaDetailConfig getDetailConfig() {
        return detailConfig;
    }

    public long getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public int getCurrentDuration() {
        return currentDuration;
    }

    public enum DJXDramaEnterFrom {
        DEFAULT,
        SKIT_MIXED
    }
}

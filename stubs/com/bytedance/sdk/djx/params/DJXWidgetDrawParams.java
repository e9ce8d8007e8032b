// Stand-in for the drama content SDK's draw-feed widget parameters (the SDK is not served here).
package com.bytedance.sdk.djx.params;

import android.view.View;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaEnterDelegate;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

/**
 * Several settings (ad offset, content and channel type, channel-name hiding, the ad listener and
 * the detail config) are stored but have no getter, so this stub never applies them, unlike the
 * SDK's feed.
 */
public class DJXWidgetDrawParams {
    private int adOffset;
    private int drawContentType;
    private int drawChannelType;
    private boolean hideChannelName;
    private boolean hideDramaInfo;
    private boolean hideDramaEnter;
    private int dramaFree;
    private long topDramaId;
    private boolean hideClose = true;
    private View.OnClickListener closeListener;
    private IDJXDrawListener listener;
    private IDJXAdListener adListener;
    private IDJXDramaEnterDelegate enterDelegate;
    private DJXDramaDetailConfig detailConfig;

    private DJXWidgetDrawParams() {
    }

    public static DJXWidgetDrawParams obtain() {
        return new DJXWidgetDrawParams();
    }

    public DJXWidgetDrawParams adOffset(int offset) {
        this.adOffset = offset;
        return this;
    }

    public DJXWidgetDrawParams drawContentType(int type) {
        this.drawContentType = type;
        return this;
    }

    public DJXWidgetDrawParams drawChannelType(int type) {
        this.drawChannelType = type;
        return this;
    }

    public DJXWidgetDrawParams hideChannelName(boolean hide) {
        this.hideChannelName = hide;
        return this;
    }

    public DJXWidgetDrawParams hideDramaInfo(boolean hide) {
        this.hideDramaInfo = hide;
        return this;
    }

    public DJXWidgetDrawParams hideDramaEnter(boolean hide) {
        this.hideDramaEnter = hide;
        return this;
    }

    /** Number of episodes of each drama playable in the feed (0 = all). */
    public DJXWidgetDrawParams dramaFree(int count) {
        this.dramaFree = count;
        return this;
    }

    public DJXWidgetDrawParams topDramaId(long id) {
        this.topDramaId = id;
        return this;
    }

    public DJXWidgetDrawParams hideClose(boolean hide, View.OnClickListener listener) {
        this.hideClose = hide;
        this.closeListener = listener;
        return this;
    }

    public DJXWidgetDrawParams listener(IDJXDrawListener listener) {
        this.listener = listener;
        return this;
    }

    public DJXWidgetDrawParams adListener(IDJXAdListener listener) {
        this.adListener = listener;
        return this;
    }

    public DJXWidgetDrawParams setEnterDelegate(IDJXDramaEnterDelegate delegate) {
        this.enterDelegate = delegate;
        return this;
    }

    public DJXWidgetDrawParams detailConfig(DJXDramaDetailConfig config) {
        this.detailConfig = config;
        return this;
    }

    public boolean isHideDramaInfo() {
        return hideDramaInfo;
    }

    public boolean isHideDramaEnter() {
        return hideDramaEnter;
    }

    public int getDramaFree() {
        return dramaFree;
    }

    public long getTopDramaId() {
        return topDramaId;
    }

    public boolean isHideClose() {
        return hideClose;
    }

    public View.OnClickListener getCloseListener() {
        return closeListener;
    }

    public IDJXDrawListener getListener() {
        return listener;
    }

    public IDJXDramaEnterDelegate getEnterDelegate() {
        return enterDelegate;
    }
}

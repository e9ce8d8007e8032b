// Stand-in for the ad SDK's render style of full-screen "draw" video ads (the ad SDK is not served here):
// the container to render into and the call-to-action button colours.
package com.xiang.yun.component.views.style;

import android.content.Context;
import android.view.ViewGroup;

public class VideoDrawStyle implements INativeAdRender {
    private final Context context;
    private final ViewGroup container;
    private int[] btnBackgroundColors;
    private int btnTextColor;

    public VideoDrawStyle(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    public void setBtnBackgroundColors(int[] colors) {
        this.btnBackgroundColors = colors;
    }

    public void setBtnTextColor(int color) {
        this.btnTextColor = color;
    }
}

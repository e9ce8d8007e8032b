// Stand-in for the drama content SDK's "enter the drama" delegate of the draw feed (the SDK is not served here):
// the host opens its own detail page for the drama and episode.
package com.bytedance.sdk.djx.interfaces.listener;

import android.content.Context;

import com.bytedance.sdk.djx.model.DJXDrama;

public interface IDJXDramaEnterDelegate {
    void onEnter(Context context, DJXDrama drama, int index);
}

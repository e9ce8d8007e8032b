// Stand-in for the drama content SDK's draw-feed listener (the SDK is not served here). Every method has a default
// body, so a listener overrides only what it needs.
package com.bytedance.sdk.djx.interfaces.listener;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public interface IDJXDrawListener {
    /** A view the host lays over the playing video, or null for none. */
    default View createCustomView(ViewGroup container, Map<String, Object> map) {
        return null;
    }

    default void onDJXVideoPlay(Map<String, Object> map) {
    }

    default void onDJXVideoPause(Map<String, Object> map) {
    }

    default void onDJXVideoContinue(Map<String, Object> map) {
    }

    default void onDJXVideoCompletion(Map<String, Object> map) {
    }

    default void onDJXVideoOver(Map<String, Object> map) {
    }

    default void onDJXSeekTo(int position, long progress) {
    }

    default void onDurationChange(long current) {
    }

    default void onDJXPageChange(int position, Map<String, Object> map) {
    }

    default void onChannelTabChange(int channelType) {
    }

    default void onDJXClose() {
    }

    default void onDJXRefreshFinish() {
    }

    default void onDJXReportResult(boolean success, Map<String, Object> map) {
    }

    default void onDJXRequestStart(Map<String, Object> map) {
    }

    default void onDJXRequestSuccess(List<Map<String, Object>> list) {
    }

    default void onDJXRequestFail(int code, String msg, Map<String, Object> map) {
    }
}

// Stand-in for the drama content SDK's detail-player listener (the SDK is not served here). Every method has a
// default body, so a listener overrides only what it needs.
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

public interface IDJXDramaListener {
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

    default void onDJXClose() {
    }
}

// Stand-in for the drama content SDK's ad listener (the SDK is not served here; this stand-in plays no ads of
// its own). Every method has a default body, so a listener overrides only what it needs.
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

public interface IDJXAdListener {
    default void onDJXAdRequest(Map<String, Object> map) {
    }

    default void onDJXAdRequestSuccess(Map<String, Object> map) {
    }

    default void onDJXAdRequestFail(int code, String msg, Map<String, Object> map) {
    }

    default void onDJXAdFillFail(Map<String, Object> map) {
    }

    default void onDJXAdShow(Map<String, Object> map) {
    }

    default void onDJXAdPlayStart(Map<String, Object> map) {
    }

    default void onDJXAdPlayPause(Map<String, Object> map) {
    }

    default void onDJXAdPlayContinue(Map<String, Object> map) {
    }

    default void onDJXAdPlayComplete(Map<String, Object> map) {
    }

    default void onDJXAdClicked(Map<String, Object> map) {
    }
}

// Stand-in for the drama content SDK's unlock listener (the SDK is not served here). When the user asks to
// unlock a locked episode the player calls unlockFlowStart; the app answers through the callback (onConfirm
// unlocks info.lockSet episodes, onCancel keeps them locked), then unlockFlowEnd reports the outcome. The SDK
// never unlocks by itself.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;

import java.util.Map;

public interface IDJXDramaUnlockListener {
    default void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, Object> map) {
    }

    /** errCode is null when the episodes were unlocked. */
    default void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus errCode, Map<String, Object> map) {
    }

    interface UnlockCallback {
        void onConfirm(DJXDramaUnlockInfo info);

        void onCancel();
    }

    enum UnlockErrorStatus {
        USER_CANCEL
    }
}

// Stand-in for the drama content SDK's unlock modes (the SDK is not served here).
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    MODE_COMMON,
    MODE_SPECIFIC
}

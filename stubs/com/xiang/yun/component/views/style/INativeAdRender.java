// Stand-in for the ad SDK's native-ad render style type (the ad SDK is not served here); only the type is used.
package com.xiang.yun.component.views.style;

public interface INativeAdRender {
}

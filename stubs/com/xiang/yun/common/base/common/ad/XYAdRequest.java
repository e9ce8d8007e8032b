// Stand-in for the ad SDK's ad request (the ad SDK is not served here): names the ad position to load.
package com.xiang.yun.common.base.common.ad;

public class XYAdRequest {
    private final String adId;

    public XYAdRequest(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }
}

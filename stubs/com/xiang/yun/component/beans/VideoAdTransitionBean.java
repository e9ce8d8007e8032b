// Stand-in for the ad SDK's "transition ad between videos" bean (the ad SDK is not served here).
package com.xiang.yun.component.beans;

import com.xiang.yun.common.base.common.ad.XYAdRequest;

public class VideoAdTransitionBean {
    private String adId;
    private String tips;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public XYAdRequest getAdRequest() {
        return new XYAdRequest(adId);
    }
}

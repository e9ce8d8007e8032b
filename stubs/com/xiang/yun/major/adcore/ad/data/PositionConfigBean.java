// Stand-in for the ad SDK's ad-position configuration (the ad SDK is not served here).
package com.xiang.yun.major.adcore.ad.data;

public class PositionConfigBean {

    public static class PositionConfigItem {
        private String adId;

        public PositionConfigItem() {
        }

        public PositionConfigItem(String adId) {
            this.adId = adId;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }
    }
}

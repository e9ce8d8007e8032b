// Stand-in for Pangle's (com.bytedance.sdk.openadsdk) ad slot (the Pangle SDK is not served here).
package com.bytedance.sdk.openadsdk;

/**
 * Only the code id and ad count are kept, while Pangle's AdSlot.Builder takes many more settings.
 */
public class AdSlot {
    private final String codeId;
    private final int adCount;

    private AdSlot(Builder builder) {
        this.codeId = builder.codeId;
        this.adCount = builder.adCount;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private String codeId = "";
        private int adCount = 1;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}

// Stand-in for the ad SDK's listener contract (the ad SDK is not served here): the events an ad reports.
package unnamed;

public interface AdCallback {
    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdShowed();

    void onAdShowFailed();

    void onAdClicked(AdInfo info);

    void onVideoFinish();

    void onRewardFinish();

    void onAdClosed();
}

// Stand-in for the ad SDK's listener adapter (the ad SDK is not served here): override the events you need.
package unnamed;

public class AdEventListener implements AdCallback {
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String msg) {
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdShowFailed() {
    }

    @Override
    public void onAdClicked(AdInfo info) {
    }

    @Override
    public void onVideoFinish() {
    }

    @Override
    public void onRewardFinish() {
    }

    @Override
    public void onAdClosed() {
    }
}

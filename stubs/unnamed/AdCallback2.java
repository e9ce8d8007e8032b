// Stand-in for the ad SDK's second listener adapter (the ad SDK is not served here): like AdEventListener,
// with a click event that carries no AdInfo.
package unnamed;

public class AdCallback2 extends AdEventListener {
    @Override
    public void onAdClicked(AdInfo info) {
        onAdClicked();
    }

    public void onAdClicked() {
    }
}

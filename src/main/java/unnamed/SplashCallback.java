package unnamed;

import android.app.Activity;

/**
 * Start of the launch page: asks for privacy consent when it is still missing, then hands on the result.
 * onPrivacyResult(true) = consent given just now; onPrivacyResult(false) = consent given on an earlier run.
 * A refusal closes the page and nothing else runs.
 */
public abstract class SplashCallback {

    public abstract boolean shouldShowPrivacyDialog();

    public abstract void showPrivacyDialog(PrivacyResult callback);

    public abstract void onPrivacyResult(boolean flag);

    public abstract void loadAd();

    public void start(final Activity activity) {
        if (shouldShowPrivacyDialog()) {
            showPrivacyDialog(new PrivacyResult() {
                @Override
                public void onResult(boolean agreed) {
                    if (agreed) {
                        onPrivacyResult(true);
                    } else {
                        activity.finish();
                    }
                }
            });
        } else {
            loadAd();
            onPrivacyResult(false);
        }
    }
}

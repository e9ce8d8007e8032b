package unnamed;

/** Answer of the privacy dialog: true when the user agreed. */
public interface PrivacyResult {
    void onResult(boolean agreed);
}

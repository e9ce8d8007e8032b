package unnamed;

import android.os.SystemClock;
import android.util.Log;

/** Book-keeping of the app's ad plays: shown ads and finished reward videos (the next video is then loaded anew). */
public class AdManager {

    private static final String TAG = "AdManager";
    private static volatile AdManager instance;

    private int shownCount;
    private long lastShownAt;
    private int finishedVideoCount;
    private long lastVideoFinishedAt;

    private AdManager() {
    }

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /** An ad has been put on screen. */
    public synchronized void onAdShown() {
        shownCount++;
        lastShownAt = SystemClock.elapsedRealtime();
        Log.d(TAG, "ad shown #" + shownCount + " at " + lastShownAt);
    }

    /** A reward video has played to its end: it is used up, the next one must be loaded fresh. */
    public synchronized void refreshVideo() {
        finishedVideoCount++;
        lastVideoFinishedAt = SystemClock.elapsedRealtime();
        Log.d(TAG, "reward video #" + finishedVideoCount + " finished at " + lastVideoFinishedAt + ", next one loads anew");
    }
}

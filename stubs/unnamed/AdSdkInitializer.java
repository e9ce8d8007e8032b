// Stand-in for the ad SDK's initialisation (the ad SDK is not served here): records that the SDK was
// pre-initialised and initialised, with the application and the debug switch.
package unnamed;

import android.app.Application;
import android.util.Log;

public final class AdSdkInitializer {
    private static final String TAG = "AdSdkInitializer";
    private static long preInitTime;
    private static Application application;
    private static boolean debug;

    private AdSdkInitializer() {
    }

    public static synchronized void preInit() {
        if (preInitTime == 0L) {
            preInitTime = System.currentTimeMillis();
            Log.i(TAG, "ad SDK pre-initialised");
        }
    }

    public static synchronized void init(Application app, boolean isDebug) {
        if (application != null) {
            return;
        }
        application = app;
        debug = isDebug;
        Log.i(TAG, "ad SDK initialised (debug=" + isDebug + ", pre-init " + (preInitTime != 0L) + ")");
    }
}

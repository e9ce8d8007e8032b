/*
 * parse() accepts an Intent only when it carries the shortcut action and a target class that the
 * PackageManager resolves as an Activity of this package. It then packs the id, the target and the
 * remaining extras into a ShortcutParcel. open() starts that target from the application context
 * with those extras.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.tools.base.shortcut.ShortcutParcel;

/** Reads a launch that came from one of the app's home-screen shortcuts and opens the shortcut's page. */
public final class ShortcutRouter {

    /**
     * Action and extra names a shortcut Intent must carry for parse() to handle it.
     */
    public static final String ACTION_OPEN_SHORTCUT = "com.bellalix.template.action.OPEN_SHORTCUT";
    public static final String EXTRA_SHORTCUT_ID = "shortcut_id";
    public static final String EXTRA_SHORTCUT_TARGET = "shortcut_target";

    private ShortcutRouter() {
    }

    /** The shortcut behind this launch, or null when the launch did not come from one of the app's shortcuts. */
    public static ShortcutParcel parse(Activity activity, Intent intent) {
        if (intent == null || !ACTION_OPEN_SHORTCUT.equals(intent.getAction())) {
            return null;
        }
        String target = intent.getStringExtra(EXTRA_SHORTCUT_TARGET);
        if (target == null || !isOwnActivity(activity, target)) {
            return null;
        }
        // Works on a copy, so removing the target below leaves the incoming Intent's extras as
        // they were. An Intent with no extras gives an empty Bundle.
        Bundle extras = intent.getExtras() == null ? new Bundle() : new Bundle(intent.getExtras());
        // The target travels in the parcel's own field, while the shortcut id also stays in the
        // extras.
        extras.remove(EXTRA_SHORTCUT_TARGET);
        return new ShortcutParcel(intent.getStringExtra(EXTRA_SHORTCUT_ID), target, extras);
    }

    public static void open(ShortcutParcel parcel) {
        Context app = Utils.getApp();
        Intent intent = new Intent().setClassName(app, parcel.getTarget());
        intent.putExtras(parcel.getExtras());
        // Needed because the start comes from the application context, not from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    private static boolean isOwnActivity(Context context, String className) {
        try {
            // Throws NameNotFoundException when no such Activity is declared for this package, for
            // example for a class name that belongs to another app.
            context.getPackageManager().getActivityInfo(new ComponentName(context, className), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

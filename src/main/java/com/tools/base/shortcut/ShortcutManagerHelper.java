/*
 * Builds one dynamic launcher shortcut and publishes it. Its intent opens LaunchActivity and
 * carries the shortcut id and the main page's class name as extras. Calling init again publishes
 * the same id anew.
 */
package com.tools.base.shortcut;

import android.app.Application;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.bellalix.template.R;
import com.bellalix.template.module.launch.LaunchActivity;
import com.bellalix.template.module.main.MainActivity;

import java.util.Collections;

import unnamed.ShortcutRouter;

/** Publishes the app's dynamic home-screen shortcut: "continue watching", which opens the main page. */
public final class ShortcutManagerHelper {

    /**
     * Used both as the shortcut's id and as the id extra, so the launch page can tell which
     * shortcut started it.
     */
    private static final String SHORTCUT_CONTINUE = "continue_watching";

    private ShortcutManagerHelper() {
    }

    public static void init(Application app) {
        // Launcher shortcuts need an intent with an action set, hence setAction before the extras.
        Intent intent = new Intent(app, LaunchActivity.class)
                .setAction(ShortcutRouter.ACTION_OPEN_SHORTCUT)
                .putExtra(ShortcutRouter.EXTRA_SHORTCUT_ID, SHORTCUT_CONTINUE)
                .putExtra(ShortcutRouter.EXTRA_SHORTCUT_TARGET, MainActivity.class.getName());
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(app, SHORTCUT_CONTINUE)
                .setShortLabel(app.getString(R.string.launch_main_shortcut_continue))
                .setIcon(IconCompat.createWithResource(app, R.drawable.launch_main_ic_shortcut))
                .setIntent(intent)
                .build();
        try {
            // setDynamicShortcuts replaces the app's whole dynamic shortcut list with this single
            // entry.
            ShortcutManagerCompat.setDynamicShortcuts(app, Collections.singletonList(shortcut));
        } catch (RuntimeException e) {
            // the launcher refused (rate limit or no shortcut support): nothing to publish
        }
    }
}

/*
 * Runs the app under Robolectric as one scripted session. A local server's base URL goes into the
 * app.backend.url system property. Each loop pass then idles the main looper, records the current
 * screen, may tap the privacy agree control, and moves on to the next started Activity. The loop
 * ends when no Activity was started or the started Intent has no component. The server is stopped
 * in finally, even when a step throws.
 */
package com.bellalix.template;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bellalix.template.module.launch.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import standin.BackendServer;

/**
 * The start command (README): does Android's part under Robolectric and no more. Starts the stand-in backend,
 * launches LaunchActivity from the launcher intent, lets the app run as a user would (agreeing to the privacy
 * dialog), follows each Activity it starts, and for each screen prints its class and visible texts and writes a
 * PNG under target/screens/. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Relative to the working directory, and created at the start of the test.
     */
    private final File screens = new File("target/screens");
    /**
     * Running screenshot number, written as a two-digit file-name prefix: 01-, 02-, and so on.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        // Set before LaunchActivity is built, so app code that reads this property at start
        // already sees the server's URL.
        System.setProperty("app.backend.url", server.baseUrl());
        screens.mkdirs();
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), LaunchActivity.class);
            // setup() takes the Activity through create, start, resume and visible.
            Activity current = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
            Set<String> seen = new LinkedHashSet<>();
            // Marks the launch Activity as seen, so a later start of it is skipped.
            seen.add(LaunchActivity.class.getName());
            int agreed = 0;
            while (current != null) {
                idle(3000);
                show(current);
                // agreed is incremented on every pass, whether or not a dialog was found, so only
                // the first three passes look for the agree control. After a tap, the loop idles
                // and shows the same Activity again.
                if (agreed++ < 3 && agreeIfAsked(current)) continue;
                // Each call consumes the Intent it returns. The application's queue is read first,
                // then the Activity's.
                Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next == null) next = Shadows.shadowOf(current).getNextStartedActivity();
                if (next == null || next.getComponent() == null) break;
                String name = next.getComponent().getClassName();
                // A repeated class leaves current unchanged, so the same screen is idled and
                // printed again before the next queued Intent is read.
                if (!seen.add(name)) continue;
                Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next);
                current = controller.setup().get();
            }
        } finally {
            server.stop();
        }
    }

    /** Lets the app run for about ms of real time (its HTTP calls run on real threads). */
    private static void idle(long ms) throws InterruptedException {
        // Sleeps and advances the paused main looper in 50 ms steps, so 3000 ms makes 60 steps.
        // Background threads get real time, and main-thread messages due within each step run.
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Taps the privacy dialog's "agree" control, as a user would. */
    private boolean agreeIfAsked(Activity activity) throws InterruptedException {
        for (View root : dialogRoots(activity)) {
            // Matches by id resource name, for example btn_agree.
            View agree = findById(root, "agree");
            if (agree != null && agree.isShown()) {
                agree.performClick();
                // Gives the agree handler's follow-up work, such as starting the next Activity,
                // time to run.
                idle(1000);
                return true;
            }
        }
        return false;
    }

    private List<View> dialogRoots(Activity activity) {
        List<View> roots = new ArrayList<>();
        // Only dialogs hosted by fragments are found here, while a plain Dialog comes from
        // ShadowDialog below.
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                    roots.add(((DialogFragment) f).getDialog().getWindow().getDecorView());
                }
            }
        }
        Dialog latest = ShadowDialog.getLatestDialog();
        // Skipped when it is already one of the fragment dialogs, so no root is printed twice.
        if (latest != null && latest.isShowing() && !roots.contains(latest.getWindow().getDecorView())) roots.add(latest.getWindow().getDecorView());
        return roots;
    }

    private static View findById(View view, String part) {
        // Only clickable views that have an id are candidates.
        if (view.getId() != View.NO_ID && view.isClickable()) {
            try {
                String entry = view.getResources().getResourceEntryName(view.getId()).toLowerCase();
                // The dis check skips names such as btn_disagree, which also contain agree.
                if (entry.contains(part) && !entry.contains("dis")) return view;
            } catch (RuntimeException ignored) {
                // an id without a resource name
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first search, so the first match in child order wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findById(group.getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void show(Activity activity) throws Exception {
        List<View> roots = new ArrayList<>();
        // The Activity window comes first, then each dialog window, and each root gets its own
        // text list and PNG.
        roots.add(activity.getWindow().getDecorView());
        roots.addAll(dialogRoots(activity));
        System.out.println("=== " + activity.getClass().getName());
        for (View root : roots) {
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            System.out.println("    texts: " + texts);
            write(root, activity.getClass().getSimpleName());
        }
    }

    private static void collectTexts(View view, List<String> out) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed, and empty or whitespace-only texts are left out.
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }

    private void write(View root, String name) throws Exception {
        // Falls back to 1080 by 1920 for a root with no size. Measure and layout are forced only
        // when the width is 0.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, the third shot of LaunchActivity becomes 03-LaunchActivity.png.
        File file = new File(screens, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("    screen: " + file.getPath());
    }
}

/*
 * Exercises AnimationDialog through a small subclass whose binding is a single TextView, shown
 * over a plain Robolectric activity. One test walks the dialog's whole life. Show starts an entry
 * animation, dismiss plays an exit animation before the window goes, close removes it at once, and
 * a click on the content view cancels it only while it is cancelable. The later cases use shown(),
 * so the dialog is up and its queued work has run before the test acts on it.
 */
package com.bellalix.template.privacy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationDialogTest {

    /** A dialog as callers write one: a binding and initViews. */
    static class TextDialog extends AnimationDialog<ViewBinding> {
        TextDialog(Context context) {
            super(context);
        }

        @Override
        public void initViews() {
            ((TextView) binding.getRoot()).setText("Hello");
        }

        @Override
        public ViewBinding createBinding(@NonNull LayoutInflater inflater) {
            // ViewBinding has a single abstract method, getRoot, so a lambda that returns this
            // TextView is a complete binding; the inflater goes unused.
            TextView text = new TextView(getContext());
            return () -> text;
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static TextDialog shown(Activity activity) {
        TextDialog dialog = new TextDialog(activity);
        dialog.show();
        // Ten milliseconds of looper time let the work that show() posts run before the caller
        // touches the dialog.
        idle(10);
        return dialog;
    }

    @Test
    public void showsAnimated_dismissesAfterAnimation_cancelsOnOutsideTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        TextDialog dialog = new TextDialog(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
        Animation show = dialog.contentView.getAnimation();
        assertNotNull("show plays the show animation", show);
        // The show animation does not fill after, so the content is back in its normal state when
        // it ends. The dismiss animation below does fill after, which holds the view at its last
        // frame until the window closes.
        assertFalse(show.getFillAfter());
        idle(1000);
        assertTrue(dialog.binding.getRoot().isShown());

        dialog.dismiss();
        assertTrue(dialog.contentView.getAnimation().getFillAfter());
        // dismiss only starts the exit animation; the window is removed when it ends, within the
        // next 1000 ms of looper time.
        assertTrue("still shown while the dismiss animation runs", dialog.isShowing());
        idle(1000);
        assertFalse(dialog.isShowing());

        // close() removes it at once
        TextDialog closed = shown(activity);
        closed.close();
        assertFalse(closed.isShowing());

        // tap outside cancels, unless the dialog is not cancelable
        TextDialog outside = shown(activity);
        // The dialog treats a click on contentView as a tap outside its content.
        outside.contentView.performClick();
        idle(1000);
        assertFalse(outside.isShowing());

        TextDialog fixed = shown(activity);
        // Turning cancelable off after the dialog is already showing still blocks the outside-tap
        // cancel.
        fixed.setCancelable(false);
        fixed.contentView.performClick();
        idle(1000);
        assertTrue(fixed.isShowing());
    }
}

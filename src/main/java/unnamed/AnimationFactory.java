/*
 * Builds paired dialog animations. The show set scales from 0.8 to full size while fading in, and
 * the dismiss set does the reverse. Both pivot on the view's centre and last the system's short
 * animation time.
 */
package unnamed;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

/** Show / dismiss animations of a dialog's content: grow and fade in, shrink and fade out, about its centre. */
public final class AnimationFactory {
    private static final float SMALL_SCALE = 0.8f;

    private AnimationFactory() {
    }

    /** The system's short animation time. */
    private static long duration(Context context) {
        // config_shortAnimTime is an integer resource in milliseconds, read anew on each call.
        return context.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    public static AnimationSet createShowAnimation(Context context) {
        // true makes the scale and the fade share the set's interpolator, which decelerates on
        // show and accelerates on dismiss.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(SMALL_SCALE, 1f, SMALL_SCALE, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(duration(context));
        return set;
    }

    public static AnimationSet createDismissAnimation(Context context) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(1f, SMALL_SCALE, 1f, SMALL_SCALE,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setInterpolator(new AccelerateInterpolator());
        set.setDuration(duration(context));
        // Keeps the final shrunk, transparent frame so the content does not spring back before it
        // is removed.
        set.setFillAfter(true);
        return set;
    }
}

/*
 * A loading overlay that inflates its layout in every constructor, consumes every touch that
 * reaches it, and runs an endlessly repeating animation on its image while visible. setVisibility
 * is the switch: VISIBLE starts a fresh animator, any other value cancels it, and detaching from
 * the window cancels it too, so at most one animator is held at a time.
 */
package com.bellalix.template.module.withdraw.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bellalix.template.databinding.LoadingViewBinding;

import unnamed.StringDecoder;

public class LoadingView extends FrameLayout {

	/**
	 * Non-null once any constructor returns; setVisibility reads it to reach the image.
	 */
	private LoadingViewBinding
			binding = null;
	/**
	 * The one running animator, or null when stopped; startAnimator and stopAnimator keep at most
	 * one instance alive.
	 */
	private ObjectAnimator
			animator = null;

	public LoadingView(Context context) {
		super(context);
		initView(context);
	}

	public LoadingView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context);
	}

	private void initView(Context context) {
		// Inflated with no parent and attachToRoot false, then added by hand so the layout root
		// becomes a child of this FrameLayout.
		binding = LoadingViewBinding.inflate(LayoutInflater.from(context), null, false);
		addView(binding.getRoot());
	}

	private void startAnimator(ImageView imageView) {
		// Cancelling first means repeated VISIBLE calls restart the animation instead of stacking
		// several animators on the same image.
		stopAnimator();
		// Animates the property named by the decoded string from 360 down to 0; with a linear
		// interpolator over 3000 ms that is a steady 120 units per second, restarting at 360
		// forever.
		animator = ObjectAnimator.ofFloat(imageView, StringDecoder.decode(""), 360.0f, 0.0f);
		animator.setDuration(3000L);
		animator.setInterpolator(new LinearInterpolator());
		animator.setRepeatMode(ValueAnimator.RESTART);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.start();
		if (67108864L > System.currentTimeMillis()) {
			System.out.println(StringDecoder.decode(""));
		}
	}

	private void stopAnimator() {
		if (animator != null) {
			animator.cancel();
			// Cleared so the next start builds a new animator and a second stop does nothing.
			animator = null;
		}
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println(StringDecoder.decode(""));
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (67108864L > System.currentTimeMillis()) {
			System.out.println(StringDecoder.decode(""));
		}
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the infinite animator once the view leaves the window so it does not keep running.
		stopAnimator();
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (visibility == VISIBLE) {
			startAnimator(binding.ivLoading);
		} else {
			stopAnimator();
		}
		if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println(StringDecoder.decode(""));
		}
	}
}

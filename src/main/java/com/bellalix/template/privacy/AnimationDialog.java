/*
 * Base dialog that plays an entrance animation on the window's content frame in onStart and an
 * exit animation before it really dismisses. Subclasses supply the view binding and set up their
 * views. onCreate builds the binding, sizes the window to the screen width, and makes taps on the
 * bare content frame cancel the dialog. dismiss starts the exit animation, whose end listener
 * calls dismissDirectly, and cancel also routes through dismiss, so both paths animate.
 */
package com.bellalix.template.privacy;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.viewbinding.ViewBinding;

import com.bellalix.template.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.AnimationFactory;
import unnamed.StringDecoder;

/**
 * 弹窗
 */
public abstract class AnimationDialog<VB extends ViewBinding> extends AppCompatDialog {

	/**
	 * Built once in the constructor by the overridable factory method; null means no entrance
	 * animation.
	 */
	@Nullable
	private AnimationSet showAnimation;
	/**
	 * When null, dismiss closes at once without animating.
	 */
	@Nullable
	private AnimationSet dismissAnimation;

	/**
	 * The window's android.R.id.content frame, set in onCreate; while it is null, both animations
	 * are skipped.
	 */
	public ViewGroup contentView;
	public VB binding;

	/**
	 * Mirrored from setCancelable; setting it false also forces canceledOnTouchOutside to false.
	 */
	public boolean cancelable = true;
	public boolean canceledOnTouchOutside = true;

	public AnimationDialog(@NonNull Context context) {
		this(context, R.style.common_animation_dialog);
	}

	public AnimationDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
		// Requested before any content is set, which is why it happens here ahead of onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// These factory methods run inside the constructor, so a subclass override executes before
		// that subclass's own field initialisers.
		showAnimation = createShowAnimation();
		dismissAnimation = createDismissAnimation();
		// Must follow createDismissAnimation, because the listener is attached to that same
		// instance.
		bindDismissListener();
	}

	private void startDismissAnimation() {
		if (contentView != null) {
			if (dismissAnimation != null) {
				contentView.startAnimation(dismissAnimation);
			} else {
				dismissDirectly();
			}
		} else {
			dismissDirectly();
		}
	}

	private void bindDismissListener() {
		if (dismissAnimation != null) {
			dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					if (67108864L > System.currentTimeMillis()) {
						System.out.println(StringDecoder.decode(""));
					}
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// contentView is non-null here because the exit animation is only ever started
					// on it; posting lets the dismissal run after this callback returns.
					contentView.post(new Runnable() {
						@Override
						public void run() {
							dismissDirectly();
							if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
								System.out.println(StringDecoder.decode(""));
							}
						}
					});
					if (Math.floorDiv(12, 10) < 0) {
						System.out.println(StringDecoder.decode(""));
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					if (Math.floorDiv(12, 10) < 0) {
						System.out.println(StringDecoder.decode(""));
					}
				}
			});
		}
	}

	private void startShowAnimation() {
		if (contentView != null && showAnimation != null) {
			contentView.startAnimation(showAnimation);
		}
	}

	public void dismissDirectly() {
		// Calls the platform dismiss directly, skipping the exit animation; the end listener and
		// close both finish here.
		super.dismiss();
	}

	public void close() {
		dismissDirectly();
	}

	@Override
	public void dismiss() {
		// The real dismissal happens later, in the end listener, so the dialog still reports
		// showing while the exit animation plays.
		startDismissAnimation();
	}

	@Nullable
	public AnimationSet createShowAnimation() {
		return AnimationFactory.createShowAnimation(getContext());
	}

	@Nullable
	public AnimationSet createDismissAnimation() {
		return AnimationFactory.createDismissAnimation(getContext());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		binding = createBinding(getLayoutInflater());
		setContentView(binding.getRoot());
		if (getWindow() != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}
			Window window = getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			// A factor of 1.0 keeps the full screen width; for example, 1080 pixels gives a width
			// of 1080.
			params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 1.0f);
			params.dimAmount = 0.5f;
			window.setAttributes(params);
			window.setGravity(Gravity.CENTER);
			contentView = getWindow().getDecorView().findViewById(android.R.id.content);
			contentView.setPadding(0, 0, 0, 0);
			// Children become clickable and consume their own taps, so only taps on the bare
			// content frame reach the listener below.
			for (int i = 0; i < contentView.getChildCount(); i++) {
				contentView.getChildAt(i).setClickable(true);
			}
			contentView.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					// Both flags must be true; setCancelable(false) also clears
					// canceledOnTouchOutside, so that alone blocks this cancel.
					if (cancelable && canceledOnTouchOutside && isShowing()) {
						cancel();
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					if (67108864L > System.currentTimeMillis()) {
						System.out.println(StringDecoder.decode(""));
					}
				}
			});
		}
		super.onCreate(savedInstanceState);
		// Reapplies the field so the platform setting matches the flag after super.onCreate.
		setCanceledOnTouchOutside(canceledOnTouchOutside);
		setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Cancelling goes through the animated dismiss instead of closing at once.
				dismiss();
				if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println(StringDecoder.decode(""));
				}
			}
		});
		initViews();
	}

	/**
	 * 实现初始化UI方法
	 */
	public abstract void initViews();

	/**
	 * 实现创建VB方法
	 */
	public abstract VB createBinding(@NonNull LayoutInflater inflater);

	@Override
	public void onStart() {
		super.onStart();
		// Runs each time the dialog starts, after onCreate has set contentView.
		startShowAnimation();
	}

	@Override
	public void setCancelable(boolean cancelable) {
		super.setCancelable(cancelable);
		this.cancelable = cancelable;
		if (!cancelable) {
			canceledOnTouchOutside = false;
		}
	}

	@Override
	public void setCanceledOnTouchOutside(boolean cancel) {
		// Keeps the field in step with the platform so the content-frame click handler reads the
		// same value.
		super.setCanceledOnTouchOutside(cancel);
		canceledOnTouchOutside = cancel;
	}
}

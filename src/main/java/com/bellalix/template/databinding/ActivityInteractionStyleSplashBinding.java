/*
 * Binds the interaction-style splash layout to two FrameLayout containers found by id under a
 * FrameLayout root; bind throws, naming the first container that is missing.
 */
package com.bellalix.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellalix.template.R;

import unnamed.StringDecoder;

public final class ActivityInteractionStyleSplashBinding implements ViewBinding {
  /**
   * Unlike the other fields, the root needs no lookup: it is the view handed to bind, and getRoot
   * returns this public field.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout ecpmContainer;

  @NonNull
  public final FrameLayout splashContainer;

  private ActivityInteractionStyleSplashBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout ecpmContainer, @NonNull FrameLayout splashContainer) {
    this.rootLayout = rootLayout;
    this.ecpmContainer = ecpmContainer;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityInteractionStyleSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInteractionStyleSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching, when asked for, is done afterwards
    // by addView.
    View root = inflater.inflate(R.layout.activity_interaction_style_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInteractionStyleSplashBinding bind(@NonNull View rootView) {
    int id;
    // The lines after this block run only after a break, with id set to the container that was not
    // found.
    missingId: {
      id = R.id.ecpm_container;
      FrameLayout ecpmContainer = rootView.findViewById(id);
      if (ecpmContainer == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = rootView.findViewById(id);
      if (splashContainer == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing container is reported even
      // when the root is not a FrameLayout.
      return new ActivityInteractionStyleSplashBinding((FrameLayout) rootView, ecpmContainer,
          splashContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}

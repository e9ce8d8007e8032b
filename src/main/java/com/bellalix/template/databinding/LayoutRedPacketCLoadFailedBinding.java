/*
 * Binds the layout layout_red_packet_c_load_failed, whose FrameLayout root is the only view the
 * binding exposes. inflate inflates the layout detached, optionally adds it to the parent and
 * calls bind. bind casts the root without any child lookups.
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

public final class LayoutRedPacketCLoadFailedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutRedPacketCLoadFailedBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRedPacketCLoadFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRedPacketCLoadFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attaching by the inflater; addView below attaches when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_red_packet_c_load_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRedPacketCLoadFailedBinding bind(@NonNull View rootView) {
    // The only runtime check; a null root gives a NullPointerException whose message is the
    // literal "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout throws ClassCastException here.
    return new LayoutRedPacketCLoadFailedBinding((FrameLayout) rootView);
  }
}

/*
 * View binding for the fragment_video layout: its root FrameLayout and the fl_fragment FrameLayout
 * inside it. Both inflate overloads go through bind, which looks up the child view and fails when
 * it is absent.
 */
package com.telravik.variant_playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telravik.variant_playlet.R;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flFragment;

  private FragmentVideoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flFragment) {
    this.rootView = rootView;
    this.flFragment = flFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the returned view is the layout's
    // own root. It is added to the parent by hand afterwards, and a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    int id = R.id.fl_fragment;
    FrameLayout flFragment = rootView.findViewById(id);
    // A missing child throws a NullPointerException that names the missing id's resource name.
    if (flFragment == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root to be a FrameLayout; any other root type throws
    // ClassCastException.
    return new FragmentVideoBinding((FrameLayout) rootView, flFragment);
  }
}

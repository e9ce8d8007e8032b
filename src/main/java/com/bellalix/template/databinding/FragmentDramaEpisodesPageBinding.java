/*
 * Binds the layout fragment_drama_episodes_page, whose root view is itself the RecyclerView. Each
 * inflate overload inflates the layout without attaching it, adds it to the parent if asked, and
 * passes the root to bind. bind wraps that one view as both the root and recyclerView.
 */
package com.bellalix.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellalix.template.R;

import unnamed.StringDecoder;

public final class FragmentDramaEpisodesPageBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDramaEpisodesPageBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDramaEpisodesPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDramaEpisodesPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the addView below does any attaching. A null
    // parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_drama_episodes_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDramaEpisodesPageBinding bind(@NonNull View rootView) {
    // The root is the only view needed, so this null check is the only failure bind reports before
    // the cast.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }
    // The layout has no child to look up, so the root is cast directly. A root that is not a
    // RecyclerView throws ClassCastException here rather than a missing-id error.
    RecyclerView recyclerView = (RecyclerView) rootView;
    return new FragmentDramaEpisodesPageBinding((RecyclerView) rootView, recyclerView);
  }
}

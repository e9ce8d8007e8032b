/*
 * Binds the layout fragment_drama_home_inner: a FrameLayout root with a RecyclerView and a
 * TextView. inflate creates the tree detached, attaches it when asked and calls bind. bind finds
 * both children by id, or throws NullPointerException with the resource name of the first one
 * absent.
 */
package com.bellalix.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellalix.template.R;

import unnamed.StringDecoder;

public final class FragmentDramaHomeInnerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView dramaInnerList;

  @NonNull
  public final TextView dramaInnerEmpty;

  private FragmentDramaHomeInnerBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView dramaInnerList, @NonNull TextView dramaInnerEmpty) {
    this.rootView = rootView;
    this.dramaInnerList = dramaInnerList;
    this.dramaInnerEmpty = dramaInnerEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDramaHomeInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDramaHomeInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a null parent is only allowed while attachToParent is
    // false.
    View root = inflater.inflate(R.layout.fragment_drama_home_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDramaHomeInnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The list is looked up before the TextView. With both absent, the error names
      // drama_inner_list.
      id = R.id.drama_inner_list;
      RecyclerView dramaInnerList = rootView.findViewById(id);
      if (dramaInnerList == null) {
        break missingId;
      }

      id = R.id.drama_inner_empty;
      TextView dramaInnerEmpty = rootView.findViewById(id);
      if (dramaInnerEmpty == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root is cast to FrameLayout, and another
      // root type throws ClassCastException.
      return new FragmentDramaHomeInnerBinding((FrameLayout) rootView, dramaInnerList, dramaInnerEmpty);
    }
    // Builds the message from the id that caused the break, for example
    // package:id/drama_inner_empty when only the TextView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}

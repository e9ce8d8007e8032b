/*
 * Binds the layout fragment_recommend_b_group: a FrameLayout root with a ViewPager2 and a
 * TextView. Both inflate overloads inflate the layout detached, optionally add it to the parent
 * and delegate to bind. bind looks the two children up by id and fails with NullPointerException
 * naming the first one not found.
 */
package com.bellalix.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bellalix.template.R;

import unnamed.StringDecoder;

public final class FragmentRecommendBGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 recommendPager;

  @NonNull
  public final TextView recommendEmpty;

  private FragmentRecommendBGroupBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 recommendPager, @NonNull TextView recommendEmpty) {
    this.rootView = rootView;
    this.recommendPager = recommendPager;
    this.recommendEmpty = recommendEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendBGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendBGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching, since addView below attaches on request; parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_recommend_b_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendBGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The pager is checked first, so a layout missing both views reports recommend_pager.
      id = R.id.recommend_pager;
      ViewPager2 recommendPager = rootView.findViewById(id);
      if (recommendPager == null) {
        break missingId;
      }

      id = R.id.recommend_empty;
      TextView recommendEmpty = rootView.findViewById(id);
      if (recommendEmpty == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both children are found.
      return new FragmentRecommendBGroupBinding((FrameLayout) rootView, recommendPager, recommendEmpty);
    }
    // id is whatever lookup broke out of the block; its full resource name, such as
    // package:id/recommend_empty, ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}

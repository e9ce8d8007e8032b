/*
 * Binds the item_drama_hot_play_ad layout, a CardView root holding a FrameLayout and an ImageView.
 * inflate builds the tree and passes its root to bind, which requires both ids to be present and
 * otherwise throws a NullPointerException naming the first missing one.
 */
package com.bellalix.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bellalix.template.R;

import unnamed.StringDecoder;

public final class ItemDramaHotPlayAdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final ImageView ivAdImgPosPlaceHolder;

  private ItemDramaHotPlayAdBinding(@NonNull CardView rootView,
      @NonNull FrameLayout flAdContainer, @NonNull ImageView ivAdImgPosPlaceHolder) {
    this.rootView = rootView;
    this.flAdContainer = flAdContainer;
    this.ivAdImgPosPlaceHolder = ivAdImgPosPlaceHolder;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDramaHotPlayAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDramaHotPlayAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params; attaching happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_drama_hot_play_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDramaHotPlayAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.iv_ad_img_pos_place_holder;
      ImageView ivAdImgPosPlaceHolder = rootView.findViewById(id);
      if (ivAdImgPosPlaceHolder == null) {
        break missingId;
      }

      // The view given to bind must be a CardView, or this cast throws.
      return new ItemDramaHotPlayAdBinding((CardView) rootView, flAdContainer,
          ivAdImgPosPlaceHolder);
    }
    // Builds the error message from the decoded prefix and the resource name of the id that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}

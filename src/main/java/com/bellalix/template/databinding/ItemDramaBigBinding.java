/*
 * Binds the views of the item_drama_big layout, a CardView root holding image, layout, animation
 * and text views, to typed fields. inflate creates the tree from the layout and passes its root to
 * bind. bind looks up twelve ids in declaration order and builds the instance only when all are
 * present; otherwise it throws a NullPointerException carrying the resource name of the first
 * absent id. The private constructor leaves bind as the only way to get an instance, so each
 * public field of an existing object refers to a view in that tree.
 */
package com.bellalix.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bellalix.template.R;

import unnamed.StringDecoder;

public final class ItemDramaBigBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared and looked up as an ImageView, so callers get ImageView methods here whatever the
   * name suggests.
   */
  @NonNull
  public final ImageView flMask;

  @NonNull
  public final FrameLayout flTagContainer;

  @NonNull
  public final ImageView ivDramaCover;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LottieAnimationView lottieViewTag;

  @NonNull
  public final TextView tvDramaDesc;

  @NonNull
  public final TextView tvDramaTitle;

  @NonNull
  public final TextView tvDramaType;

  @NonNull
  public final TextView tvGotoPlay;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvZhuiju;

  /**
   * Only bind calls this, with every argument already checked non-null; the six TextView arguments
   * are positional, so their order must match the call in bind.
   */
  private ItemDramaBigBinding(@NonNull CardView rootView, @NonNull ImageView flMask,
      @NonNull FrameLayout flTagContainer, @NonNull ImageView ivDramaCover,
      @NonNull ImageView ivTag, @NonNull LinearLayout llContent,
      @NonNull LottieAnimationView lottieViewTag, @NonNull TextView tvDramaDesc,
      @NonNull TextView tvDramaTitle, @NonNull TextView tvDramaType, @NonNull TextView tvGotoPlay,
      @NonNull TextView tvTotal, @NonNull TextView tvZhuiju) {
    this.rootView = rootView;
    this.flMask = flMask;
    this.flTagContainer = flTagContainer;
    this.ivDramaCover = ivDramaCover;
    this.ivTag = ivTag;
    this.llContent = llContent;
    this.lottieViewTag = lottieViewTag;
    this.tvDramaDesc = tvDramaDesc;
    this.tvDramaTitle = tvDramaTitle;
    this.tvDramaType = tvDramaType;
    this.tvGotoPlay = tvGotoPlay;
    this.tvTotal = tvTotal;
    this.tvZhuiju = tvZhuiju;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDramaBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDramaBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, reaches bind; the parent still
    // shapes layout params, and attaching happens through addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_drama_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDramaBigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order; the first null leaves the block with id set to that view's id.
    missingId: {
      id = R.id.fl_mask;
      ImageView flMask = rootView.findViewById(id);
      if (flMask == null) {
        break missingId;
      }

      id = R.id.fl_tag_container;
      FrameLayout flTagContainer = rootView.findViewById(id);
      if (flTagContainer == null) {
        break missingId;
      }

      id = R.id.iv_drama_cover;
      ImageView ivDramaCover = rootView.findViewById(id);
      if (ivDramaCover == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.lottie_view_tag;
      LottieAnimationView lottieViewTag = rootView.findViewById(id);
      if (lottieViewTag == null) {
        break missingId;
      }

      id = R.id.tv_drama_desc;
      TextView tvDramaDesc = rootView.findViewById(id);
      if (tvDramaDesc == null) {
        break missingId;
      }

      id = R.id.tv_drama_title;
      TextView tvDramaTitle = rootView.findViewById(id);
      if (tvDramaTitle == null) {
        break missingId;
      }

      id = R.id.tv_drama_type;
      TextView tvDramaType = rootView.findViewById(id);
      if (tvDramaType == null) {
        break missingId;
      }

      id = R.id.tv_goto_play;
      TextView tvGotoPlay = rootView.findViewById(id);
      if (tvGotoPlay == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_zhuiju;
      TextView tvZhuiju = rootView.findViewById(id);
      if (tvZhuiju == null) {
        break missingId;
      }

      // The view passed in must be the CardView root of this layout itself; passing a child view
      // fails either at a lookup or at this cast.
      return new ItemDramaBigBinding((CardView) rootView, flMask, flTagContainer, ivDramaCover,
          ivTag, llContent, lottieViewTag, tvDramaDesc, tvDramaTitle, tvDramaType, tvGotoPlay,
          tvTotal, tvZhuiju);
    }
    // id holds the value from the last assignment before the break, so the message names exactly
    // the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}

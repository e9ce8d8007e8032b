/*
 * Binds the views of the fragment_recommend_inner_b layout to typed fields so callers can reach
 * them without their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up each expected id in a fixed order, and for the five red slots and
 * layoutWithdraw it wraps the found sub-view in that sub-layout's own binding class. bind either
 * returns a fully populated instance or throws, so each public field of a returned object is
 * non-null. The constructor is private, so bind is the only way to get an instance, and the fields
 * refer to views inside that one inflated tree.
 */
package com.bellalix.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bellalix.template.R;
import com.bellalix.template.module.recommend.TailTextView;

import unnamed.StringDecoder;

public final class FragmentRecommendInnerBBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; typed as ConstraintLayout because bind casts the
   * given view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomRed;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView icSmallRedPacket;

  @NonNull
  public final ImageView ivBtnHome;

  @NonNull
  public final ImageView ivBtnNext;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * red1 to red4 share ItemRedBinding, while red5 uses ItemRedProgressBinding; each wraps the
   * sub-view found under the matching id, so its inner views are reached through the nested
   * binding's fields rather than by id here.
   */
  @NonNull
  public final ItemRedBinding red1;

  @NonNull
  public final ItemRedBinding red2;

  @NonNull
  public final ItemRedBinding red3;

  @NonNull
  public final ItemRedBinding red4;

  @NonNull
  public final ItemRedProgressBinding red5;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvDescAll;

  @NonNull
  public final TailTextView tvDescLess;

  @NonNull
  public final TextView tvEpisode;

  @NonNull
  public final TextView tvLottieWording;

  @NonNull
  public final TextView tvRandomMoney;

  @NonNull
  public final TextView tvTitle;

  /**
   * A nested binding, not a view: its root and inner views come from LayoutWithdrawEntryBinding,
   * built by bind from the view found under layout_withdraw.
   */
  @NonNull
  public final LayoutWithdrawEntryBinding layoutWithdraw;

  @NonNull
  public final View viewGuideBg;

  /**
   * Called only from bind after every lookup has succeeded, so no argument is null; the argument
   * order must match what bind passes, since several neighbours share a type and a swap would
   * still compile.
   */
  private FragmentRecommendInnerBBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomRed, @NonNull FrameLayout flContainer,
      @NonNull ImageView icSmallRedPacket, @NonNull ImageView ivBtnHome,
      @NonNull ImageView ivBtnNext, @NonNull LottieAnimationView lottieView,
      @NonNull ItemRedBinding red1, @NonNull ItemRedBinding red2, @NonNull ItemRedBinding red3,
      @NonNull ItemRedBinding red4, @NonNull ItemRedProgressBinding red5,
      @NonNull SeekBar seekBar, @NonNull TextView textView2, @NonNull TextView tvDescAll,
      @NonNull TailTextView tvDescLess, @NonNull TextView tvEpisode,
      @NonNull TextView tvLottieWording, @NonNull TextView tvRandomMoney,
      @NonNull TextView tvTitle, @NonNull LayoutWithdrawEntryBinding layoutWithdraw,
      @NonNull View viewGuideBg) {
    this.rootView = rootView;
    this.bottomRed = bottomRed;
    this.flContainer = flContainer;
    this.icSmallRedPacket = icSmallRedPacket;
    this.ivBtnHome = ivBtnHome;
    this.ivBtnNext = ivBtnNext;
    this.lottieView = lottieView;
    this.red1 = red1;
    this.red2 = red2;
    this.red3 = red3;
    this.red4 = red4;
    this.red5 = red5;
    this.seekBar = seekBar;
    this.textView2 = textView2;
    this.tvDescAll = tvDescAll;
    this.tvDescLess = tvDescLess;
    this.tvEpisode = tvEpisode;
    this.tvLottieWording = tvLottieWording;
    this.tvRandomMoney = tvRandomMoney;
    this.tvTitle = tvTitle;
    this.layoutWithdraw = layoutWithdraw;
    this.viewGuideBg = viewGuideBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, which is the view to place into a fragment or
    // container.
    return rootView;
  }

  @NonNull
  public static FragmentRecommendInnerBBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root
    // gets them only when a caller later adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendInnerBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent, when given, is still used to create matching
    // layout params, but the returned view stays the layout's own root instead of the parent, and
    // the addView below does the attaching. attachToParent true needs a non-null parent, since
    // parent is dereferenced directly.
    View root = inflater.inflate(R.layout.fragment_recommend_inner_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendInnerBBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores the id before its lookup, so when a break leaves the block, id still holds
    // the view that failed; if several views are missing, only the first in this order is
    // reported.
    missingId: {
      id = R.id.bottom_red;
      RelativeLayout bottomRed = rootView.findViewById(id);
      if (bottomRed == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ic_small_red_packet;
      ImageView icSmallRedPacket = rootView.findViewById(id);
      if (icSmallRedPacket == null) {
        break missingId;
      }

      id = R.id.iv_btn_home;
      ImageView ivBtnHome = rootView.findViewById(id);
      if (ivBtnHome == null) {
        break missingId;
      }

      id = R.id.iv_btn_next;
      ImageView ivBtnNext = rootView.findViewById(id);
      if (ivBtnNext == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      // Included sub-layouts are found as plain Views and then handed to the nested bind, which
      // resolves that sub-layout's own views; red1 is bound before red2 is even looked up.
      id = R.id.red1;
      View red1 = rootView.findViewById(id);
      if (red1 == null) {
        break missingId;
      }
      ItemRedBinding binding_red1 = ItemRedBinding.bind(red1);

      id = R.id.red2;
      View red2 = rootView.findViewById(id);
      if (red2 == null) {
        break missingId;
      }
      ItemRedBinding binding_red2 = ItemRedBinding.bind(red2);

      id = R.id.red3;
      View red3 = rootView.findViewById(id);
      if (red3 == null) {
        break missingId;
      }
      ItemRedBinding binding_red3 = ItemRedBinding.bind(red3);

      id = R.id.red4;
      View red4 = rootView.findViewById(id);
      if (red4 == null) {
        break missingId;
      }
      ItemRedBinding binding_red4 = ItemRedBinding.bind(red4);

      id = R.id.red5;
      View red5 = rootView.findViewById(id);
      if (red5 == null) {
        break missingId;
      }
      ItemRedProgressBinding binding_red5 = ItemRedProgressBinding.bind(red5);

      id = R.id.seek_bar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_desc_all;
      TextView tvDescAll = rootView.findViewById(id);
      if (tvDescAll == null) {
        break missingId;
      }

      id = R.id.tv_desc_less;
      TailTextView tvDescLess = rootView.findViewById(id);
      if (tvDescLess == null) {
        break missingId;
      }

      id = R.id.tv_episode;
      TextView tvEpisode = rootView.findViewById(id);
      if (tvEpisode == null) {
        break missingId;
      }

      id = R.id.tv_lottie_wording;
      TextView tvLottieWording = rootView.findViewById(id);
      if (tvLottieWording == null) {
        break missingId;
      }

      id = R.id.tv_random_money;
      TextView tvRandomMoney = rootView.findViewById(id);
      if (tvRandomMoney == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.layout_withdraw;
      View layoutWithdraw = rootView.findViewById(id);
      if (layoutWithdraw == null) {
        break missingId;
      }
      LayoutWithdrawEntryBinding binding_layoutWithdraw = LayoutWithdrawEntryBinding.bind(layoutWithdraw);

      id = R.id.view_guide_bg;
      View viewGuideBg = rootView.findViewById(id);
      if (viewGuideBg == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the given view to be a
      // ConstraintLayout, and any other root type raises ClassCastException here instead of the
      // missing-view error.
      return new FragmentRecommendInnerBBinding((ConstraintLayout) rootView, bottomRed, flContainer,
          icSmallRedPacket, ivBtnHome, ivBtnNext, lottieView, binding_red1, binding_red2,
          binding_red3, binding_red4, binding_red5, seekBar, textView2, tvDescAll, tvDescLess,
          tvEpisode, tvLottieWording, tvRandomMoney, tvTitle, binding_layoutWithdraw, viewGuideBg);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which is appended to
    // the decoded message prefix so the exception names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}

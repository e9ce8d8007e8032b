/*
 * Collects the views of the drama_activity_api_detail layout into one object: thirty-one views
 * held directly, plus five included sub-layouts wrapped in their own bindings (four ItemRedBinding
 * and one ItemRedProgressBinding). inflate creates the layout and passes its root to bind. bind
 * looks up each id in a fixed order, hands each included root to the nested binding's bind, and
 * only then constructs this binding. A missing id stops the lookups and throws a
 * NullPointerException naming that id, so each field of a constructed instance is non-null.
 * Several fields use the project's own view classes, so the layout must place views of those
 * classes or subclasses under the matching ids.
 */
package com.bellalix.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;
import com.bellalix.template.R;
import com.bellalix.template.module.lottery.view.LotteryView;
import com.bellalix.template.module.withdraw.view.TopWithDrawViewDetail;
import com.bellalix.template.view.ViewRedPacketAddCoin;

import unnamed.StringDecoder;

public final class DramaActivityApiDetailBinding implements ViewBinding {
  /**
   * The view passed to bind, covering the whole screen hierarchy; it is private and reachable only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RelativeLayout bottomRedLayout;

  @NonNull
  public final ImageView dramaDetailCloseImage;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout fingerGuideContainer;

  @NonNull
  public final ImageView indexSearchIcon;

  @NonNull
  public final ImageView bottomMaskImage;

  @NonNull
  public final ImageView followStatusImage;

  @NonNull
  public final ImageView phImage;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final LinearLayout followDramaLayout;

  @NonNull
  public final LinearLayout selectEpisodeLayout;

  /**
   * Typed as the project's LotteryView; any other view type under lotteryView makes the assignment
   * in bind throw ClassCastException.
   */
  @NonNull
  public final LotteryView lottery;

  /**
   * Looked up under lotteryView1, a different id from the LotteryView field above, and typed as a
   * plain ImageView.
   */
  @NonNull
  public final ImageView lotteryImage;

  @NonNull
  public final LottieAnimationView fingerGuideAnimation;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  /**
   * Wraps the included layout found under red1 instead of exposing its raw root, so its inner
   * views are reached through ItemRedBinding's members.
   */
  @NonNull
  public final ItemRedBinding red1Item;

  @NonNull
  public final ItemRedBinding red2Item;

  @NonNull
  public final ItemRedBinding red3Item;

  @NonNull
  public final ItemRedBinding red4Item;

  /**
   * The fifth slot is bound with ItemRedProgressBinding rather than ItemRedBinding, so code
   * working on red5 must use that binding's members, not those shared by red1 to red4.
   */
  @NonNull
  public final ItemRedProgressBinding red5ProgressItem;

  @NonNull
  public final TextView redCashText;

  @NonNull
  public final TextView redCashBigText;

  @NonNull
  public final RelativeLayout redViewLayout;

  @NonNull
  public final RelativeLayout rewardCashLayout;

  @NonNull
  public final RelativeLayout cashAnimLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final Space memberSpace;

  /**
   * Named topWithDrawView but looked up under topWithDrawView1, and typed as the project's
   * TopWithDrawViewDetail.
   */
  @NonNull
  public final TopWithDrawViewDetail topWithDrawView;

  @NonNull
  public final TextView currentEpisodeText;

  @NonNull
  public final TextView currentTitleText;

  @NonNull
  public final TextView dramaTitleText;

  @NonNull
  public final TextView superMemberText;

  @NonNull
  public final ShapeTextView selectPageText;

  @NonNull
  public final TextView updateEpisodeText;

  @NonNull
  public final ViewRedPacketAddCoin redPackAddCoin;

  /**
   * Invoked only at the end of bind, after all thirty-six lookups and five nested binds succeeded.
   * The argument order must match the call in bind exactly: many neighbours share a type, such as
   * four ItemRedBinding and several TextView or ImageView, so a swap would still compile but bind
   * fields to the wrong views.
   */
  private DramaActivityApiDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RelativeLayout bottomRedLayout, @NonNull ImageView dramaDetailCloseImage,
      @NonNull FrameLayout adContainer, @NonNull FrameLayout container,
      @NonNull FrameLayout fingerGuideContainer, @NonNull ImageView indexSearchIcon,
      @NonNull ImageView bottomMaskImage, @NonNull ImageView followStatusImage,
      @NonNull ImageView phImage, @NonNull LinearLayout adLayout,
      @NonNull LinearLayout followDramaLayout, @NonNull LinearLayout selectEpisodeLayout,
      @NonNull LotteryView lottery, @NonNull ImageView lotteryImage,
      @NonNull LottieAnimationView fingerGuideAnimation,
      @NonNull LottieAnimationView lottieAnimation, @NonNull ItemRedBinding red1Item,
      @NonNull ItemRedBinding red2Item, @NonNull ItemRedBinding red3Item,
      @NonNull ItemRedBinding red4Item, @NonNull ItemRedProgressBinding red5ProgressItem,
      @NonNull TextView redCashText, @NonNull TextView redCashBigText,
      @NonNull RelativeLayout redViewLayout, @NonNull RelativeLayout rewardCashLayout,
      @NonNull RelativeLayout cashAnimLayout, @NonNull SeekBar seekBar, @NonNull Space memberSpace,
      @NonNull TopWithDrawViewDetail topWithDrawView, @NonNull TextView currentEpisodeText,
      @NonNull TextView currentTitleText, @NonNull TextView dramaTitleText,
      @NonNull TextView superMemberText, @NonNull ShapeTextView selectPageText,
      @NonNull TextView updateEpisodeText, @NonNull ViewRedPacketAddCoin redPackAddCoin) {
    this.rootLayout = rootLayout;
    this.bottomRedLayout = bottomRedLayout;
    this.dramaDetailCloseImage = dramaDetailCloseImage;
    this.adContainer = adContainer;
    this.container = container;
    this.fingerGuideContainer = fingerGuideContainer;
    this.indexSearchIcon = indexSearchIcon;
    this.bottomMaskImage = bottomMaskImage;
    this.followStatusImage = followStatusImage;
    this.phImage = phImage;
    this.adLayout = adLayout;
    this.followDramaLayout = followDramaLayout;
    this.selectEpisodeLayout = selectEpisodeLayout;
    this.lottery = lottery;
    this.lotteryImage = lotteryImage;
    this.fingerGuideAnimation = fingerGuideAnimation;
    this.lottieAnimation = lottieAnimation;
    this.red1Item = red1Item;
    this.red2Item = red2Item;
    this.red3Item = red3Item;
    this.red4Item = red4Item;
    this.red5ProgressItem = red5ProgressItem;
    this.redCashText = redCashText;
    this.redCashBigText = redCashBigText;
    this.redViewLayout = redViewLayout;
    this.rewardCashLayout = rewardCashLayout;
    this.cashAnimLayout = cashAnimLayout;
    this.seekBar = seekBar;
    this.memberSpace = memberSpace;
    this.topWithDrawView = topWithDrawView;
    this.currentEpisodeText = currentEpisodeText;
    this.currentTitleText = currentTitleText;
    this.dramaTitleText = dramaTitleText;
    this.superMemberText = superMemberText;
    this.selectPageText = selectPageText;
    this.updateEpisodeText = updateEpisodeText;
    this.redPackAddCoin = redPackAddCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object given to bind, already cast to ConstraintLayout there.
    return rootLayout;
  }

  @NonNull
  public static DramaActivityApiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaActivityApiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root instead of parent, which bind
    // requires; a given parent still supplies layout params. Attaching is done separately below,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.drama_activity_api_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaActivityApiDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step assigns id before its lookup, so after a break id names the view that was missing;
    // later ids are never looked up. For example, if bottom_red and drama_detail_close are found
    // but fl_ad_container is not, the exception names fl_ad_container even if other views are also
    // missing.
    missingId: {
      id = R.id.bottom_red;
      RelativeLayout bottomRedLayout = rootView.findViewById(id);
      if (bottomRedLayout == null) {
        break missingId;
      }

      id = R.id.drama_detail_close;
      ImageView dramaDetailCloseImage = rootView.findViewById(id);
      if (dramaDetailCloseImage == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fl_finger_guide;
      FrameLayout fingerGuideContainer = rootView.findViewById(id);
      if (fingerGuideContainer == null) {
        break missingId;
      }

      id = R.id.ic_index_search;
      ImageView indexSearchIcon = rootView.findViewById(id);
      if (indexSearchIcon == null) {
        break missingId;
      }

      id = R.id.iv_bg_detail_mask_bottom;
      ImageView bottomMaskImage = rootView.findViewById(id);
      if (bottomMaskImage == null) {
        break missingId;
      }

      id = R.id.iv_follow_status;
      ImageView followStatusImage = rootView.findViewById(id);
      if (followStatusImage == null) {
        break missingId;
      }

      id = R.id.iv_ph;
      ImageView phImage = rootView.findViewById(id);
      if (phImage == null) {
        break missingId;
      }

      id = R.id.ll_ad;
      LinearLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ll_follow_drama;
      LinearLayout followDramaLayout = rootView.findViewById(id);
      if (followDramaLayout == null) {
        break missingId;
      }

      id = R.id.ll_select_episode;
      LinearLayout selectEpisodeLayout = rootView.findViewById(id);
      if (selectEpisodeLayout == null) {
        break missingId;
      }

      // The lookup result is assigned straight to LotteryView, so a mismatched view type fails
      // here with ClassCastException rather than through the null check.
      id = R.id.lotteryView;
      LotteryView lottery = rootView.findViewById(id);
      if (lottery == null) {
        break missingId;
      }

      id = R.id.lotteryView1;
      ImageView lotteryImage = rootView.findViewById(id);
      if (lotteryImage == null) {
        break missingId;
      }

      id = R.id.lottie_finger_guide;
      LottieAnimationView fingerGuideAnimation = rootView.findViewById(id);
      if (fingerGuideAnimation == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieAnimation = rootView.findViewById(id);
      if (lottieAnimation == null) {
        break missingId;
      }

      // For an included layout, only its root is located as a plain View; this null check covers
      // just that root, and the views inside it are left to ItemRedBinding.bind.
      id = R.id.red1;
      View red1;
      red1 = rootView.findViewById(id);
      if (red1 == null) {
        break missingId;
      }
      // Binding happens right away, before the next lookup. Any exception from ItemRedBinding.bind
      // propagates directly and does not pass through the missingId path below, which only reports
      // ids that this method looked up itself.
      ItemRedBinding red1Item = ItemRedBinding.bind(red1);

      id = R.id.red2;
      View red2;
      red2 = rootView.findViewById(id);
      if (red2 == null) {
        break missingId;
      }
      // Same pattern as red1: the raw root is checked here, then wrapped.
      ItemRedBinding red2Item = ItemRedBinding.bind(red2);

      id = R.id.red3;
      View red3;
      red3 = rootView.findViewById(id);
      if (red3 == null) {
        break missingId;
      }
      ItemRedBinding red3Item = ItemRedBinding.bind(red3);

      id = R.id.red4;
      View red4;
      red4 = rootView.findViewById(id);
      if (red4 == null) {
        break missingId;
      }
      // The last of the four ItemRedBinding slots; the constructor receives them in red1 to red4
      // order.
      ItemRedBinding red4Item = ItemRedBinding.bind(red4);

      id = R.id.red5;
      View red5;
      red5 = rootView.findViewById(id);
      if (red5 == null) {
        break missingId;
      }
      // Uses ItemRedProgressBinding, so the view under red5 is read through that binding instead
      // of ItemRedBinding.
      ItemRedProgressBinding red5ProgressItem = ItemRedProgressBinding.bind(red5);

      id = R.id.red_tv_cash;
      TextView redCashText = rootView.findViewById(id);
      if (redCashText == null) {
        break missingId;
      }

      id = R.id.red_tv_cash_big;
      TextView redCashBigText = rootView.findViewById(id);
      if (redCashBigText == null) {
        break missingId;
      }

      id = R.id.red_view_rl;
      RelativeLayout redViewLayout = rootView.findViewById(id);
      if (redViewLayout == null) {
        break missingId;
      }

      id = R.id.reward_cash_rl;
      RelativeLayout rewardCashLayout = rootView.findViewById(id);
      if (rewardCashLayout == null) {
        break missingId;
      }

      id = R.id.rl_cash_anim;
      RelativeLayout cashAnimLayout = rootView.findViewById(id);
      if (cashAnimLayout == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.space_member;
      Space memberSpace = rootView.findViewById(id);
      if (memberSpace == null) {
        break missingId;
      }

      // The id is topWithDrawView1 while the field is topWithDrawView; the null check reports the
      // id name, not the field name.
      id = R.id.topWithDrawView1;
      TopWithDrawViewDetail topWithDrawView = rootView.findViewById(id);
      if (topWithDrawView == null) {
        break missingId;
      }

      id = R.id.tv_cur_eposide;
      TextView currentEpisodeText = rootView.findViewById(id);
      if (currentEpisodeText == null) {
        break missingId;
      }

      id = R.id.tv_cur_title;
      TextView currentTitleText = rootView.findViewById(id);
      if (currentTitleText == null) {
        break missingId;
      }

      id = R.id.tv_drama_title;
      TextView dramaTitleText = rootView.findViewById(id);
      if (dramaTitleText == null) {
        break missingId;
      }

      id = R.id.tv_member_super_member;
      TextView superMemberText = rootView.findViewById(id);
      if (superMemberText == null) {
        break missingId;
      }

      id = R.id.tv_select_page;
      // Assigned to ShapeTextView, so a plain TextView under tv_select_page would throw
      // ClassCastException here.
      ShapeTextView selectPageText = rootView.findViewById(id);
      if (selectPageText == null) {
        break missingId;
      }

      id = R.id.tv_update_eposide;
      TextView updateEpisodeText = rootView.findViewById(id);
      if (updateEpisodeText == null) {
        break missingId;
      }

      // The last lookup; when it succeeds, every id in the block has been found.
      id = R.id.viewRedPackAddCoin;
      ViewRedPacketAddCoin redPackAddCoin = rootView.findViewById(id);
      if (redPackAddCoin == null) {
        break missingId;
      }

      // Reached only when all thirty-six lookups succeeded and the five nested bindings were
      // built; the cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DramaActivityApiDetailBinding((ConstraintLayout) rootView, bottomRedLayout,
          dramaDetailCloseImage, adContainer, container, fingerGuideContainer, indexSearchIcon,
          bottomMaskImage, followStatusImage, phImage, adLayout, followDramaLayout,
          selectEpisodeLayout, lottery, lotteryImage, fingerGuideAnimation, lottieAnimation,
          red1Item, red2Item, red3Item, red4Item, red5ProgressItem, redCashText, redCashBigText,
          redViewLayout, rewardCashLayout, cashAnimLayout, seekBar, memberSpace, topWithDrawView,
          currentEpisodeText, currentTitleText, dramaTitleText, superMemberText, selectPageText,
          updateEpisodeText, redPackAddCoin);
    }
    // Runs only after a break; the failed id becomes its package:type/entry resource name, which
    // is appended to a decoded prefix for the NullPointerException message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(resourceName));
  }
}

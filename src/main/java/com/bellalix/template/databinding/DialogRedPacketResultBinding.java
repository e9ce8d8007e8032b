/*
 * Holds direct references to each view in the dialog_red_packet_result layout that has an id, so
 * callers use fields instead of repeated lookups. Both inflate overloads create the layout and
 * pass its root to bind. bind looks up each id under that root in a fixed order and builds the
 * binding only when all fourteen are found. If any lookup fails, bind throws a
 * NullPointerException naming the first missing id, so a constructed instance never holds a null
 * view. The layout's root must be a ConstraintLayout, because bind casts it to one.
 */
package com.bellalix.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bellalix.template.R;

import unnamed.StringDecoder;

public final class DialogRedPacketResultBinding implements ViewBinding {
  /**
   * The view that was passed to bind, which is the whole dialog hierarchy rather than one of the
   * looked-up children; it is private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clMainArea;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final ImageView decorImage;

  /**
   * Looked up under iv_btn but typed as RelativeLayout; if the layout puts another view type under
   * that id, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout btnContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LottieAnimationView fingerGuideAnimation;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView withdrawText;

  /**
   * Only bind calls this, and only after every lookup returned a view, so each argument is
   * non-null and the final fields never change afterwards.
   */
  private DialogRedPacketResultBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clMainArea, @NonNull FrameLayout flAdContainer,
      @NonNull ImageView decorImage, @NonNull RelativeLayout btnContainer,
      @NonNull ImageView closeButton, @NonNull LinearLayout contentLayout,
      @NonNull LottieAnimationView fingerGuideAnimation, @NonNull ProgressBar progressBar,
      @NonNull Space spacer, @NonNull TextView titleText, @NonNull TextView actionText,
      @NonNull TextView countDownText, @NonNull TextView moneyText, @NonNull TextView withdrawText) {
    this.rootLayout = rootLayout;
    this.clMainArea = clMainArea;
    this.flAdContainer = flAdContainer;
    this.decorImage = decorImage;
    this.btnContainer = btnContainer;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.fingerGuideAnimation = fingerGuideAnimation;
    this.progressBar = progressBar;
    this.spacer = spacer;
    this.titleText = titleText;
    this.actionText = actionText;
    this.countDownText = countDownText;
    this.moneyText = moneyText;
    this.withdrawText = withdrawText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object given to bind, already cast to ConstraintLayout there.
    return rootLayout;
  }

  @NonNull
  public static DialogRedPacketResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached;
    // the caller must add getRoot to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPacketResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root instead of parent, which is
    // what bind needs; a given parent still supplies layout params. Attaching is done separately
    // below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_red_packet_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPacketResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so after a break id still names the view that was not
    // found, and the lookup order decides which id is reported when several are missing. For
    // example, if cl_main_area is found but fl_ad_container is not, the block ends with id equal
    // to R.id.fl_ad_container.
    missingId: {
      id = R.id.cl_main_area;
      ConstraintLayout clMainArea = rootView.findViewById(id);
      if (clMainArea == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView decorImage = rootView.findViewById(id);
      if (decorImage == null) {
        break missingId;
      }

      id = R.id.iv_btn;
      RelativeLayout btnContainer = rootView.findViewById(id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.lottie_finger_guide;
      LottieAnimationView fingerGuideAnimation = rootView.findViewById(id);
      if (fingerGuideAnimation == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.space1;
      Space spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView countDownText = rootView.findViewById(id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView moneyText = rootView.findViewById(id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView withdrawText = rootView.findViewById(id);
      if (withdrawText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new DialogRedPacketResultBinding((ConstraintLayout) rootView, clMainArea, flAdContainer,
          decorImage, btnContainer, closeButton, contentLayout, fingerGuideAnimation, progressBar,
          spacer, titleText, actionText, countDownText, moneyText, withdrawText);
    }
    // Runs only after a break and turns the numeric id into its package:type/entry resource name,
    // so the message is readable.
    String resourceName = rootView.getResources().getResourceName(id);
    // The message is a decoded prefix followed by that resource name; throwing here keeps a
    // binding with a null field from ever being returned.
    throw new NullPointerException(StringDecoder.decode("").concat(resourceName));
  }
}

/*
 * Binds the layout layout_red_packet_c_loading: a FrameLayout root with two ImageViews, a
 * LottieAnimationView, a ProgressBar and two TextViews. inflate inflates the layout detached,
 * attaches it when asked and hands the root to bind. bind looks up all six children in field
 * order. It either builds the binding or stops at the first absent view and throws
 * NullPointerException with that view's resource name.
 */
package com.bellalix.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bellalix.template.R;

import unnamed.StringDecoder;

public final class LayoutRedPacketCLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icBtnReloadAd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lottieFingerGuide;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvText2;

  private LayoutRedPacketCLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView icBtnReloadAd, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView lottieFingerGuide, @NonNull ProgressBar pbProgress,
      @NonNull TextView tvText, @NonNull TextView tvText2) {
    this.rootView = rootView;
    this.icBtnReloadAd = icBtnReloadAd;
    this.ivClose = ivClose;
    this.lottieFingerGuide = lottieFingerGuide;
    this.pbProgress = pbProgress;
    this.tvText = tvText;
    this.tvText2 = tvText2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRedPacketCLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRedPacketCLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the addView below is the only place attaching happens, and it needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.layout_red_packet_c_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRedPacketCLoadingBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so a break leaves it on the first view
    // that is not found.
    int id;
    missingId: {
      // Order of lookups: reload button, close icon, animation, progress bar, tv_text, tv_text2.
      // If only tv_text and tv_text2 are missing, the error names tv_text.
      id = R.id.ic_btn_reload_ad;
      ImageView icBtnReloadAd = rootView.findViewById(id);
      if (icBtnReloadAd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lottie_finger_guide;
      // The view with this id must be a LottieAnimationView or a subclass; findViewById infers
      // that type from the assignment, so a different view type fails with ClassCastException.
      LottieAnimationView lottieFingerGuide = rootView.findViewById(id);
      if (lottieFingerGuide == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // tv_text2 is the last lookup; passing it means all six views exist.
      id = R.id.tv_text2;
      TextView tvText2 = rootView.findViewById(id);
      if (tvText2 == null) {
        break missingId;
      }

      // Every child was found; the root is cast to FrameLayout.
      return new LayoutRedPacketCLoadingBinding((FrameLayout) rootView, icBtnReloadAd, ivClose,
          lottieFingerGuide, pbProgress, tvText, tvText2);
    }
    // The id that broke out of the block becomes a full resource name, such as
    // package:id/lottie_finger_guide, at the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}

/*
 * Binds the red-packet page: inflate builds R.layout.activity_red_packet_c, and bind collects its
 * views by id, including three nested layouts wrapped in their own bindings and a custom
 * RedPacketResultDialog view. The root doubles as clContainer, so both fields hold the same
 * ConstraintLayout. Lookups run top to bottom, and the first absent id stops bind with an
 * exception naming it, so an instance exists only when every view is present.
 */
package com.bellalix.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bellalix.template.R;
import com.bellalix.template.module.packet.RedPacketResultDialog;

import unnamed.StringDecoder;

public final class ActivityRedPacketCBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clOpenPacket;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final ImageView ivTicket;

  /**
   * A nested binding rather than a view: the views inside it are reached through it and were found
   * within the nested layout's root.
   */
  @NonNull
  public final LayoutRedPacketCLoadFailedBinding layoutLoadFailed;

  @NonNull
  public final LayoutRedPacketCLoadingBinding layoutLoading;

  @NonNull
  public final LayoutRedPacketCSuccessBinding layoutSuccess;

  @NonNull
  public final LottieAnimationView lottieHand;

  @NonNull
  public final RedPacketResultDialog resultDialog;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCountdown;

  private ActivityRedPacketCBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clOpenPacket,
      @NonNull FrameLayout flAdContainer, @NonNull FrameLayout flBanner, @NonNull ImageView ivOpen,
      @NonNull ImageView ivTicket, @NonNull LayoutRedPacketCLoadFailedBinding layoutLoadFailed,
      @NonNull LayoutRedPacketCLoadingBinding layoutLoading,
      @NonNull LayoutRedPacketCSuccessBinding layoutSuccess, @NonNull LottieAnimationView lottieHand,
      @NonNull RedPacketResultDialog resultDialog, @NonNull TextView tvAgreement,
      @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clOpenPacket = clOpenPacket;
    this.flAdContainer = flAdContainer;
    this.flBanner = flBanner;
    this.ivOpen = ivOpen;
    this.ivTicket = ivTicket;
    this.layoutLoadFailed = layoutLoadFailed;
    this.layoutLoading = layoutLoading;
    this.layoutSuccess = layoutSuccess;
    this.lottieHand = lottieHand;
    this.resultDialog = resultDialog;
    this.tvAgreement = tvAgreement;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedPacketCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating unattached lets a non-null parent set the root's layout params; attachToParent true
   * adds the root afterwards and needs that parent.
   */
  @NonNull
  public static ActivityRedPacketCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_red_packet_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedPacketCBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // clContainer is the root itself, not a child; this cast runs before any lookup, so a root
      // that is not a ConstraintLayout fails at once with a ClassCastException.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // Lookups start with the first child; from here on, each null result ends bind with its id
      // reported.
      id = R.id.cl_open_packet;
      ConstraintLayout clOpenPacket = rootView.findViewById(id);
      if (clOpenPacket == null) {
        break missingId;
      }

      // the result overlay below holds an fl_ad_container of its own: the page's comes first in the layout
      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      FrameLayout flBanner = rootView.findViewById(id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.iv_open;
      ImageView ivOpen = rootView.findViewById(id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.iv_ticket;
      ImageView ivTicket = rootView.findViewById(id);
      if (ivTicket == null) {
        break missingId;
      }

      id = R.id.layout_load_failed;
      // The view with this id is the root of the nested layout, so it is looked up as a plain View
      // and then passed to the nested binding's bind, which resolves the views inside it.
      View layoutLoadFailed = rootView.findViewById(id);
      if (layoutLoadFailed == null) {
        break missingId;
      }
      LayoutRedPacketCLoadFailedBinding binding_layoutLoadFailed =
          LayoutRedPacketCLoadFailedBinding.bind(layoutLoadFailed);

      id = R.id.layout_loading;
      // Same pattern as the load-failed layout: null breaks out, otherwise the view is wrapped by
      // its own binding before the next lookup.
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutRedPacketCLoadingBinding binding_layoutLoading =
          LayoutRedPacketCLoadingBinding.bind(layoutLoading);

      id = R.id.layout_success;
      View layoutSuccess = rootView.findViewById(id);
      if (layoutSuccess == null) {
        break missingId;
      }
      LayoutRedPacketCSuccessBinding binding_layoutSuccess =
          LayoutRedPacketCSuccessBinding.bind(layoutSuccess);

      id = R.id.lottie_hand;
      LottieAnimationView lottieHand = rootView.findViewById(id);
      if (lottieHand == null) {
        break missingId;
      }

      // The lookup's type comes from this declaration, so the view with this id must be a
      // RedPacketResultDialog or a subclass, or the assignment fails with a ClassCastException.
      id = R.id.result_dialog;
      RedPacketResultDialog resultDialog = rootView.findViewById(id);
      if (resultDialog == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      // rootView and clContainer are the same object passed twice, once for getRoot and once as
      // the public field.
      return new ActivityRedPacketCBinding((ConstraintLayout) rootView, clContainer, clOpenPacket,
          flAdContainer, flBanner, ivOpen, ivTicket, binding_layoutLoadFailed, binding_layoutLoading,
          binding_layoutSuccess, lottieHand, resultDialog, tvAgreement, tvCountdown);
    }
    // id holds whichever lookup failed, whether a nested layout's root or a plain view; its
    // resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}

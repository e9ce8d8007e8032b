/*
 * Binds the daily-payment layout: inflate turns R.layout.activity_daily_payment into a view tree,
 * and bind collects its eight children by id into public final fields, among them a custom
 * LoadingView and a RecyclerView. Lookups run in declaration order and stop at the first absent
 * view, so a binding exists only when every child was found. Callers either inflate a fresh tree
 * or bind a root they already hold.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellalix.template.R;
import com.bellalix.template.module.withdraw.view.LoadingView;

import unnamed.StringDecoder;

public final class ActivityDailyPaymentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's LoadingView, so the view with this id in the layout must be that class or
   * one extending it.
   */
  @NonNull
  public final LoadingView adLoading;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivWithdraw;

  /**
   * Only looked up here; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvWithdrawConfig;

  @NonNull
  public final TextView tvRefreshTime;

  @NonNull
  public final TextView tvRemainTime;

  @NonNull
  public final TextView tvUserAmount;

  @NonNull
  public final TextView tvWithdraw;

  private ActivityDailyPaymentBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView adLoading,
      @NonNull ImageView btnBack,
      @NonNull ImageView ivWithdraw,
      @NonNull RecyclerView rvWithdrawConfig,
      @NonNull TextView tvRefreshTime,
      @NonNull TextView tvRemainTime,
      @NonNull TextView tvUserAmount,
      @NonNull TextView tvWithdraw) {
    this.rootView = rootView;
    this.adLoading = adLoading;
    this.btnBack = btnBack;
    this.ivWithdraw = ivWithdraw;
    this.rvWithdrawConfig = rvWithdrawConfig;
    this.tvRefreshTime = tvRefreshTime;
    this.tvRemainTime = tvRemainTime;
    this.tvUserAmount = tvUserAmount;
    this.tvWithdraw = tvWithdraw;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false and adding the root afterwards still gives the root the
   * parent's layout params; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityDailyPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_daily_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ad_loading;
      // findViewById searches the whole subtree, so a matching id on any nested view counts, not
      // only on direct children.
      LoadingView adLoading = rootView.findViewById(id);
      if (adLoading == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_withdraw;
      ImageView ivWithdraw = rootView.findViewById(id);
      if (ivWithdraw == null) {
        break missingId;
      }

      id = R.id.rv_withdraw_config;
      RecyclerView rvWithdrawConfig = rootView.findViewById(id);
      if (rvWithdrawConfig == null) {
        break missingId;
      }

      id = R.id.tv_refresh_time;
      TextView tvRefreshTime = rootView.findViewById(id);
      if (tvRefreshTime == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      TextView tvRemainTime = rootView.findViewById(id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.tv_user_amount;
      TextView tvUserAmount = rootView.findViewById(id);
      if (tvUserAmount == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = rootView.findViewById(id);
      if (tvWithdraw == null) {
        break missingId;
      }

      // The root must be a FrameLayout; that cast is checked only once every child has been found.
      return new ActivityDailyPaymentBinding((FrameLayout) rootView, adLoading, btnBack, ivWithdraw, rvWithdrawConfig, tvRefreshTime, tvRemainTime, tvUserAmount, tvWithdraw);
    }
    // getResourceName gives the full package:type/entry form of the missing id, which is appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}

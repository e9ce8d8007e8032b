/*
 * Binds the cash-double layout: inflate builds the view tree from R.layout.activity_cash_double
 * and hands its root to bind, which looks up the six child views by id and keeps them in public
 * final fields. A missing child makes bind throw instead of returning a partly filled binding, so
 * every field is non-null once an instance exists.
 */
package com.bellalix.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellalix.template.R;

import unnamed.StringDecoder;

public final class ActivityCashDoubleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDouble;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  private ActivityCashDoubleBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvAmount, @NonNull TextView tvDouble, @NonNull TextView tvClose,
      @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.tvAmount = tvAmount;
    this.tvDouble = tvDouble;
    this.tvClose = tvClose;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached so that a given parent only supplies its layout params; with
   * attachToParent true the parent must be non-null, and the root is then added to it by hand.
   */
  @NonNull
  public static ActivityCashDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cash_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashDoubleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block with id still holding that view's id,
    // so the code after it knows which one is missing.
    missingId: {
      id = R.id.pb_cash_double_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_cash_double_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_cash_double_btn;
      TextView tvDouble = rootView.findViewById(id);
      if (tvDouble == null) {
        break missingId;
      }

      id = R.id.tv_cash_double_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_cash_double_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_cash_double_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all lookups, so a missing child is
      // reported before a root of another type would fail the cast.
      return new ActivityCashDoubleBinding((FrameLayout) rootView, pbLoading, tvAmount, tvDouble,
          tvClose, tvHint, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}

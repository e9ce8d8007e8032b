/*
 * Binds the layout layout_withdraw_entry: a LinearLayout root with an ImageView and a TextView.
 * inflate inflates the layout detached, optionally adds it to the parent and calls bind. bind
 * finds both children by id and builds the binding, or throws NullPointerException with the
 * resource name of the first missing id.
 */
package com.bellalix.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellalix.template.R;

import unnamed.StringDecoder;

public final class LayoutWithdrawEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWithdraw;

  @NonNull
  public final TextView tvWithdraw;

  private LayoutWithdrawEntryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWithdraw, @NonNull TextView tvWithdraw) {
    this.rootView = rootView;
    this.ivWithdraw = ivWithdraw;
    this.tvWithdraw = tvWithdraw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWithdrawEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWithdrawEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, never by the inflater, so a null parent works only with
    // attachToParent false.
    View root = inflater.inflate(R.layout.layout_withdraw_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWithdrawEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The image is looked up before the text, so with both absent the error names iv_withdraw.
      id = R.id.iv_withdraw;
      ImageView ivWithdraw = rootView.findViewById(id);
      if (ivWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = rootView.findViewById(id);
      if (tvWithdraw == null) {
        break missingId;
      }

      // Both children exist; the cast requires a LinearLayout root, unlike most layouts here,
      // which use a FrameLayout root.
      return new LayoutWithdrawEntryBinding((LinearLayout) rootView, ivWithdraw, tvWithdraw);
    }
    // id is the failed lookup; its full name, such as package:id/tv_withdraw, ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}

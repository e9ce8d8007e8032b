/*
 * Binds the layout item_red_progress: a FrameLayout root with an ImageView and a ProgressBar.
 * inflate inflates the layout detached, optionally attaches it and passes the root to bind. bind
 * resolves both children by id and builds the binding, or throws NullPointerException naming the
 * first missing id.
 */
package com.bellalix.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellalix.template.R;

import unnamed.StringDecoder;

public final class ItemRedProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivRedIcon;

  @NonNull
  public final ProgressBar pbRedProgress;

  private ItemRedProgressBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRedIcon, @NonNull ProgressBar pbRedProgress) {
    this.rootView = rootView;
    this.ivRedIcon = ivRedIcon;
    this.pbRedProgress = pbRedProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the addView below does, and it fails with NullPointerException
    // if parent is null.
    View root = inflater.inflate(R.layout.item_red_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Uses the same id name, iv_red_icon, as item_red. The ImageView is checked before the
      // ProgressBar, so a layout lacking both reports iv_red_icon.
      id = R.id.iv_red_icon;
      ImageView ivRedIcon = rootView.findViewById(id);
      if (ivRedIcon == null) {
        break missingId;
      }

      id = R.id.pb_red_progress;
      ProgressBar pbRedProgress = rootView.findViewById(id);
      if (pbRedProgress == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must be a FrameLayout for this cast.
      return new ItemRedProgressBinding((FrameLayout) rootView, ivRedIcon, pbRedProgress);
    }
    // Turns the failed id into its full resource name, such as package:id/pb_red_progress, for the
    // end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}

/*
 * Binds the layout item_red: a FrameLayout root with a single ImageView. inflate inflates the
 * layout detached, adds it to the parent when asked and calls bind. bind finds the ImageView by id
 * or throws NullPointerException with that id's resource name.
 */
package com.bellalix.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellalix.template.R;

import unnamed.StringDecoder;

public final class ItemRedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivRedIcon;

  private ItemRedBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRedIcon) {
    this.rootView = rootView;
    this.ivRedIcon = ivRedIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below attaches, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_red, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // With one child there is a single lookup, and the only id bind can report is iv_red_icon.
      id = R.id.iv_red_icon;
      ImageView ivRedIcon = rootView.findViewById(id);
      if (ivRedIcon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ItemRedBinding((FrameLayout) rootView, ivRedIcon);
    }
    // getResourceName gives the full name of the missing id, package:id/iv_red_icon, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}

/*
 * Binds the drama-unlock layout, whose four children are a title text, a watch text, a close text
 * and a FrameLayout container; inflate creates the tree and bind fills the fields, throwing when
 * any of the four is absent.
 */
package com.bellalix.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellalix.template.R;

import unnamed.StringDecoder;

public final class ActivityDramaUnlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView unlockTitle;

  @NonNull
  public final TextView unlockWatch;

  @NonNull
  public final TextView unlockClose;

  /**
   * A FrameLayout like the root but found by its own id; the root itself is kept only in the
   * private rootView that getRoot returns.
   */
  @NonNull
  public final FrameLayout unlockAdContainer;

  private ActivityDramaUnlockBinding(@NonNull FrameLayout rootView, @NonNull TextView unlockTitle, @NonNull TextView unlockWatch, @NonNull TextView unlockClose, @NonNull FrameLayout unlockAdContainer) {
    this.rootView = rootView;
    this.unlockTitle = unlockTitle;
    this.unlockWatch = unlockWatch;
    this.unlockClose = unlockClose;
    this.unlockAdContainer = unlockAdContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDramaUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, a non-null parent still shapes the root's layout params without
   * adding it; true adds the root afterwards and so needs a parent.
   */
  @NonNull
  public static ActivityDramaUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_drama_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDramaUnlockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.unlock_title;
      TextView unlockTitle = rootView.findViewById(id);
      if (unlockTitle == null) {
        break missingId;
      }

      id = R.id.unlock_watch;
      TextView unlockWatch = rootView.findViewById(id);
      if (unlockWatch == null) {
        break missingId;
      }

      id = R.id.unlock_close;
      TextView unlockClose = rootView.findViewById(id);
      if (unlockClose == null) {
        break missingId;
      }

      id = R.id.unlock_ad_container;
      // The lookup's result type is taken from this declaration, so a view with this id of another
      // class fails with a ClassCastException here, not through the missing-id path.
      FrameLayout unlockAdContainer = rootView.findViewById(id);
      if (unlockAdContainer == null) {
        break missingId;
      }

      return new ActivityDramaUnlockBinding((FrameLayout) rootView, unlockTitle, unlockWatch, unlockClose, unlockAdContainer);
    }
    // The id's full resource name, in package:type/entry form, ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}

/*
 * Binds the layout layout_red_packet_c_success: a FrameLayout root with a ProgressBar and two
 * TextViews. inflate inflates the layout detached, optionally attaches it and calls bind. bind
 * finds the three children by id, or throws NullPointerException naming the first missing one.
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

public final class LayoutRedPacketCSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvRed;

  @NonNull
  public final TextView tvText;

  private LayoutRedPacketCSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvRed, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.tvRed = tvRed;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRedPacketCSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRedPacketCSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below attaches on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_red_packet_c_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRedPacketCSuccessBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the code after the block knows which view was missing.
    int id;
    missingId: {
      // Lookup order is pb_progress, tv_red, tv_text. The ids pb_progress and tv_text are also
      // used by layout_red_packet_c_loading.
      id = R.id.pb_progress;
      ProgressBar pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_red;
      TextView tvRed = rootView.findViewById(id);
      if (tvRed == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // All three views were found; the root must be a FrameLayout.
      return new LayoutRedPacketCSuccessBinding((FrameLayout) rootView, pbProgress, tvRed, tvText);
    }
    // For a missing tv_red the message ends with package:id/tv_red, the full name getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}

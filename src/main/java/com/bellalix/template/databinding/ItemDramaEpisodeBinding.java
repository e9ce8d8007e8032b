/*
 * Binds the item_drama_episode layout, whose root is a ShapeConstraintLayout holding a
 * ShapeFrameLayout, two ImageViews and a TextView. inflate creates the tree and calls bind, which
 * resolves the four ids in order and either returns an instance holding all of them or throws
 * naming the first one absent.
 */
package com.bellalix.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.bellalix.template.R;

import unnamed.StringDecoder;

public final class ItemDramaEpisodeBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeFrameLayout flPlaying;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvEpisodeIndex;

  /**
   * Private, so instances come only from bind after all four lookups have succeeded.
   */
  private ItemDramaEpisodeBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeFrameLayout flPlaying, @NonNull ImageView ivLock, @NonNull ImageView ivPlay,
      @NonNull TextView tvEpisodeIndex) {
    this.rootView = rootView;
    this.flPlaying = flPlaying;
    this.ivLock = ivLock;
    this.ivPlay = ivPlay;
    this.tvEpisodeIndex = tvEpisodeIndex;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDramaEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDramaEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached by addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_drama_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDramaEpisodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.fl_playing;
      ShapeFrameLayout flPlaying = rootView.findViewById(id);
      if (flPlaying == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_episode_index;
      TextView tvEpisodeIndex = rootView.findViewById(id);
      if (tvEpisodeIndex == null) {
        break missingId;
      }

      // The given view must itself be a ShapeConstraintLayout; a root of another class fails this
      // cast with ClassCastException rather than the missing-view error.
      return new ItemDramaEpisodeBinding((ShapeConstraintLayout) rootView, flPlaying, ivLock, ivPlay, tvEpisodeIndex);
    }
    // Converts the last id tried into its resource name and appends it to the decoded prefix as
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}

/*
 * Binds the layout fragment_drama_home: a LinearLayout root holding a history RecyclerView, a
 * TabLayout and a ViewPager2. inflate inflates the layout detached, attaches it only on request
 * and hands the root to bind. bind finds each view by id and builds the binding, or throws
 * NullPointerException naming the first id it cannot find.
 */
package com.bellalix.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bellalix.template.R;
import com.google.android.material.tabs.TabLayout;

import unnamed.StringDecoder;

public final class FragmentDramaHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dramaHomeHistory;

  @NonNull
  public final TabLayout dramaHomeTabs;

  @NonNull
  public final ViewPager2 dramaHomePager;

  private FragmentDramaHomeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView dramaHomeHistory,
      @NonNull TabLayout dramaHomeTabs, @NonNull ViewPager2 dramaHomePager) {
    this.rootView = rootView;
    this.dramaHomeHistory = dramaHomeHistory;
    this.dramaHomeTabs = dramaHomeTabs;
    this.dramaHomePager = dramaHomePager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDramaHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDramaHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does it. attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_drama_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDramaHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in field order: history, then tabs, then pager. If both tabs and pager are
      // missing, only drama_home_tabs is reported.
      id = R.id.drama_home_history;
      RecyclerView dramaHomeHistory = rootView.findViewById(id);
      if (dramaHomeHistory == null) {
        break missingId;
      }

      id = R.id.drama_home_tabs;
      TabLayout dramaHomeTabs = rootView.findViewById(id);
      if (dramaHomeTabs == null) {
        break missingId;
      }

      id = R.id.drama_home_pager;
      ViewPager2 dramaHomePager = rootView.findViewById(id);
      if (dramaHomePager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException even when all three children were found.
      return new FragmentDramaHomeBinding((LinearLayout) rootView, dramaHomeHistory, dramaHomeTabs,
          dramaHomePager);
    }
    // id still holds the failed lookup. getResourceName turns it into the full name, for example
    // package:id/drama_home_pager, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}

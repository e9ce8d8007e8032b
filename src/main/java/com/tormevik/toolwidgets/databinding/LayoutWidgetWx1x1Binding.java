/*
 * Binds the 1x1 widget layout, which has no child views to look up: the root LinearLayout is
 * exposed both through getRoot and as layoutRoot, and inflate loads the layout and passes it to
 * bind.
 */
package com.tormevik.toolwidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormevik.toolwidgets.R;

import unnamed.StringDecoder;

public final class LayoutWidgetWx1x1Binding implements ViewBinding { @NonNull private final LinearLayout rootView;
 @NonNull public final LinearLayout layoutRoot;

 private LayoutWidgetWx1x1Binding(@NonNull LinearLayout rootView,
 @NonNull LinearLayout layoutRoot) { this.rootView = rootView;
 this.layoutRoot = layoutRoot; }

 @Override
 @NonNull
 public LinearLayout getRoot() {
 return rootView;
 }

 @NonNull public static LayoutWidgetWx1x1Binding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
 }

 @NonNull public static LayoutWidgetWx1x1Binding inflate(@NonNull LayoutInflater inflater,
 @Nullable ViewGroup parent, boolean attachToParent) {
// Never attaches during inflation; attachToParent true with a null parent fails at addView.
View root = inflater.inflate(R.layout.layout_widget_wx1x1, parent, false); if (attachToParent) { parent.addView(root);
 }
return bind(root);
 }

 @NonNull public static LayoutWidgetWx1x1Binding bind(@NonNull View rootView) {
 // With no id lookup, a null root is the only failure reported here; a root that is not a
 // LinearLayout throws ClassCastException at the cast below.
 if (rootView == null) {
 throw new NullPointerException(StringDecoder.decode(""));
 }

 LinearLayout layoutRoot = (LinearLayout) rootView;

 return new LayoutWidgetWx1x1Binding((LinearLayout) rootView, layoutRoot);
 }
}

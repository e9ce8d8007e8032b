/*
 * Binds layout_wx_widget: inflate loads that layout resource and bind looks up its one ImageView
 * by id, then stores it with the root, which doubles as container. The root must be a
 * LinearLayout, and a missing image view ends binding with a NullPointerException naming the id.
 */
package com.tormevik.toolwidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormevik.toolwidgets.R;

import unnamed.StringDecoder;

public final class LayoutWxWidgetBinding implements ViewBinding { @NonNull private final LinearLayout rootView;

 @NonNull public final LinearLayout container;

 @NonNull public final ImageView iv;

 private LayoutWxWidgetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
 @NonNull ImageView iv) { this.rootView = rootView;

 this.container = container; this.iv = iv;
 }

 @Override
 @NonNull
 public LinearLayout getRoot() {
 return rootView;
 }

 @NonNull public static LayoutWxWidgetBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
 }

 @NonNull public static LayoutWxWidgetBinding inflate(@NonNull LayoutInflater inflater,
 @Nullable ViewGroup parent, boolean attachToParent) {
// Attachment is never left to the inflater; parent.addView runs only for attachToParent true, so a
// null parent with true throws there.
View root = inflater.inflate(R.layout.layout_wx_widget, parent, false); if (attachToParent) { parent.addView(root);
 }
return bind(root);
 }

 @NonNull public static LayoutWxWidgetBinding bind(@NonNull View rootView) {
 // Jumps out of the block when the view is missing; id then holds the missing view's id
 int id;
 missingId:
 {
 id = R.id.iv;
 ImageView iv = rootView.findViewById(id); if (iv == null) {
 break missingId;
 }

 // No lookup for container: it is the root cast to LinearLayout, which throws ClassCastException
 // for any other root type.
 LinearLayout container = (LinearLayout) rootView;

 return new LayoutWxWidgetBinding((LinearLayout) rootView, container, iv);
 }
 // Only R.id.iv can be missing at this point, so its resource name is what gets appended to the
 // message.
 String missingId = rootView.getResources().getResourceName(id);
 throw new NullPointerException(StringDecoder.decode("").concat(missingId));
 }
}

/*
 * Binds the step-progress widget layout: inflate loads the layout resource, and bind finds each
 * child view by id and hands them all to the private constructor, which keeps them in public final
 * fields. The root must be a LinearLayout, because it is cast to one and exposed both through
 * getRoot and as rootContainer. If any expected child id is absent, binding stops at the first
 * missing one and throws a NullPointerException naming that resource.
 */
package com.tormevik.toolwidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormevik.toolwidgets.R;

import unnamed.StringDecoder;

public final class LayoutWidgetStepProgressBinding implements ViewBinding { @NonNull private final LinearLayout rootView;
 @NonNull public final LinearLayout activityLayout;
 @NonNull public final RelativeLayout animMoneyLayout;
 @NonNull public final ImageView ivStep; @NonNull public final ImageView ivStepProgress; @NonNull public final LinearLayout llProgressStep; @NonNull public final LinearLayout llStep;
 /**
  * Same object as rootView, since bind passes the cast root for both.
  */
 @NonNull public final LinearLayout rootContainer;
 @NonNull public final TextView tvStep; @NonNull public final TextView tvStepProgress; @NonNull public final TextView tvStepTitle; @NonNull public final TextView tvTitle;
 @NonNull public final LinearLayout viewLine;

 private LayoutWidgetStepProgressBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout activityLayout,
 @NonNull RelativeLayout animMoneyLayout, @NonNull ImageView ivStep,
 @NonNull ImageView ivStepProgress, @NonNull LinearLayout llProgressStep,
 @NonNull LinearLayout llStep, @NonNull LinearLayout rootContainer,
 @NonNull TextView tvStep, @NonNull TextView tvStepProgress, @NonNull TextView tvStepTitle,
 @NonNull TextView tvTitle, @NonNull LinearLayout viewLine) {
 this.rootView = rootView;
 this.activityLayout = activityLayout; this.animMoneyLayout = animMoneyLayout; this.ivStep = ivStep;
 this.ivStepProgress = ivStepProgress; this.llProgressStep = llProgressStep; this.llStep = llStep; this.rootContainer = rootContainer; this.tvStep = tvStep; this.tvStepProgress = tvStepProgress; this.tvStepTitle = tvStepTitle; this.tvTitle = tvTitle; this.viewLine = viewLine;
 }

 @Override
 @NonNull
 public LinearLayout getRoot() {
 return rootView;
 }

 @NonNull public static LayoutWidgetStepProgressBinding inflate(@NonNull LayoutInflater inflater) {
// Inflates with no parent and no attachment; the caller adds getRoot() to a container itself.
return inflate(inflater, null, false);
 }

 @NonNull public static LayoutWidgetStepProgressBinding inflate(@NonNull LayoutInflater inflater,
 @Nullable ViewGroup parent, boolean attachToParent) {
// The inflater is always told not to attach, and the view is added by hand only when
// attachToParent is true; passing true with a null parent fails at addView with a
// NullPointerException.
View root = inflater.inflate(R.layout.layout_widget_step_progress, parent, false); if (attachToParent) { parent.addView(root);
 }
return bind(root);
 }

 @NonNull public static LayoutWidgetStepProgressBinding bind(@NonNull View rootView) {
 // Jumps out of the block as soon as a view is missing; id then holds the missing view's id
 int id;
 missingId:
 {
 // Lookups run in a fixed order, so when several ids are missing the exception names the earliest
 // one here, starting with iv_step.
 id = R.id.iv_step;
 ImageView ivStep = rootView.findViewById(id); if (ivStep == null) {
 break missingId;
 }

 id = R.id.iv_step_progress;
 ImageView ivStepProgress = rootView.findViewById(id); if (ivStepProgress == null) {
 break missingId;
 }

 id = R.id.ll_activity;
 LinearLayout activityLayout = rootView.findViewById(id); if (activityLayout == null) {
 break missingId;
 }

 id = R.id.ll_progress_step;
 LinearLayout llProgressStep = rootView.findViewById(id); if (llProgressStep == null) {
 break missingId;
 }

 id = R.id.ll_step;
 LinearLayout llStep = rootView.findViewById(id); if (llStep == null) {
 break missingId;
 }

 id = R.id.rl_anim_money;
 RelativeLayout animMoneyLayout = rootView.findViewById(id); if (animMoneyLayout == null) {
 break missingId;
 }

 // The root serves as rootContainer without a lookup; a root that is not a LinearLayout throws
 // ClassCastException here.
 LinearLayout rootContainer = (LinearLayout) rootView;

 id = R.id.tv_step;
 TextView tvStep = rootView.findViewById(id); if (tvStep == null) {
 break missingId;
 }

 id = R.id.tv_step_progress;
 TextView tvStepProgress = rootView.findViewById(id); if (tvStepProgress == null) {
 break missingId;
 }

 id = R.id.tv_step_title;
 TextView tvStepTitle = rootView.findViewById(id); if (tvStepTitle == null) {
 break missingId;
 }

 id = R.id.tv_title;
 TextView tvTitle = rootView.findViewById(id); if (tvTitle == null) {
 break missingId;
 }

 id = R.id.view_line;
 LinearLayout viewLine = rootView.findViewById(id); if (viewLine == null) {
 break missingId;
 }

 // Reached only when all eleven lookups found a view; ll_activity fills activityLayout and
 // rl_anim_money fills animMoneyLayout, so field names do not follow every id.
 return new LayoutWidgetStepProgressBinding((LinearLayout) rootView, activityLayout,
 animMoneyLayout, ivStep, ivStepProgress, llProgressStep, llStep,
rootContainer, tvStep, tvStepProgress, tvStepTitle, tvTitle, viewLine);
 }
 // getResourceName turns the numeric id into its package:type/name form, so the message shows
 // which view the layout lacks.
 String missingId = rootView.getResources().getResourceName(id);
 throw new NullPointerException(StringDecoder.decode("").concat(missingId));
 }
}

/*
 * Shows the crash screen by inflating its layout, styling the activity bar from the context and
 * tying the bar's elevation to scrolling of scrollRoot, while setAppLogs puts the supplied log
 * text into the view.
 */
package com.github.evtavio.clash.design;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.github.evtavio.clash.design.databinding.DesignAppCrashedBinding;
import com.github.evtavio.clash.design.util.ActivityBarKt;
import com.github.evtavio.clash.design.util.ContextKt;
import com.github.evtavio.clash.design.util.ElevationKt;

import kotlin.Unit;

public final class AppCrashedDesign extends Design<Unit> {
   private final DesignAppCrashedBinding binding;

   public AppCrashedDesign(Context context) {
      super(context);
      LayoutInflater inflater = ContextKt.getLayoutInflater(context);
      ViewGroup root = ContextKt.getRoot(context);
      this.binding = DesignAppCrashedBinding.inflate(inflater, root, false);
      this.binding.setSelf(this);
      ActivityBarKt.applyFrom(this.binding.activityBarLayout, context);
      ElevationKt.bindAppBarElevation(this.binding.scrollRoot, this.binding.activityBarLayout);
   }

   @NonNull
   @Override
   public View getRoot() {
      return this.binding.getRoot();
   }

   /**
    * Replaces rather than appends, so each call shows only the latest logs.
    */
   public final void setAppLogs(@NonNull String logs) {
      this.binding.logsView.setText(logs);
   }
}

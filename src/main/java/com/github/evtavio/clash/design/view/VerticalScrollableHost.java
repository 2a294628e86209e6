/*
 * Lets a horizontal drag inside this vertically scrolling container pass up to the parent. On
 * touch-down it records the start point and stops the parent from intercepting. On each move, a
 * path within 15° of horizontal hands the gesture back.
 */
package com.github.evtavio.clash.design.view;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.FrameLayout;

public final class VerticalScrollableHost extends FrameLayout {
   /**
    * Tangent of 15°, about 0.268, compared against the dy/dx slope of the drag.
    */
   private final double horizontalSlopeLimit = Math.tan(Math.toRadians(15.0D));
   private float initialX;
   private float initialY;

   public VerticalScrollableHost(Context context) {
      this(context, null, 0, 0, 14, null);
   }

   public VerticalScrollableHost(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 0, 12, null);
   }

   public VerticalScrollableHost(Context context, AttributeSet attrs, int defStyleAttr) {
      this(context, attrs, defStyleAttr, 0, 8, null);
   }

   public VerticalScrollableHost(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
   }

   public VerticalScrollableHost(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent event) {
      ViewParent parent = this.getParent();
      if (parent == null) {
         return super.onInterceptTouchEvent(event);
      } else {
         if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.initialX = event.getX();
            this.initialY = event.getY();
            parent.requestDisallowInterceptTouchEvent(true);
         } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // With dx 100 and dy 20 the slope is 0.2, below the limit, so the parent may take
            // over; a purely vertical move gives dx 0, a float slope of infinity, and keeps the
            // parent blocked.
            if (Math.abs(event.getY() - this.initialY) / Math.abs(event.getX() - this.initialX) < this.horizontalSlopeLimit) {
               parent.requestDisallowInterceptTouchEvent(false);
            }
         }

         // Always defers to FrameLayout, so this view only changes what the parent may intercept
         // and never claims the gesture itself.
         return super.onInterceptTouchEvent(event);
      }
   }
}

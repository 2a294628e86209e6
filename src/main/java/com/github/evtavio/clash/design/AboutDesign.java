/*
 * Builds the about screen: it shows the installed version name and a site entry whose URL can be
 * replaced later through setSiteUrl. A tap on the site entry passes the current URL, parsed into a
 * Uri, to the openLink callback supplied by the caller. Touches on that entry go through
 * handleSiteTouch, which arms a main-thread timer on each press. If the timer fires first,
 * fireSiteLongPress marks the press as used and sends ShowSiteActions through request, and the
 * release then produces no click. The flag longPressTriggered and the pending runnable are the
 * state shared between the touch handler and the timer.
 */
package com.github.evtavio.clash.design;

import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.github.evtavio.clash.design.databinding.DesignAboutBinding;
import com.github.evtavio.clash.design.util.ContextKt;

public final class AboutDesign extends Design<AboutDesign.Request> {
   private final DesignAboutBinding binding;
   private final Function1<? super Uri, Unit> openLink;
   private String currentSiteUrl;
   private Runnable longPressRunnable;
   /**
    * Set by the timer callback and read on release to decide whether the release counts as a
    * click; reset on every press.
    */
   private boolean longPressTriggered;
   private final Handler handler;

   public AboutDesign(Context context, Function1<? super Uri, Unit> openLink, String siteUrl) {
      super(context);
      this.openLink = openLink;
      LayoutInflater inflater = ContextKt.getLayoutInflater(context);
      ViewGroup root = ContextKt.getRoot(context);
      this.binding = DesignAboutBinding.inflate(inflater, root, false);
      // Bound to the main looper so the delayed long-press callback runs on the UI thread,
      // alongside the touch events that cancel it.
      this.handler = new Handler(Looper.getMainLooper());
      this.currentSiteUrl = siteUrl;
      this.binding.setSelf(this);
      String versionName = "Unknown";

      try {
         versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
      } catch (Exception e) {
         // keep the fallback label
      }

      this.binding.versionName.setText(versionName);
      this.binding.tuituiSiteUrl.setText(this.currentSiteUrl);
      this.binding.tuituiSite.setOnClickListener(view -> onSiteClick(this, view));
      // The touch listener consumes every event it sees, so clicks reach the click listener above
      // only through performClick from handleSiteTouch.
      this.binding.tuituiSite.setOnTouchListener((view, event) -> onSiteTouch(this, view, event));
   }

   @NonNull
   @Override
   public View getRoot() {
      return this.binding.getRoot();
   }

   public final String getSiteUrl() {
      return this.currentSiteUrl;
   }

   public final void setSiteUrl(String url) {
      this.currentSiteUrl = url;
      this.binding.tuituiSiteUrl.setText(url);
   }

   // Holding the site entry for 10 seconds requests the site actions instead of a click
   private static final boolean handleSiteTouch(AboutDesign design, View view, MotionEvent event) {
      switch (event.getAction()) {
         case MotionEvent.ACTION_DOWN: {
            design.longPressTriggered = false;
            // A stale callback from an earlier press is removed first, so only one timer is
            // pending at a time.
            Runnable pendingLongPress = design.longPressRunnable;
            if (pendingLongPress != null) {
               design.handler.removeCallbacks(pendingLongPress);
            }

            Runnable longPress = () -> onLongPress(design);
            design.longPressRunnable = longPress;
            // Releasing after 3 s removes this callback before it runs, so the release clicks and
            // opens the URL; holding for 12 s lets it run, so the release sees the flag set and
            // skips the click.
            design.handler.postDelayed(longPress, 10000L);
            return true;
         }
         case MotionEvent.ACTION_UP: {
            Runnable pendingLongPress = design.longPressRunnable;
            if (pendingLongPress != null) {
               design.handler.removeCallbacks(pendingLongPress);
            }

            design.longPressRunnable = null;
            if (!design.longPressTriggered) {
               view.performClick();
            }

            return true;
         }
         // Moves leave the timer running, so a finger that shifts while held still completes the
         // hold.
         case MotionEvent.ACTION_MOVE:
         default:
            break;
         // Cancel drops the timer without clicking; longPressTriggered keeps its value until the
         // next press resets it.
         case MotionEvent.ACTION_CANCEL: {
            Runnable pendingLongPress = design.longPressRunnable;
            if (pendingLongPress != null) {
               design.handler.removeCallbacks(pendingLongPress);
            }

            design.longPressRunnable = null;
            return true;
         }
      }

      return true;
   }

   private static final void openSiteUrl(AboutDesign design, View view) {
      // Reads the URL at click time, so a value set through setSiteUrl after construction is the
      // one opened.
      design.openLink.invoke(Uri.parse(design.currentSiteUrl));
   }

   private static final void fireSiteLongPress(AboutDesign design) {
      // Set before the request so that a release arriving afterwards skips performClick.
      design.longPressTriggered = true;
      design.request(AboutDesign.Request.ShowSiteActions);
   }

   public static boolean onSiteTouch(AboutDesign design, View view, MotionEvent event) {
      return handleSiteTouch(design, view, event);
   }

   public static void onLongPress(AboutDesign design) {
      fireSiteLongPress(design);
   }

   public static void onSiteClick(AboutDesign design, View view) {
      openSiteUrl(design, view);
   }

   @Override
   public void request(Request request) {
      super.request(request);
   }

   public enum Request {
      ShowSiteActions;

      private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

      public static EnumEntries getEntries() {
         return $ENTRIES;
      }
   }
}

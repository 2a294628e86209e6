/*
 * Drives AboutActivity under Robolectric and checks the version label and the site row. A short
 * tap on the site row starts a VIEW intent for the site. A ten-second hold on it starts nothing,
 * turns developer mode on and shows a dialog: its positive button leads to an edit dialog that
 * stores a new URL, and its neutral button copies the URL. Queued main-thread work runs only when
 * the test idles the main looper, so every helper idles after it acts. The touch helper builds raw
 * events so that a hold is just a down and an up with the clock advanced between them.
 */
package com.github.evtavio.clash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.store.AppStore;
import com.github.evtavio.clash.store.AuthStore;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Test
    public void showsVersionOpensTheSiteAndHoldingItEditsAndCopiesIt() {
        // setup() takes the activity through create, start and resume; visible() attaches its
        // window, which dispatchTouchEvent on its views needs.
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().visible().get();
        idle();
        TextView version = activity.findViewById(R.id.version_name);
        assertEquals("0.0.61", version.getText().toString());
        View site = activity.findViewById(R.id.tuitui_site);
        TextView siteUrl = activity.findViewById(R.id.tuitui_site_url);
        // No URL has been stored yet, so the label shows the default from the string resource.
        String defaultUrl = activity.getString(R.string.tuitui_url);
        assertEquals(defaultUrl, siteUrl.getText().toString());

        // a tap opens the site in a browser
        touch(site, MotionEvent.ACTION_DOWN);
        touch(site, MotionEvent.ACTION_UP);
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(defaultUrl, browse.getDataString());

        // holding it 10 s turns developer mode on and offers Edit and Copy
        AlertDialog actions = hold(site);
        // The tap's intent was taken off the queue above, so a null here shows that the hold
        // started no browser.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(new AuthStore(activity).getDeveloperMode());
        actions.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The Edit button opens a second dialog; the test reaches its field by walking the
        // window's views rather than by an id.
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = findEditText(edit.getWindow().getDecorView());
        input.setText("mirror.example.invalid");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(edit.isShowing());
        assertEquals("https://mirror.example.invalid", new AppStore(activity).getOfficialWebsiteUrl());
        assertEquals("https://mirror.example.invalid", siteUrl.getText().toString());

        // A second hold brings the actions dialog back; its neutral button copies the stored URL,
        // scheme included.
        hold(site).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://mirror.example.invalid", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Advancing the main looper clock by ten seconds while the finger is down runs any delayed
     * callback due by then, before the up arrives; the dialog that shows afterwards is returned.
     */
    private static AlertDialog hold(View view) {
        touch(view, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        idle();
        touch(view, MotionEvent.ACTION_UP);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Down time and event time are both now, at point (1, 1) inside the view, with no meta keys.
     */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search in child order that returns the first EditText found, or null when the
     * tree has none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}

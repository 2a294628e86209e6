/*
 * Follows lifecycle callbacks for one activity. Destroy clears the held reference and sets
 * destroyed, and start sets started. After the held activity is destroyed without having started,
 * the next paused activity whose reflected reference and hash match causes a task to be posted. A
 * successful post sets completed, so this happens at most once.
 */
package app.compat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

public final class ActivityWatcher implements Application.ActivityLifecycleCallbacks {
    public Activity activity;
    public final int activityHash;
    public Object pendingRef = null;
    public boolean started = false;
    public boolean destroyed = false;
    public boolean completed = false;

    public ActivityWatcher(Activity activity) {
        this.activity = activity;
        this.activityHash = activity.hashCode();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            this.destroyed = true;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Proceeds only after destroy, only if the held activity never started, and only while
        // nothing has been posted yet.
        if (!this.destroyed || this.completed || this.started) {
            return;
        }
        Object ref = this.pendingRef;
        try {
            Object activityRef = RecreationSupport.refField.get(activity);
            // The reflected reference must be the very object in pendingRef, and the hash must
            // equal the one captured at construction; otherwise the pause is ignored.
            if (activityRef != ref) {
                return;
            }
            if (activity.hashCode() != this.activityHash) {
                return;
            }
            Object taskImpl = RecreationSupport.tokenField.get(activity);
            Handler handler = RecreationSupport.mainHandler;
            // Posted at the front of the main queue so it runs before messages already waiting.
            handler.postAtFrontOfQueue(new TaskRunnable(4, taskImpl, activityRef));
            // completed is set only after a successful post, so a reflection failure leaves the
            // watcher ready for a later pause.
            this.completed = true;
            this.pendingRef = null;
        } catch (Throwable e) {
            // Reflection failures are ignored.
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.activity == activity) {
            this.started = true;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}

/*
 * Keeps a process-wide reference to the activity most recently created, started or resumed,
 * updated by the platform lifecycle callbacks, and logs each event under the "RB" tag. Pause, stop
 * and destroy clear the reference only when they concern that same activity. The field can
 * therefore be null between a pause and the next resume.
 */
package analytics.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Static and set from every tracked activity, so any code can read it, but it must null-check
     * first.
     */
    @Nullable
    public static Activity currentActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Log.d("RB", "onActivityCreated:" + activity.getLocalClassName());
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d("RB", "onActivityDestroyed:" + activity.getLocalClassName());
        // Compared by identity, so an older activity that is destroyed after a newer one has
        // started leaves the newer reference in place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.d("RB", "onActivityPaused:" + activity.getLocalClassName());
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.d("RB", "onActivityResumed:" + activity.getLocalClassName());
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d("RB", "onActivityStarted:" + activity.getLocalClassName());
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.d("RB", "onActivityStopped:" + activity.getLocalClassName());
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}

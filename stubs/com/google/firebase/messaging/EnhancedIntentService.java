// Stand-in for Firebase Messaging's intent service base (own code, written from its callers): a
// finishes the handling of an intent once its task completes.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.tasks.Task;

public abstract class EnhancedIntentService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The task started for the intent has completed: the service stops. */
    public static void a(EnhancedIntentService service, Intent intent, Task task) {
        service.stopSelf();
    }
}

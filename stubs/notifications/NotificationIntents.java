// Stand-in for Firebase Messaging's wakeful-intent helper (own code, written from its caller):
// handle(intent) ends the work a delivered message's intent started; no wake lock is held here.
package notifications;

import android.content.Intent;

public final class NotificationIntents {
    private NotificationIntents() {
    }

    public static void handle(Intent intent) {
    }
}

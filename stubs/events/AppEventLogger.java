// Stand-in for the Facebook SDK's internal app-events logger under a shortened name: the events it
// is handed are only written to the log (there is no Facebook server here).
package events;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class AppEventLogger {
    public AppEventLogger(Context context, String applicationId, Object accessToken) {
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.d("AppEventLogger", eventName + " " + parameters);
    }
}

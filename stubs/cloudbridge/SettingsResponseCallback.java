// Stand-in for the Facebook SDK's conversions-API settings callback under an app name (own code,
// written from its callers): the answer to the settings request; the SDK's work is not had here.
package cloudbridge;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

public final class SettingsResponseCallback implements GraphRequest.Callback {
    public static final SettingsResponseCallback INSTANCE = new SettingsResponseCallback();

    private SettingsResponseCallback() {
    }

    @Override
    public void onCompleted(GraphResponse response) {
    }
}

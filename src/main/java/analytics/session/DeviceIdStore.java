/*
 * Reads a device identifier from preferences under the key "pid", or generates and saves one on
 * first use and sets created to true.
 */
package analytics.session;

import android.content.SharedPreferences;

import ids.IdGenerator;

public class DeviceIdStore {
    public boolean created = false;
    public String deviceId;

    public DeviceIdStore(SharedPreferences pref) {
        String deviceId = pref.getString("pid", null);
        if (deviceId == null) {
            deviceId = IdGenerator.generate();
            pref.edit().putString("pid", deviceId).apply();
            created = true;
        }
        this.deviceId = deviceId;
    }
}

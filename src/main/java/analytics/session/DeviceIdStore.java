package analytics.session;

import android.content.SharedPreferences;

import ids.IdGenerator;

public class DeviceIdStore {
    public boolean created = false;
    public String pid;

    public DeviceIdStore(SharedPreferences pref) {
        String pid = pref.getString("pid", null);
        // Runs only on first use. The new id is persisted, and created marks it as new.
        if (pid == null) {
            pid = IdGenerator.generate();
            pref.edit().putString("pid", pid).apply();
            created = true;
        }
        this.pid = pid;
    }
}

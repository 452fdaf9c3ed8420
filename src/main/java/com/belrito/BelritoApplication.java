package com.belrito;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import analytics.session.ActivityTracker;
import analytics.session.DeviceIdStore;
import analytics.session.Session;
import io.realm.Realm;

public class BelritoApplication extends Application {

    public static BelritoApplication instance;

    public SharedPreferences sharedPreferences;
    public DeviceIdStore deviceIdStore;
    public Session session;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Realm.init(this);
        sharedPreferences = getSharedPreferences("belrito", Context.MODE_PRIVATE);
        deviceIdStore = new DeviceIdStore(sharedPreferences);
        session = new Session();
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }
}

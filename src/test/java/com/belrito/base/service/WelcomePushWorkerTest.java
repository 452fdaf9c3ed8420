/*
 * Follows the welcome push from scheduling to the tap. scheduleWelcomePush must leave one enqueued
 * unique work named welcomePush. The worker is then run twice by hand, and the manager must still
 * hold one notification. The tap intent is replayed into ScanActivity; the first intent read back
 * from it opens a CommonCategoryActivity for the push's collection and the next opens a main
 * screen carrying the welcomePush flag.
 */
package com.belrito.base.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.belrito.AppStart;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.activity.ScanActivity;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The first start schedules the welcome push once; it shows once, and its tap opens the app. */
@RunWith(RobolectricTestRunner.class)
public class WelcomePushWorkerTest {

    @Test
    public void welcomePushIsScheduledOnceShownOnceAndOpensTheApp() throws Exception {
        AppStart.launch();
        BelritoApplication app = BelritoApplication.instance;
        app.scheduleWelcomePush();
        // getWorkInfosForUniqueWork returns a future; get() waits for its list.
        List<WorkInfo> scheduled = WorkManager.getInstance(app).getWorkInfosForUniqueWork("welcomePush").get();
        assertEquals(1, scheduled.size());
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.get(0).getState());

        // WorkManager's delay is not waited for: the worker runs with its parameters by hand.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, Runnable::run,
                null, null, null, null);
        new WelcomePushWorker(app, parameters).doWork();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, Shadows.shadowOf(manager).size());
        // A second run must leave the count at 1.
        new WelcomePushWorker(app, parameters).doWork();
        assertEquals(1, Shadows.shadowOf(manager).size());

        Notification notification = Shadows.shadowOf(manager).getAllNotifications().get(0);
        Intent tap = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertTrue(tap.getBooleanExtra("welcomePush", false));
        Activity scan = Robolectric.buildActivity(ScanActivity.class, tap).setup().get();
        AppStart.settle();
        // The push's deep link, a collection of the shop, opens its products last, over the main screen.
        CommonCategoryActivity sale = Robolectric.buildActivity(CommonCategoryActivity.class,
                Shadows.shadowOf(scan).getNextStartedActivity()).setup().visible().get();
        AppStart.settle();
        assertNotNull(AppStart.withText(sale.getWindow().getDecorView(), "Classic Tee"));
        // The next intent read from the shadow is the main screen, and it keeps the welcomePush
        // flag of the tap.
        Intent main = Shadows.shadowOf(scan).getNextStartedActivity();
        assertTrue(main.getBooleanExtra("welcomePush", false));
    }
}

/*
 * Runs AbandonWorker by hand on a stored abandoned-cart push and checks the notification it posts.
 * The push is saved through OrderReviewPrefs and the application flag is switched on before the
 * worker is made. The test then reads the notification back from the shadow NotificationManager
 * under the push's id and inspects the intent its tap would send.
 */
package com.belrito.base.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.model.PushMessage;
import app.ui.OrderReviewPrefs;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.ScanActivity;

import java.util.Collections;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AbandonWorkerTest {

    @Test
    public void storedPushIsPostedAndOpensScanActivity() {
        Context context = RuntimeEnvironment.getApplication();
        PushMessage push = new PushMessage();
        push.setType("ABANDON_CART");
        push.setId(42);
        push.setBody("Your basket is waiting");
        OrderReviewPrefs.save(push);
        BelritoApplication.instance.abandonCartEnabled = true;
        // WorkManager is not started here: the worker gets its parameters by hand.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, Runnable::run,
                null, null, null, null);

        ListenableWorker.Result result = new AbandonWorker(context, parameters).doWork();

        assertEquals(ListenableWorker.Result.success(), result);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looked up under 42, the id set on the push above.
        Notification notification = Shadows.shadowOf(manager).getNotification(42);
        assertEquals("Your basket is waiting", Shadows.shadowOf(notification).getContentText());
        Intent intent = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ScanActivity.class.getName(), intent.getComponent().getClassName());
        // The tap goes to ScanActivity with the abandonCart flag; the false default of
        // getBooleanExtra makes a missing extra fail the check.
        assertTrue(intent.getBooleanExtra("abandonCart", false));
    }
}

/*
 * Starts the app through AppStart.launch and checks that the screen it returns is a ScanActivity,
 * that ActivityTracker holds it as current, that the application has a device id and that the
 * screen shows its scan_loading text.
 */
package com.belrito;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import analytics.session.ActivityTracker;

import com.belrito.base.activity.ScanActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherFromManifestShowsItsScreenAndIsTracked() throws Exception {
        Activity activity = AppStart.launch();

        assertTrue(activity instanceof ScanActivity);
        assertSame(activity, ActivityTracker.currentActivity);
        assertNotNull(BelritoApplication.instance.deviceIdStore.deviceId);
        List<String> texts = new ArrayList<>();
        AppStart.visibleTexts(activity.getWindow().getDecorView(), texts);
        // The expected text is read from resources, so the check holds in whatever language the
        // test runs.
        assertTrue(texts.contains(activity.getString(R.string.scan_loading)));
    }
}

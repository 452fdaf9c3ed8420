package app.scanner;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the barcode scanner's capture screen for a result: the scanned code comes back to the
 * activity's onActivityResult under REQUEST_CODE, in the "SCAN_RESULT" extra.
 */
public class BarcodeScanner {
    public static final int REQUEST_CODE = 0x0000c0de;

    public final Activity activity;
    /** The capture screen to open. */
    public Class<?> captureActivity;
    private boolean orientationLocked = true;

    public BarcodeScanner(Activity activity) {
        this.activity = activity;
    }

    public void setOrientationLocked(boolean locked) {
        orientationLocked = locked;
    }

    public void startScan() {
        Intent intent = new Intent(activity, captureActivity);
        intent.putExtra("SCAN_ORIENTATION_LOCKED", orientationLocked);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}

// Stand-in for the barcode scanner's capture screen (an outside library's camera activity, here
// under the app's portrait name): no camera can be had, so the screen ends at once. It hands back
// the code that the setting "belrito.scan.code" names (the code held to the camera), in the
// "SCAN_RESULT" extra as a scanner's answer carries it; with no code set it ends without one
// (RESULT_CANCELED).
package com.belrito.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivityPortrait extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = System.getProperty("belrito.scan.code");
        if (code == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        }
        finish();
    }
}

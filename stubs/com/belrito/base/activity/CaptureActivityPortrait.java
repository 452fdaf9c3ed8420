// Stand-in for the barcode scanner's capture screen (an outside library's camera activity, here
// under the app's portrait name): no camera can be had, so the screen ends at once without a code
// (RESULT_CANCELED). A scanner's answer carries the code in the "SCAN_RESULT" extra.
package com.belrito.base.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivityPortrait extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}

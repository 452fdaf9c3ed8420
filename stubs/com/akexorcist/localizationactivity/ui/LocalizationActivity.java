// Stand-in for the localization library's base activity (own code; no registry serves the
// library): an AppCompatActivity that the app's screens extend. The app sets its language
// through its own settings, so nothing more is needed here.
package com.akexorcist.localizationactivity.ui;

import androidx.appcompat.app.AppCompatActivity;

public abstract class LocalizationActivity extends AppCompatActivity {
}

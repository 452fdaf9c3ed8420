/*
 * Starts the given activity class from the given context, with an intent carrying no extras or
 * flags.
 */
package com.appsflyer.internal;

import android.content.Context;
import android.content.Intent;

/** Outlined start of a screen. */
public final class ScreenStarter {

    private ScreenStarter() {
    }

    public static void startScreen(Context context, Class<?> screen) {
        context.startActivity(new Intent(context, screen));
    }
}

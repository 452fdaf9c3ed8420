/*
 * On click, records a quick-action event with value, "PHONE" and the phone string. It then hands
 * the host dialog to MiscUtils.dismissAndCreateHandler and runs an ActionDispatcher for the host
 * and phone 500 ms later. The event is logged before anything is dismissed or dispatched.
 */
package app.ui;

import android.view.View;

import app.handlers.MiscUtils;

public final class PhoneClickListener implements View.OnClickListener {
    public final DialogHelper host;
    public final Integer value;
    public final String phone;

    public PhoneClickListener(DialogHelper host, Integer value, String phone) {
        this.host = host;
        this.value = value;
        this.phone = phone;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsEvents.getInstance().trackQuickActionClicked(value, "PHONE", phone);
        MiscUtils.dismissAndCreateHandler(host.alertBuilder.dialog)
                .postDelayed(new app.dispatch.ActionDispatcher(host, phone, 6), 500);
    }
}

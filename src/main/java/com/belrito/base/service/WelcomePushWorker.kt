/*
 * Background job that sends the welcome notification once per install and then reports its
 * delivery. The welcomePush flag in shared preferences gates the whole body and is set right after
 * the notification is shown, so later runs do nothing. After that, up to four reporting channels
 * run, each behind its own switch. Every run that returns normally reports success.
 */
package com.belrito.base.service

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.model.AnalyticsConfig
import app.handlers.CollectionAndRequestUtils
import app.handlers.SessionChecker
import app.renberix.BaseProperties
import app.renberix.CustomerProfile
import app.renberix.RenberixTracker
import app.tracking.EventTracker
import app.ui.AnalyticsEvents
import app.ui.AnalyticsManager
import app.ui.AppNavigationUtils
import app.ui.NotificationHelper
import app.ui.OrderReviewPrefs
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.belrito.BelritoApplication
import com.belrito.base.activity.ScanActivity
import org.json.JSONObject
import java.util.Objects

class WelcomePushWorker(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {

        // When no welcome push is stored, nothing runs and the job still succeeds.
        var push = OrderReviewPrefs.getWelcomePush()
        push?.let {
            if (!BelritoApplication.instance.sharedPreferences.getBoolean("welcomePush", false)) {
                var id = it.getId()
                var body = it.getBody()
                var deepLink = it.getDeepLink()

                val intent = Intent(
                    context,
                    ScanActivity::class.java
                )
                intent.putExtra("welcomePush", true)
                NotificationHelper(context).showNotification(
                    id,
                    body,
                    intent,
                    deepLink
                )
                // commit() writes synchronously, so the flag is saved before any reporting starts.
                // If a later step throws, the notification is still not shown again.
                BelritoApplication.instance.sharedPreferences.edit().putBoolean("welcomePush", true).commit()
                // The id is the device id followed by the current millis, so each install gets its
                // own value. Renberix does not use it, but Adjust, the event tracker and the
                // delivery request all read it back.
                BelritoApplication.instance.sharedPreferences.edit().putString(
                    "welcomePushId",
                    AppNavigationUtils.getDeviceId() + System.currentTimeMillis()
                ).commit()

                // A null AnalyticsEvents instance throws NullPointerException here, ending the job
                // before any event is sent.
                Objects.requireNonNull(AnalyticsEvents.getInstance())
                if (AnalyticsConfig.isRenberixEnabled()) {
                    // If building the event throws, event is null and is still passed on to
                    // buildTrackUrl and sendRequest.
                    val event: JSONObject? = try {
                        RenberixTracker.createEvent("Welcome Push Notification Sent").apply {
                            put("properties", RenberixTracker.toJson(BaseProperties()))
                            put("customer_properties", RenberixTracker.toJson(CustomerProfile()))
                        }
                    } catch (e: Exception) {
                        null
                    }
                    RenberixTracker.sendRequest(RenberixTracker.buildTrackUrl(event))
                }

                Objects.requireNonNull(AnalyticsManager.getInstance())
                if (AnalyticsConfig.isEventTrackerEnabled()) {
                    val pushEvent = androidx.emoji2.text.flatbuffer.a_2.mapOf(
                        "action",
                        "delivered",
                        "type",
                        "welcome"
                    )
                    // pushId is read back from preferences. An empty value, which is also the
                    // default when the key is missing, is left out of the event map.
                    val eventPushId = BelritoApplication.instance.sharedPreferences.getString("welcomePushId", "")
                    if (!TextUtils.isEmpty(eventPushId)) {
                        pushEvent["pushId"] = eventPushId
                    }
                    EventTracker.getInstance().trackEvent("vendorPush", pushEvent)
                }

                val analyticsManager = AnalyticsManager.getInstance()
                Objects.requireNonNull(analyticsManager)
                // A null adjustEventTokens map skips this channel. The token is taken from the
                // push_notification_opened key, and callback and partner parameters carry the same
                // values.
                if (AnalyticsConfig.isAdjustEnabled() && analyticsManager.adjustEventTokens != null) {
                    val adjustEvent = AdjustEvent(analyticsManager.adjustEventTokens["push_notification_opened"])
                    adjustEvent.addCallbackParameter("action", "delivered")
                    adjustEvent.addPartnerParameter("action", "delivered")
                    adjustEvent.addCallbackParameter("type", "welcome")
                    adjustEvent.addPartnerParameter("type", "welcome")
                    val adjustPushId = BelritoApplication.instance.sharedPreferences.getString("welcomePushId", "")
                    if (!TextUtils.isEmpty(adjustPushId)) {
                        adjustEvent.addCallbackParameter("pushId", adjustPushId)
                        adjustEvent.addPartnerParameter("pushId", adjustPushId)
                    }
                    Adjust.trackEvent(adjustEvent)
                }

                // Sent only when the session is ready. The request carries source vendorPush plus
                // type and, when one is stored, pushId as custom data.
                if (SessionChecker.isSessionReady()) {
                    val requestBuilder = CollectionAndRequestUtils.createRequest(
                        "push_notification_delivered",
                        "push_notification_delivered",
                        "source",
                        "vendorPush"
                    )
                    requestBuilder.addCustomDataProperty("type", "welcome")
                    val requestPushId = BelritoApplication.instance.sharedPreferences.getString("welcomePushId", "")
                    if (!TextUtils.isEmpty(requestPushId)) {
                        requestBuilder.addCustomDataProperty("pushId", requestPushId)
                    }
                    requestBuilder.logEvent(BelritoApplication.instance.applicationContext)
                }
            }
        }

        return Result.success()
    }
}

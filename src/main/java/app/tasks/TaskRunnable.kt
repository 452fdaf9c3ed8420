/*
 * Dispatches on an integer kind to one of five deferred actions, each using only subject. Kind 0
 * posts an app indexing session for an application id to the Graph API and records the reply in
 * AppIndexingHelper's shared state: isEnabled, cachedSession, session and pending. Kinds 2 and 3
 * hide loading overlays, and kind 2 also reloads or refreshes the basket. Any other kind shows a
 * warning alert about the address last name, with a SignUpRunnable as its action.
 */
package app.tasks

import android.os.Build
import android.os.Bundle
import android.view.View
import com.facebook.GraphRequest
import com.facebook.appevents.internal.AppEventUtility
import com.facebook.internal.AttributionIdentifiers
import com.facebook.internal.Utility
import com.google.android.exoplayer2.ui.k0_2
import com.belrito.BelritoApplication
import com.belrito.base.activity.CommonBasketActivity
import com.belrito.base.adapter.OrderShopifyAdapter
import com.belrito.base.fragment.CommonShippingFragment
import guard.CrashGuard
import app.handlers.SignUpRunnable
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import res.AppDrawableIds
import res.AppStringIds
import sdk.AppContext
import app.ui.DialogHelper

/**
 * Runs one of several deferred actions, chosen by [kind].
 */
class TaskRunnable(
    val subject: Any?,
    val kind: kotlin.Int,
) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val applicationId = subject as String
                // A constant that fills the third extinfo position.
                val flushResults = "0"

                // The request is skipped while CrashGuard flags AppIndexingHelper; otherwise any
                // throwable inside it goes to CrashGuard.
                if (!CrashGuard.isCrashing(AppIndexingHelper::class.java)) {
                    try {
                        val publishParams = Bundle()
                        val attributionIdentifiers =
                            AttributionIdentifiers.getAttributionIdentifiers(AppContext.context())
                        // The extinfo positions are fixed: model, attribution id, flushResults, a
                        // "1"/"0" emulator flag, and the locale as language_country, e.g.
                        // "en_US". Empty strings keep the positions when a value is null.
                        val extinfoArray = JSONArray()
                        extinfoArray.put(Build.MODEL ?: "")
                        extinfoArray.put(attributionIdentifiers?.attributionId ?: "")
                        extinfoArray.put(flushResults)
                        extinfoArray.put(if (AppEventUtility.isEmulator()) "1" else "0")
                        val locale = Utility.currentLocale ?: Locale.getDefault()
                        extinfoArray.put(locale.language + "_" + locale.country)
                        val extinfo = extinfoArray.toString()
                        publishParams.putString("device_session_id", AppIndexingHelper.deviceSessionId())
                        publishParams.putString("extinfo", extinfo)
                        // executeAndWait blocks this runnable until the response arrives.
                        // Locale.US keeps the path format independent of the device, so
                        // application id "123" always gives "123/app_indexing_session".
                        val response =
                            GraphRequest.newPostRequestWithBundle(
                                null,
                                String.format(Locale.US, "%s/app_indexing_session", applicationId),
                                publishParams,
                                null
                            ).executeAndWait()

                        // A missing JSON body and an absent or false is_app_indexing_enabled both
                        // leave indexing disabled.
                        val json: JSONObject? = response.jsonObject
                        AppIndexingHelper.isEnabled.set(json != null && json.optBoolean("is_app_indexing_enabled", false))
                        // When disabled, the cached session is dropped; when enabled, the current
                        // session, if any, is closed.
                        if (!AppIndexingHelper.isEnabled.get()) {
                            AppIndexingHelper.cachedSession = null
                        } else {
                            AppIndexingHelper.session?.close()
                        }

                        // pending is cleared only after a completed request; an exception jumps
                        // past this line and leaves it unchanged.
                        AppIndexingHelper.pending = false
                    } catch (e: Throwable) {
                        CrashGuard.handle(e, AppIndexingHelper::class.java)
                    }
                }

            }

            1 -> {
                // subject must be a k0_2, or the cast fails before anything starts.
                val player = subject as k0_2
                player.n.start();
            }

            2 -> {
                val activity = subject as CommonBasketActivity
                activity.loadingView.visibility = View.GONE
                // The overlay is hidden first. With no checkout of the lines yet, a full load runs;
                // otherwise the basket is refreshed (both reread the stored lines).
                if (BelritoApplication.instance.checkout == null) {
                    activity.loadBasket()
                } else {
                    activity.refreshBasket()
                }
            }

            3 -> {
                val adapter = subject as OrderShopifyAdapter

                // Only the adapter's loading overlay is hidden; no data is reloaded here.
                adapter.loadingView.visibility = View.GONE
            }

            else -> {
                // The same fragment supplies the alert's strings and context and becomes the
                // SignUpRunnable's subject.
                val fragment = subject as CommonShippingFragment

                val alert = DialogHelper(fragment.context)
                // The warning alert uses titles uppercased in the device locale, and
                // SignUpRunnable(fragment, 1) is its action.
                alert.showAlert(
                    AppDrawableIds.warning_icon,
                    fragment.getString(AppStringIds.alert_title_warning).uppercase(Locale.getDefault()),
                    fragment.getString(AppStringIds.checkout_alert_message_adress_last_name_error),
                    fragment.getString(AppStringIds.button_title_ok).uppercase(Locale.getDefault()),
                    SignUpRunnable(fragment, 1),
                    false
                )
            }
        }
    }
}

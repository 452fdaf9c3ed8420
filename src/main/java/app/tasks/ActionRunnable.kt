/*
 * Dispatches on an integer kind to one of five deferred actions, casting subject and argument to
 * whatever types that kind expects. Kind 0 logs an analytics event unless CrashGuard reports the
 * logger class as crashing. Kind 1 passes an exception to a request entry's owner. Kind 2 shows an
 * error alert for a review fragment, and kind 3 pushes a message into a shipping fragment. Any
 * other kind wires the showcase pager to its TabLayout, then picks a tab mode, colours and font.
 */
package app.tasks

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import callbacks.TabStrategy
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.belrito.base.fragment.CommonReviewFragment
import com.belrito.base.fragment.CommonShippingFragment
import com.belrito.base.fragment.GroupShowcaseFragment
import events.AppEventLogger
import guard.CrashGuard
import io.realm.Realm
import java.util.Locale
import requests.RequestTask
import res.AppColorIds
import res.AppStringIds
import res.ResourceIds
import sdk.AppContext
import app.model.FontType
import app.ui.AppNavigationUtils
import app.ui.DialogHelper
import app.ui.OrderReviewPrefs
import app.ui.TypefaceCache

/**
 * Runs one of several deferred actions, chosen by [kind].
 */
class ActionRunnable(
    val subject: Any?,
    val argument: Any?,
    val kind: kotlin.Int,
) : Runnable {
    /**
     * The message goes into subject and the fragment into argument, which is the order the kind 3
     * branch casts them back in.
     */
    constructor(fragment: CommonShippingFragment, message: String) : this(message, fragment, 3)

    /**
     * A subject or argument of the wrong type for the kind fails its cast before any of the
     * branch's work runs.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val eventName = subject as String
                val parameters = argument as android.os.Bundle
                // While CrashGuard flags the logger class, logging is skipped entirely; otherwise
                // any throwable from creating or using the logger is caught and handed to
                // CrashGuard.
                if (!CrashGuard.isCrashing(AnalyticsLogger::class.java)) {
                    try {
                        val appEventsLogger =
                            AppEventLogger(AppContext.context(), null, null)
                        appEventsLogger.logEvent(eventName, parameters)
                    } catch (e: Throwable) {
                        CrashGuard.handle(e, AnalyticsLogger::class.java)
                    }
                }
            }

            1 -> {
                val entry = subject as RequestTask.Entry
                val exception = argument as Exception
                val deviceId = AppNavigationUtils.getDeviceId()
                val callback = entry.owner

                // The callback runs on whichever thread runs this runnable.
                callback.onError(exception)
            }

            2 -> {
                val fragment = subject as CommonReviewFragment
                // A null or empty array falls back to the generic error text, so the message
                // repeats the title; arrayOf("Timeout") shows "Timeout" instead, and a non-String
                // first element fails its cast.
                val errors = argument as Array<Any?>?
                val alert = DialogHelper(fragment.context())
                alert.showErrorAlert(
                    fragment.getString(AppStringIds.ann_error_has_occured),
                    if (!errors.isNullOrEmpty()) {
                        errors.get(0) as String?
                    } else {
                        fragment.getString(AppStringIds.ann_error_has_occured)
                    },
                    fragment.getString(AppStringIds.button_title_ok).uppercase(Locale.getDefault()),
                    null,
                    false
                )
            }

            3 -> {
                val fragment = argument as CommonShippingFragment
                val message = subject as String

                fragment.updateWithText(message)
            }

            else -> {
                val fragment = subject as GroupShowcaseFragment
                val view = argument as View

                // With no activity, the let yields null and the pager is given a null adapter.
                fragment.pages.adapter = fragment.activity?.let { fragment.ShowcasePagerAdapter(it) }
                val context = fragment.context()
                // Without a context only the adapter assignment happens; no tab setup runs.
                if (context != null) {
                    val tabLayout: TabLayout = view.findViewById(ResourceIds.tabLayout)
                    val textColor = context.resources.getColor(AppColorIds.color_69)
                    tabLayout.setTabTextColors(textColor, AppNavigationUtils.getThemeColor())
                    tabLayout.setSelectedTabIndicatorColor(AppNavigationUtils.getThemeColor())
                    // More than three showcases always scroll. With three or fewer, the stored
                    // showcase record decides: two showcases and an enabled record give scrollable
                    // tabs, while a disabled one gives fixed-width tabs.
                    if (fragment.showcases.size > 3) {
                        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
                    } else {
                        // The default Realm is opened only for this lookup and closed once
                        // isEnabled has been read.
                        val realm = Realm.getDefaultInstance()
                        val showcase =
                            OrderReviewPrefs.find(realm, fragment.showcaseId)
                        if (showcase.isEnabled()) {
                            tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
                        } else {
                            tabLayout.tabMode = TabLayout.MODE_FIXED
                        }
                        realm.close()
                    }

                    // Attaching after the adapter is set creates one tab per page, using
                    // TabStrategy(fragment, 5) as the configuration strategy. The font loop below
                    // relies on those tab views already existing.
                    TabLayoutMediator(tabLayout, fragment.pages, TabStrategy(fragment, 5)).attach()
                    // With fewer than two showcases the bar is hidden, but its tabs are still
                    // created and styled.
                    if (fragment.showcases.size < 2) {
                        tabLayout.visibility = View.GONE
                    }
                    // Apply the medium font to every tab title
                    val tabStrip: ViewGroup = tabLayout.getChildAt(0) as ViewGroup
                    // The strip is the TabLayout's first child and each of its children is one tab
                    // view; a count of zero makes the range empty.
                    for (i in 0..tabStrip.childCount - 1) {
                        val tabView: ViewGroup = tabStrip.getChildAt(i) as ViewGroup
                        for (j in 0..tabView.childCount - 1) {
                            val tabViewChild = tabView.getChildAt(j)
                            if (tabViewChild is TextView) {
                                // A font failure is caught per tab, so the remaining tabs are
                                // still tried.
                                try {
                                    (tabViewChild as TextView).typeface =
                                        TypefaceCache.loadFont(
                                            context,
                                            context.getString(
                                                AppNavigationUtils.fontName(
                                                    context,
                                                    FontType.MEDIUM.toString()
                                                )
                                            )
                                        )
                                } catch (ex: Exception) {
                                    // keeps the default typeface
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

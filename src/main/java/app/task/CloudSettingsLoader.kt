/*
 * Defines one stateless class that answers several unrelated callback contracts. requestSettings
 * is the only method with side effects: when enabled, it builds a GET request for the
 * cloudbridge_settings path on the GraphHost host, logs it, and sends it asynchronously. The
 * response goes to the shared SettingsResponseCallback. apply turns any incoming throwable into a
 * SynchronizationException. addFields only names three fields.
 */
package app.task

import cloudbridge.SettingsResponseCallback
import com.facebook.GraphRequest
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import core.FeatureCheck
import core.Logger
import ca.o_2 as GraphQlMutations
import org.json.JSONException
import persistence.EventStore
import sdk.GraphHost
import sdk.HttpMethod
import sdk.LoggingBehavior
import util.StackTraces

class CloudSettingsLoader : FeatureCheck.SettingsRequester, EventStore.ExceptionTransformer,
    com.google.crypto.tink.internal.d_2.a_2,
    GraphQlMutations.ResultMapper, GraphQlMutations.FieldsProvider {
    /**
     * Adds the same three field names in this fixed order on every call.
     */
    override fun addFields(collector: GraphQlMutations.FieldCollector) {
        collector.addField("ready")
        collector.addField("createdAt")
        collector.addField("completedAt")
    }

    override fun apply(o: Any?): Any? {
        // A null argument is accepted and becomes a null cause, but a non-null argument that is
        // not a Throwable fails here with a ClassCastException.
        val ex = o as Throwable?
        throw SynchronizationException(
            "Timed out while trying to acquire the lock.",
            ex,
        )
    }

    /**
     * Does nothing at all when enabled is false.
     */
    override fun requestSettings(enabled: Boolean) {
        if (enabled) {
            try {
                val request: GraphRequest = GraphRequest(
                    null,
                    GraphHost.host() + "/cloudbridge_settings",
                    null,
                    HttpMethod.GET,
                    SettingsResponseCallback.INSTANCE,
                )
                Logger.Companion.log(
                    LoggingBehavior.APP_EVENTS,
                    "r1.d",
                    " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                    request
                )
                // Returns without waiting, and the response reaches
                // SettingsResponseCallback.INSTANCE later.
                request.executeAsync()
            } catch (ex: JSONException) {
                Logger.Companion.log(
                    LoggingBehavior.APP_EVENTS,
                    "r1.d",
                    " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                    StackTraces.getStackTrace(ex)
                )
            }
        }
    }

    /**
     * The class has no fields, so both instances behave identically.
     */
    companion object {
        @JvmField
        val INSTANCE = CloudSettingsLoader()

        @JvmField
        val ALTERNATE_INSTANCE = CloudSettingsLoader()
    }
}

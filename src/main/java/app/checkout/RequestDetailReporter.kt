/*
 * Adds request details to an error-reporting event before it is sent: as an OnErrorCallback,
 * onError marks the event a warning, puts the endpoint in front of its context, and files the
 * channel, endpoint, request, JSON-serialized response and, when present, the request id under one
 * "Request Detail" metadata tab. Returning true keeps the event.
 */
package app.checkout

import android.text.TextUtils
import com.bugsnag.android.Event
import com.bugsnag.android.OnErrorCallback
import com.bugsnag.android.Severity
import com.google.gson.Gson

class RequestDetailReporter(
    private val endpoint: String, section: String?,
    private val channel: String?, request: Any, gson: Gson,
    response: Any?, requestId: String?
) : OnErrorCallback {
    private val request: Any
    private val gson: Gson
    private val response: Any?
    private val requestId: String?

    init {
        this.request = request
        this.gson = gson
        this.response = response
        this.requestId = requestId
    }

    override fun onError(event: Event): Boolean {
        event.setSeverity(Severity.WARNING)
        // For example, endpoint "cart" with context "Main" gives "cart Main".
        event.setContext(endpoint + " " + event.getContext())
        event.addMetadata("Request Detail", "Channel", channel)
        event.addMetadata("Request Detail", "Endpoint", endpoint)
        if (request is String) event.addMetadata("Request Detail", "Request", request) else event.addMetadata(
            "Request Detail",
            "Request",
            request.toString()
        )
        // Gson writes a null response as "null".
        event.addMetadata("Request Detail", "Response", gson.toJson(response))
        // Null or empty ids add no RequestID entry.
        if (!TextUtils.isEmpty(requestId)) event.addMetadata("Request Detail", "RequestID", requestId)
        return true
    }
}

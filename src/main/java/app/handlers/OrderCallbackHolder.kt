/*
 * Adapts one stored target to three callback interfaces, casting it to a different type in each
 * method, so an instance serves only the callback matching what it was built with; other calls
 * throw ClassCastException. Order results become runnables posted to the fragment's activity
 * thread.
 */
package app.handlers

import app.callbacks.KiwiCallbackHandler
import app.checkout.ResultCallback
import app.events.FragmentArgsRunnable
import app.support.FragmentRunnable
import app.listeners.ViewActionRunnable
import com.android.volley.Response
import com.android.volley.VolleyError
import com.belrito.base.activity.BaseProductDetailActivity
import com.belrito.base.fragment.CommonOrderFragment

class OrderCallbackHolder(val target: Any) : Response.ErrorListener, ResultCallback, ca.o_2.ga {

       /**
        * Each outcome is posted only while the fragment is attached; with a null activity the
        * result is dropped.
        */
       override fun onResult(success: Boolean, vararg objects: Any?) {
        val fragment = target as CommonOrderFragment
        if (success && objects != null) {
            // On success the first object is the order group: non-empty line items post
            // ViewActionRunnable, an empty list posts EmptyOrdersRunnable. A failure carrying
            // objects forwards them all.
            val orderGroup = objects[0] as ca.o_2.c8_2
            if (orderGroup.getLineItems().size != 0) {
                if (fragment.getActivity() != null) {
                    fragment.getActivity()!!.runOnUiThread(ViewActionRunnable(fragment, orderGroup, 1))
                }
            } else if (fragment.getActivity() != null) {
                fragment.getActivity()!!.runOnUiThread(androidx.appcompat.widget.EmptyOrdersRunnable(fragment, 6))
            }
        } else if (objects != null && objects.size > 0) {
            if (fragment.getActivity() != null) {
                fragment.getActivity()!!.runOnUiThread(FragmentArgsRunnable(fragment, objects, 2))
            }
        } else if (fragment.getActivity() != null) {
            fragment.getActivity()!!.runOnUiThread(FragmentRunnable(fragment, 1))
        }
    }


    override fun g(builder: ca.o_2.fa_2) {
        builder.field(target as String, androidx.constraintlayout.core.state.CustomerAddressFields.customerAddresses)
    }

    /**
     * The target must be both a KiwiCallback and a KiwiCallbackHandler; any Volley error is
     * reported as onResult(false).
     */
    override fun onErrorResponse(volleyError: VolleyError) {
        val kiwiCallback = target as BaseProductDetailActivity.KiwiCallback
        (kiwiCallback as KiwiCallbackHandler).onResult(false)
    }
}

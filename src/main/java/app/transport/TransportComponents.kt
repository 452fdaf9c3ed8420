/*
 * Forwards each e(container) call to TransportRegistrar.a and returns its result.
 */
package app.transport

import b6.d_2
import com.google.firebase.datatransport.TransportRegistrar

object TransportComponents : d_2 {
    override fun e(container: b6.b_2): Any? {
        return TransportRegistrar.a(container)
    }
}

/*
 * Callback contract through which a single OrderOption result is delivered.
 */
package app.checkout

import app.model.OrderOption

interface CheckoutCallback {
    fun onResult(orderOption: OrderOption)
}

/*
 * Runs deferred sign-up work chosen by kind. Kind 0 runs h_2's a under the same a_2 guard as the
 * click handler, and any other kind ends the sign-up screen. That path hides the loading view,
 * then either opens the main page with product details or returns the entered credentials to the
 * caller.
 */
package app.click

import android.content.Intent
import l2.a_2
import app.click.h_2
import app.ui.AppNavigationUtils

class SignUpRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val owner = target as h_2
                if (!a_2.b(h_2::class.java)) {
                    try {
                        owner.a()
                    } catch (exc: Throwable) {
                        a_2.a(exc, h_2::class.java)
                    }
                }
            }
            else -> {
                val commonSignUpActivity = target as com.belrito.base.activity.CommonSignUpActivity
                commonSignUpActivity.loadingView.setVisibility(8)
                val intent = Intent()
                val from = commonSignUpActivity.fromScreen
                // from is added only when set, and reaches the caller only on the non-service
                // path.
                if (from != null) {
                    intent.putExtra("from", from)
                }
                // Comparing from the literal side makes a null fromScreen a plain mismatch.
                if ("serviceManager".equals(commonSignUpActivity.fromScreen)) {
                    val creationClass = AppNavigationUtils.getActivityClass(AppNavigationUtils.getMainPageKey(), true)
                    // The product and category ids from the incoming intent are copied across
                    // unchanged, including nulls.
                    val serviceIntent = Intent(commonSignUpActivity, creationClass)
                    serviceIntent.putExtra("productId", commonSignUpActivity.getIntent().getStringExtra("productId"))
                    serviceIntent.putExtra("categoryId", commonSignUpActivity.getIntent().getStringExtra("categoryId"))
                    serviceIntent.putExtra("shopifyProductId", commonSignUpActivity.getIntent().getStringExtra("shopifyProductId"))
                    serviceIntent.putExtra("shopifyVariantId", commonSignUpActivity.getIntent().getStringExtra("shopifyVariantId"))
                    commonSignUpActivity.startActivity(serviceIntent)
                } else {
                    intent.putExtra("email", "${commonSignUpActivity.emailInput.getText()}")
                    intent.putExtra("pass", "${commonSignUpActivity.passwordInput.getText()}")
                    // -1 is Activity.RESULT_OK; the caller gets the email and password as text.
                    commonSignUpActivity.setResult(-1, intent)
                    commonSignUpActivity.finish()
                }
            }
        }
    }
}

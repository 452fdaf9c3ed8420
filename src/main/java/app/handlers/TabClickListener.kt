/*
 * Opens a tab's description on click, passing the title, HTML body and optional extra fixed at
 * construction to the activity.
 */
package app.handlers

import android.view.View
import com.belrito.base.activity.BaseProductDetailActivity

class TabClickListener(
    val activity: BaseProductDetailActivity,
    val tabTitle: String,
    val htmlDescription: String,
    val tabExtra: String?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.showTabDescription(tabTitle, htmlDescription, tabExtra)
    }
}
